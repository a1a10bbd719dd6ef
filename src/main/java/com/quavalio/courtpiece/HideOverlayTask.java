/*
 * Posted task that hides the game's overlay view, printing and swallowing any exception rather
 * than letting it escape.
 */
package com.quavalio.courtpiece;

import android.view.View;

final class HideOverlayTask implements Runnable
{
	private Playing2 game;

	HideOverlayTask(final Playing2 game)
	{
		this.game = game;
	}
	
	@Override
	public final void run()
	{
		try
		{
			game.overlay.setVisibility(View.GONE);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
