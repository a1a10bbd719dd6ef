/*
 * Runs the card-play completion once for each time autoPlay is set. When the animation ends with
 * autoPlay set, it clears the flag and then calls Playing.onPlayingAnimEnd with the stored card
 * index.
 */
package com.quavalio.courtpiece;

import android.view.animation.Animation;

final class PendingAnimListener implements Animation.AnimationListener
{
    private Playing playing;
    private int index;

    PendingAnimListener(Playing p, int cardIndex)
    {
        playing = p;
        index = cardIndex;
    }

    public final void onAnimationEnd(Animation animation)
    {
        try {
            if(playing.autoPlay)
            {
                // Because the flag is cleared first, a second end event, or an exception inside
                // onPlayingAnimEnd, does not repeat the call until autoPlay is set again.
                playing.autoPlay = false;
                Playing.onPlayingAnimEnd(playing, index);
            }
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
