package com.quavalio.courtpiece;

/**
 * Runs on the UI thread and restarts dealing from hand1Id.
 */
final class DealCardsInnerRunnable implements Runnable {

	private DealCardsOuterRunnable outer;

	DealCardsInnerRunnable(DealCardsOuterRunnable outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		android.support.a.a_2.b("WWWWWWWWWWWWWW START CARD DEALING ANIMATION AGAIN");
		outer.playing.dealCards(outer.playing.hand1Id);
	}
}
