package app.kit.core;

import android.app.Activity;

/**
 * Activity events a kit can follow through LifecycleRegistrar.
 */
public interface ActivityLifecycleListener {
    /**
     * Each method receives the activity whose lifecycle step it is named after.
     */
    void onActivityCreated(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);
}
