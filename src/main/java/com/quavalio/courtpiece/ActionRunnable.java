package com.quavalio.courtpiece;

/**
 * Scheduled task that runs performAction, logging any failure.
 */
final class ActionRunnable implements Runnable
{
	private Playing2 game;
	

	ActionRunnable(final Playing2 game)
	{
		this.game = game;
	}
	
	@Override
	public final void run()
	{
		try
		{
			Playing2.performAction(game);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
