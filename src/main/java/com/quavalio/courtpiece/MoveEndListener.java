/*
 * Runs when tableView's slide ends and starts the open-trump reveal: it hides the moving card,
 * sets GameState.isOpenHukamRound and grows trumpFlyCard in. It then schedules two Handler steps:
 * FlyBackPoster at 500 ms flies the card to trumpCardView, and TurnStartPoster at 1000 ms shows
 * the trump views. Turn state and hand are refreshed at once, and in tutorialMode a prompt box is
 * shown.
 */
package com.quavalio.courtpiece;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.quavalio.core.GameState;

final class MoveEndListener
  implements Animation.AnimationListener
{
  final CardMoveRunnable outer;

  MoveEndListener(CardMoveRunnable runnable)
  {
    this.outer = runnable;
  }

  public final void onAnimationEnd(Animation animation)
  {
    try
    {
      this.outer.outer.activity.tableView.setVisibility(View.GONE);
      this.outer.outer.activity.cardImage.setVisibility(View.GONE);
      // Resetting cardImage to the card back leaves it ready for its next use.
      this.outer.outer.activity.cardImage.setImageResource(R.drawable.back_card);
      GameState.isOpenHukamRound = true;
      // Grows from nothing to full size about its own center.
      ScaleAnimation scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
      scaleAnimation.setDuration(500L);
      scaleAnimation.setFillAfter(false);
      this.outer.outer.activity.trumpFlyCard.bringToFront();
      this.outer.outer.activity.trumpFlyCard.setVisibility(View.VISIBLE);
      this.outer.outer.activity.trumpFlyCard.startAnimation(scaleAnimation);
      // The grow-in lasts 500 ms, so the fly step starts as it finishes, and the 1000 ms step
      // starts as the 500 ms flight finishes.
      new Handler().postDelayed(new FlyBackPoster(this), 500L);
      new Handler().postDelayed(new TurnStartPoster(this), 1000L);
      // With tutorialActive the turn is cleared to -1 and turnPending is false; otherwise
      // turnPending is set true. Either way this happens before updateTurn and updateHand run.
      if (this.outer.outer.activity.tutorialActive)
      {
        this.outer.outer.activity.setCurrentTurn(-1);
        this.outer.outer.activity.turnPending = false;
      }
      else
      {
        this.outer.outer.activity.turnPending = true;
      }
      this.outer.outer.activity.updateTurn();
      this.outer.outer.activity.updateHand();
      if (this.outer.outer.activity.tutorialMode)
      {
        // On a 1920 wide screen this gives 340 by 218 after integer division, so the box is 680 by
        // 436.
        int width = 227 * this.outer.outer.activity.screenInfo.screenWidth / 1280;
        int height = 146 * width / 227;
        // The box is centered in both directions.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 2, height * 2, Gravity.CENTER);
        this.outer.outer.activity.tutorialFrame.setLayoutParams(layoutParams);
        this.outer.outer.activity.tutorialFrame.setVisibility(View.VISIBLE);
        this.outer.outer.activity.tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_nothing);
        this.outer.outer.activity.statusText.setVisibility(View.GONE);
        this.outer.outer.activity.tutorialButton.setVisibility(View.VISIBLE);
        this.outer.outer.activity.tutorialButton.setEnabled(true);
        this.outer.outer.activity.tutorialText.setText("You have to play any Suprem color card as you have called for open Suprem color card.");
        this.outer.outer.activity.tutorialActive = true;
        this.outer.outer.activity.tutorialStep = 10;
      }
      return;
    }
    catch (Exception e)
    {
    }
  }

  public final void onAnimationRepeat(Animation animation)
  {
  }

  public final void onAnimationStart(Animation animation)
  {
  }
}
