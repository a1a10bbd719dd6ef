/*
 * Hands the decideTurn call to the UI thread; runOnUiThread runs it at once when called there
 * already, and queues it otherwise.
 */
package com.quavalio.courtpiece;

final class DecideTurnOuterRunnable implements Runnable {

	final Playing2 playing;

	DecideTurnOuterRunnable(Playing2 playing) {
		this.playing = playing;
	}

	@Override
	public final void run() {
		try {   
			playing.runOnUiThread(new DecideTurnInnerRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}    
	} 	
}
