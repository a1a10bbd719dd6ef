package com.quavalio.courtpiece;

/**
 * Scheduled task that calls sendTransferCard for the given index, logging any failure.
 */
final class SendTransferTask implements Runnable
{
	private Playing2 game;
	private int index;

	SendTransferTask(final Playing2 game, final int index)
	{
		this.game = game;
		this.index = index;
	}
	
	@Override
	public final void run()
	{
		try
		{
			Playing2.sendTransferCard(game, index);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
