/*
 * UI-thread half of each countdown tick: it shows the seconds left and, once the count falls below
 * zero, stops the timer, hides the status text and opens the first tutorial step or begins the
 * round.
 */
package com.quavalio.courtpiece;

import android.view.View;

final class CountdownUiTask implements Runnable
{
	private CountdownTask parent;

	CountdownUiTask(final CountdownTask parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void run()
	{
		// Zero still displays: starting at 3, ticks show 2, 1, 0 and the next tick expires.
		if (parent.game.countdown < 0)
		{
			if (parent.game.countdownTimer != null)
			{
				parent.game.countdownTimer.cancel();
				parent.game.countdownTimer = null;
			}
			
			parent.game.statusText.setVisibility(View.GONE);
			
			if (parent.game.tutorialMode)
			{
				parent.game.tutorialStep = 1;
				parent.game.tutorialFrame.setVisibility(View.VISIBLE);
				parent.game.tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_nothing);
				parent.game.tutorialButton.setVisibility(View.VISIBLE);
				parent.game.tutorialButton.setEnabled(true);
				parent.game.tutorialText.setText("To decide turn, All player will get 1 card.");
			}
			else
			{
				parent.game.beginRound();
			}
		}
		
		parent.game.statusText.setText("New round will start in " + parent.game.countdown);
	}
}
