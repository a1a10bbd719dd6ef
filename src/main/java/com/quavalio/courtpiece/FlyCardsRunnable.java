package com.quavalio.courtpiece;

import java.util.ArrayList;

/**
 * Holds the new per-slot values and the hand id, then posts the coin animation to the UI thread.
 */
final class FlyCardsRunnable implements Runnable {

	final Playing2 playing;
	final ArrayList values;
	final int kind;

	FlyCardsRunnable(Playing2 playing, ArrayList values, int kind) {
		this.playing = playing;
		this.values = values;
		this.kind = kind;
	}

	@Override
	public final void run() {
		playing.runOnUiThread(new FlyCardsInnerRunnable(this));    	
	}
}
