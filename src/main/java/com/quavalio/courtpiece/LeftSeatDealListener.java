/*
 * Animates cards dealt toward the left seat by replaying one TranslateAnimation. Each time the
 * animation ends, leftDealCount goes up, and the count decides whether the animation runs again
 * with a deal sound or the deal finishes. Step 5 plays twice and then ends distribution. Step 4
 * plays three times and its last end does nothing here.
 */
package com.quavalio.courtpiece;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class LeftSeatDealListener
    implements Animation.AnimationListener
{
    private Playing playing;
    private int step;
    private TranslateAnimation animation;

    LeftSeatDealListener(Playing p, int dealStep, TranslateAnimation translateanimation)
    {
        playing = p;
        step = dealStep;
        animation = translateanimation;
    }

    public final void onAnimationEnd(Animation animation1)
    {
        // The finished animation is cleared before the count check, so the view never keeps a
        // spent animation, whether or not it restarts.
        if(playing.distributeCard.getAnimation() != null)
            playing.distributeCard.clearAnimation();
        // leftDealCount must be 0 when a deal begins. For example, with step 5 the first end gives
        // 1 and replays, and the second gives 2 and ends distribution.
        playing.leftDealCount++;
        if(step == 5 && playing.leftDealCount == 1)
        {
            playing.distributeCard.startAnimation(animation);
            if(playing.isAppInForeground() && !playing.isKeyguardLocked() && playing.tableSounds != null)
                playing.tableSounds.play();
        } else
        if(step == 4 && playing.leftDealCount <= 2)
        {
            playing.distributeCard.startAnimation(animation);
            if(playing.isAppInForeground() && !playing.isKeyguardLocked() && playing.tableSounds != null)
                playing.tableSounds.play();
        } else
        if(step == 5)
            Playing.endDistribution(playing, step);
    }

    /**
     * Deal sound on repeat, only when in the foreground and unlocked.
     */
    public final void onAnimationRepeat(Animation animation1)
    {
        if(playing.isAppInForeground() && !playing.isKeyguardLocked() && playing.tableSounds != null)
            playing.tableSounds.play();
    }

    public final void onAnimationStart(Animation animation1)
    {
        // The bottom layout is raised at each start, so it draws above its siblings while the card
        // moves.
        playing.bottomLayout.bringToFront();
    }
}
