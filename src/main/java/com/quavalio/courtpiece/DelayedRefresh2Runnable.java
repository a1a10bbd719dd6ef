/*
 * Hops to the UI thread so DelayedRefresh2UiRunnable can reset the round; posting errors are
 * dropped.
 */
package com.quavalio.courtpiece;

class DelayedRefresh2Runnable implements Runnable {
	final Playing game;

	DelayedRefresh2Runnable(Playing game) {
		this.game = game;
		
	}

	public void run() {
		try {
			game.runOnUiThread(new DelayedRefresh2UiRunnable(this));
		} catch (Exception e) {
		}
	}
}
