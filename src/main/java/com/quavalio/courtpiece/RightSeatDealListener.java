/*
 * Deals cards toward the right seat by replaying one TranslateAnimation and counting its ends in
 * rightDealCount. Step 5 replays once and then calls endDistribution; step 4 replays after the
 * first and second ends. Unlike the other seat listeners, it raises bottomLayout at start, repeat
 * and end, and it refreshes the deck count on each repeat.
 */
package com.quavalio.courtpiece;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class RightSeatDealListener
    implements Animation.AnimationListener
{
    private Playing playing;
    private int step;
    private TranslateAnimation animation;

    RightSeatDealListener(Playing p, int dealStep, TranslateAnimation translateanimation)
    {
        playing = p;
        step = dealStep;
        animation = translateanimation;
    }

    public final void onAnimationEnd(Animation animation1)
    {
        playing.bottomLayout.bringToFront();
        if(playing.distributeCard.getAnimation() != null)
            playing.distributeCard.clearAnimation();
        // rightDealCount must be 0 when a deal begins. For example, with step 4 the ends give 1
        // (replay), 2 (replay) and 3 (no action).
        playing.rightDealCount++;
        if(step == 5 && playing.rightDealCount == 1)
        {
            playing.distributeCard.startAnimation(animation);
            // The deal sound plays only in the foreground with the keyguard unlocked and a sound
            // helper present.
            if(playing.isAppInForeground() && !playing.isKeyguardLocked() && playing.tableSounds != null)
                playing.tableSounds.play();
        } else
        if(step == 4 && playing.rightDealCount <= 2)
        {
            playing.distributeCard.startAnimation(animation);
            if(playing.isAppInForeground() && !playing.isKeyguardLocked() && playing.tableSounds != null)
                playing.tableSounds.play();
        } else
        if(step == 5)
            Playing.endDistribution(playing, step);
    }

    public final void onAnimationRepeat(Animation animation1)
    {
        playing.bottomLayout.bringToFront();
        if(playing.isAppInForeground() && !playing.isKeyguardLocked() && playing.tableSounds != null)
            playing.tableSounds.play();
        // The deck count is refreshed on each repeat, after the sound.
        Playing.showDeckCount(playing);
    }

    public final void onAnimationStart(Animation animation1)
    {
        playing.bottomLayout.bringToFront();
    }
}
