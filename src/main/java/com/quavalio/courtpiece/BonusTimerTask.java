/*
 * Each timer tick posts a ChipsLabelUpdater onto the owner's UI thread, then adds period to the
 * owner's shared elapsed counter.
 */
package com.quavalio.courtpiece;

import java.util.TimerTask;

final class BonusTimerTask extends TimerTask {
	final Dailybonus owner;
	private long period;
	BonusTimerTask(Dailybonus owner, long period) {
		this.owner = owner;
		this.period = period;
	}

	@Override
	public final void run() {
		owner.runOnUiThread(new ChipsLabelUpdater(this));
		owner.elapsed = owner.elapsed + period;
	}
}
