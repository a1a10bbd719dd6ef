package com.quavalio.courtpiece;

/**
 * Second scheduled call of sendComputerCard for the same seat, logging any failure.
 */
final class SendComputerCardRetryTask implements Runnable
{
	private Playing2 game;
	private int seat;
	
	SendComputerCardRetryTask(final Playing2 game, final int seat)
	{
		this.game = game;
		this.seat = seat;
	}
	
	@Override
	public final void run()
	{
		try
		{
			// This is the same call as SendComputerCardTask. A failure is logged and not scheduled
			// again.
			Playing2.sendComputerCard(game, seat);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
