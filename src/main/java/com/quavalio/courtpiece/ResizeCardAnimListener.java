/*
 * When the bid image's animation ends, clears the animation, hides the image and gives it new
 * FrameLayout params sized to the screen.
 */
package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.FrameLayout;

class ResizeCardAnimListener implements AnimationListener {
	private Playing game;

	ResizeCardAnimListener(Playing game) {
		this.game = game;
	}

	public void onAnimationEnd(Animation arg0) {

		try {
			if (game.bidImage.getAnimation() != null) {
				game.bidImage.clearAnimation();
			}
			game.bidImage.setVisibility(View.GONE);
			// Width is 514/1280 of the screen width and height keeps a 514:265 ratio; a 1280 px
			// screen gives 514 by 265, and a 1920 px screen gives 771 by 397.
			int width = (game.screenInfo.screenWidth * 514 / 1280);
			int height = width * 265 / 514;
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
			game.bidImage.setLayoutParams(params);

		} catch (Exception e) {
		}
	}

	public void onAnimationRepeat(Animation arg0) {
	}

	public void onAnimationStart(Animation arg0) {

	}

}
