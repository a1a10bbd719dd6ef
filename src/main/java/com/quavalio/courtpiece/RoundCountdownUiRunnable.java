/*
 * Handles each countdown tick on the UI thread: when the count expires, it stops the timer and
 * either opens the tutorial deal prompt or starts a new round.
 */
package com.quavalio.courtpiece;

import android.view.View;

final class RoundCountdownUiRunnable implements Runnable {
	private RoundCountdownTask task;

	RoundCountdownUiRunnable(RoundCountdownTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// Needing roundTimer to be non-null makes expiry run only once, because later ticks
		// already queued find it null. Example: a tick from 0 to -1 triggers it.
		if (task.playing.roundSeconds < 0 && task.playing.roundTimer != null) {
			if (task.playing.roundTimer != null) {
				task.playing.roundTimer.cancel();
				task.playing.roundTimer = null;
			}
			task.playing.messageText.setVisibility(View.GONE);
			if (task.playing.isTutorial) {
				// In the tutorial, the tutorial card-deal step runs instead of a new round.
				task.playing.nextTutorialStep = 1;
				task.playing.tutorialFrame
						.setVisibility(View.VISIBLE);
				task.playing.tutorialFrame
						.setBackgroundResource(R.drawable.tutorial_back_nothing);
				task.playing.tutorialButton
						.setVisibility(View.VISIBLE);
				task.playing.tutorialButton.setEnabled(true);
				task.playing.tutorialText
						.setText("To decide turn, All player will get 1 card.");
			} else {
				task.playing.startNewRound();
			}
		}
		// This runs on every tick, the expiring one included, so the hidden messageText is left
		// reading "New round will start in -1".
		task.playing.messageText.setText("New round will start in "
				+ task.playing.roundSeconds);
	}
}
