/*
 * Click handler that closes the exit dialog, finishes the dashboard and applies a left-to-right
 * exit animation.
 */
package com.quavalio.courtpiece;

import android.view.View;

final class ExitGameClickListener implements View.OnClickListener {

    private Dashboard dashboard;

    ExitGameClickListener(final Dashboard owner) {
        dashboard = owner;
    }

    @Override
    public final void onClick(final View v) {
        dashboard.exitDialog.dismiss();
        dashboard.finish();

        // This is called after finish() so that the closing transition uses these animations.
        dashboard.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }

}
