/*
 * Posts a CardMoveRunnable to the activity's UI thread so tableView's slide is built and started
 * there.
 */
package com.quavalio.courtpiece;

final class TranslateStartTask
  implements Runnable
{
  final Playing2 activity;

  TranslateStartTask(Playing2 playing)
  {
    this.activity = playing;
  }

  public final void run()
  {
    try
    {
      this.activity.runOnUiThread(new CardMoveRunnable(this));
      return;
    }
    catch (Exception e)
    {
    }
  }
}
