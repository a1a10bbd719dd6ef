/*
 * Dialog button handler that dismisses the dialog it was called from, whichever button was
 * pressed, and does nothing else.
 */
package com.quavalio.courtpiece;

import android.content.DialogInterface;

final class ErrorDialogDismissListener implements DialogInterface.OnClickListener {

    private Dashboard dashboard;

    ErrorDialogDismissListener(final Dashboard owner) {
        dashboard = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
