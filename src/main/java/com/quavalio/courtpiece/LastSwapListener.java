package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;

/**
 * Unlike the other swap listeners this one has no catch, and it leaves the outgoing view
 * INVISIBLE, so it still takes layout space.
 */
final class LastSwapListener implements Animation.AnimationListener {

	private Playing2 playing;

	LastSwapListener(Playing2 playing) {
		this.playing = playing;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		playing.lastViewOut.setVisibility(View.INVISIBLE);
		playing.lastViewIn.setVisibility(View.VISIBLE);
		playing.lastViewIn.bringToFront();
		playing.boardView.invalidate();
		playing.checkRoundEnd();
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
