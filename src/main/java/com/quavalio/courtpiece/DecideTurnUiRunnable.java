/*
 * Logs and then calls decideTurn on the game from the UI thread, with no isFinishing check or
 * exception guard.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;

class DecideTurnUiRunnable implements Runnable {
	private DecideTurnRunnable parent;

	DecideTurnUiRunnable(DecideTurnRunnable parent) {
		this.parent = parent;
	}

	public void run() {
		DebugLog.log(">>>>>>>>>>>>>>>>>>>>>>>>..WW decide turn");
		parent.game.decideTurn();

	}
}
