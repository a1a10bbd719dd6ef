/*
 * Calls resetRound on the game held by the parent runnable, with no guard.
 */
package com.quavalio.courtpiece;

class DelayedRefreshUiRunnable implements Runnable {
	private DelayedRefreshRunnable parent;

	DelayedRefreshUiRunnable(DelayedRefreshRunnable parent) {
		this.parent = parent;
	}

	public void run() {
		parent.game.resetRound();
	}
}
