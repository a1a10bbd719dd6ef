/*
 * Keeps replaying the given AnimationSet on cardImage each time it ends, with the dealt-card sound
 * on each replay. It stops when waitingFlag is set, which PlayingMessageHandler does for 1013,
 * 1008 and 1016, or when the shared retryCount reaches 40. Either stop hides both card images and
 * statusText and zeroes the count.
 */
package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

final class PlayAnimationEndListener
  implements Animation.AnimationListener
{
  private Playing2 activity;
  private AnimationSet animationSet;

  PlayAnimationEndListener(Playing2 playing, AnimationSet set)
  {
    this.activity = playing;
    this.animationSet = set;
  }

  public final void onAnimationEnd(Animation animation)
  {
    try
    {
      if (this.activity.cardImage.getAnimation() != null)
        this.activity.cardImage.clearAnimation();
      // The count rises before the limit check, so from zero the fortieth end stops the loop after
      // 39 replays.
      this.activity.retryCount++;
      if (this.activity.waitingFlag)
      {
        this.activity.retryCount = 0;
        this.activity.statusText.setVisibility(View.GONE);
        if (this.activity.cardImage.getAnimation() != null)
          this.activity.cardImage.clearAnimation();
        this.activity.cardImage.setVisibility(View.GONE);
        this.activity.cardImage2.setVisibility(View.GONE);
        return;
      }
      if (this.activity.retryCount >= 40)
      {
        if (this.activity.cardImage.getAnimation() != null)
          this.activity.cardImage.clearAnimation();
        this.activity.cardImage.setVisibility(View.GONE);
        this.activity.cardImage2.setVisibility(View.GONE);
        this.activity.retryCount = 0;
        this.activity.statusText.setVisibility(View.GONE);
        return;
      }
      // The dealt-card sound plays once for each replay it starts.
      this.activity.soundManager.playDealtCard();
      this.activity.cardImage.startAnimation(this.animationSet);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public final void onAnimationRepeat(Animation animation)
  {
  }

  public final void onAnimationStart(Animation animation)
  {
  }
}
