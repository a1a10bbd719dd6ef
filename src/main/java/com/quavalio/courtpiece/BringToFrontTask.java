/*
 * Raises one card view, chosen by the index given to the constructor, above its siblings, then
 * redraws the container and layers. An out-of-range index or any other exception ends the run with
 * nothing reported.
 */
package com.quavalio.courtpiece;

final class BringToFrontTask implements Runnable
{
    private Playing playing;
    private int index;

    BringToFrontTask(Playing p, int cardIndex)
    {
        playing = p;
        index = cardIndex;
    }

    public final void run()
    {
        try
        {
            playing.cardViews[index].bringToFront();
            playing.cardContainer.invalidate();
            playing.refreshLayers();
        }
        catch (Exception e) {
            // empty catch block
        }
    }
}
