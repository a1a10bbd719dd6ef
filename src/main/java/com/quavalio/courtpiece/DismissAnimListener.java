/*
 * When the banner's dismiss animation ends, clears any animation left on the banner, hides it and
 * hands control to the game's after-banner step.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;
import android.view.View;
import android.view.animation.Animation;

final class DismissAnimListener implements Animation.AnimationListener
{
	private Playing2 game;

	DismissAnimListener(final Playing2 game)
	{
		this.game = game;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation)
	{
		if (game.banner.getAnimation() != null) game.banner.clearAnimation();
		DebugLog.log("TTTTTTTTTTTTTTTTTTTT:: setAnimationListener");
		// Clearing the reference leaves the banner with no animation attached before it is hidden.
		game.banner.setAnimation(null);
		game.banner.setVisibility(View.GONE);
		Playing2.afterBannerHidden(game);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) { }
	@Override
	public final void onAnimationStart(Animation animation) { }
}
