package com.quavalio.courtpiece;

/**
 * Keeps a first-turn card's values (the deck count to show and the seat) and applies them on the UI
 * thread.
 */
final class DecideCardRunnable implements Runnable {
	final Playing playing;
	final int state, deckCount, seat;

	DecideCardRunnable(Playing playing, int state, int deckCount, int seat) {
		this.playing = playing;
		this.state = state;
		this.deckCount = deckCount;
		this.seat = seat;
	}

	@Override
	public final void run() {
		// DecideCardUiRunnable reads the values later through this object, so they are final.
		playing.runOnUiThread(new DecideCardUiRunnable(this));
	}
}
