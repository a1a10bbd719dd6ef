/*
 * Click handler that dismisses the dashboard's exit dialog, without playing a sound and without
 * finishing the activity.
 */
package com.quavalio.courtpiece;

import android.view.View;

final class DismissPopupClickListener implements View.OnClickListener {

    private Dashboard dashboard;

    DismissPopupClickListener(final Dashboard owner) {
        dashboard = owner;
    }

    @Override
    public final void onClick(final View v) {
        dashboard.exitDialog.dismiss();
    }

}
