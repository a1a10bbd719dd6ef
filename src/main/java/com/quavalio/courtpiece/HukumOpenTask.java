/*
 * Hops to the UI thread so the hukum reveal runs there, whatever thread calls run.
 */
package com.quavalio.courtpiece;

final class HukumOpenTask implements Runnable
{
	final Playing2 game;

	HukumOpenTask(final Playing2 game)
	{
		this.game = game;
	}
	
	@Override
	public final void run()
	{
		game.runOnUiThread(new HukumOpenRunnable(this));
	}
}
