/*
 * Completes a SnapshotLoadTask on the dashboard's UI handler: it clears the snapshot-loading
 * preference, then hands non-empty data to the dashboard or, for empty data, uploads the saved
 * game and schedules a retry.
 */
package com.quavalio.courtpiece;

import android.graphics.Bitmap;

import com.utils.PreferenceManager;

final class SnapshotDisplayRunnable implements Runnable {
    private String snapshotData;
    private SnapshotLoadTask task;
    private Bitmap coverImage;

    SnapshotDisplayRunnable(SnapshotLoadTask task, String snapshotData, Bitmap coverImage) {
        this.task = task;
        this.snapshotData = snapshotData;
        this.coverImage = coverImage;
    }

    @Override
    public final void run() {
        PreferenceManager.setSnapshotLoading(false);
        if (this.snapshotData.length() > 0) {
            // A reload updates the existing data and schedules a retry; a first load calls
            // loadDataFromGooglePlay without a retry, and the description is null in both.
            if (this.task.reloadRequested) {
                this.task.dashboard.updateDataFromGooglePlay(this.snapshotData, null, this.coverImage);
                this.task.dashboard.scheduleRetry();
            } else {
                this.task.dashboard.loadDataFromGooglePlay(this.snapshotData, null, this.coverImage);
            }

        } else {
            Dashboard.uploadSavedGame();
            this.task.dashboard.scheduleRetry();
        }
    }
}
