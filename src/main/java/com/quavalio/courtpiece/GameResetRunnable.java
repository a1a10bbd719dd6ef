/*
 * Calls resetGame and prints any exception so that it does not reach the thread running this task.
 */
package com.quavalio.courtpiece;

final class GameResetRunnable
  implements Runnable
{
  private Playing2 activity;

  GameResetRunnable(Playing2 playing)
  {
    this.activity = playing;
  }

  public final void run()
  {
    try
    {
      this.activity.resetGame();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
