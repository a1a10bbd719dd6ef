/*
 * Handler callback that, for what code 2009, finishes the winner activity unless it is already
 * finishing, and applies a left-to-right exit animation.
 */
package com.quavalio.courtpiece;

import android.os.Handler;
import android.os.Message;

final class WinnerFinishHandler implements Handler.Callback {

    private Winner activity;

    WinnerFinishHandler(final Winner owner) {
        activity = owner;
    }

    @Override
    public final boolean handleMessage(final Message msg) {
        if ((msg.what == 2009) && (activity.isFinishing() == false)) {
            activity.finish();
            activity.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
        }
        // Returning false lets the Handler's own handleMessage process the message as well.
        return false;
    }
}
