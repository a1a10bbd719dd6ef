package com.quavalio.courtpiece;

/**
 * Runs on the UI thread, so decideTurn may touch views.
 */
final class DecideTurnInnerRunnable implements Runnable {

	private DecideTurnOuterRunnable outer;

	DecideTurnInnerRunnable(DecideTurnOuterRunnable outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		android.support.a.a_2.b("WWWWWWWWWWWWWW decide turn");
		outer.playing.decideTurn();
	}
}
