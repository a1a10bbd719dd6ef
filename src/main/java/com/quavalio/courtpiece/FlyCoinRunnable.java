package com.quavalio.courtpiece;

import java.util.ArrayList;

/**
 * Holds the new per-slot values and the winner's seat, then posts the coin animation to the UI thread.
 */
final class FlyCoinRunnable implements Runnable {

	final Playing2 playing;
	/**
	 * A raw list read by index and unboxed as Integer, so every entry must be a non-null Integer.
	 */
	final ArrayList values;
	final int seat;

	FlyCoinRunnable(Playing2 playing, ArrayList values, int seat) {
		this.playing = playing;
		this.values = values;
		this.seat = seat;
	}

	@Override
	public final void run() {
		playing.runOnUiThread(new FlyCoinInnerRunnable(this));    	
	}
}
