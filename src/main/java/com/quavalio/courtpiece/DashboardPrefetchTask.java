package com.quavalio.courtpiece;

import android.os.AsyncTask;

final class DashboardPrefetchTask extends AsyncTask {
    private Dashboard dashboard;

    DashboardPrefetchTask(Dashboard dashboard) {
        super();
        this.dashboard = dashboard;
    }

    @Override
    final protected Object doInBackground(Object[] params) {
        // Seeds the user database with the leaderboard users off the UI thread.
        this.dashboard.loadLeaderboardUsers();
        return null;
    }
}
