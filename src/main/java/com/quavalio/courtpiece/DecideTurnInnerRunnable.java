/*
 * On the UI thread, logs a marker line and then calls decideTurn on the game screen reached
 * through the outer runnable.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;

final class DecideTurnInnerRunnable implements Runnable {

	private DecideTurnOuterRunnable outer;

	DecideTurnInnerRunnable(DecideTurnOuterRunnable outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		DebugLog.log("WWWWWWWWWWWWWW decide turn");
		outer.playing.decideTurn();
	}
}
