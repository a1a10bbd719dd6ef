package com.quavalio.courtpiece;

import java.util.ArrayList;

/**
 * Holds a total, the per-slot values and the winner's seat, then posts the score update to the UI
 * thread.
 */
final class UpdateScoresRunnable implements Runnable {

	final Playing2 playing;
	final int seat;
	final int value;
	final ArrayList values;

	UpdateScoresRunnable(Playing2 playing, int seat, int value,
			ArrayList values) {
		this.playing = playing;
		this.seat = seat;
		this.value = value;
		this.values = values;
	}

	@Override
	public final void run() {
		playing.runOnUiThread(new UpdateScoresInnerRunnable(this));
	}
}
