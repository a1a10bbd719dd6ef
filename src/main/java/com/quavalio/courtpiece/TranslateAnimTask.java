/*
 * Slides centerBadge toward hukumFrame over 500 ms.
 */
package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.TranslateAnimation;

final class TranslateAnimTask implements Runnable
{
    private TranslateAnimPoster poster;

    TranslateAnimTask(TranslateAnimPoster p)
    {
        poster = p;
    }

    public final void run()
    {
        // The offsets are the frame's position minus the badge's position. For example, a frame at
        // (600, 80) and a badge at (500, 300) give dx 100 and dy -220, which moves the badge up
        // and to the right.
        float dx = Playing.getViewX(poster.playing, poster.playing.hukumFrame) - Playing.getViewX(poster.playing, poster.playing.centerBadge);
        float dy = Playing.getViewY(poster.playing, poster.playing.hukumFrame) - Playing.getViewY(poster.playing, poster.playing.centerBadge);
        TranslateAnimation translateanimation = new TranslateAnimation(0.0F, dx, 0.0F, dy);
        translateanimation.setDuration(500L);
        // Without fillAfter, the badge returns to its original spot when the slide ends.
        translateanimation.setFillAfter(false);
        poster.playing.decideLayer.setVisibility(View.GONE);
        // Existing animations are cleared first, so only this slide runs on centerBadge.
        if(poster.playing.centerBadge.getAnimation() != null)
            poster.playing.centerBadge.clearAnimation();
        if(poster.playing.bidImage.getAnimation() != null)
            poster.playing.bidImage.clearAnimation();
        poster.playing.centerBadge.startAnimation(translateanimation);
    }
}
