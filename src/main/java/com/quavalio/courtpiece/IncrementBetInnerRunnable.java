/*
 * Shows six times the bet as the bet label, e.g. a betAmount of 250 passes "1500" to formatNumber;
 * the 6L keeps the product in long arithmetic.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;
import com.utils.PreferenceManager;

final class IncrementBetInnerRunnable implements Runnable {

	private IncrementBetOuterRunnable outer;

	IncrementBetInnerRunnable(IncrementBetOuterRunnable outer) {
		this.outer = outer;
	}

    @Override
	public final void run() {
    	DebugLog.log("WWWWWWWWWWWWWW INCREMENT COUNTER");
		outer.playing.betText.setText(" " + PreferenceManager.formatNumber("" + outer.playing.betAmount * 6L) + "\nBet");
	}
}
