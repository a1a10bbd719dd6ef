/*
 * One of several listeners that loop a card AnimationSet on cardImage while the activity waits,
 * sharing its retryCount and waitingFlag. On each end the count goes up. If waitingFlag is set or
 * the count has reached 40, both card images and statusText are hidden and the count is zeroed;
 * otherwise the set starts again.
 */
package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

final class RetryAnimationEndListener
  implements Animation.AnimationListener
{
  private Playing2 activity;
  private AnimationSet animationSet;

  RetryAnimationEndListener(Playing2 playing, AnimationSet set)
  {
    this.activity = playing;
    this.animationSet = set;
  }

  // Replays the card animation until the wait ends or 40 runs have passed
  public final void onAnimationEnd(Animation animation)
  {
    try
    {
      if (this.activity.cardImage.getAnimation() != null)
        this.activity.cardImage.clearAnimation();
      // Counting goes on from whatever value retryCount holds, so a count left by another listener
      // shortens this loop; e.g. starting at 30 allows only 9 replays.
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
      // Each replay also plays the dealt-card sound once.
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
