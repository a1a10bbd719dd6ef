/*
 * Run by a Handler 500 ms into the reveal, it posts FlyAnimationRunnable onto the activity's UI
 * thread.
 */
package com.quavalio.courtpiece;

final class FlyBackPoster
  implements Runnable
{
  final MoveEndListener outer;

  FlyBackPoster(MoveEndListener listener)
  {
    this.outer = listener;
  }

  public final void run()
  {
    try
    {
      this.outer.outer.outer.activity.runOnUiThread(new FlyAnimationRunnable(this));
      return;
    }
    catch (Exception e)
    {
    }
  }
}
