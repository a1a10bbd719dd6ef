/*
 * Dispatches the activity's Handler messages by their what code and updates Playing2 from the JSON
 * text in message.obj. Most codes pass that text to one activity method; 1017 starts a round, 1016
 * loads a new hand, 1062 opens Winner and 2010 finishes the activity. Every path returns false, so
 * the Handler still runs its own handleMessage as well.
 */
package com.quavalio.courtpiece;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONObject;

final class PlayingMessageHandler
  implements Handler.Callback
{
  private Playing2 activity;

  PlayingMessageHandler(Playing2 playing)
  {
    this.activity = playing;
  }

  public final boolean handleMessage(Message message)
  {
    if (message.what == 2026)
      return false;
    if (message.what == 1017)
    {
      try
      {
        this.activity.showProgress(false);
        this.activity.updateHandLayout(false, false);
        // Both 1017 and 1016 read a "data" object; a parse failure is printed and skips the rest
        // of the branch, after the steps above it have already run.
        JSONObject data = new JSONObject(message.obj.toString()).getJSONObject("data");
        this.activity.countdown = data.getInt("time");
        this.activity.resultView.setVisibility(View.INVISIBLE);
        this.activity.avatarView1.setVisibility(View.VISIBLE);
        this.activity.avatarView2.setVisibility(View.VISIBLE);
        this.activity.avatarView3.setVisibility(View.VISIBLE);
        this.activity.avatarView4.setVisibility(View.VISIBLE);
        this.activity.avatarView5.setVisibility(View.VISIBLE);
        this.activity.avatarView6.setVisibility(View.VISIBLE);
        // The time is divided by 1000 and rounded; e.g. 15400 becomes 15.
        this.activity.countdown = this.activity.countdown / 1000;
        this.activity.countdown = Math.round(this.activity.countdown);
        this.activity.stopTimer();
        this.activity.startRound();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      return false;
    }
    if (message.what == 1083)
    {
      this.activity.onDealEnd();
      return false;
    }
    if (message.what == 1013)
    {
      this.activity.scorePanel.setVisibility(View.VISIBLE);
      this.activity.scoreBg.setVisibility(View.VISIBLE);
      // Setting waitingFlag ends any card replay loop at its next animation end, since the replay
      // listeners test it.
      this.activity.waitingFlag = true;
      this.activity.onHukumCalled(message.obj.toString());
      return false;
    }
    if (message.what == 1008)
    {
      this.activity.scorePanel.setVisibility(View.VISIBLE);
      this.activity.scoreBg.setVisibility(View.VISIBLE);
      this.activity.waitingFlag = true;
      this.activity.onTrumpRevealed(message.obj.toString());
      return false;
    }
    if (message.what == 1007)
    {
      this.activity.onPlayerMove(message.obj.toString());
      return false;
    }
    if (message.what == 1020)
    {
      this.activity.onScoreUpdate(message.obj.toString());
      return false;
    }
    if (message.what == 1062)
    {
      // Winner gets a Tutorial extra of true, and this activity then stops its timer and finishes.
      Intent intent = new Intent(this.activity.getApplicationContext(), Winner.class);
      intent.putExtra("Tutorial", true);
      this.activity.startActivity(intent);
      this.activity.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
      this.activity.stopTimer();
      this.activity.finish();
      return false;
    }
    if (message.what == 1016)
    {
      try
      {
        ImageView[] handViews = this.activity.cardViews;
        for (ImageView view : handViews)
          view.setColorFilter(this.activity.colorFilter);
        this.activity.showProgress(false);
        JSONObject data = new JSONObject(message.obj.toString()).getJSONObject("data");
        JSONArray cards = data.getJSONArray("card");
        // handCards is cleared, then refilled in the order of the "card" array.
        this.activity.gameState.handCards.clear();
        for (int m = 0; m < cards.length(); m++)
        {
          String card = cards.getString(m);
          this.activity.gameState.handCards.add(card);
        }
        this.activity.waitingFlag = true;
        this.activity.canPlay = false;
        if (this.activity.cardImage.getAnimation() != null)
          this.activity.cardImage.clearAnimation();
        // A hand of exactly 12 cards gets "U-0-0" appended as a thirteenth entry before
        // updateHand; other sizes stay as sent.
        if (this.activity.gameState.handCards.size() == 12)
          this.activity.gameState.handCards.add("U-0-0");
        this.activity.updateHand();
        this.activity.cardImage.setVisibility(View.GONE);
        this.activity.cardImage2.setVisibility(View.GONE);
        int hukam = data.getInt("hukam");
        this.activity.statusText.setVisibility(View.GONE);
        // hukam 1 shows the hide-a-card tutorial prompt and passes true as updateHandLayout's
        // second argument; any other value clears tutorialActive and passes false.
        if (hukam == 1)
        {
          this.activity.tutorialActive = true;
          this.activity.hideAllowed = false;
          this.activity.tutorialFrame.setVisibility(View.VISIBLE);
          this.activity.tutorialButton.setVisibility(View.GONE);
          this.activity.tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
          this.activity.tutorialText.setText("You have to hide one card as Suprem/Hukum color. Double tap on any card to hide.");
          this.activity.updateHandLayout(true, true);
        }
        else
        {
          this.activity.tutorialActive = false;
          this.activity.updateHandLayout(true, false);
        }
        this.activity.scorePanel.setVisibility(View.VISIBLE);
        this.activity.scoreBg.setVisibility(View.VISIBLE);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      return false;
    }
    if (message.what == 2010)
    {
      this.activity.finish();
      // System.gc only asks the runtime to collect; it does not force a collection.
      System.gc();
    }
    return false;
  }
}
