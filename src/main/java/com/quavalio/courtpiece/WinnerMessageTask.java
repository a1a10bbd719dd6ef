/*
 * Updates the tutorial overlay for the round winner. An exception stops the remaining steps,
 * including the step update, and is dropped.
 */
package com.quavalio.courtpiece;

import android.view.View;

/**
 * Shows the tutorial winner prompt and sets the next tutorial step to 11.
 */
final class WinnerMessageTask
    implements Runnable
{
    private Playing playing;

    WinnerMessageTask(Playing p)
    {
        playing = p;
    }

    public final void run()
    {
        try {
            playing.tutorialFrame.setVisibility(View.VISIBLE);
            // The button is hidden and then shown again within the same call, so it ends up
            // visible and enabled.
            playing.tutorialButton.setVisibility(View.GONE);
            playing.tutorialText.setText("Congratulation! You are the winner! You get a chance to decide RUNG.");
            playing.tutorialButton.setVisibility(View.VISIBLE);
            playing.tutorialButton.setEnabled(true);
            playing.nextTutorialStep = 11;
        }
        catch (Exception e) {
            // empty catch block
        }
    }
}
