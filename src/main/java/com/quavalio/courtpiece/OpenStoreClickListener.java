package com.quavalio.courtpiece;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Dismisses the dialog and opens the Store with a right-to-left transition.
 */
final class OpenStoreClickListener implements View.OnClickListener {

    private Dashboard dashboard;
    private Dialog    dialog;

    OpenStoreClickListener(final Dashboard owner, final Dialog dialog) {
        this.dashboard = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        // The dialog is dismissed before navigating away.
        dialog.dismiss();
        dashboard.soundPlayer.playButtonClick();

        final Intent it = new Intent(dashboard.getApplicationContext(), Store.class);
        dashboard.startActivity(it);
        dashboard.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
    }
}
