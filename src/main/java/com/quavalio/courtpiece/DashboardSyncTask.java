/*
 * Wraps Dashboard.saveDailyBonusCollected in an AsyncTask so it runs on a background thread; the
 * result is null and no completion step is overridden.
 */
package com.quavalio.courtpiece;

import android.os.AsyncTask;

final class DashboardSyncTask extends AsyncTask {
    private Dashboard dashboard;

    DashboardSyncTask(Dashboard dashboard) {
        super();
        this.dashboard = dashboard;
    }

    @Override
    final protected Object doInBackground(Object[] params) {
        // Stores today's daily-bonus collection off the UI thread.
        this.dashboard.saveDailyBonusCollected();
        return null;
    }
}
