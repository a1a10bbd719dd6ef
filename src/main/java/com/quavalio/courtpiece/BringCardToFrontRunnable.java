/*
 * Raises the card view at index above its siblings, then redraws and refreshes the board; any
 * exception, such as an index outside cardViews, is swallowed.
 */
package com.quavalio.courtpiece;

final class BringCardToFrontRunnable implements Runnable {

	private int index;
	private Playing2 playing;

	BringCardToFrontRunnable(Playing2 playing, int index) {
		this.playing = playing;
		this.index = index;
	}

	@Override
	public final void run() {
		try {
			playing.cardViews[index].bringToFront();
			playing.boardView.invalidate();	  
			playing.refreshBoard();
		} catch (Exception e) {
			// nothing
		}
	}
}
