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

    SnapshotLoadTask(Dashboard dashboard1, boolean reloadRequested) {
        super();
        this.dashboard = dashboard1;
        this.reloadRequested = reloadRequested;
    }

    @Override
    final protected Object doInBackground(Object[] params) {
        return this.loadFromSnapshot();
    }

    /**
     * Opens snapshot 0 and blocks on await(), so this must run off the UI thread. Returns the open
     * status code.
     */
    final private Integer loadFromSnapshot() {
        Snapshots.OpenSnapshotResult collection = Games.Snapshots.open(Dashboard.apiClient, Dashboard.buildSnapshotName(0), true).await();
        Log.w("KKKKKK", "KKKKKKKK>>> loadFromSnapshot >>> RESULT  >>> " + collection.getStatus().getStatusMessage() + " : " + collection.getStatus().getStatusCode());
        Snapshot snapshot = null;

        try {
            // Status 4000 is handled as snapshot-not-found. The local game is uploaded and a retry
            // is scheduled.
            if (collection.getStatus().getStatusCode() == 4000) {
                DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> loadFromSnapshot >>> SNAPSHOT_NOT_FOUND");
                Dashboard.uploadSavedGame();
                this.dashboard.scheduleRetry();
            } else if (collection.getStatus().isSuccess()) {
                DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> loadFromSnapshot >>> saved_games_load_success");
                snapshot = collection.getSnapshot();
            } else {
                Log.e("KKKKKK", "Error while loading: " + collection.getStatus().getStatusCode());
                Log.e("KKKKKK", "Error while loading: " + collection.getStatus().getStatusMessage());
                DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> loadFromSnapshot >>> STATUS_SNAPSHOT_CONFLICT");
                // Any status that is neither 4000 nor success goes to conflict resolution. That
                // resolution may give back null, and null falls through to the upload-and-retry
                // path.
                snapshot = Dashboard.resolveSnapshot(collection, 0);
            }

            Dashboard dashboard1;

            if (snapshot != null) {
                try {
                    this.dashboard.photoBytes = snapshot.getSnapshotContents().readFully();
                    // The bytes are decoded with the platform default charset.
                    String s = new String(this.dashboard.photoBytes);
                    DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> loadFromSnapshot >>> Data >>> " + s);
                    SnapshotMetadata data = snapshot.getMetadata();
                    String s1 = data.getCoverImageUrl();
                    DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> loadFromSnapshot >>>  URI : " + s1);
                    DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> loadFromSnapshot >>>  Name : " + data.getUniqueName());
                    Bitmap bitmap = null;
                    if (s1 != null) {
                        // The cover bitmap is fetched here on the background thread. It stays null
                        // when the metadata has no cover URL.
                        bitmap = Dashboard.downloadBitmap(s1);
                    }

                    DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> loadFromSnapshot >>> CoverImage >>> " + bitmap);
                    // The result is handed to the UI thread after a 100 ms delay.
                    Dashboard.uiHandler.postDelayed(new SnapshotDisplayRunnable(this, s, bitmap), 100L);
                    return collection.getStatus().getStatusCode();
                } catch (IOException | IllegalStateException e) {
                    Log.e("KKKKKK", "Error while reading Snapshot.", e);
                    Dashboard.uploadSavedGame();
                    this.dashboard.scheduleRetry();
                } catch (Exception e) {
                    Dashboard.uploadSavedGame();
                    dashboard1 = this.dashboard;
                    dashboard1.scheduleRetry();
                    return collection.getStatus().getStatusCode();
                }
            } else {
                DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> loadFromSnapshot >>>  SnapShot Null : " + snapshot);
                Dashboard.uploadSavedGame();
                this.dashboard.scheduleRetry();
            }

            return collection.getStatus().getStatusCode();
        } catch (IllegalStateException e) {
            Log.e("IllegalStateException", "" + e);
            return collection.getStatus().getStatusCode();
        }
    }

    @Override
    final protected void onPostExecute(Object result) {
    }
}
