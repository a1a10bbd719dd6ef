/*
 * Calls refreshUi on the game screen, posted here by its outer runnable.
 */
package com.quavalio.courtpiece;

final class UiDelegateInnerRunnable implements Runnable {

	private UiDelegateRunnable outer;

	UiDelegateInnerRunnable(UiDelegateRunnable outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		outer.playing.refreshUi();
	}
}
