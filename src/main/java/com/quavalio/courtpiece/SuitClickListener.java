/*
 * Handles taps on the four suit-choice views. Outside the tutorial, each choice animates its view,
 * disables only that view, stores its code in gameState.trumpSuit, shows decideLayer and calls
 * onSuitChosen. The codes are "S" for circutButton, "F" for fullyButton, "L" for handCard3 and "K"
 * for handCard4. In the tutorial, only handCard3 responds.
 */
package com.quavalio.courtpiece;

import android.os.SystemClock;
import android.view.View;

final class SuitClickListener implements View.OnClickListener {
	private Playing playing;

	SuitClickListener(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final void onClick(View view) {
		// Example: if the last stamp was 10000 ms and a tap comes at 10600 ms, the gap of 600 is
		// under 1000, so the tap is dropped and the stamp stays as it was.
		if (SystemClock.elapsedRealtime() - playing.lastSuitClickTime < 1000L) {
			return;
		}
		// Stamped before the view checks, so a click the tutorial check rejects still starts the
		// one-second wait.
		playing.lastSuitClickTime = SystemClock.elapsedRealtime();
		// Views are matched by identity; a view that is none of the four only updates the stamp.
		if (view == playing.circutButton) {
			if (playing.isTutorial) {
				return;
			}
			playing.circutButton.startAnimation(playing.buttonClickAnimation);
			playing.circutButton.setEnabled(false);
			playing.gameState.trumpSuit = "S";
			playing.decideLayer.setVisibility(View.VISIBLE);
			playing.onSuitChosen();
			return;
		}
		if (view == playing.fullyButton) {
			if (playing.isTutorial) {
				return;
			}
			playing.fullyButton.startAnimation(playing.buttonClickAnimation);
			playing.fullyButton.setEnabled(false);
			playing.gameState.trumpSuit = "F";
			playing.decideLayer.setVisibility(View.VISIBLE);
			playing.onSuitChosen();
			return;
		}
		if (view == playing.handCard3) {
			// Unlike the other choices, this one animates and shows decideLayer even in the tutorial,
			// but sets no suit.
			playing.handCard3.startAnimation(playing.buttonClickAnimation);
			if (playing.isTutorial) {
				playing.decideLayer.setVisibility(View.VISIBLE);
				return;
			}
			playing.handCard3.setEnabled(false);
			playing.gameState.trumpSuit = "L";
			playing.decideLayer.setVisibility(View.VISIBLE);
			playing.onSuitChosen();
		} else if (view == playing.handCard4) {
			if (playing.isTutorial) {
				return;
			}
			playing.handCard4.startAnimation(playing.buttonClickAnimation);
			playing.handCard4.setEnabled(false);
			playing.gameState.trumpSuit = "K";
			playing.decideLayer.setVisibility(View.VISIBLE);
			playing.onSuitChosen();
		}
	}
}
