package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;

import com.utils.PreferenceManager;

/**
 * Hides a chip when its animation ends; index 0 also starts the box shake and credits the
 * bet, and index 6 stops the shake.
 */
final class CardAnimEndListener implements Animation.AnimationListener {

	private Playing2 playing;
	private int index;

	CardAnimEndListener(Playing2 playing, int index) {
		this.playing = playing;
		this.index = index;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		try {
			// hide chip
			playing.chipViews[index].setVisibility(View.GONE);
			if (index == 0) {
				try {
					playing.magicBox.startAnimation(playing.shakeAnim);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Passes four times the bet, e.g. a bet of 250 gives 1000.
				playing.showPot(playing.betAmount * 4L);
				// Passes the chip total after adding the bet and the current total, so the display
				// can count from old to new.
				playing.updateCoins(PreferenceManager.getChips() + playing.betAmount,
						PreferenceManager.getChips());
			} else if (index == 6) {
				if (playing.magicBox.getAnimation() != null)
					playing.magicBox.clearAnimation();
			}
		} catch (Exception e) {
			e.printStackTrace();    			
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		// empty
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// empty
	}
}
