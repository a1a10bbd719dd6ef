/*
 * Runs on the UI thread after CardDistributePoster posts it, and ends the deal by calling
 * Playing.endDistribution with step 4.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;

final class CardDistributeEndTask implements Runnable
{
    private CardDistributePoster poster;

    CardDistributeEndTask(CardDistributePoster p)
    {
        poster = p;
    }

    public final void run()
    {
        DebugLog.log(">>>>>>>>   end card distribution....555555");
        Playing.endDistribution(poster.playing, 4);
    }
}
