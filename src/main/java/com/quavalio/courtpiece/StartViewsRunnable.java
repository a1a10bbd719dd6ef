/*
 * UI-thread step that plays the hukum sound, shows the hukum card and its mark, and hides the fly
 * card after clearing any animation on it; failures are silently dropped.
 */
package com.quavalio.courtpiece;

import android.view.View;

final class StartViewsRunnable implements Runnable
{
	private StartViewsTask parent;

	StartViewsRunnable(final StartViewsTask parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void run()
	{
		try
		{
			parent.game.soundManager.playHukumOpen();
			parent.game.hukumCard.setVisibility(View.VISIBLE);
			parent.game.hukumMark.setVisibility(View.VISIBLE);
			
			if (parent.game.hukumFlyCard.getAnimation() != null) parent.game.hukumFlyCard.clearAnimation();
			parent.game.hukumFlyCard.setVisibility(View.INVISIBLE);
		}
		catch(Exception e)
		{
			
		}
	}
}
