/*
 * Holds a crown position, as left and top margins, plus a seat, and posts a PlaceCrownTask so the
 * layout change runs on the UI thread.
 */
package com.quavalio.courtpiece;

final class PlaceCrownPoster implements Runnable
{
    final Playing playing;
    final int leftMargin;
    final int topMargin;
    final int position;

    PlaceCrownPoster(Playing p, int left, int top, int seat)
    {
        playing = p;
        leftMargin = left;
        topMargin = top;
        position = seat;
    }

    public final void run()
    {
        playing.runOnUiThread(new PlaceCrownTask(this));
    }
}
