package com.quavalio.courtpiece;

/**
 * Second scheduled call of sendTransferCard for the same index, logging any failure.
 */
final class SendTransferRetryTask implements Runnable
{
	private Playing2 game;
	private int index;
	
	SendTransferRetryTask(final Playing2 game, final int index)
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
