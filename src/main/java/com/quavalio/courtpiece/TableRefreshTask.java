/*
 * Calls flip on tableView and drops any exception it throws without printing it.
 */
package com.quavalio.courtpiece;

final class TableRefreshTask
  implements Runnable
{
  private Playing2 activity;

  TableRefreshTask(Playing2 playing)
  {
    this.activity = playing;
  }

  public final void run()
  {
    try
    {
      this.activity.tableView.flip();
      return;
    }
    catch (Exception e)
    {
    }
  }
}
