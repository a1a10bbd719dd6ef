/*
 * Animation listener whose only action is to call the game's next-round step at animation end;
 * exceptions from that step propagate out of the callback.
 */
package com.quavalio.courtpiece;

import android.view.animation.Animation;

final class NextRoundListenerC implements Animation.AnimationListener
{
	private Playing2 game;

	NextRoundListenerC(final Playing2 game)
	{
		this.game = game;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation)
	{
		Playing2.nextRound(game);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation)
	{
		
	}
	
	@Override
	public final void onAnimationStart(Animation animation)
	{
		
	}
}
