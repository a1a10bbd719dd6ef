package com.quavalio.courtpiece;

import android.app.Dialog;
import android.view.View;

import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

/**
 * Turns off the sign-in prompt and Google sign-in preferences, then closes the dialog.
 */
final class ResetProgressClickListener implements View.OnClickListener {

    private Dashboard   dashboard;
    private Dialog      dialog;
    private SoundPlayer action;

    ResetProgressClickListener(final Dashboard owner, final SoundPlayer action,
            final Dialog dialog) {
        this.dashboard = owner;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        action.playButtonClick();

        PreferenceManager.clearPlayServicePopup(false);
        PreferenceManager.setPlayServicesConnected(false);
        // The prompt state is set to 1 together with the disabled flags.
        PreferenceManager.setFirstTime(1);
        dialog.dismiss();
    }
}
