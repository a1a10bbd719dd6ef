/*
 * Posts the hukum fly card's scale-in to the UI thread from whatever thread runs this task.
 */
package com.quavalio.courtpiece;

final class ShowViewTask implements Runnable
{
	final Playing2 game;

	ShowViewTask(final Playing2 game)
	{
		this.game = game;
	}
	
	@Override
	public final void run()
	{
		game.runOnUiThread(new ScaleInRunnable(this));
	}
}
