/*
 * Continues the round on the table unless the activity is finishing; any exception is printed and
 * swallowed.
 */
package com.quavalio.courtpiece;

class RoundEndUiRunnable implements Runnable {
	private RoundEndRunnable parent;

	RoundEndUiRunnable(RoundEndRunnable parent) {
		this.parent = parent;
	}

	public void run() {
		try {
			if (!parent.table.isFinishing()) {
				parent.table.continueRound();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
