/*
 * Moves the game to its next round when the watched animation ends; any exception from that call
 * is dropped without logging, so it never leaves the callback.
 */
package com.quavalio.courtpiece;

import android.view.animation.Animation;

final class NextRoundListenerA implements Animation.AnimationListener
{
	private Playing2 game;

	NextRoundListenerA(final Playing2 game)
	{
		this.game = game;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation)
	{
		try
		{
			Playing2.nextRound(game);
		}
		catch (Exception e)
		{
			
		}
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) { }
	@Override
	public final void onAnimationStart(Animation animation) { }
}
