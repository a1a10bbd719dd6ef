/*
 * Lets any thread trigger a turn: run wraps this poster in a PlayerTurnRunnable and hands it to
 * runOnUiThread.
 */
package com.quavalio.courtpiece;

final class PlayerTurnPoster implements Runnable {
	final Playing playing;

	PlayerTurnPoster(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final void run() {
		playing.runOnUiThread(new PlayerTurnRunnable(this));
	}
}
