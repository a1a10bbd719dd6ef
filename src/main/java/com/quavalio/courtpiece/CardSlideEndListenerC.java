/*
 * At the end of a slide animation, places bidImage using the layout params given at construction
 * and starts the activity's mindiScaleDown animation on it. The params object is kept by reference
 * and applied as it is. Any exception is printed. The start and repeat callbacks do nothing.
 */
package com.quavalio.courtpiece;

import android.view.animation.Animation;
import android.widget.FrameLayout;

final class CardSlideEndListenerC implements Animation.AnimationListener {
	private FrameLayout.LayoutParams params;
	private Playing playing;

	CardSlideEndListenerC(Playing playing, FrameLayout.LayoutParams params) {
		this.playing = playing;
		this.params = params;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		try {
			// Clearing first stops any animation still attached to bidImage before its layout
			// changes and the scale-down begins.
			if (this.playing.bidImage.getAnimation() != null) {
				this.playing.bidImage.clearAnimation();
			}
			this.playing.bidImage.setLayoutParams(this.params);
			this.playing.bidImage
					.startAnimation(this.playing.mindiScaleDown);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
