package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the left seat's outgoing card view's animation ends, shows the incoming one on top, then lets
 * the round check run after the swap.
 */
final class LeftSwapListener implements Animation.AnimationListener {

	private Playing2 playing;

	LeftSwapListener(Playing2 playing) {
		this.playing = playing;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		try {
			playing.leftCardOut.setVisibility(View.GONE);
			playing.leftCardIn.setVisibility(View.VISIBLE);
			playing.leftCardIn.bringToFront();
			playing.boardView.invalidate();
			playing.checkRoundEnd();
		} catch (Exception e) {
			// nothing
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
