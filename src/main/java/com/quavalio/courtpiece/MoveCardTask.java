/*
 * Posts the hukum fly-card slide to the UI thread; any exception while posting is silently
 * dropped.
 */
package com.quavalio.courtpiece;

final class MoveCardTask implements Runnable
{
	final Playing2 game;

	MoveCardTask(final Playing2 game)
	{
		this.game = game;
	}
	
	@Override
	public final void run()
	{
		try
		{
			game.runOnUiThread(new TranslateRunnable(this));
		}
		catch(Exception e)
		{
			
		}
	}
}
