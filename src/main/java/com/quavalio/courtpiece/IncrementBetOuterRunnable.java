/*
 * Posts the bet-label update to the UI thread, printing any exception raised while posting instead
 * of throwing it.
 */
package com.quavalio.courtpiece;

final class IncrementBetOuterRunnable implements Runnable {

	final Playing2 playing;

	IncrementBetOuterRunnable(Playing2 playing) {
		this.playing = playing;
	}

	@Override
	public final void run() {
		try {  
			playing.runOnUiThread(new IncrementBetInnerRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}    
	}
}
