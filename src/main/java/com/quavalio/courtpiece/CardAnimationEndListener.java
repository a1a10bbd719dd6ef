package com.quavalio.courtpiece;

import android.support.logging.DebugLog;
import android.view.View;
import android.view.animation.Animation;

import com.utils.PreferenceManager;

/**
 * Hides one dealt back card at the end of its animation and plays the deal sound at both start and end.
 */
final class CardAnimationEndListener implements
		Animation.AnimationListener {
	private Playing playing;
	private int index;

	CardAnimationEndListener(Playing playing, int index) {
		this.playing = playing;
		this.index = index;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		playing.backCards[index].setVisibility(View.GONE);
		// The dealt-card sound plays only while the app is in the foreground and the screen is unlocked.
		if (playing.isAppInForeground() && !playing.isKeyguardLocked()) {
			DebugLog.log("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");
			if (playing.tableSounds != null) {
				playing.tableSounds.playDealtCard();
			}
		}
		// Only the last card in backCards finishes the deal.
		if (index == -1 + playing.backCards.length) {
			playing.centerCard.setText("0");
			// Clearing cardsDealt first makes finishDealing and the played count increase run once
			// per deal.
			if (playing.cardsDealt) {
				playing.cardsDealt = false;
				playing.finishDealing();
				PreferenceManager.setLaunchCount(1 + PreferenceManager.getLaunchCount());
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
