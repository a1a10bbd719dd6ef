/*
 * Hops to the UI thread so IncrementBetUiRunnable can refresh the bet text; errors are dropped.
 */
package com.quavalio.courtpiece;

class IncrementBetRunnable implements Runnable {
	final Playing game;

	IncrementBetRunnable(Playing game) {
		this.game = game;
	}

	public void run() {
		try {
			game.runOnUiThread(new IncrementBetUiRunnable(this));
		} catch (Exception e) {
		}
	}
}
