/*
 * Applies saved-game data on the thread that runs it: Dashboard.updateDataFromGooglePlay receives
 * the stored title, description and cover image, then Dashboard.uploadSavedGame and scheduleRetry
 * follow in that order.
 */
package com.quavalio.courtpiece;

import android.graphics.Bitmap;

final class SnapshotApplyRunnable implements Runnable {
    private String title, description;
    private Bitmap coverImage;
    private Dashboard dashboard;

    SnapshotApplyRunnable(Dashboard dashboard, String title, String description, Bitmap coverImage) {
        this.dashboard = dashboard;
        this.title = title;
        this.description = description;
        this.coverImage = coverImage;
    }

    @Override
    public final void run() {
        this.dashboard.updateDataFromGooglePlay(this.title, this.description, this.coverImage);
        Dashboard.uploadSavedGame();
        this.dashboard.scheduleRetry();
    }
}
