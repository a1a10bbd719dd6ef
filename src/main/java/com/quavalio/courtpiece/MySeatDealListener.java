package com.quavalio.courtpiece;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Same replay rule as the right-seat listener, but counting myDealCount.
 */
final class MySeatDealListener implements Animation.AnimationListener
{
    private Playing playing;
    private int step;
    private TranslateAnimation animation;

    MySeatDealListener(Playing p, int dealStep, TranslateAnimation translateanimation)
    {
        playing = p;
        step = dealStep;
        animation = translateanimation;
    }

    public final void onAnimationEnd(Animation animation1)
    {
        // The view's current animation is cleared before the same pass starts again.
        if(playing.distributeCard.getAnimation() != null)
            playing.distributeCard.clearAnimation();
        // myDealCount is used as a per-seat deal counter here; it must be reset before each deal, or
        // the replay checks fail.
        playing.myDealCount++;
        // Step 5 replays once; step 4 replays while the count is 2 or less; only step 5 ends the
        // deal.
        if(step == 5 && playing.myDealCount == 1)
        {
            // Replays the same animation object, whose end comes back here and counts once more.
            playing.distributeCard.startAnimation(animation);
            // The sound plays only in the foreground with the screen unlocked, and only when
            // tableSounds exists.
            if(playing.isAppInForeground() && !playing.isKeyguardLocked() && playing.tableSounds != null)
                playing.tableSounds.play();
        } else
        if(step == 4 && playing.myDealCount <= 2)
        {
            // For step 4, ends 1 and 2 replay the pass; at the third end nothing is replayed or
            // ended here.
            playing.distributeCard.startAnimation(animation);
            if(playing.isAppInForeground() && !playing.isKeyguardLocked() && playing.tableSounds != null)
                playing.tableSounds.play();
        } else
        if(step == 5)
            Playing.endDistribution(playing, step);
    }

    /**
     * Each repeat plays the deal sound when the app is visible and unlocked.
     */
    public final void onAnimationRepeat(Animation animation1)
    {
        // distributeTo's first pass plays its sound without these checks.
        if(playing.isAppInForeground() && !playing.isKeyguardLocked() && playing.tableSounds != null)
            playing.tableSounds.play();
    }

    public final void onAnimationStart(Animation animation1)
    {
        // The bottom layout is raised at each pass start, so a layer raised meanwhile does not
        // hide it.
        playing.bottomLayout.bringToFront();
    }
}
