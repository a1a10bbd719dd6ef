package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the left2 seat's outgoing card view's animation ends, shows the incoming one on top, then lets
 * the round check run after the swap.
 */
final class Left2SwapListener implements Animation.AnimationListener {

	private Playing2 playing;

	Left2SwapListener(Playing2 playing) {
		this.playing = playing;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		try {
			// GONE frees the outgoing view's space, and the incoming view is raised to draw above
			// the others.
			playing.left2CardOut.setVisibility(View.GONE);
			playing.left2CardIn.setVisibility(View.VISIBLE);
			playing.left2CardIn.bringToFront();
			playing.boardView.invalidate();	   
			// Any exception, whether in the swap or in the round check, is dropped silently.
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
