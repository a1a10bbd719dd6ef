/*
 * Replays the trick animation set from each end until it has ended 40 times or finalAnim is set,
 * then hides the trick and overlay views and resets animCount.
 */
package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

final class SetAnimationListener implements Animation.AnimationListener {

	private AnimationSet animSet ;
	private Playing2 playing;

	SetAnimationListener(Playing2 playing, AnimationSet animSet) {
		this.playing = playing;
		this.animSet = animSet;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (playing.trickView.getAnimation() != null)
			playing.trickView.clearAnimation();
		// animCount counts ends; starting from 0, ends 1 to 39 restart the set and the 40th stops
		// it, so one start gives 40 plays.
		playing.animCount ++;

		// finalAnim is read at every end, so setting it elsewhere stops the loop at the next end.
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
				playing.trickView.startAnimation(animSet);
			} else {
				if (playing.trickView.getAnimation() != null)
					playing.trickView.clearAnimation();
				playing.trickView.setVisibility(View.GONE);
				playing.trickFrame.setVisibility(View.GONE);
				playing.animCount = 0;
				playing.overlayView.setVisibility(View.GONE);
			}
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
