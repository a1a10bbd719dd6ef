package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the outgoing pass view's animation ends, shows the incoming one on top, then lets the round
 * check run after the swap.
 */
final class PassSwapListener implements Animation.AnimationListener {

	private Playing2 playing;

	PassSwapListener(Playing2 playing) {
		this.playing = playing;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		try {
			playing.passViewOut.setVisibility(View.GONE);
			playing.passViewIn.setVisibility(View.VISIBLE);
			playing.passViewIn.bringToFront();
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
