/*
 * UI-thread step that brings the hukum fly card to the front, makes it visible and grows it from
 * nothing to full size over half a second.
 */
package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

final class ScaleInRunnable implements Runnable
{
	private ShowViewTask parent;

	ScaleInRunnable(final ShowViewTask parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void run()
	{
		try
		{
			// Pivots at 0.5 of the card's own size, so it grows outward from its centre.
			final ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setDuration(500);
			scaleAnimation.setFillAfter(false);
			
			parent.game.hukumFlyCard.bringToFront();
			parent.game.hukumFlyCard.setVisibility(View.VISIBLE);
			parent.game.hukumFlyCard.startAnimation(scaleAnimation);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
