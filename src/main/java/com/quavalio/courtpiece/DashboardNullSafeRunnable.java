package com.quavalio.courtpiece;

/**
 * Hides the dashboard's loading dialog, and does nothing if the dialog has not been created yet.
 */
final class DashboardNullSafeRunnable implements Runnable {
    private Dashboard dashboard;

    DashboardNullSafeRunnable(Dashboard dashboard1) {
        this.dashboard = dashboard1;
    }

    @Override
    public final void run() {
        if (this.dashboard.loadingDialog != null) {
            this.dashboard.loadingDialog.dismiss();
        }

    }
}
