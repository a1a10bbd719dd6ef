/*
 * Hops to the UI thread so UpdateScoreUiRunnable can refresh the chip display; errors are dropped.
 */
package com.quavalio.courtpiece;

class UpdateScoreRunnable implements Runnable {
	final Playing game;

	UpdateScoreRunnable(Playing game) {
		this.game = game;
	}

	public void run() {
		try {
			game.runOnUiThread(new UpdateScoreUiRunnable(this));
		} catch (Exception e) {
		}
	}
}
