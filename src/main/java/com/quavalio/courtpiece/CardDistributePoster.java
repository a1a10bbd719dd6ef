/*
 * Hands the end of a step-4 deal to the UI thread by posting a CardDistributeEndTask.
 */
package com.quavalio.courtpiece;

final class CardDistributePoster implements Runnable
{
    final Playing playing;

    CardDistributePoster(Playing p)
    {
        playing = p;
    }

    public final void run()
    {
        playing.runOnUiThread(new CardDistributeEndTask(this));
    }
}
