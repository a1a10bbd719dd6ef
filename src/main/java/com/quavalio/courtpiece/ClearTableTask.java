/*
 * Resets the table between rounds. Outside the tutorial it prepares a new deal, hides the message
 * and restarts distribution in step 5 from the first-turn seat. In every mode it stops and hides
 * the four turn-marker views.
 */
package com.quavalio.courtpiece;

import android.view.View;

/**
 * Clears the turn markers; outside the tutorial it also restarts the deal from the first-turn seat.
 */
final class ClearTableTask
implements Runnable
{
    private Playing playing;

    ClearTableTask(Playing p)
    {
        playing = p;
    }

    public final void run()
    {
        try {
            // In the tutorial only the marker cleanup below runs.
            if(!playing.isTutorial)
            {
                Playing.prepareDeal(playing);
                playing.messageText.setVisibility(View.GONE);
                // The hidden message is still raised, so it sits above its siblings when it is
                // next shown.
                playing.messageText.bringToFront();
                playing.boardLayout.invalidate();
                Playing.distributeTo(playing, playing.gameState.firstTurnSeat, 5);
            }
            // The deal steps and the cleanup share one try block, so an exception in the deal
            // steps skips the cleanup.
            if(playing.cardBackC.getAnimation() != null)
                playing.cardBackC.clearAnimation();
            if(playing.bottomHandImage.getAnimation() != null)
                playing.bottomHandImage.clearAnimation();
            if(playing.cardBackB.getAnimation() != null)
                playing.cardBackB.clearAnimation();
            if(playing.cardSlotEight.getAnimation() != null)
                playing.cardSlotEight.clearAnimation();
            // The markers become INVISIBLE rather than GONE, so they keep their layout space.
            playing.bottomHandImage.setVisibility(View.INVISIBLE);
            playing.cardBackC.setVisibility(View.INVISIBLE);
            playing.cardBackB.setVisibility(View.INVISIBLE);
            playing.cardSlotEight.setVisibility(View.INVISIBLE);
        }
        catch (Exception e) {
            // empty catch block
        }
    }
}
