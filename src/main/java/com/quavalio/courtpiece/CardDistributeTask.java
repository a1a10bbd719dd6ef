/*
 * Continues the deal from the seat in gameState.currentSeat, using step 4.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;

final class CardDistributeTask
implements Runnable
{
    private Playing playing;

    CardDistributeTask(Playing p)
    {
        playing = p;
    }

    public final void run()
    {
        DebugLog.log(" OPENHUKUM >>>>>>..  distribute cards...remaining");
        DebugLog.log(">>>>>>>>   here repeat count 2222222=.......before calling");
        // Cards are dealt when the app is in the background or animations are on; in the
        // foreground with animations off, nothing is dealt here.
        if(!playing.isAppInForeground() || playing.animationsEnabled)
        {
            DebugLog.log(">>>>>>>>   card distribution 7777777=.......");
            Playing.distributeTo(playing, playing.gameState.currentSeat, 4);
        }
    }
}
