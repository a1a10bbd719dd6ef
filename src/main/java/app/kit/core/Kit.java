/*
 * Base class for a pluggable component that a KitHost initializes and starts. initialize must run
 * before startInitialization, because the latter reads the host's executor service to run the
 * component's InitializationTask. Each kit sees a PrefixedContext that keeps its files, caches,
 * databases and preferences apart from other kits, keyed by its identifier. Kits are Comparable so
 * that, when sorted, a kit follows any kit its DependsOn annotation lists.
 */
package app.kit.core;

import app.kit.core.services.common.IdManager;
import app.kit.core.services.concurrency.DependsOn;

import android.content.Context;

import java.io.File;
import java.util.Collection;

public abstract class Kit implements Comparable {
    Context context;
    OperationCallback callback;
    IdManager idManager;
    private KitHost host;
    InitializationTask initTask = new InitializationTask(this);
    /**
     * Read once per instance; null when the subclass carries no DependsOn annotation.
     */
    final DependsOn kitAnnotation = getClass().getAnnotation(DependsOn.class);

    private boolean dependsOn(Kit kit) {
        if (!hasAnnotation()) {
            return false;
        }
        for (Class dependency : this.kitAnnotation.value()) {
            // isAssignableFrom makes a listed class also match its subclasses, so depending on a
            // base type covers every kit extending it.
            if (dependency.isAssignableFrom(kit.getClass())) {
                return true;
            }
        }
        return false;
    }

    private boolean hasAnnotation() {
        return this.kitAnnotation != null;
    }

    public abstract String getVersion();

    final void initialize(Context context, KitHost host, OperationCallback callback, IdManager idManager) {
        this.host = host;
        // getIdentifier and getPath are called here, so subclasses must return their identifier
        // before initialize runs.
        this.context = new PrefixedContext(context, getIdentifier(), getPath());
        this.callback = callback;
        this.idManager = idManager;
    }

    protected boolean isEnabled() {
        return true;
    }

    public abstract String getIdentifier();

    @Override
    public int compareTo(Object another) {
        Kit kit = (Kit) another;
        if (dependsOn(kit)) {
            return 1;
        }
        if (kit.dependsOn(this)) {
            return -1;
        }
        // Example: this has no annotation and kit has one, so the condition holds and the inner
        // test yields -1; this annotated and kit not reaches the else and yields 1.
        if (!hasAnnotation() || kit.hasAnnotation()) {
            return (hasAnnotation() || !kit.hasAnnotation()) ? 0 : -1;
        } else {
            return 1;
        }
    }

    protected abstract Object load();

    final void startInitialization() {
        this.initTask.executeOnExecutor(host.getExecutorService(), (Void) null);
    }

    protected final IdManager getIdManager() {
        return this.idManager;
    }

    public final Context getContext() {
        return this.context;
    }

    public final KitHost getFabric() {
        return this.host;
    }

    public final String getPath() {
        // For an identifier "beta" this yields ".Fabric/beta" on a Unix-style separator, which
        // PrefixedContext appends to each storage directory.
        return ".Fabric" + File.separator + getIdentifier();
    }

    protected final Collection getKitCollection() {
        return this.initTask.getKits();
    }
}
