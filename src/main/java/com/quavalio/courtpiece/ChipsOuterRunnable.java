/*
 * Posts the chip-text update to the UI thread; when already on it, runOnUiThread runs the update
 * at once.
 */
package com.quavalio.courtpiece;

final class ChipsOuterRunnable implements Runnable {

	final Playing2 playing;

	ChipsOuterRunnable(Playing2 playing) {
		this.playing = playing;
	}

	@Override
	public final void run() {
		try {
			playing.runOnUiThread(new ChipsInnerRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}  
	}
}
