package com.quavalio.courtpiece;

/**
 * Hops to the UI thread before the PC1 play is sent.
 */
final class HukamPoster implements Runnable
{
    final Playing playing;

    HukamPoster(Playing p)
    {
        playing = p;
    }

    public final void run()
    {
        playing.runOnUiThread(new PlayCardPcTask(this));
    }
}
