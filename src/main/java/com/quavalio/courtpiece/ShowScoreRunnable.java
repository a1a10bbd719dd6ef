/*
 * Carries a seat and a score to the UI thread, where ShowScoreUiRunnable shows them on the
 * matching team's counters.
 */
package com.quavalio.courtpiece;

class ShowScoreRunnable implements Runnable {
	final Playing game;
	final int seat;
	final int score;

	ShowScoreRunnable(Playing game, int seat, int score) {
		this.game = game;
		this.seat = seat;
		this.score = score;
	}

	public void run() {
		game.runOnUiThread(new ShowScoreUiRunnable(this));
	}
}
