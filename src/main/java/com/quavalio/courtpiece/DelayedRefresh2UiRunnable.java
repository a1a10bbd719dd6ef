/*
 * Resets the round on the game; there is no finishing check or exception guard here.
 */
package com.quavalio.courtpiece;

class DelayedRefresh2UiRunnable implements Runnable {
	private DelayedRefresh2Runnable parent;

	DelayedRefresh2UiRunnable(DelayedRefresh2Runnable parent) {
		this.parent = parent;
	}

	public void run() {
		parent.game.resetRound();
	}
}
