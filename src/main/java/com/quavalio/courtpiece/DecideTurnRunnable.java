/*
 * Hops to the UI thread to run DecideTurnUiRunnable; an exception from posting is dropped.
 */
package com.quavalio.courtpiece;

class DecideTurnRunnable implements Runnable {
	final Playing game;

	DecideTurnRunnable(Playing game) {
		this.game = game;
	}

	public void run() {
		try {
			game.runOnUiThread(new DecideTurnUiRunnable(this));
		} catch (Exception e) {
		}
	}
}
