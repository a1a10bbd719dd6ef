package com.quavalio.courtpiece;

import android.view.View;

/**
 * Applies a DecideCardRunnable's values on the UI thread; the table is reset first in every state.
 */
final class DecideCardUiRunnable implements Runnable {
	private DecideCardRunnable task;

	DecideCardUiRunnable(DecideCardRunnable task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.playing.resetRound();
		// Only state 1 resets roundNumber to 0 and animates a dealt card to the seat.
		if (task.state == 1) {
			task.playing.centerCard.setText(task.deckCount + "");
			// Only an INVISIBLE frame is shown here; a GONE frame stays hidden in this branch.
			if (task.playing.spareFrame.getVisibility() == View.INVISIBLE) {
				task.playing.spareFrame.setVisibility(View.VISIBLE);
			}
			task.playing.roundNumber = 0;
			task.playing.animateDealtCard(task.seat);
			return;
		}
		// Other states show the deck count and always show the frame, with no card animation.
		task.playing.centerCard.setText(task.deckCount + "");
		task.playing.spareFrame.setVisibility(View.VISIBLE);
	}
}
