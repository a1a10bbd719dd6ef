/*
 * Runs refreshUi on the game screen; it expects to be posted to the UI thread by its outer
 * runnable.
 */
package com.quavalio.courtpiece;

final class SecondUiDelegateInnerRunnable implements Runnable {

	private SecondUiDelegateRunnable outer;

	SecondUiDelegateInnerRunnable(SecondUiDelegateRunnable outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		outer.playing.refreshUi();
	}
}
