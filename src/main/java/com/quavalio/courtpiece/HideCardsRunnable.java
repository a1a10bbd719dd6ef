/*
 * Ends the turn indication on the seats by stopping any animation on the six seat views and making
 * them all invisible. Outside tutorialMode it first hides statusText, redraws boardView and
 * refreshes the trump display from gameState.trumpSuit.
 */
package com.quavalio.courtpiece;

import android.view.View;

final class HideCardsRunnable
  implements Runnable
{
  private Playing2 activity;

  HideCardsRunnable(Playing2 playing)
  {
    this.activity = playing;
  }

  public final void run()
  {
    try
    {
      if (!this.activity.tutorialMode)
      {
        this.activity.statusText.setVisibility(View.GONE);
        // Bringing statusText to the front keeps it above its siblings when it is next shown.
        this.activity.statusText.bringToFront();
        this.activity.boardView.invalidate();
        this.activity.updateTrump(this.activity.gameState.trumpSuit);
      }
      // A view with an animation still attached can go on being drawn by its parent even when not
      // visible, so each one is cleared before it is hidden.
      if (this.activity.topView.getAnimation() != null)
        this.activity.topView.clearAnimation();
      if (this.activity.leftView.getAnimation() != null)
        this.activity.leftView.clearAnimation();
      if (this.activity.leftView2.getAnimation() != null)
        this.activity.leftView2.clearAnimation();
      if (this.activity.bottomView.getAnimation() != null)
        this.activity.bottomView.clearAnimation();
      if (this.activity.rightView.getAnimation() != null)
        this.activity.rightView.clearAnimation();
      if (this.activity.rightView2.getAnimation() != null)
        this.activity.rightView2.clearAnimation();
      this.activity.leftView.setVisibility(View.INVISIBLE);
      this.activity.leftView2.setVisibility(View.INVISIBLE);
      this.activity.topView.setVisibility(View.INVISIBLE);
      this.activity.bottomView.setVisibility(View.INVISIBLE);
      this.activity.rightView.setVisibility(View.INVISIBLE);
      this.activity.rightView2.setVisibility(View.INVISIBLE);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
