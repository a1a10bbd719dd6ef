/*
 * Animation listener that, once the animation it watches ends, repositions the game's shared deal
 * card with the layout params stored at construction and plays the game's deal animation on it
 * from there.
 */
package com.quavalio.courtpiece;

import android.view.animation.Animation;
import android.widget.FrameLayout;

final class CardLayoutListenerA implements Animation.AnimationListener
{
	private Playing2 game;
	private FrameLayout.LayoutParams params;
	
	CardLayoutListenerA(final Playing2 game, final FrameLayout.LayoutParams params)
	{
		this.game = game;
		this.params = params;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		try
		{
			// Clearing first stops any animation still attached to the card before its position
			// changes, and an exception is printed rather than thrown from the callback.
			if (game.dealCard.getAnimation() != null) game.dealCard.clearAnimation();
			game.dealCard.setLayoutParams(params);
			game.dealCard.startAnimation(game.dealAnimation);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) { }
	@Override
	public final void onAnimationStart(Animation animation) { }
}
