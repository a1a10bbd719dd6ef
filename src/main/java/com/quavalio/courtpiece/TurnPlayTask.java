/*
 * Unless the activity is finishing, gives the turn to the game state's turnSeat, reached through
 * the owning deferred runnable; failures are printed.
 */
package com.quavalio.courtpiece;

final class TurnPlayTask implements Runnable
{
	private DeferredUiRunnable owner;

	TurnPlayTask(final DeferredUiRunnable owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		try
		{
			if (!owner.table.isFinishing()) Playing2.giveTurn(owner.table, owner.table.gameState.turnSeat);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
