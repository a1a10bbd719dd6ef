/*
 * Loads the saved game from Google Play Games snapshots on an AsyncTask background thread.
 * loadFromSnapshot blocks while opening the snapshot named by Dashboard.buildSnapshotName(0),
 * reads its bytes into dashboard.snapshotBytes, downloads any cover image and posts a
 * SnapshotDisplayRunnable to Dashboard.uiHandler to apply the result. Failing paths call
 * Dashboard.uploadSavedGame and scheduleRetry instead, and reloadRequested is read later by
 * SnapshotDisplayRunnable to choose between updating and first loading.
 */
package com.quavalio.courtpiece;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.logging.DebugLog;
import android.util.Log;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.Snapshots;

import java.io.IOException;

final class SnapshotLoadTask extends AsyncTask {
    final Dashboard dashboard;
    final boolean reloadRequested;

    SnapshotLoadTask(Dashboard dashboard, boolean reloadRequested) {
        super();
        this.dashboard = dashboard;
        this.reloadRequested = reloadRequested;
    }

    @Override
    final protected Object doInBackground(Object[] params) {
        return this.loadFromSnapshot();
    }

    final private Integer loadFromSnapshot() {
        // await() blocks this thread until the open finishes, which is why it runs in
        // doInBackground; the true argument asks for the snapshot to be created when absent.
        Snapshots.OpenSnapshotResult openResult = Games.Snapshots.open(Dashboard.apiClient, Dashboard.buildSnapshotName(0), true).await();
        Log.w("KKKKKK", "KKKKKKKK>>> loadFromSnapshot >>> RESULT  >>> " + openResult.getStatus().getStatusMessage() + " : " + openResult.getStatus().getStatusCode());
        Snapshot snapshot = null;

        try {
            // Status 4000 uploads the saved game and schedules a retry; snapshot stays null, so
            // control also reaches the null branch below.
            if (openResult.getStatus().getStatusCode() == 4000) {
                DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> loadFromSnapshot >>> SNAPSHOT_NOT_FOUND");
                Dashboard.uploadSavedGame();
                this.dashboard.scheduleRetry();
            } else if (openResult.getStatus().isSuccess()) {
                DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> loadFromSnapshot >>> saved_games_load_success");
                snapshot = openResult.getSnapshot();
            } else {
                Log.e("KKKKKK", "Error while loading: " + openResult.getStatus().getStatusCode());
                Log.e("KKKKKK", "Error while loading: " + openResult.getStatus().getStatusMessage());
                DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> loadFromSnapshot >>> STATUS_SNAPSHOT_CONFLICT");
                // Any other non-success status goes to Dashboard.resolveSnapshot, and its result
                // passes the same null check as a successful open.
                snapshot = Dashboard.resolveSnapshot(openResult, 0);
            }

            if (snapshot != null) {
                try {
                    this.dashboard.snapshotBytes = snapshot.getSnapshotContents().readFully();
                    // Decodes the bytes with the platform default charset.
                    String snapshotData = new String(this.dashboard.snapshotBytes);
                    DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> loadFromSnapshot >>> Data >>> " + snapshotData);
                    SnapshotMetadata metadata = snapshot.getMetadata();
                    String coverImageUrl = metadata.getCoverImageUrl();
                    DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> loadFromSnapshot >>>  URI : " + coverImageUrl);
                    DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> loadFromSnapshot >>>  Name : " + metadata.getUniqueName());
                    Bitmap bitmap = null;
                    if (coverImageUrl != null) {
                        // The download runs on this background thread; with no URL the bitmap
                        // stays null.
                        bitmap = Dashboard.downloadBitmap(coverImageUrl);
                    }

                    DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> loadFromSnapshot >>> CoverImage >>> " + bitmap);
                    // The 100 ms delayed post moves the dashboard update onto the UI handler's
                    // thread; the status code is returned without waiting for it.
                    Dashboard.uiHandler.postDelayed(new SnapshotDisplayRunnable(this, snapshotData, bitmap), 100L);
                    return openResult.getStatus().getStatusCode();
                } catch (IOException | IllegalStateException e) {
                    Log.e("KKKKKK", "Error while reading Snapshot.", e);
                    Dashboard.uploadSavedGame();
                    this.dashboard.scheduleRetry();
                } catch (Exception e) {
                    Dashboard.uploadSavedGame();
                    this.dashboard.scheduleRetry();
                    return openResult.getStatus().getStatusCode();
                }
            } else {
                DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> loadFromSnapshot >>>  SnapShot Null : " + snapshot);
                Dashboard.uploadSavedGame();
                this.dashboard.scheduleRetry();
            }

            return openResult.getStatus().getStatusCode();
        } catch (IllegalStateException e) {
            Log.e("IllegalStateException", "" + e);
            return openResult.getStatus().getStatusCode();
        }
    }

    /**
     * The returned status code is not used on completion.
     */
    @Override
    final protected void onPostExecute(Object result) {
    }
}
