/*
 * Dismisses the dashboard's loading dialog when run, and does nothing if no dialog has been
 * created yet.
 */
package com.quavalio.courtpiece;

final class DashboardNullSafeRunnable implements Runnable {
    private Dashboard dashboard;

    DashboardNullSafeRunnable(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void run() {
        if (this.dashboard.loadingDialog != null) {
            this.dashboard.loadingDialog.dismiss();
        }

    }
}
