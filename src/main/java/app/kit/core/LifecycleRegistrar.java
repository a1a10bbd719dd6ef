/*
 * Registers ActivityLifecycleListeners on the application as ActivityCallbackAdapters and later
 * removes every one it registered. Registration needs API level 14 or newer; on older devices no
 * registry is built and register reports false. The registry shares one callback set between
 * register and unregister.
 */
package app.kit.core;

import android.app.Application;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Context;
import android.os.Build;

import java.util.Iterator;

public class LifecycleRegistrar {
    private final Application application;
    private ActivityCallbackRegistry registry;

    public LifecycleRegistrar(Context context) {
        // Casts to Application, so the context's application context must be an Application
        // instance.
        this.application = (Application) context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.registry = new ActivityCallbackRegistry(this.application);
        }
    }

    /**
     * Removes each tracked callback from the application; the tracked set itself is left as it is.
     */
    public final void unregister() {
        if (this.registry != null) {
            Iterator iterator = this.registry.callbacks.iterator();
            while (iterator.hasNext()) {
                ActivityLifecycleCallbacks cb = (ActivityLifecycleCallbacks) iterator.next();
                this.registry.application.unregisterActivityLifecycleCallbacks(cb);
            }
        }
    }

    /**
     * Returns true only after the adapter is both registered with the application and recorded for
     * unregister.
     */
    public final boolean register(ActivityLifecycleListener listener) {
        if (this.registry == null) {
            return false;
        }
        if (registry.application == null) {
            return false;
        }
        ActivityCallbackAdapter cb = new ActivityCallbackAdapter(this.registry, listener);
        registry.application.registerActivityLifecycleCallbacks(cb);
        this.registry.callbacks.add(cb);
        return true;
    }
}
