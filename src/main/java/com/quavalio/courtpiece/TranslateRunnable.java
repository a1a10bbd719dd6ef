/*
 * Slides the hukum fly card onto the hukum card over half a second, measuring both centres through
 * the game's helpers.
 */
package com.quavalio.courtpiece;

import android.view.animation.TranslateAnimation;

final class TranslateRunnable implements Runnable
{
	private MoveCardTask parent;

	TranslateRunnable(final MoveCardTask parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void run()
	{
		// Deltas are relative to the fly card: a fly card centred at x 100 and a hukum card at x
		// 300 give dx 200.
		final float dx = Playing2.viewCenterX(parent.game, parent.game.hukumCard) - Playing2.viewCenterX(parent.game, parent.game.hukumFlyCard);
		final float dy = Playing2.viewCenterY(parent.game, parent.game.hukumCard) - Playing2.viewCenterY(parent.game, parent.game.hukumFlyCard);
		
		final TranslateAnimation translateAnimation =
			new TranslateAnimation(0, dx, 0, dy);
		translateAnimation.setDuration(500);
		translateAnimation.setFillAfter(false);

		if (parent.game.hukumFlyCard.getAnimation() != null) parent.game.hukumFlyCard.clearAnimation();
		parent.game.hukumFlyCard.startAnimation(translateAnimation);
	}
}
