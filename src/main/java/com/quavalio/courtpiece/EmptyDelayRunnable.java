/*
 * Delayed callback whose run body is empty, so posting it has no effect when it fires.
 */
package com.quavalio.courtpiece;

class EmptyDelayRunnable implements Runnable {
	private CardClickListener2 parent;

	EmptyDelayRunnable(CardClickListener2 parent) {
		this.parent = parent;
	}

	public void run() {

	}
}
