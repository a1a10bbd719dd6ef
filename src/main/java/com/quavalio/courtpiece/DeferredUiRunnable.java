/*
 * Posts a TurnPlayTask, wrapping this runnable, onto the Playing2 table's UI thread.
 */
package com.quavalio.courtpiece;

class DeferredUiRunnable implements Runnable {
	final Playing2 table;

	DeferredUiRunnable(Playing2 table) {
		this.table = table;
	}

	public void run() {
		table.runOnUiThread(new TurnPlayTask(this));
	}
}
