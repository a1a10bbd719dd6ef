package com.quavalio.courtpiece;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Same replay rule as the right-seat listener, but counting humanSeat.
 */
final class TrickAnimListenerB implements Animation.AnimationListener
{
    private Playing playing;
    private int step;
    private TranslateAnimation animation;

    TrickAnimListenerB(Playing p, int i, TranslateAnimation translateanimation)
    {
        playing = p;
        step = i;
        animation = translateanimation;
    }

    public final void onAnimationEnd(Animation animation1)
    {
        if(playing.distributeCard.getAnimation() != null)
            playing.distributeCard.clearAnimation();
        // humanSeat is used as a per-seat deal counter here; it must be reset before each deal, or
        // the replay checks fail.
        playing.humanSeat++;
        // Step 5 replays once; step 4 replays while the count is 2 or less; only step 5 ends the
        // deal.
        if(step == 5 && playing.humanSeat == 1)
        {
            playing.distributeCard.startAnimation(animation);
            if(playing.isAppInForeground() && !playing.isKeyguardLocked() && playing.adManager != null)
                playing.adManager.play();
        } else
        if(step == 4 && playing.humanSeat <= 2)
        {
            playing.distributeCard.startAnimation(animation);
            if(playing.isAppInForeground() && !playing.isKeyguardLocked() && playing.adManager != null)
                playing.adManager.play();
        } else
        if(step == 5)
            Playing.endDistribution(playing, step);
    }

    /**
     * Each repeat plays the ad sound when the app is visible and unlocked.
     */
    public final void onAnimationRepeat(Animation animation1)
    {
        if(playing.isAppInForeground() && !playing.isKeyguardLocked() && playing.adManager != null)
            playing.adManager.play();
    }

    public final void onAnimationStart(Animation animation1)
    {
        playing.bottomLayout.bringToFront();
    }
}
