package com.quavalio.courtpiece;

/**
 * Moves the tutorial hint onto the UI thread.
 */
class ShowTutorialRunnable implements Runnable {
	final Playing game;

	ShowTutorialRunnable(Playing game) {
		this.game = game;
	}

	public void run() {
		game.runOnUiThread(new ShowTutorialUiRunnable(this));
	}
}
