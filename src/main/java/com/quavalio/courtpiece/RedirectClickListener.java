package com.quavalio.courtpiece;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

/**
 * Opens the URI held in redirectUrl when redirectAction is "REDIRECT".
 */
final class RedirectClickListener implements View.OnClickListener {

    private Dashboard dashboard;

    RedirectClickListener(final Dashboard owner) {
        dashboard = owner;
    }

    @Override
    public final void onClick(final View v) {
        dashboard.soundPlayer.playButtonClick();
        // Both comparisons ignore case; an empty name only logs.
        if (dashboard.redirectAction.equalsIgnoreCase("")) {
            Log.e("action status", "" + dashboard.redirectAction);
        } else if (dashboard.redirectAction.equalsIgnoreCase("REDIRECT")) {
            Log.e("action status", "" + dashboard.redirectAction);
            final String appPackageName = dashboard.getPackageName();
            try {
                // With no activity for the link, the failure is printed and the screen stays.
                dashboard.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse(dashboard.redirectUrl)));
            } catch (ActivityNotFoundException anfe) {
                anfe.printStackTrace();
            }
        }
    }
}
