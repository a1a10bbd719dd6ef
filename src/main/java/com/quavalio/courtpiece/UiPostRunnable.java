/*
 * Posts a UiPostNoopRunnable to the activity's UI thread and keeps the seat given at construction.
 * Any exception from the post is discarded.
 */
package com.quavalio.courtpiece;

final class UiPostRunnable implements Runnable {
	final Playing playing;
	final int seat;

	UiPostRunnable(Playing playing, int seat) {
		this.playing = playing;
		this.seat = seat;
	}

	@Override
	public final void run() {
		try {
			playing.runOnUiThread(new UiPostNoopRunnable(this));
		} catch (Exception e) {
		}
	}
}
