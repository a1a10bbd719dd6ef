package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the right2 seat's outgoing card view's animation ends, shows the incoming one on top, then
 * lets the round check run after the swap is visible.
 */
final class Right2SwapListener implements Animation.AnimationListener {

	private Playing2 playing;

	Right2SwapListener(Playing2 playing) {
		this.playing = playing;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		try {
			// GONE frees the outgoing view's layout space, unlike RightSwapListener, which uses
			// INVISIBLE.
			playing.right2CardOut.setVisibility(View.GONE);
			playing.right2CardIn.setVisibility(View.VISIBLE);
			playing.right2CardIn.bringToFront();
			playing.boardView.invalidate();
			// The round check runs only after the swap. An exception in any step above skips it
			// and is only logged.
			playing.checkRoundEnd();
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
