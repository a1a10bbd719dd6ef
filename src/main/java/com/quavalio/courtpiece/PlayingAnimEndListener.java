/*
 * Passes the end of the animation it listens to on to the activity's onPlayingAnimEnd. It prints
 * any exception rather than letting it reach the animation framework.
 */
package com.quavalio.courtpiece;

import android.view.animation.Animation;

final class PlayingAnimEndListener
  implements Animation.AnimationListener
{
  private Playing2 activity;

  PlayingAnimEndListener(Playing2 playing)
  {
    this.activity = playing;
  }

  public final void onAnimationEnd(Animation animation)
  {
    try
    {
      this.activity.onPlayingAnimEnd();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public final void onAnimationRepeat(Animation animation)
  {
  }

  public final void onAnimationStart(Animation animation)
  {
  }
}
