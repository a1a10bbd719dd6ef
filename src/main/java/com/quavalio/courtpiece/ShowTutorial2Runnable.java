/*
 * Hops to the Playing2 table's UI thread to run ShowTutorial2UiRunnable.
 */
package com.quavalio.courtpiece;

class ShowTutorial2Runnable implements Runnable {
	final Playing2 table;

	ShowTutorial2Runnable(Playing2 table) {
		this.table = table;
	}

	public void run() {
		table.runOnUiThread(new ShowTutorial2UiRunnable(this));

	}
}
