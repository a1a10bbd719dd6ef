/*
 * Swaps the right seat's card views when the outgoing one's animation ends, then checks for round
 * end. INVISIBLE keeps the outgoing view's layout space, and with no try block any exception here
 * propagates to the animation's caller.
 */
package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;

final class RightSwapListener implements Animation.AnimationListener {

	private Playing2 playing;

	RightSwapListener(Playing2 playing) {
		this.playing = playing;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		playing.rightCardOut.setVisibility(View.INVISIBLE);
		playing.rightCardIn.setVisibility(View.VISIBLE);
		playing.rightCardIn.bringToFront();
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
