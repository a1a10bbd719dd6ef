/*
 * Final step of the open-trump reveal, posted by TurnStartPoster. It plays the open sound and
 * shows trumpCardView and trumpMarkView. It then takes trumpFlyCard out of view, since its flight
 * has ended, and may pass hukumSeat to sendComputerCard.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;
import android.view.View;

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
      this.outer.outer.outer.outer.activity.trumpCardView.setVisibility(View.VISIBLE);
      this.outer.outer.outer.outer.activity.trumpMarkView.setVisibility(View.VISIBLE);
      // Clearing first matters, since an attached animation can keep the card drawn after it is
      // made invisible.
      if (this.outer.outer.outer.outer.activity.trumpFlyCard.getAnimation() != null)
        this.outer.outer.outer.outer.activity.trumpFlyCard.clearAnimation();
      // INVISIBLE keeps the layout space, unlike GONE.
      this.outer.outer.outer.outer.activity.trumpFlyCard.setVisibility(View.INVISIBLE);
      // Only another player's opened trump card is sent on
      if (this.outer.outer.outer.outer.activity.hukumSeat != this.outer.outer.outer.outer.activity.mySeatIndex)
      {
        DebugLog.log("NNNNNN OPEN HUKUM:: SendTransferCard:: " + this.outer.outer.outer.outer.activity.hukumSeat);
        this.outer.outer.outer.outer.activity.sendComputerCard(this.outer.outer.outer.outer.activity.hukumSeat);
      }
    }
    catch (Exception e)
    {
    }
  }
}
