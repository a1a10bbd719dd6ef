package com.quavalio.courtpiece;

import com.utils.PreferenceManager;

/**
 * Shows the stored coin balance on the action button.
 */
class UpdateScoreUiRunnable implements Runnable {
	private UpdateScoreRunnable parent;

	UpdateScoreUiRunnable(UpdateScoreRunnable parent) {
		this.parent = parent;
	}

	public void run() {
		android.support.a.a_2.b(">>>>>>>>>>>>>>>>>>>>>>>>..WW INCREMENT COUNTER");
		parent.game.actionButton.setText(""
				+ PreferenceManager.formatChips(PreferenceManager
						.getChips()));

	}
}
