/*
 * On the UI thread, logs a marker line and deals cards again, starting from whatever hand1Id holds
 * when this runs.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;

final class DealCardsInnerRunnable implements Runnable {

	private DealCardsOuterRunnable outer;

	DealCardsInnerRunnable(DealCardsOuterRunnable outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		DebugLog.log("WWWWWWWWWWWWWW START CARD DEALING ANIMATION AGAIN");
		outer.playing.dealCards(outer.playing.hand1Id);
	}
}
