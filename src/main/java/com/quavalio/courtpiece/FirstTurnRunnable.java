/*
 * Shows in statusText which player takes the first turn and blinks that player's seat view with
 * the shared blinkAnim. The given position is matched against the activity's six seat index fields
 * in turn, and the name comes from userNames under that seat's key. A position that matches none
 * leaves statusText visible with its old text.
 */
package com.quavalio.courtpiece;

import android.view.View;

final class FirstTurnRunnable
  implements Runnable
{
  private Playing2 activity;
  private int position;

  FirstTurnRunnable(Playing2 playing, int position)
  {
    this.activity = playing;
    this.position = position;
  }

  public final void run()
  {
    try
    {
      this.activity.statusText.setVisibility(View.VISIBLE);
      // If two seat fields share a value, the first match wins in this order: left, right, bottom,
      // top, left2, right2.
      if (this.position == this.activity.leftSeatIndex)
      {
        this.activity.statusText.setText((String)this.activity.userNames.get("left_user_name") + " will take first turn.");
        // Only the left seat's view is made visible here before it blinks; the other views are
        // blinked as they stand.
        this.activity.leftView.setVisibility(View.VISIBLE);
        this.activity.leftView.startAnimation(this.activity.blinkAnim);
        return;
      }
      if (this.position == this.activity.rightSeatIndex)
      {
        this.activity.statusText.setText((String)this.activity.userNames.get("right_user_name") + " will take first turn.");
        this.activity.rightView.startAnimation(this.activity.blinkAnim);
        return;
      }
      if (this.position == this.activity.mySeatIndex)
      {
        this.activity.statusText.setText((String)this.activity.userNames.get("bottom_user_name") + " will take first turn.");
        this.activity.bottomView.startAnimation(this.activity.blinkAnim);
        return;
      }
      if (this.position == this.activity.topSeatIndex)
      {
        this.activity.statusText.setText((String)this.activity.userNames.get("top_user_name") + " will take first turn.");
        this.activity.topView.startAnimation(this.activity.blinkAnim);
        return;
      }
      if (this.position == this.activity.leftSeatIndex2)
      {
        this.activity.statusText.setText((String)this.activity.userNames.get("left_user_name2") + " will take first turn.");
        this.activity.leftView2.startAnimation(this.activity.blinkAnim);
        return;
      }
      if (this.position == this.activity.rightSeatIndex2)
      {
        this.activity.statusText.setText((String)this.activity.userNames.get("right_user_name2") + " will take first turn.");
        this.activity.rightView2.startAnimation(this.activity.blinkAnim);
        return;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
