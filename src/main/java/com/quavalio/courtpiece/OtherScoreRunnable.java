/*
 * Writes oppositeHathCount into both countText and deckGreenCounterHathWinner, so the two views
 * match; it sets view text, so it must run on the UI thread.
 */
package com.quavalio.courtpiece;

final class OtherScoreRunnable implements Runnable {
	private Playing playing;

	OtherScoreRunnable(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final void run() {
		playing.countText.setText(playing.oppositeHathCount + "");
		playing.deckGreenCounterHathWinner
				.setText(playing.oppositeHathCount + "");
	}
}
