/*
 * Closes the daily bonus screen; the transition override comes after finish so that it applies to
 * this closing.
 */
package com.quavalio.courtpiece;

final class DailybonusFinishRunnable implements Runnable {

	private Dailybonus dailybonus;

	DailybonusFinishRunnable(Dailybonus dailybonus) {
		this.dailybonus = dailybonus;
	}

	@Override
	public final void run() {
		dailybonus.finish();
		dailybonus.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
	}
}
