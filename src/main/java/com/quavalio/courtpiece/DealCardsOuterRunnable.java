/*
 * Posts a fresh deal to the UI thread and prints, rather than throws, any failure to post it.
 */
package com.quavalio.courtpiece;

final class DealCardsOuterRunnable implements Runnable {

	final Playing2 playing;

	DealCardsOuterRunnable(Playing2 playing) {
		this.playing = playing;
	}

	@Override
	public final void run() {
		try {  
			playing.runOnUiThread(new DealCardsInnerRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}  	
	}
}
