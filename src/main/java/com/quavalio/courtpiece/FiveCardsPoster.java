package com.quavalio.courtpiece;

/**
 * Hops to the UI thread before the local player's first five cards are sent (1016 "PC1").
 */
final class FiveCardsPoster implements Runnable
{
    final Playing playing;

    FiveCardsPoster(Playing p)
    {
        playing = p;
    }

    public final void run()
    {
        // The send runs later, on the UI thread, not within this task.
        playing.runOnUiThread(new FiveCardsTask(this));
    }
}
