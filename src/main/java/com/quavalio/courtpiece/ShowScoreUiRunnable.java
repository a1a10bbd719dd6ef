/*
 * Writes a score onto one team's counters and animates it. Scores for mySeat or partnerSeat go to
 * countText and the green counter, and scores for any other seat go to statusText and the red
 * counter. Nothing runs once the activity is finishing.
 */
package com.quavalio.courtpiece;

import com.viewfx.effects.TextAnimator;

class ShowScoreUiRunnable implements Runnable {
	private ShowScoreRunnable parent;

	ShowScoreUiRunnable(ShowScoreRunnable parent) {
		this.parent = parent;
	}

	public void run() {
		try {
			if (!parent.game.isFinishing()) {
				if (parent.seat == parent.game.mySeat
						|| parent.seat == parent.game.partnerSeat) {
					parent.game.countText.setText(parent.score + "");
					parent.game.deckGreenCounterHathWinner
							.setText(parent.score + "");
					new TextAnimator(parent.game.countText).start();

				} else {
					parent.game.statusText.setText(parent.score + "");
					parent.game.deckRedCounterHathWinner
							.setText(parent.score + "");
					new TextAnimator(parent.game.statusText).start();

				}
			}
		} catch (Exception e) {
		}

	}
};
