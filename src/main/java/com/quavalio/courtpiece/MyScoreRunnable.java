/*
 * Writes myHathCount into both statusText and deckRedCounterHathWinner, so the two views match; it
 * sets view text, so it must run on the UI thread.
 */
package com.quavalio.courtpiece;

final class MyScoreRunnable implements Runnable {
	private Playing playing;

	MyScoreRunnable(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final void run() {
		playing.statusText.setText(playing.myHathCount + "");
		playing.deckRedCounterHathWinner
				.setText(playing.myHathCount + "");
	}
}
