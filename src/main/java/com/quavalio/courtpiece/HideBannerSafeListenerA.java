/*
 * Hides the banner when its animation ends and then runs the game's after-banner step.
 */
package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;

final class HideBannerSafeListenerA implements Animation.AnimationListener
{
	private Playing2 game;

	HideBannerSafeListenerA(final Playing2 game)
	{
		this.game = game;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		// Any exception from either call is dropped silently, so a failure does not propagate out
		// of the animation callback and nothing is logged.
		try
		{
			game.banner.setVisibility(View.GONE);
			Playing2.afterBannerHidden(game);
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
