/*
 * Second step of the trump reveal: FlyBackPoster posts it to the UI thread after MoveEndListener's
 * grow-in of trumpFlyCard. TurnStartRunnable later hides the card as the flight ends. The four
 * outer hops reach the activity through FlyBackPoster, MoveEndListener, CardMoveRunnable and
 * TranslateStartTask.
 */
package com.quavalio.courtpiece;

import android.view.animation.TranslateAnimation;

/**
 * Flies the card from its own center to trumpCardView's center over 500 ms.
 */
final class FlyAnimationRunnable
  implements Runnable
{
  private FlyBackPoster outer;

  FlyAnimationRunnable(FlyBackPoster poster)
  {
    this.outer = poster;
  }

  public final void run()
  {
    // Each offset is a difference of centers; e.g. a target center at 600 and a card center at 450
    // give dx 150.
    float dx = this.outer.outer.outer.outer.activity.centerX(this.outer.outer.outer.outer.activity.trumpCardView) - this.outer.outer.outer.outer.activity.centerX(this.outer.outer.outer.outer.activity.trumpFlyCard);
    float dy = this.outer.outer.outer.outer.activity.centerY(this.outer.outer.outer.outer.activity.trumpCardView) - this.outer.outer.outer.outer.activity.centerY(this.outer.outer.outer.outer.activity.trumpFlyCard);
    TranslateAnimation animation = new TranslateAnimation(0.0F, dx, 0.0F, dy);
    animation.setDuration(500L);
    animation.setFillAfter(false);
    if (this.outer.outer.outer.outer.activity.trumpFlyCard.getAnimation() != null)
      this.outer.outer.outer.outer.activity.trumpFlyCard.clearAnimation();
    this.outer.outer.outer.outer.activity.trumpFlyCard.startAnimation(animation);
  }
}
