/*
 * Click handler that plays the dashboard's button sound and then dismisses whichever dialog it was
 * constructed with, so one class serves any dialog that should simply close.
 */
package com.quavalio.courtpiece;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {

    private Dashboard dashboard;

    private Dialog dialog;

    DismissDialogClickListener(final Dashboard owner, final Dialog dialog) {
        this.dashboard = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        dashboard.soundPlayer.playButtonClick();
        dialog.dismiss();
    }
}
