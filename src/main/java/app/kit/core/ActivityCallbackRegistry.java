/*
 * Holds the Application and the set of lifecycle callbacks registered on it, so they can be
 * unregistered later.
 */
package app.kit.core;

import android.app.Application;

import java.util.HashSet;
import java.util.Set;

final class ActivityCallbackRegistry {
    /**
     * Raw HashSet, so a callback added twice is tracked once; LifecycleRegistrar adds each new
     * adapter after registering it.
     */
    final Set callbacks = new HashSet();
    final Application application;

    ActivityCallbackRegistry(Application application) {
        this.application = application;
    }
}
