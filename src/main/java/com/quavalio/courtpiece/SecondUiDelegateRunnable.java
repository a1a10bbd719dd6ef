/*
 * Posts a refreshUi call to the UI thread, running it at once when already on that thread.
 */
package com.quavalio.courtpiece;

final class SecondUiDelegateRunnable implements Runnable {

	final Playing2 playing;

	SecondUiDelegateRunnable(Playing2 playing) {
		this.playing = playing;
	}

	@Override
	public final void run() {
		playing.runOnUiThread(new SecondUiDelegateInnerRunnable(this));
	}
}
