/*
 * Posts the hukum card and mark reveal to the UI thread, silently dropping any exception from
 * posting.
 */
package com.quavalio.courtpiece;

final class StartViewsTask implements Runnable
{
	final Playing2 game;

	StartViewsTask(final Playing2 game)
	{
		this.game = game;
	}
	
	@Override
	public final void run()
	{
		try
		{
			game.runOnUiThread(new StartViewsRunnable(this));
		}
		catch(Exception e)
		{
			
		}
	}
}
