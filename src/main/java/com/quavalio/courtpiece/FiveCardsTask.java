/*
 * Sends event code 1016 with the string PC1 through Playing.sendEvent for the poster's Playing.
 */
package com.quavalio.courtpiece;

final class FiveCardsTask
    implements Runnable
{
    private FiveCardsPoster poster;

    FiveCardsTask(FiveCardsPoster p)
    {
        poster = p;
    }

    public final void run()
    {
        Playing.sendEvent(poster.playing, 1016, "PC1");
    }
}
