package com.quavalio.courtpiece;

/**
 * Scheduled task that runs dealToNextSeat, logging any failure.
 */
final class DealToNextSeatRunnable implements Runnable
{
	private Playing2 game;
	

	DealToNextSeatRunnable(final Playing2 game)
	{
		this.game = game;
	}
	
	@Override
	public final void run()
	{
		try
		{
			// A failed deal is only printed; nothing here retries it.
			Playing2.dealToNextSeat(game);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
