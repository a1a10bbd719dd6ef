/*
 * Hops to the UI thread, where CheckRoundUiRunnable checks whether the round has completed.
 */
package com.quavalio.courtpiece;

class CheckRoundRunnable implements Runnable {
	final Playing game;

	CheckRoundRunnable(Playing game) {
		this.game = game;
	}

	public void run() {
		game.runOnUiThread(new CheckRoundUiRunnable(this));
	}
}
