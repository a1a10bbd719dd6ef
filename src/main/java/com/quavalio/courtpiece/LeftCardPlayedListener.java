package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

/**
 * Ends the left seat's card flight by swapping the animated card view for its static image, then
 * restoring the turn card on top.
 */
class LeftCardPlayedListener implements AnimationListener {
	private Playing game;

	LeftCardPlayedListener(Playing game) {
		this.game = game;
	}

	public void onAnimationEnd(Animation arg0) {
		// If any step throws, bringTurnCardToFront is skipped, so no next-turn check is posted.
		try {
			game.leftCardView.setVisibility(View.GONE);
			// The static image takes the flown card's place and is raised above the cards laid
			// before it.
			game.leftCardImage.setVisibility(View.VISIBLE);
			game.leftCardImage.bringToFront();
			game.cardContainer.invalidate();
			// Runs last so the turn card sits above the image just brought forward.
			game.bringTurnCardToFront();
		} catch (Exception e) {
		}
	}

	public void onAnimationRepeat(Animation arg0) {
	}

	public void onAnimationStart(Animation arg0) {
	}

}
