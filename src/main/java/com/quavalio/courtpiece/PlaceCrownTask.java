/*
 * On the UI thread, places crownUser at the poster's margins, sized from Playing's crown
 * dimensions, and then hides it. Instead it shows the marker view that belongs to the poster's
 * seat, then redraws the container.
 */
package com.quavalio.courtpiece;

import android.view.View;
import android.widget.FrameLayout;

final class PlaceCrownTask
implements Runnable
{
    private PlaceCrownPoster placer;

    PlaceCrownTask(PlaceCrownPoster p)
    {
        placer = p;
    }

    public final void run()
    {
        // crownWidth and crownHeight are used as the width and height of the crown view.
        FrameLayout.LayoutParams layoutparams1 = new FrameLayout.LayoutParams(placer.playing.crownWidth, placer.playing.crownHeight);
        layoutparams1.leftMargin = placer.leftMargin;
        layoutparams1.topMargin = placer.topMargin;
        placer.playing.crownUser.setLayoutParams(layoutparams1);
        placer.playing.crownUser.setVisibility(View.INVISIBLE);
        // Seats are compared in the order mine, right, partner, left. A seat that matches none
        // shows no marker, and crownUser stays hidden in every case.
        if(placer.position == placer.playing.mySeat)
        {
            placer.playing.bottomUserCrown.setVisibility(View.VISIBLE);
        } else
        if(placer.position == placer.playing.rightSeat)
        {
            placer.playing.deckView.setVisibility(View.VISIBLE);
        } else
        if(placer.position == placer.playing.partnerSeat)
        {
            placer.playing.bottomCrown.setVisibility(View.VISIBLE);
        } else
        if(placer.position == placer.playing.leftSeat)
            placer.playing.hiddenSlot2.setVisibility(View.VISIBLE);
        placer.playing.cardContainer.invalidate();
    }
}
