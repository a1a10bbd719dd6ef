package com.quavalio.courtpiece;

import android.content.DialogInterface;

/**
 * Dialog button handler that only dismisses the dialog.
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {

    private Dashboard dashboard;

    DismissDialogListener(final Dashboard owner) {
        dashboard = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
