package com.quavalio.courtpiece;

import android.view.View;

final class HelpCloseClickListener implements View.OnClickListener {
    private Help help;

    HelpCloseClickListener(Help help) {
        this.help = help;
    }

    @Override
    public final void onClick(View view) {
        // Plays the click sound, when the player exists, before closing, and then plays the exit slide.
        help.closeButton.startAnimation(help.clickAnimation);
        if (help.soundPlayer != null) {
            help.soundPlayer.playButtonClick();
        }
        help.finish();
        help.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }
}
