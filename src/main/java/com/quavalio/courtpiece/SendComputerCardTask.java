package com.quavalio.courtpiece;

/**
 * Scheduled task that calls sendComputerCard for the given seat, logging any failure.
 */
final class SendComputerCardTask implements Runnable
{
	private Playing2 game;
	private int seat;

	SendComputerCardTask(final Playing2 game, final int seat)
	{
		this.game = game;
		this.seat = seat;
	}
	
	@Override
	public final void run()
	{
		// The catch keeps an exception from escaping to whatever posted this task.
		try
		{
			Playing2.sendComputerCard(game, seat);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
