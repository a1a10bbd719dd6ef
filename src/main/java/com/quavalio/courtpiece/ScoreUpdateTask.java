package com.quavalio.courtpiece;

/**
 * Keeps the score update values and applies them on the UI thread.
 */
final class ScoreUpdateTask implements Runnable {
	final Playing playing;
	final int state, value, seat;

	ScoreUpdateTask(Playing playing, int state, int value, int seat) {
		this.playing = playing;
		this.state = state;
		this.value = value;
		this.seat = seat;
	}

	@Override
	public final void run() {
		playing.runOnUiThread(new ScoreUpdateRunnable(this));
	}
}
