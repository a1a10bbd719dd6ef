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
        // Prefetches the dashboard data off the UI thread.
        Dashboard.prefetchDashboardData(this.dashboard);
        return null;
    }
}
