package com.quavalio.courtpiece;

/**
 * Shows the hukum, hides the badge and decide layer, and turns the action buttons back on.
 */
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
            poster.playing.hukumFrame.setVisibility(0);
            poster.playing.hukamImage.setVisibility(0);
            // Animations are cleared before hiding, since a running animation can keep drawing a
            // view that is set to gone.
            if(poster.playing.centerBadge.getAnimation() != null)
                poster.playing.centerBadge.clearAnimation();
            if(poster.playing.bidImage.getAnimation() != null)
                poster.playing.bidImage.clearAnimation();
            poster.playing.centerBadge.setVisibility(8);
            poster.playing.decideLayer.setVisibility(8);
            // Re-enabling these controls is the last step, so input returns only once the board is
            // laid out.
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
