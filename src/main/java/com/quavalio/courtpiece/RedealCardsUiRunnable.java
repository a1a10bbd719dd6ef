/*
 * On the UI thread, logs and asks the game to decide the turn again, with no finishing check or
 * exception guard.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;

class RedealCardsUiRunnable implements Runnable {
	private RedealCardsRunnable parent;

	RedealCardsUiRunnable(RedealCardsRunnable parent) {
		this.parent = parent;
	}

	public void run() {
		DebugLog.log(">>>>>>>>>>>>>>>>>>>>>>>>..WW START CARD DEALING ANIMATION AGAIN");
		parent.game.decideTurnAgain();
	}

}
