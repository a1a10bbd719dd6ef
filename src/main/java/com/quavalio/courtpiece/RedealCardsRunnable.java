/*
 * Hops to the UI thread so RedealCardsUiRunnable can call decideTurnAgain; errors are dropped.
 */
package com.quavalio.courtpiece;

class RedealCardsRunnable implements Runnable {
	final Playing game;

	RedealCardsRunnable(Playing game) {
		this.game = game;
	}

	public void run() {
		try {
			game.runOnUiThread(new RedealCardsUiRunnable(this));
		} catch (Exception e) {
		}
	}
}
