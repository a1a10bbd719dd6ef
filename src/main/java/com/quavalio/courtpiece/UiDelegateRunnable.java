/*
 * Posts a refreshUi call to the UI thread; no exception from posting is caught.
 */
package com.quavalio.courtpiece;

final class UiDelegateRunnable implements Runnable {

	final Playing2 playing;

	UiDelegateRunnable(Playing2 playing) {
		this.playing = playing;
	}

	@Override
	public final void run() {
		playing.runOnUiThread(new UiDelegateInnerRunnable(this));
	}
}
