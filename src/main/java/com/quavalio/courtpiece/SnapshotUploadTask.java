/*
 * Background task that writes a byte array into a named saved-game snapshot through the
 * dashboard's shared API client. It opens the snapshot, creating it if missing, and resolves a
 * conflict through the dashboard. It then writes the bytes, sets the user photo as the cover image
 * and the user name with chip balance as the description, and commits and closes. doInBackground
 * returns the upload's Boolean result, which onPostExecute only casts.
 */
package com.quavalio.courtpiece;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.utils.PreferenceManager;

final class SnapshotUploadTask extends AsyncTask {
    private String snapshotName;

    private byte[] data;

    SnapshotUploadTask(final String snapshotName, final byte[] data) {
        this.snapshotName = snapshotName;
        this.data = data;
    }

    private Boolean uploadSnapshot() {

        // With no client, or with a client that is not connected, nothing is uploaded and the
        // method still returns true. Only the null-client case is logged.
        if ((Dashboard.apiClient != null)
                && Dashboard.apiClient.isConnected()) {
            // await() blocks until the open finishes, so this has to run off the main thread,
            // which doInBackground provides.
            Snapshots.OpenSnapshotResult openResult = Games.Snapshots
                    .open(Dashboard.apiClient, this.snapshotName, true)
                    .await();
            Log.w("KKKKKK",
                    "KKKKKKKK>>> DATA UPLOAD >>> " + this.data);
            Log.w("KKKKKK",
                    "KKKKKKKK>>> SNAP SHOT RESULT  >>> "
                            + openResult.getStatus()
                            .getStatusMessage()
                            + " : "
                            + openResult.getStatus()
                            .getStatusCode());

            // Conflicts are resolved with 0 before writing.
            try {
                Snapshot snapshot;
                // On a conflict, 0 is passed to the dashboard's resolver. If the resolver returns
                // null, the snapshot from the open result is used instead.
                if (openResult.getStatus().getStatusCode() == GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT) {

                    snapshot = Dashboard.resolveSnapshot(openResult, 0);
                } else {
                    snapshot = openResult.getSnapshot();
                }

                if (snapshot == null) {
                    snapshot = openResult.getSnapshot();
                }

                // A snapshot still null after both attempts skips the write, and the method
                // reports true.
                if (snapshot != null) {

                    snapshot.getSnapshotContents().writeBytes(
                            this.data);

                    final SnapshotMetadataChange.Builder builder = new SnapshotMetadataChange.Builder();
                    builder.setCoverImage(Dashboard.userPhoto).setDescription(
                            PreferenceManager.getUserName() + " : "
                                    + PreferenceManager.formatChips(PreferenceManager.getChips()));

                    final Snapshots.CommitSnapshotResult commitResult = Games.Snapshots
                            .commitAndClose(Dashboard.apiClient, snapshot,
                                    builder.build()).await();

                    // Only a failed commit returns false. Exceptions are printed, and the method
                    // still goes on to return true.
                    if (!commitResult.getStatus().isSuccess()) {

                        Log.w("KKKKKK",
                                "KKKKKKKK>>> Failed to commit Snapshot.");
                        return false;
                    }

                    Log.w("KKKKKK",
                            "KKKKKKKK>>> Success commit Snapshot.");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            if (Dashboard.apiClient == null) {
                Log.e("KKKKKK", "KKKKKKKK>>> GoogleClient Null...");
            }
        }
        return true;
    }

    @Override
    protected final Object doInBackground(final Object[] params) {
        return uploadSnapshot();
    }

    @Override
    protected final void onPostExecute(final Object result) {
        final boolean success = (Boolean) result;
    }

    @Override
    protected final void onPreExecute() {

    }
}
