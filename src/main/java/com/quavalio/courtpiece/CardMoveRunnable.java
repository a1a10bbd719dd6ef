/*
 * Builds and starts the 400 ms slide of tableView toward the seat held in targetPosition, then
 * hands control to MoveEndListener when it ends. It runs on the UI thread, posted there by
 * TranslateStartTask, and reads every position and view through that task's activity field.
 */
package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.TranslateAnimation;

final class CardMoveRunnable
  implements Runnable
{
  final TranslateStartTask outer;

  CardMoveRunnable(TranslateStartTask task)
  {
    this.outer = task;
  }

  public final void run()
  {
    // The slide moves the view by baseX minus offsetX across and minus offsetY down; e.g. baseX
    // 300, offsetX 120 and offsetY 80 move it 180 right and 80 up.
    float dx = this.outer.activity.baseX + 0.0F - this.outer.activity.offsetX;
    float dy = 0 - this.outer.activity.offsetY;
    TranslateAnimation animation = new TranslateAnimation(0.0F, dx, 0.0F, dy);
    animation.setDuration(400L);
    animation.setFillAfter(false);
    // cardImage is hidden before the slide starts, so only tableView is seen moving.
    this.outer.activity.cardImage.setVisibility(View.GONE);
    // Seats are tested in a fixed order, so if two seat index fields held the same value the
    // earlier branch wins; a targetPosition that matches no seat leaves moveAnimation null.
    TranslateAnimation moveAnimation;
    // Only the bottom seat aims at the player view's center; every other known seat uses dx.
    if (this.outer.activity.targetPosition == this.outer.activity.mySeatIndex)
    {
      float toPlayerX = this.outer.activity.centerX(this.outer.activity.playerView) - this.outer.activity.offsetX;
      moveAnimation = new TranslateAnimation(0.0F, toPlayerX, 0.0F, dy);
      moveAnimation.setDuration(400L);
      moveAnimation.setFillAfter(false);
    }
    else if (this.outer.activity.targetPosition == this.outer.activity.leftSeatIndex)
    {
      moveAnimation = new TranslateAnimation(0.0F, dx, 0.0F, dy);
      moveAnimation.setDuration(400L);
      moveAnimation.setFillAfter(false);
    }
    else if (this.outer.activity.targetPosition == this.outer.activity.topSeatIndex)
    {
      moveAnimation = new TranslateAnimation(0.0F, dx, 0.0F, dy);
      moveAnimation.setDuration(400L);
      moveAnimation.setFillAfter(false);
    }
    else if (this.outer.activity.targetPosition == this.outer.activity.rightSeatIndex)
    {
      moveAnimation = new TranslateAnimation(0.0F, dx, 0.0F, dy);
      moveAnimation.setDuration(400L);
      moveAnimation.setFillAfter(false);
    }
    else if (this.outer.activity.targetPosition == this.outer.activity.rightSeatIndex2)
    {
      moveAnimation = new TranslateAnimation(0.0F, dx, 0.0F, dy);
      moveAnimation.setDuration(400L);
      moveAnimation.setFillAfter(false);
    }
    else if (this.outer.activity.targetPosition != this.outer.activity.leftSeatIndex2)
    {
      moveAnimation = null;
    }
    else
    {
      moveAnimation = new TranslateAnimation(0.0F, dx, 0.0F, dy);
      moveAnimation.setDuration(400L);
      moveAnimation.setFillAfter(false);
    }
    this.outer.activity.tableView.startAnimation(moveAnimation);
    // The listener runs MoveEndListener.onAnimationEnd once the slide ends, which hides tableView
    // and starts the trump reveal.
    moveAnimation.setAnimationListener(new MoveEndListener(this));
  }
}
