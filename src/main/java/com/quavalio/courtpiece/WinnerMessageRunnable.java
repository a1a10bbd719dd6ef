/*
 * Shows the tutorial box with a winner message and an enabled tutorialButton, then moves
 * tutorialStep to 11.
 */
package com.quavalio.courtpiece;

import android.view.View;

final class WinnerMessageRunnable
  implements Runnable
{
  private Playing2 activity;

  WinnerMessageRunnable(Playing2 playing)
  {
    this.activity = playing;
  }

  public final void run()
  {
    try
    {
      this.activity.tutorialFrame.setVisibility(View.VISIBLE);
      // The button is hidden and then shown again in the same run, so it ends up visible and
      // enabled.
      this.activity.tutorialButton.setVisibility(View.GONE);
      this.activity.tutorialText.setText("Congratulation! You are the winner! You get a chance to hide HUKUM card.");
      this.activity.tutorialButton.setVisibility(View.VISIBLE);
      this.activity.tutorialButton.setEnabled(true);
      this.activity.tutorialStep = 11;
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
