package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the outgoing double view's animation ends, shows the incoming one on top, then lets the
 * round check run after the swap.
 */
final class DoubleSwapListener implements Animation.AnimationListener {

	private Playing2 playing;

	DoubleSwapListener(Playing2 playing) {
		this.playing = playing;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		try {
			playing.doubleViewOut.setVisibility(View.GONE);
			playing.doubleViewIn.setVisibility(View.VISIBLE);
			playing.doubleViewIn.bringToFront();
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
