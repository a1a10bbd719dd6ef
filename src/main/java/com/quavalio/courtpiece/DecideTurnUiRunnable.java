package com.quavalio.courtpiece;

/**
 * Decides the next turn; it must run on the UI thread because it touches views.
 */
class DecideTurnUiRunnable implements Runnable {
	private DecideTurnRunnable parent;

	DecideTurnUiRunnable(DecideTurnRunnable parent) {
		this.parent = parent;
	}

	public void run() {
		android.support.a.a_2.b(">>>>>>>>>>>>>>>>>>>>>>>>..WW decide turn");
		parent.game.decideTurn();

	}
}
