/*
 * Runs on the UI thread for EmptyPoster and has an empty body.
 */
package com.quavalio.courtpiece;

final class EmptyTask
    implements Runnable
{
    private EmptyPoster poster;

    EmptyTask(EmptyPoster p)
    {
        poster = p;
    }

    public final void run()
    {
    }
}
