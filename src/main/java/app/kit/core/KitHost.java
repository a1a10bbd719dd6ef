package app.kit.core;

import android.content.Context;

import android.support.logging.DebugLog;
import app.kit.core.services.common.IdManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts a set of kits: each is initialized with the application context, then loaded one at a
 * time on the host's executor, a kit after those named in its DependsOn. Once every kit has
 * loaded the host is marked initialized and its callback is told.
 */
public class KitHost {
    private static volatile KitHost singleton;

    final AtomicBoolean initialized = new AtomicBoolean(false);
    final OperationCallback initializationCallback;
    private final Context context;
    private final List kits;
    /**
     * One thread only: kits submitted to it load one after another, in the order they were
     * submitted.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    KitHost(Context context, OperationCallback initializationCallback, Kit[] kits) {
        // The application context is preferred so that a host held in the static singleton does
        // not keep an Activity alive. The given context is used only when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.initializationCallback = initializationCallback;
        // Ordered once, here. The read-only list fixes the same order for both initializing and
        // starting the kits.
        this.kits = Collections.unmodifiableList(order(kits));
    }

    /**
     * Takes, each time, the first remaining kit that Kit.compareTo puts after none of the others,
     * so a kit comes after those it depends on even through a chain of dependencies.
     */
    private static List order(Kit[] kits) {
        // This is a copy, because the list from Arrays.asList cannot shrink and the caller's array
        // must stay as it was.
        List remaining = new ArrayList(Arrays.asList(kits));
        List ordered = new ArrayList();
        // Each pass removes exactly one kit, so the loop ends after kits.length passes. It ends
        // even when no candidate qualifies, because next then stays the first remaining kit.
        while (!remaining.isEmpty()) {
            Kit next = (Kit) remaining.get(0);
            for (Object candidate : remaining) {
                boolean first = true;
                for (Object other : remaining) {
                    if (((Kit) candidate).compareTo(other) > 0) {
                        first = false;
                        break;
                    }
                }
                if (first) {
                    next = (Kit) candidate;
                    break;
                }
            }
            remaining.remove(next);
            ordered.add(next);
        }
        return ordered;
    }

    /**
     * Starts the given kits with the application context and returns their host.
     */
    public static KitHost with(Context context, Kit... kits) {
        KitHost host = new KitHost(context, OperationCallback.NO_OP, kits);
        // Set before start(), so getInstance already returns this host while its kits load.
        // isInitialized stays false until the initialized flag is set.
        singleton = host;
        host.start();
        return host;
    }

    /**
     * The host started last, or null before any start.
     */
    public static KitHost getInstance() {
        return singleton;
    }

    public static boolean isInitialized() {
        return singleton != null && singleton.initialized.get();
    }

    void start() {
        LatchCallback callback = new LatchCallback(this, kits.size());
        // One IdManager is shared by every kit started in this call.
        IdManager idManager = new IdManager();
        // Every kit gets its context, host and the shared callback before any kit begins to load.
        for (Object kit : kits) {
            ((Kit) kit).initialize(context, this, callback, idManager);
        }
        for (Object kit : kits) {
            DebugLog.log("Initializing " + ((Kit) kit).getIdentifier() + " [Version: " + ((Kit) kit).getVersion() + "]");
            ((Kit) kit).startInitialization();
        }
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    /**
     * The kits in the order they load.
     */
    public Collection getKits() {
        return kits;
    }
}
