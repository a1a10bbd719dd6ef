/*
 * Runs the same replay loop as the AnimationSet listeners, but for one TranslateAnimation. On each
 * end it restarts the translation with the dealt-card sound until waitingFlag is set or the shared
 * retryCount reaches 40. Here an exception is not caught, so it goes back to the caller of
 * onAnimationEnd.
 */
package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class TranslateRetryListener
  implements Animation.AnimationListener
{
  private Playing2 activity;
  private TranslateAnimation animation;

  TranslateRetryListener(Playing2 playing, TranslateAnimation translateAnimation)
  {
    this.activity = playing;
    this.animation = translateAnimation;
  }

  public final void onAnimationEnd(Animation endedAnimation)
  {
    if (this.activity.cardImage.getAnimation() != null)
      this.activity.cardImage.clearAnimation();
    this.activity.retryCount++;
    // The not-waiting path is tested first here. The waiting case, which zeroes the count and
    // hides both card images and statusText, falls through below.
    if (!this.activity.waitingFlag)
    {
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
      this.activity.soundManager.playDealtCard();
      this.activity.cardImage.startAnimation(this.animation);
      return;
    }
    this.activity.retryCount = 0;
    this.activity.statusText.setVisibility(View.GONE);
    if (this.activity.cardImage.getAnimation() != null)
      this.activity.cardImage.clearAnimation();
    this.activity.cardImage.setVisibility(View.GONE);
    this.activity.cardImage2.setVisibility(View.GONE);
  }

  public final void onAnimationRepeat(Animation endedAnimation)
  {
  }

  public final void onAnimationStart(Animation endedAnimation)
  {
  }
}
