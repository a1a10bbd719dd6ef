/*
 * Loops the stored trick translation until it has ended 40 times or finalAnim is set, then hides
 * the trick view, its frame and the overlay and resets animCount; exceptions are printed.
 */
package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class TranslateAnimationListener implements Animation.AnimationListener {

	private TranslateAnimation animation ;
	private Playing2 playing;

	TranslateAnimationListener(Playing2 playing, TranslateAnimation animation) {
		this.playing = playing;
		this.animation = animation;
	}

	@Override
	public final void onAnimationEnd(Animation endedAnimation) {
		try {
			if (playing.trickView.getAnimation() != null)
				playing.trickView.clearAnimation();
			// Starting from animCount 0, ends 1 to 39 replay the animation and the 40th stops it,
			// giving 40 plays per start.
			playing.animCount ++;

			if (playing.finalAnim == true){
				playing.animCount = 0;
				playing.overlayView.setVisibility(View.GONE);

				if (playing.trickView.getAnimation() != null)
					playing.trickView.clearAnimation();
				playing.trickView.setVisibility(View.GONE);
				playing.trickFrame.setVisibility(View.GONE);
			} else {
				if (playing.animCount < 40) {
					playing.soundManager.playHathComing();
					// Restarts the stored animation, not the ended one passed in, so the listener
					// keeps looping the animation it was built with.
					playing.trickView.startAnimation(animation);
				} else {
					if (playing.trickView.getAnimation() != null)
						playing.trickView.clearAnimation();
					playing.trickView.setVisibility(View.GONE);
					playing.trickFrame.setVisibility(View.GONE);
					playing.animCount = 0;
					playing.overlayView.setVisibility(View.GONE);
				}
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
