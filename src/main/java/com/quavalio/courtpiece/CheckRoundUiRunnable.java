/*
 * On the UI thread, asks the game to check round completion unless the activity is finishing;
 * exceptions are printed, not rethrown.
 */
package com.quavalio.courtpiece;

class CheckRoundUiRunnable implements Runnable {
	private CheckRoundRunnable parent;

	CheckRoundUiRunnable(CheckRoundRunnable parent) {
		this.parent = parent;
	}

	public void run() {
		try {
			if (!parent.game.isFinishing()) {
				parent.game.checkRoundCompleted();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
