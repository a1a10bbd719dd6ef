/*
 * Replays the deal AnimationSet on cardImage each time it ends, until waitingFlag turns true or
 * retryCount reaches 40. At either stop it hides both card images and statusText and zeroes the
 * count. retryCount lives on the activity and the other replay listeners change it too, so they
 * share one limit.
 */
package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

final class DealAnimationEndListener
  implements Animation.AnimationListener
{
  private Playing2 activity;
  private AnimationSet animationSet;

  DealAnimationEndListener(Playing2 playing, AnimationSet set)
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
      // The count rises before both checks, so from zero the first end makes it 1 and the fortieth
      // end stops the loop, giving at most 39 replays.
      this.activity.retryCount++;
      if (this.activity.waitingFlag)
      {
        // The count is zeroed on both exits so the next loop starts fresh.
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
      // The dealt-card sound plays once on each replay.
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
