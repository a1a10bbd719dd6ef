/*
 * Starts winnerUserAnimation on cardBackB, the same animation FirstTurnMessageTask uses for the
 * bottom seat; any exception is dropped.
 */
package com.quavalio.courtpiece;

final class StartAnimTask implements Runnable
{
    private Playing playing;

    StartAnimTask(Playing p)
    {
        playing = p;
    }

    public final void run()
    {
        try
        {
            playing.cardBackB.startAnimation(playing.winnerUserAnimation);
        }
        catch (Exception e) {
            // empty catch block
        }
    }
}
