/*
 * Posts the winner-screen launch to the UI thread without catching any failure to post.
 */
package com.quavalio.courtpiece;

final class ShowWinnerOuterRunnable implements Runnable {

	final Playing2 playing;

	ShowWinnerOuterRunnable(Playing2 playing) {
		this.playing = playing;
	}

	@Override
	public final void run() {
		playing.runOnUiThread(new ShowWinnerInnerRunnable(this));		
	}
}
