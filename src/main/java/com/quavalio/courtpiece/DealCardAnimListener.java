/*
 * Reacts to the end of one card's deal animation by hiding that animated card. The first card
 * (index 0) also starts the avatar fade, shows the bet as four times the boot value and animates
 * the chip count. Card 6 clears the avatar animation.
 */
package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.utils.PreferenceManager;

class DealCardAnimListener implements AnimationListener {
	private Playing game;
	private int cardIndex;

	DealCardAnimListener(Playing game, int cardIndex) {
		this.game = game;
		this.cardIndex = cardIndex;
	}

	public void onAnimationEnd(Animation arg0) {
		try {
			game.animatedCards[cardIndex].setVisibility(View.GONE);

			if (cardIndex == 0) {

				try {
					game.avatarW.startAnimation(game.fadeAnimation);
				} catch (Exception e) {
				}
				// With bootValue 50 this shows 200; the 4L makes the multiplication run in long.
				game.showBetAmount(game.bootValue * 4L);
				game.animateCoins(PreferenceManager.getChips()
						+ game.bootValue, PreferenceManager.getChips());
			} else if (cardIndex == 6) {

				if (game.avatarW.getAnimation() != null) {
					game.avatarW.clearAnimation();
				}

			}

		} catch (Exception e) {
		}
	}

	public void onAnimationRepeat(Animation arg0) {
	}

	public void onAnimationStart(Animation arg0) {
	}

}
