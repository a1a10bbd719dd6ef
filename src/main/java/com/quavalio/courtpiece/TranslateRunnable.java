package com.quavalio.courtpiece;

import android.view.animation.TranslateAnimation;

/**
 * Slides the flying card onto the trump card's position over 500 ms.
 */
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
		// Offset is target minus current, e.g. trump x 300 and flying x 100 gives a 200 px move.
		final float curX = Playing2.getViewX(parent.game, parent.game.hukumCard) - Playing2.getViewX(parent.game, parent.game.flyingCard);
		final float curY = Playing2.getViewY(parent.game, parent.game.hukumCard) - Playing2.getViewY(parent.game, parent.game.flyingCard);
		
		final TranslateAnimation translateAnimation =
			new TranslateAnimation(0, curX, 0, curY);
		translateAnimation.setDuration(500);
		translateAnimation.setFillAfter(false);

		// Any running scale animation is cleared first so the move starts from the card's own
		// place.
		if (parent.game.flyingCard.getAnimation() != null) parent.game.flyingCard.clearAnimation();
		parent.game.flyingCard.startAnimation(translateAnimation);
	}
}
