/*
 * Handles Playing's UI-thread messages by their what code. 2010 reports the finished game to
 * Dashboard and closes the screen. 1017 clears the table and then starts a new round or, without
 * enough chips, reports 2009 and leaves. 1013 and 1008 reveal the board and pass the JSON text to
 * the hukum or trump handler. 1062 opens the Winner screen in tutorial mode, and 1016 loads the
 * dealt hand. Every path returns false, so the Handler's own handleMessage also runs.
 */
package com.quavalio.courtpiece;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import android.support.logging.DebugLog;
import android.view.View;
import com.utils.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONObject;

final class MessageHandler
    implements Handler.Callback
{
    private Playing playing;

    MessageHandler(Playing p)
    {
        playing = p;
    }

    public final boolean handleMessage(Message message)
    {
        if(message.what == 2026) ;
        else if (message.what == 2010) {
            DebugLog.log(">>>>>>>>> finish activity from gamestatus screeen .......------------------------------");
            // arg1 carries 1 if a bid was made and 0 if not. When Dashboard's handler is null the
            // result is not reported, but the activity still closes.
            Message message1 = new Message();
            message1.what = com.game.MessageCodes.GAME_FINISHED;
            if(playing.isBidDone)
                message1.arg1 = 1;
            else
                message1.arg1 = 0;
            if(Dashboard.uiHandler != null)
                Dashboard.uiHandler.sendMessage(message1);
            playing.finish();
            // Called right after finish, so it sets the exit transition for this screen.
            playing.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
            // System.gc is only a request to the runtime to collect garbage.
            System.gc();
        } else
        if(message.what == 1017)
            try
            {
                // The launch count goes up before anything else, so it rises even if a later step
                // throws.
                PreferenceManager.setLaunchCount(PreferenceManager.getLaunchCount() + 1);
                Playing.showProgress(playing, false);
                Playing.updateHandLayout(playing, false, false);
                Playing.setHukumVisible(playing, false);
                playing.gameState.tableCards.clear();
                Playing.showSeatBoots(playing, true);
                playing.bootValueFrame.setVisibility(View.INVISIBLE);
                playing.courtCard1.setVisibility(View.GONE);
                playing.courtCard2.setVisibility(View.GONE);
                playing.courtCard1.setBackgroundResource(0);
                playing.courtCard2.setBackgroundResource(0);
                playing.cardContainer.invalidate();
                (new JSONObject(message.obj.toString())).getJSONObject("data");
                playing.roundSeconds = 0;
                playing.overlayLayer.setVisibility(View.INVISIBLE);
                playing.avatarBottom.setVisibility(View.VISIBLE);
                playing.avatar2.setVisibility(View.VISIBLE);
                playing.avatarImage.setVisibility(View.VISIBLE);
                playing.avatar4.setVisibility(View.VISIBLE);
                playing.roundSeconds = playing.roundSeconds / 1000;
                playing.roundSeconds = Math.round(playing.roundSeconds);
                playing.gameState.handCards.clear();
                playing.isBidDone = false;
                // resetGame runs before the chip check, so the game state is cleared whether or
                // not another round starts.
                playing.resetGame();
                // Another round starts only when the coins reach the bootValue threshold;
                // otherwise it reports 2009 with arg1 1 and leaves.
                if(PreferenceManager.getChips() >= playing.bootValue)
                {
                    Playing.startRound(playing);
                    return false;
                }
                // For example, 400 chips against a bootValue of 500 fails the check and reaches
                // this point.
                Message message3 = new Message();
                message3.what = 2009;
                message3.arg1 = 1;
                if(Dashboard.uiHandler != null)
                    Dashboard.uiHandler.sendMessage(message3);
                playing.finish();
                playing.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
                return false;
            } catch(Exception exception)
            {
                exception.printStackTrace();
            }
        else
            if(message.what != 1083)
            {
                // Code 1083 never reaches this block; it falls through to the final return.
                if(message.what == 1013)
                {
                    playing.bottomCardFrame.setVisibility(View.VISIBLE);
                    playing.boardFrame.setVisibility(View.VISIBLE);
                    playing.handDealt = true;
                    // The board is shown and handDealt is set before the hukum handler parses the
                    // payload text.
                    Playing.onHukumCalled(playing, message.obj.toString());
                    return false;
                }
                if(message.what == 1008)
                {
                    playing.bottomCardFrame.setVisibility(View.VISIBLE);
                    playing.boardFrame.setVisibility(View.VISIBLE);
                    playing.handDealt = true;
                    Playing.onTrumpRevealed(playing, message.obj.toString());
                    return false;
                }
                // Codes 1007 and 1020 are accepted with no action.
                if(message.what == 1007 || message.what == 1020)
                    return false;
                if(message.what == 1062)
                {
                    // The Winner screen is started with the Tutorial extra set to true; the game
                    // is reset and this screen is closed only after it launches.
                    Intent intent1 = new Intent(playing.getApplicationContext(), Winner.class);
                    intent1.putExtra("Tutorial", true);
                    playing.startActivity(intent1);
                    playing.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                    playing.resetGame();
                    playing.finish();
                    return false;
                }
                // Any code not matched by this point returns without action.
                if(message.what != 1016)
                    return false;
                int i = 0;
                try
                {
                    // Every card view gets normalColor again before the new hand is loaded.
                    while(i < playing.cardViews.length)
                    {
                        playing.cardViews[i].setColorFilter(playing.normalColor);
                        i++;
                    }
                    Playing.showProgress(playing, false);
                    // The payload needs data.card as an array and data.hukam as an int. If either
                    // key is missing, an exception jumps to the catch and the steps after it are
                    // skipped.
                    JSONObject jsonobject = (new JSONObject(message.obj.toString())).getJSONObject("data");
                    JSONArray jsonarray = jsonobject.getJSONArray("card");
                    playing.gameState.handCards.clear();
                    // Cards are stored as the server's strings, in array order.
                    for(int j = 0; j < jsonarray.length(); j++)
                    {
                        String card = jsonarray.getString(j);
                        playing.gameState.handCards.add(card);
                    }

                    playing.handDealt = true;
                    playing.winnerShown = false;
                    if(playing.distributeCard.getAnimation() != null)
                        playing.distributeCard.clearAnimation();
                    // A 12-card hand gets the entry U-0-0 added to make 13; a hand of any other
                    // size is kept as it is.
                    if(playing.gameState.handCards.size() == 12)
                        playing.gameState.handCards.add("U-0-0");
                    Playing.updateHand(playing, 0);
                    playing.distributeCard.setVisibility(View.GONE);
                    playing.centerPileView.setVisibility(View.GONE);
                    // hukam 1 puts the hand into hide-a-card mode: handOver is true, the tutorial
                    // prompt shows and the second layout flag is true. Any other value sets
                    // handOver to false.
                    int hukam = jsonobject.getInt("hukam");
                    playing.messageText.setVisibility(View.GONE);
                    if(hukam == 1)
                    {
                        playing.handOver = true;
                        playing.tutorialFrame.setVisibility(View.VISIBLE);
                        playing.tutorialButton.setVisibility(View.GONE);
                        playing.tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
                        playing.tutorialText.setText("You have to hide one card as Suprem/Hukum color. Double tap on any card to hide.");
                        Playing.updateHandLayout(playing, true, true);
                    } else
                    {
                        playing.handOver = false;
                        Playing.updateHandLayout(playing, true, false);
                    }
                    playing.bottomCardFrame.setVisibility(View.VISIBLE);
                    playing.boardFrame.setVisibility(View.VISIBLE);
                    return false;
                } catch(Exception exception1)
                {
                    exception1.printStackTrace();
                }
            }
        // Paths that end in either catch block also reach this return.
        return false;
    }
}
