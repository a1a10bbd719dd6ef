/*
 * Posts an EmptyTask to the UI thread; that task does nothing when it runs.
 */
package com.quavalio.courtpiece;

final class EmptyPoster implements Runnable
{
    private Playing playing;

    EmptyPoster(Playing p)
    {
        playing = p;
    }

    public final void run()
    {
        playing.runOnUiThread(new EmptyTask(this));
    }
}
