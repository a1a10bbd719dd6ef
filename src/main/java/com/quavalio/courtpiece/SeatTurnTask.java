/*
 * Moves play on after the given seat acts. When the trick is complete it resets the turn state,
 * shows the winner and records them as the next turn holder; otherwise it passes the turn in the
 * fixed order mySeatIndex, leftSeatIndex, leftSeatIndex2, topSeatIndex, rightSeatIndex2,
 * rightSeatIndex, then back to mySeatIndex.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;

final class SeatTurnTask implements Runnable
{
	private Playing2 game;
	private int seat;

	SeatTurnTask(final Playing2 game, final int seat)
	{
		this.game = game;
		this.seat = seat;
	}
	
	@Override
	public final void run()
	{
		try
		{
			if (Playing2.isTrickComplete(game))
			{
				Playing2.setTurnState(game, 0);
				// This local shadows the seat field, so inside this block seat is the winner, not
				// the seat that just played.
				final int seat = Playing2.findWinner(game);
				DebugLog.log("WWWWWWWWW WINNER USER:: " + seat);
				
				// While the activity is finishing, the winner is neither shown nor recorded, yet
				// the return below still stops the turn from passing on.
				if (!game.isFinishing())
				{
					Playing2.showWinner(game, seat);
				
					game.gameState.turnSeat = seat;
					game.gameState.winnerDeclared = true;
				}
				
				return;
			}
			
			DebugLog.log("WWWWWWWWW TURN USER::outer seat " + seat);
			DebugLog.log("WWWWWWWWW TURN USER::outer LeftSeatIndex " + game.leftSeatIndex);
			DebugLog.log("WWWWWWWWW TURN USER::outer LeftSeatIndex2 " + game.leftSeatIndex2);
			DebugLog.log("WWWWWWWWW TURN USER::outer RightSeatIndex " + game.rightSeatIndex);
			DebugLog.log("WWWWWWWWW TURN USER::outer RightSeatIndex2 " + game.rightSeatIndex2);
			DebugLog.log("WWWWWWWWW TURN USER::outer TopSeatIndex " + game.topSeatIndex);
			DebugLog.log("WWWWWWWWW TURN USER::outer MySeatIndex " + game.mySeatIndex);

			// Pass the turn on to the next seat around the table
			if (!game.isFinishing())
			{
				// The checks run in order and each returns, so if two index fields hold the same
				// value the first match wins; a seat matching none gives no turn.
				if (seat == game.mySeatIndex)
				{	
					DebugLog.log("WWWWWWWWW TURN USER::iner 1 " + game.leftSeatIndex);
					Playing2.giveTurn(game, game.leftSeatIndex);
					return;
				}
				
				if (seat == game.leftSeatIndex)
				{
					DebugLog.log("WWWWWWWWW TURN USER::iner 2 " + game.leftSeatIndex2);
					Playing2.giveTurn(game, game.leftSeatIndex2);
					return;
				}
				
				if (seat == game.leftSeatIndex2)
				{
					DebugLog.log("WWWWWWWWW TURN USER::iner 2 " + game.topSeatIndex);
					Playing2.giveTurn(game, game.topSeatIndex);
					return;
				}
				
				if (seat == game.topSeatIndex)
				{
					DebugLog.log("WWWWWWWWW TURN USER::iner 3 " + game.rightSeatIndex2);
					Playing2.giveTurn(game, game.rightSeatIndex2);
					return;
				}
				
				if (seat == game.rightSeatIndex2)
				{
					DebugLog.log("WWWWWWWWW TURN USER::iner 3 " + game.rightSeatIndex);
					Playing2.giveTurn(game, game.rightSeatIndex);
					return;
				}
				
				if (seat == game.rightSeatIndex)
				{
					DebugLog.log("WWWWWWWWW TURNwww USER::iner 3 " + game.mySeatIndex);
					Playing2.giveTurn(game, game.mySeatIndex);
					return;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
