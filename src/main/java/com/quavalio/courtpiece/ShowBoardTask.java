/*
 * Reveals the hukum display. It starts hukumRotator, shows the hukum frame and image, clears and
 * hides the center badge, hides decideLayer and enables four controls. The steps run in order, so
 * a failure skips every step after it; the exception is printed.
 */
package com.quavalio.courtpiece;

import android.view.View;

final class ShowBoardTask
implements Runnable
{
    private ShowBoardPoster poster;

    ShowBoardTask(ShowBoardPoster p)
    {
        poster = p;
    }

    public final void run()
    {
        try {
            poster.playing.hukumRotator.start();
            poster.playing.hukumFrame.setVisibility(View.VISIBLE);
            poster.playing.hukamImage.setVisibility(View.VISIBLE);
            if(poster.playing.centerBadge.getAnimation() != null)
                poster.playing.centerBadge.clearAnimation();
            if(poster.playing.bidImage.getAnimation() != null)
                poster.playing.bidImage.clearAnimation();
            poster.playing.centerBadge.setVisibility(View.GONE);
            poster.playing.decideLayer.setVisibility(View.GONE);
            poster.playing.circutButton.setEnabled(true);
            poster.playing.handCard4.setEnabled(true);
            poster.playing.fullyButton.setEnabled(true);
            poster.playing.handCard3.setEnabled(true);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
