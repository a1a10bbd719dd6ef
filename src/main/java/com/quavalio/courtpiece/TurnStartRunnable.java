package com.quavalio.courtpiece;

import android.support.logging.DebugLog;

/**
 * Plays the open trump sound, shows both card views, and hides the fly card that has landed.
 */
final class TurnStartRunnable
  implements Runnable
{
  private TurnStartPoster outer;

  TurnStartRunnable(TurnStartPoster poster)
  {
    this.outer = poster;
  }

  public final void run()
  {
    try
    {
      this.outer.outer.outer.outer.activity.soundManager.playHukumOpen();
      this.outer.outer.outer.outer.activity.card1View.setVisibility(0);
      this.outer.outer.outer.outer.activity.card2View.setVisibility(0);
      // Clears any leftover flight so the card does not keep moving while hidden.
      if (this.outer.outer.outer.outer.activity.flyCard.getAnimation() != null)
        this.outer.outer.outer.outer.activity.flyCard.clearAnimation();
      // INVISIBLE (4) keeps the layout space, unlike GONE (8).
      this.outer.outer.outer.outer.activity.flyCard.setVisibility(4);
      // Only another player's opened trump card is sent on
      if (this.outer.outer.outer.outer.activity.hukumSeat != this.outer.outer.outer.outer.activity.mySeatIndex)
      {
        DebugLog.log("NNNNNN OPEN HUKUM:: SendTransferCard:: " + this.outer.outer.outer.outer.activity.hukumSeat);
        this.outer.outer.outer.outer.activity.sendTransferCard(this.outer.outer.outer.outer.activity.hukumSeat);
      }
    }
    catch (Exception e)
    {
    }
  }
}
