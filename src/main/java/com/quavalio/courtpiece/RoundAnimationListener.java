/*
 * Listener for each dealt back card. At the start and the end of its animation, it plays the
 * dealt-card sound while the app is in the foreground and the screen is unlocked. At the end it
 * also hides its own card. The listener for the last card also resets centerCard and may finish
 * the deal.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;
import android.view.View;
import android.view.animation.Animation;

final class RoundAnimationListener implements Animation.AnimationListener {
	private Playing playing;
	private int index;

	RoundAnimationListener(Playing playing, int index) {
		this.playing = playing;
		this.index = index;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		playing.backCards[index].setVisibility(View.GONE);
		if (playing.isAppInForeground() && !playing.isKeyguardLocked()) {
			DebugLog.log("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");
			if (playing.tableSounds != null) {
				playing.tableSounds.playDealtCard();
			}
		}
		// Only the listener built with index backCards.length - 1 takes this branch; with 4 back
		// cards, that is index 3.
		if (this.index == -1 + playing.backCards.length) {
			playing.centerCard.setText("0");
			// cardsDealt is cleared before finishDealing, so a second end callback for the last
			// card does not finish the deal again unless something sets the flag back to true.
			if (playing.cardsDealt) {
				playing.cardsDealt = false;
				playing.finishDealing();
			}
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		if (playing.isAppInForeground() && !playing.isKeyguardLocked()) {
			DebugLog.log("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");
			if (playing.tableSounds != null) {
				playing.tableSounds.playDealtCard();
			}
		}
	}
}
