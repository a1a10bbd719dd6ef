/*
 * Closes the dashboard's loading dialog when one exists, then starts
 * Dashboard.loadFromSnapshot(false) only while loadUserDataPending is set and the shared apiClient
 * reports a connection. When either check fails the runnable ends after the dismissal, and nothing
 * in it schedules another check.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;

final class ConnectionCheckRunnable implements Runnable {
    private Dashboard dashboard;

    ConnectionCheckRunnable(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void run() {
        if (this.dashboard.loadingDialog != null) {
            this.dashboard.loadingDialog.dismiss();
        }

        if (this.dashboard.loadUserDataPending) {
            DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> checkIsConnectAndLoaddata >>> Check Load ");
            if (Dashboard.apiClient.isConnected()) {
                DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> checkIsConnectAndLoaddata >>> Post ");
                if (this.dashboard.loadUserDataPending) {
                    DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> checkIsConnectAndLoaddata >>> Load Data  ");
                    this.dashboard.loadFromSnapshot(false);
                }
            }
        }

    }
}
