/*
 * Timer tick that lowers the game's countdown on the timer thread, then hands display and expiry
 * to the UI thread.
 */
package com.quavalio.courtpiece;

import java.util.TimerTask;

final class CountdownTask extends TimerTask
{
	final Playing2 game;
	
	CountdownTask(final Playing2 game)
	{
		this.game = game;
	}
	
	@Override
	public final void run()
	{
		game.countdown--;
		game.runOnUiThread(new CountdownUiTask(this));
	}
}
