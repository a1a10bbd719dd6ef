/*
 * Bridges Android activity lifecycle events to an ActivityLifecycleListener, forwarding the
 * created, started, resumed, paused and stopped events with only the activity. The destroyed and
 * save-instance-state events are accepted and ignored, and the creation bundle is dropped, so
 * listeners never see saved state. Instances are built and registered with the Application by
 * LifecycleRegistrar.
 */
package app.kit.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class ActivityCallbackAdapter implements Application.ActivityLifecycleCallbacks {
    private ActivityCallbackRegistry registry;
    private ActivityLifecycleListener listener;

    ActivityCallbackAdapter(ActivityCallbackRegistry registry, ActivityLifecycleListener listener) {
        this.registry = registry;
        this.listener = listener;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        this.listener.onActivityCreated(activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        this.listener.onActivityPaused(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.listener.onActivityResumed(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.listener.onActivityStarted(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        this.listener.onActivityStopped(activity);
    }
}
