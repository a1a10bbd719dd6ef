/*
 * Run by a Handler 1000 ms into the reveal, it posts TurnStartRunnable onto the activity's UI
 * thread.
 */
package com.quavalio.courtpiece;

final class TurnStartPoster
  implements Runnable
{
  final MoveEndListener outer;

  TurnStartPoster(MoveEndListener listener)
  {
    this.outer = listener;
  }

  public final void run()
  {
    try
    {
      this.outer.outer.outer.activity.runOnUiThread(new TurnStartRunnable(this));
      return;
    }
    catch (Exception e)
    {
    }
  }
}
