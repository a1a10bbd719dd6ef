/*
 * Hops to the Playing2 table's UI thread to run RoundEndUiRunnable, which continues the round.
 */
package com.quavalio.courtpiece;

class RoundEndRunnable implements Runnable {
	final Playing2 table;

	RoundEndRunnable(Playing2 table) {
		this.table = table;
	}

	public void run() {
		table.runOnUiThread(new RoundEndUiRunnable(this));
	}
}
