/*
 * Hides bidImage and resizes it, then shows centerBadge growing from zero to full size around its
 * center over 500 ms.
 */
package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

final class ShowScaleAnimTask
    implements Runnable
{
    private Playing playing;

    ShowScaleAnimTask(Playing p)
    {
        playing = p;
    }

    public final void run()
    {
        if(playing.bidImage.getAnimation() != null)
            playing.bidImage.clearAnimation();
        playing.bidImage.setVisibility(View.GONE);
        // The size keeps a 370:110 ratio scaled to the screen width. For example, a 1280-pixel
        // screen gives 370 by 110, and a 1920-pixel screen gives 555 by 165.
        int width = playing.screenInfo.screenWidth * 370 / 1280;
        int height = width * 110 / 370;
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(width, height);
        playing.bidImage.setLayoutParams(layoutparams);
        ScaleAnimation scaleanimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleanimation.setDuration(500L);
        // With fillAfter false the scale is dropped at the end, which leaves the badge at its full
        // layout size.
        scaleanimation.setFillAfter(false);
        playing.centerBadge.setVisibility(View.VISIBLE);
        playing.decideLayer.setVisibility(View.GONE);
        playing.centerBadge.startAnimation(scaleanimation);
    }
}
