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
        // Syncs saved games off the UI thread.
        Dashboard.syncSavedGames(this.dashboard);
        return null;
    }
}
