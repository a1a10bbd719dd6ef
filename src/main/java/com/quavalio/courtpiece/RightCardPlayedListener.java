/*
 * When its animation ends, hides bottomCard2, shows and raises cardImage, redraws the container
 * and brings the turn card forward. Any exception stops the remaining steps and is dropped; the
 * start and repeat callbacks do nothing.
 */
package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;

final class RightCardPlayedListener implements Animation.AnimationListener
{
    private Playing playing;

    RightCardPlayedListener(Playing p)
    {
        playing = p;
    }

    public final void onAnimationEnd(Animation animation)
    {
        try {
            playing.bottomCard2.setVisibility(View.GONE);
            playing.cardImage.setVisibility(View.VISIBLE);
            playing.cardImage.bringToFront();
            playing.cardContainer.invalidate();
            playing.bringTurnCardToFront();
        }
        catch (Exception e) {
            // empty catch block
        }
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    }

}
