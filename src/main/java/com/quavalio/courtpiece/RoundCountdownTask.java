/*
 * Timer tick: it decrements roundSeconds on the timer thread, then posts a
 * RoundCountdownUiRunnable to act on the new value on the UI thread.
 */
package com.quavalio.courtpiece;

import java.util.TimerTask;

final class RoundCountdownTask extends TimerTask {
	final Playing playing;

	RoundCountdownTask(Playing playing) {
		super();
		this.playing = playing;
	}

	@Override
	public final void run() {
		playing.roundSeconds--;
		playing.runOnUiThread(new RoundCountdownUiRunnable(this));
	}
}
