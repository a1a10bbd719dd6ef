/*
 * Plays the card at index when its animation ends, but only while pendingFlag is set; the flag is
 * cleared before playCard, so only one end plays a card until something sets the flag again.
 */
package com.quavalio.courtpiece;

import android.view.animation.Animation;

final class PendingPlayListener implements Animation.AnimationListener {

	private Playing2 playing;
	private int index;

	PendingPlayListener(Playing2 playing, int index) {
		this.playing = playing;
		this.index = index;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		try {
			if (playing.pendingFlag) {
				playing.pendingFlag = false;
				playing.playCard(index);
			}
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
