/*
 * Shows the current chip count in chipsText; the count is read from PreferenceManager when this
 * runs, not when it was posted, so the latest value appears.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;
import com.utils.PreferenceManager;

final class ChipsInnerRunnable implements Runnable {

	private ChipsOuterRunnable outer;

	ChipsInnerRunnable(ChipsOuterRunnable outer) {
		this.outer = outer;
	}

    @Override
	public final void run() {
    	DebugLog.log("WWWWWWWWWWWWWW INCREMENT COUNTER");
    	outer.playing.chipsText.setText("" + PreferenceManager.formatChips(PreferenceManager.getChips()));
    }
}
