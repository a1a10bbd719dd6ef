/*
 * Passes Playing.sendPlayingCard the seat held in gameState.currentSeat at the moment the task
 * runs, not when it was created.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;

/**
 * Sends the current seat's card; errors are printed.
 */
final class SendPlayingCardTask
implements Runnable
{
    private Playing playing;

    SendPlayingCardTask(Playing p)
    {
        playing = p;
    }

    public final void run()
    {
        try
        {
            DebugLog.log(">>>>>>...  sendplayingcard ");
            Playing.sendPlayingCard(playing, playing.gameState.currentSeat);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
