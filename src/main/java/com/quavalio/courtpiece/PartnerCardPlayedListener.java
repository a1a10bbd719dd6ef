/*
 * When its animation ends, hides leftCard, shows and raises bottomLeftCard, redraws the card
 * container and brings the turn card to the front. The start and repeat callbacks do nothing.
 */
package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;

final class PartnerCardPlayedListener implements Animation.AnimationListener
{
    private Playing playing;

    PartnerCardPlayedListener(Playing p)
    {
        playing = p;
    }

    public final void onAnimationEnd(Animation animation1)
    {
        try
        {
        	playing.leftCard.setVisibility(View.GONE);
		    playing.bottomLeftCard.setVisibility(View.VISIBLE);
		    playing.bottomLeftCard.bringToFront();
		    playing.cardContainer.invalidate();
		    playing.bringTurnCardToFront();
        }
        catch (Exception e)
        {
            // The exception is printed, and the steps after the failing one are skipped.
            e.printStackTrace();
        }
    }

    public final void onAnimationRepeat(Animation animation1)
    {
    }

    public final void onAnimationStart(Animation animation1)
    {
    }
}
