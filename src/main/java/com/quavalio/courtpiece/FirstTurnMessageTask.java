/*
 * Announces which seat takes the first turn. It shows the message text, writes that seat's name
 * into it and starts the shared winner animation on that seat's marker view. Any exception stops
 * the remaining steps and is dropped.
 */
package com.quavalio.courtpiece;

import android.view.View;

final class FirstTurnMessageTask
    implements Runnable
{
    private Playing playing;
    private int position;

    FirstTurnMessageTask(Playing p, int seat)
    {
        playing = p;
        position = seat;
    }

    public final void run()
    {
        try
        {
            playing.messageText.setVisibility(View.VISIBLE);
            // Seats are checked in the order left, right, mine, partner, and the first match wins.
            // A seat that matches none leaves the message visible with its previous text.
            if(position == playing.leftSeat)
            {
                // Player names are read from seatNames under fixed keys; a missing key appends the
                // text "null".
                playing.messageText.setText(playing.seatNames.get("left_user_name") + " will take first turn.");
                // Only the left-seat branch makes its marker visible before animating it; the
                // other branches animate their view as it is.
                playing.bottomHandImage.setVisibility(View.VISIBLE);
                playing.bottomHandImage.startAnimation(playing.winnerUserAnimation);
            } else
            if(position == playing.rightSeat)
            {
                playing.messageText.setText(playing.seatNames.get("right_user_name") + " will take first turn.");
                playing.cardSlotEight.startAnimation(playing.winnerUserAnimation);
            } else
            if(position == playing.mySeat)
            {
                playing.messageText.setText(playing.seatNames.get("bottom_user_name") + " will take first turn.");
                playing.cardBackB.startAnimation(playing.winnerUserAnimation);
            } else
            if(position == playing.partnerSeat)
            {
                playing.messageText.setText(playing.seatNames.get("top_user_name") + " will take first turn.");
                playing.cardBackC.startAnimation(playing.winnerUserAnimation);
            }
        }
        catch (Exception e) {
            // empty catch block
        }
    }
}
