/*
 * A Runnable with an empty body; running it changes nothing.
 */
package com.quavalio.courtpiece;

final class NoopTask implements Runnable
{
    private Playing playing;

    NoopTask(Playing p)
    {
        playing = p;
    }

    public final void run()
    {
        // no-op
    }
}
