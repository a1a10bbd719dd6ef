/*
 * Runnable that UiPostRunnable hands to the UI thread; it keeps a reference to that poster.
 */
package com.quavalio.courtpiece;

final class UiPostNoopRunnable implements Runnable {
	private UiPostRunnable post;

	UiPostNoopRunnable(UiPostRunnable post) {
		this.post = post;
	}

	@Override
	public final void run() {
	}
}
