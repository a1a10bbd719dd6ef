/*
 * Shows the dashboard's loading dialog with the stored message when run; unlike the dismissing
 * runnables it does not check the dialog for null.
 */
package com.quavalio.courtpiece;

final class DashboardMessageRunnable implements Runnable {
    private String message;
    private Dashboard dashboard;

    DashboardMessageRunnable(Dashboard dashboard, String message) {
        this.dashboard = dashboard;
        this.message = message;
    }

    @Override
    public final void run() {
        this.dashboard.loadingDialog.show(this.message);
    }
}
