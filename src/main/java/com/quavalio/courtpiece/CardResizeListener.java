/*
 * When the animation it listens to ends, clears and hides centerView and gives it a new size
 * scaled to the screen width, ready for its next showing.
 */
package com.quavalio.courtpiece;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

final class CardResizeListener
  implements Animation.AnimationListener
{
  private Playing2 activity;

  CardResizeListener(Playing2 playing)
  {
    this.activity = playing;
  }

  public final void onAnimationEnd(Animation animation)
  {
    try
    {
      if (this.activity.centerView.getAnimation() != null)
        this.activity.centerView.clearAnimation();
      this.activity.centerView.setVisibility(View.GONE);
      // Width scales the screen width against a 1280 base and height keeps the 514 to 265 ratio;
      // e.g. a 1920 wide screen gives 771 by 397 after integer division.
      int width = 514 * this.activity.screenInfo.screenWidth / 1280;
      int height = 265 * width / 514;
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
      this.activity.centerView.setLayoutParams(layoutParams);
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
