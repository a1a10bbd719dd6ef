/*
 * Sets actionButton's text to the stored chip count, formatted by PreferenceManager.formatChips;
 * there is no finishing check or exception guard here.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;
import com.utils.PreferenceManager;

class UpdateScoreUiRunnable implements Runnable {
	private UpdateScoreRunnable parent;

	UpdateScoreUiRunnable(UpdateScoreRunnable parent) {
		this.parent = parent;
	}

	public void run() {
		DebugLog.log(">>>>>>>>>>>>>>>>>>>>>>>>..WW INCREMENT COUNTER");
		parent.game.actionButton.setText(""
				+ PreferenceManager.formatChips(PreferenceManager
						.getChips()));

	}
}
