package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the top seat's outgoing card view's animation ends, shows the incoming one on top, then lets
 * the round check run after the swap.
 */
final class TopSwapListener implements Animation.AnimationListener {

	private Playing2 playing;

	TopSwapListener(Playing2 playing) {
		this.playing = playing;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		try {
			playing.topCardOut.setVisibility(View.GONE);
			playing.topCardIn.setVisibility(View.VISIBLE);
			playing.topCardIn.bringToFront();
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
