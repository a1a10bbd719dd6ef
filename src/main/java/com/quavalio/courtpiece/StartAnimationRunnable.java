/*
 * Starts the shared blinkAnim on bottomView and prints any exception instead of passing it to the
 * thread running this task.
 */
package com.quavalio.courtpiece;

final class StartAnimationRunnable
  implements Runnable
{
  private Playing2 activity;

  StartAnimationRunnable(Playing2 playing)
  {
    this.activity = playing;
  }

  public final void run()
  {
    try
    {
      this.activity.bottomView.startAnimation(this.activity.blinkAnim);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
