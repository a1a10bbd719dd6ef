/*
 * Shows the image of each card whose name is in the activity's hiddenHukum collection on both
 * tableView's back and cardImage, without scaling.
 */
package com.quavalio.courtpiece;

final class CardImageUpdater
  implements Runnable
{
  private Playing2 activity;

  CardImageUpdater(Playing2 playing)
  {
    this.activity = playing;
  }

  public final void run()
  {
    int i = 0;
    try
    {
      // cardNames and cardImageIds are read as parallel arrays by index, so when several names
      // match, the last match is the image left showing.
      for (; i < this.activity.cardNames.length; i++)
      {
        if (this.activity.hiddenHukum.contains(this.activity.cardNames[i]))
        {
          this.activity.tableView.setBackDrawable(this.activity.getResources().getDrawable(this.activity.cardImageIds[i]));
          this.activity.cardImage.setImageResource(this.activity.cardImageIds[i]);
        }
      }
    }
    catch (Exception e)
    {
    }
  }
}
