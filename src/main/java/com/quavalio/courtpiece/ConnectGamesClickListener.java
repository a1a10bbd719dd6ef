/*
 * Click handler that first records the play-services connected flag. When the network is up, it
 * connects the dashboard's shared API client and closes the given dialog. Offline, it shows a
 * no-internet alert and leaves the dialog open.
 */
package com.quavalio.courtpiece;

import android.app.Dialog;
import android.view.View;

import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

final class ConnectGamesClickListener implements View.OnClickListener {

    private Dashboard   dashboard;
    private Dialog      dialog;
    private SoundPlayer soundPlayer;

    ConnectGamesClickListener(final Dashboard owner, final SoundPlayer soundPlayer,
            final Dialog dialog) {
        this.dashboard = owner;
        this.soundPlayer = soundPlayer;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        soundPlayer.playButtonClick();

        // The flag is written before the network check, so it stays true even when the offline
        // branch runs and no connection is attempted.
        PreferenceManager.setPlayServicesConnected(true);
        if (dashboard.isNetworkConnected()) {
            Dashboard.apiClient.connect();
            dialog.dismiss();
        } else {

            dashboard.showAlertDialog(false,
                    "Please check your Internet Connection.",
                    "No Internet");
        }
    }
}
