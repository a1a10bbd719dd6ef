/*
 * Hops to the UI thread so DelayedRefreshUiRunnable can reset the round; posting errors are
 * dropped.
 */
package com.quavalio.courtpiece;

class DelayedRefreshRunnable implements Runnable {
	final Playing game;

	DelayedRefreshRunnable(Playing game) {
		this.game = game;
	}

	public void run() {
		try {
			game.runOnUiThread(new DelayedRefreshUiRunnable(this));
		} catch (Exception e) {
		}
	}
}
