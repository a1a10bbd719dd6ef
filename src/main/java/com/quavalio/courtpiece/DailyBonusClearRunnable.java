/*
 * Stops whatever animation bonusView on the Dailybonus screen is running, and does nothing when
 * none is set.
 */
package com.quavalio.courtpiece;

final class DailyBonusClearRunnable
  implements Runnable
{
  private Dailybonus activity;

  DailyBonusClearRunnable(Dailybonus dailybonus)
  {
    this.activity = dailybonus;
  }

  public final void run()
  {
    if (this.activity.bonusView.getAnimation() != null)
      this.activity.bonusView.clearAnimation();
  }
}
