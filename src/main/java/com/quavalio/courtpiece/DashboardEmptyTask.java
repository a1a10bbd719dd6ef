/*
 * An AsyncTask whose background step does nothing and returns null, with no completion step
 * overridden, so running it has no effect.
 */
package com.quavalio.courtpiece;

import android.os.AsyncTask;

final class DashboardEmptyTask extends AsyncTask {
    private Dashboard dashboard;

    DashboardEmptyTask(Dashboard dashboard) {
        super();
        this.dashboard = dashboard;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return null;
    }
}
