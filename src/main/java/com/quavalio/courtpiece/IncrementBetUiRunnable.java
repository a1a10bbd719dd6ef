/*
 * Rewrites bootValueText as four times the boot value, formatted, above a Bet line; with a boot of
 * 50 it shows a formatted 200.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;
import com.utils.PreferenceManager;

class IncrementBetUiRunnable implements Runnable {
	private IncrementBetRunnable parent;

	IncrementBetUiRunnable(IncrementBetRunnable parent) {
		this.parent = parent;
	}

	public void run() {
		DebugLog.log(">>>>>>>>>>>>>>>>>>>>>>>>..WW INCREMENT COUNTER");
		parent.game.bootValueText.setText(" "
				+ PreferenceManager.formatNumber(""
						+ parent.game.bootValue * 4L)
				+ "\nBet");

	}
}
