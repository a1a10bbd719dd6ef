package com.quavalio.courtpiece;

/**
 * Restarts the deal by finishing the round with its delay; it runs on the UI thread.
 */
class RedealCardsUiRunnable implements Runnable {
	private RedealCardsRunnable parent;

	RedealCardsUiRunnable(RedealCardsRunnable parent) {
		this.parent = parent;
	}

	public void run() {
		android.support.a.a_2.b(">>>>>>>>>>>>>>>>>>>>>>>>..WW START CARD DEALING ANIMATION AGAIN");
		parent.game.finishRoundWithDelay();
	}

}
