/*
 * Posts a CoinBurstTask, built around this runnable, to the Dailybonus activity's UI thread.
 */
package com.quavalio.courtpiece;

class DailybonusPostRunnable implements Runnable {
	final Dailybonus game;

	DailybonusPostRunnable(Dailybonus game) {
		this.game = game;

	}

	public void run() {
		game.runOnUiThread(new CoinBurstTask(this));
	}
}
