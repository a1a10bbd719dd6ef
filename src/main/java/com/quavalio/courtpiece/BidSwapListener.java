package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the outgoing bid view's animation ends, shows the incoming one on top, then lets the round
 * check run after the swap is visible.
 */
final class BidSwapListener implements Animation.AnimationListener {

	private Playing2 playing;

	BidSwapListener(Playing2 playing) {
		this.playing = playing;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		try {
			playing.bidViewOut.setVisibility(View.GONE);
			playing.bidViewIn.setVisibility(View.VISIBLE);
			playing.bidViewIn.bringToFront();
			playing.boardView.invalidate();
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
