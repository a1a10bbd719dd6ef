package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the banner and continues the game flow when its animation ends; exceptions are swallowed.
 */
final class HideBannerSafeListenerA implements Animation.AnimationListener
{
	private Playing2 game;

	HideBannerSafeListenerA(final Playing2 game)
	{
		this.game = game;
	}

	@Override
	public final void onAnimationEnd(Animation a)
	{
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
	public final void onAnimationRepeat(Animation a) { }
	@Override
	public final void onAnimationStart(Animation a) { }
}
