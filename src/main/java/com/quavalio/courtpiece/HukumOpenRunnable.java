/*
 * UI-thread step that plays the hukum-open sound and shows the hukum card, then, for a hukum seat
 * other than the local player's, calls sendComputerCard for that seat.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;
import android.view.View;

final class HukumOpenRunnable implements Runnable
{
	private HukumOpenTask parent;

	HukumOpenRunnable(final HukumOpenTask parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void run()
	{
		// Any failure is printed and swallowed so it cannot escape the posted UI task.
		try
		{
			parent.game.soundManager.playHukumOpen();
			parent.game.hukumCard.setVisibility(View.VISIBLE);
			DebugLog.log("NNNNNN OPEN HUKUM:: " + parent.game.hukumSeat);
			
			// The local player plays their own card, so only other seats trigger
			// sendComputerCard.
			if (parent.game.hukumSeat != parent.game.mySeatIndex)
			{
				DebugLog.log("NNNNNN OPEN HUKUM:: SendTransferCard:: " + parent.game.hukumSeat);
				Playing2.sendComputerCard(parent.game, parent.game.hukumSeat);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
