package com.quavalio.courtpiece;

import android.os.AsyncTask;

/**
 * A background task that does no work and returns null.
 */
final class DashboardEmptyTask extends AsyncTask {
    private Dashboard dashboard;

    private DashboardEmptyTask(Dashboard dashboard) {
        super();
        this.dashboard = dashboard;
    }

    /**
     * The byte argument is not used. It only gives this constructor a signature separate from the
     * private one.
     */
    DashboardEmptyTask(Dashboard dashboard, byte marker) {
        this(dashboard);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return null;
    }
}
