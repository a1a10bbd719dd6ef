/*
 * Click handler that plays the dashboard's button sound and then dismisses the dashboard's message
 * dialog.
 */
package com.quavalio.courtpiece;

import android.view.View;

final class CloseDialogListener implements View.OnClickListener {

    private Dashboard dashboard;

    CloseDialogListener(final Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(final View v) {
        dashboard.soundPlayer.playButtonClick();
        dashboard.messageDialog.dismiss();
    }
}
