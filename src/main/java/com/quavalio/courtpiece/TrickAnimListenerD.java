package com.quavalio.courtpiece;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Same replay rule as the right-seat listener, counting roundScoreB.
 */
final class TrickAnimListenerD implements Animation.AnimationListener
{
    private Playing playing;
    private int step;
    private TranslateAnimation animation;

    TrickAnimListenerD(Playing p, int i, TranslateAnimation translateanimation)
    {
        playing = p;
        step = i;
        animation = translateanimation;
    }

    public final void onAnimationEnd(Animation animation1)
    {
        if(playing.distributeCard.getAnimation() != null)
            playing.distributeCard.clearAnimation();
        // roundScoreB is used as this seat's deal counter; it must be reset before each deal.
        playing.roundScoreB++;
        // Step 5 replays once; step 4 replays while the count is 2 or less; only step 5 ends the
        // deal.
        if(step == 5 && playing.roundScoreB == 1)
        {
            playing.distributeCard.startAnimation(animation);
            if(playing.isAppInForeground() && !playing.isKeyguardLocked() && playing.adManager != null)
                playing.adManager.play();
        } else
        if(step == 4 && playing.roundScoreB <= 2)
        {
            playing.distributeCard.startAnimation(animation);
            if(playing.isAppInForeground() && !playing.isKeyguardLocked() && playing.adManager != null)
                playing.adManager.play();
        } else
        if(step == 5)
            Playing.endDistribution(playing, step);
    }

    /**
     * Ad sound on repeat, only when in the foreground and unlocked.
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
