/*
 * Hops to the game's UI thread to run ShowWinnerUiRunnable and open the result screen.
 */
package com.quavalio.courtpiece;

class ShowWinnerRunnable implements Runnable {
	final Playing game;

	ShowWinnerRunnable(Playing game) {
		this.game = game;
	}

	public void run() {
		game.runOnUiThread(new ShowWinnerUiRunnable(this));
	}
}
