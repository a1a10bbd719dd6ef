/*
 * Click handler that plays a button sound, resets the stored play-services popup and connected
 * flags, sets the first-time value to 1, and closes the dialog.
 */
package com.quavalio.courtpiece;

import android.app.Dialog;
import android.view.View;

import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

final class ResetProgressClickListener implements View.OnClickListener {

    private Dashboard   dashboard;
    private Dialog      dialog;
    private SoundPlayer soundPlayer;

    ResetProgressClickListener(final Dashboard owner, final SoundPlayer soundPlayer,
            final Dialog dialog) {
        this.dashboard = owner;
        this.soundPlayer = soundPlayer;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        soundPlayer.playButtonClick();

        // Only stored preferences change here; the shared API client is neither connected nor
        // signed out.
        PreferenceManager.clearPlayServicePopup(false);
        PreferenceManager.setPlayServicesConnected(false);
        PreferenceManager.setFirstTime(1);
        dialog.dismiss();
    }
}
