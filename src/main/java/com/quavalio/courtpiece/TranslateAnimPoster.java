/*
 * Posts a TranslateAnimTask so the badge slide runs on the UI thread.
 */
package com.quavalio.courtpiece;

final class TranslateAnimPoster implements Runnable
{
    final Playing playing;

    TranslateAnimPoster(Playing p)
    {
        playing = p;
    }

    public final void run()
    {
        playing.runOnUiThread(new TranslateAnimTask(this));
    }
}
