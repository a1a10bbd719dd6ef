/*
 * Shows a team's new hand total and highlights each score slot whose value changed. Seats hand1Id
 * to hand3Id update the first team's views; every other seat, even one matching no hand id,
 * updates the second team's. The whole update is skipped while the screen is finishing, and any
 * exception, such as a non-numeric score text, is printed and ends the remaining slots.
 */
package com.quavalio.courtpiece;

import android.view.View;

final class UpdateScoresInnerRunnable implements Runnable {

	private UpdateScoresRunnable outer;

	UpdateScoresInnerRunnable(UpdateScoresRunnable outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		try {
			if (!outer.playing.isFinishing()) {
				if (outer.seat == outer.playing.hand1Id
						|| outer.seat == outer.playing.hand2Id
						|| outer.seat == outer.playing.hand3Id) {
					outer.playing.myHandsText.setText("" + outer.value);
					outer.playing.myResultHandsText.setText("" + outer.value);
					new com.viewfx.effects.TextAnimator(
							outer.playing.myHandsText).start();
					for (int i = 0; i < outer.values.size(); i++) {
						// A slot changes only when its shown number differs from the new value,
						// e.g. texts "0" and "3" with values [1, 3] update slot 0 alone and play
						// one sound.
						int text = Integer.parseInt(outer.playing.scoreTexts1[i].getText().toString());
						if ((Integer) outer.values.get(i) != text) {
							outer.playing.soundManager.playMindiWon();
							outer.playing.scoreBgs1[i].setVisibility(View.VISIBLE);
							// Writing the new value here means a later comparison against the same
							// values finds no change.
							outer.playing.scoreTexts1[i].setText("" + outer.values.get(i));
							outer.playing.scoreLabels1[i].setVisibility(View.VISIBLE);
							outer.playing.scoreLabelTexts1[i].setText("" + outer.values.get(i));
							outer.playing.scoreIcons1[i].setColorFilter(outer.playing.highlightColor);
							new com.viewfx.effects.TextAnimator(
									outer.playing.scoreTexts1[i]).start();
						}
					}
				} else {
					outer.playing.oppoHandsText.setText("" + outer.value);
					outer.playing.oppoResultHandsText.setText("" + outer.value);
					new com.viewfx.effects.TextAnimator(
							outer.playing.oppoHandsText).start();
					for (int i = 0; i < outer.values.size(); i++) {
						int text = Integer.parseInt(outer.playing.scoreTexts2[i].getText().toString());
						if ((Integer) outer.values.get(i) != text) {
							// The second team's changes play the opponents' mindi sound; the first
							// team's play the mindi-won sound.
							outer.playing.soundManager.playOppoMindiWon();
							outer.playing.scoreBgs2[i].setVisibility(View.VISIBLE);
							outer.playing.scoreTexts2[i].setText("" + outer.values.get(i));
							outer.playing.scoreLabels2[i].setVisibility(View.VISIBLE);
							outer.playing.scoreLabelTexts2[i].setText("" + outer.values.get(i));
							outer.playing.scoreIcons2[i].setColorFilter(outer.playing.highlightColor);
							new com.viewfx.effects.TextAnimator(
									outer.playing.scoreTexts2[i]).start();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
