/*
 * Robolectric tests for KitHost. Each test builds a host over kits whose load records their
 * identifier in a shared list, then starts it and waits for the host's executor and the main
 * looper. It then checks the load order, the initialized flag and what the Recorder callback
 * received.
 */
package app.kit.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.kit.core.services.concurrency.DependsOn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KitHostTest {
    /**
     * Static so every kit instance can append to it from load; run clears it, so each test sees
     * only its own loads.
     */
    static final List<String> loaded = new ArrayList<String>();
    static final RuntimeException failure = new RuntimeException("load failed");

    public abstract static class TestKit extends Kit {
        public String getVersion() { return "1"; }
        protected Object load() { loaded.add(getIdentifier()); return null; }
    }

    /**
     * Unused is never passed to a host, so the first test shows that a dependency on an absent kit
     * does not stop First from loading.
     */
    @DependsOn({Unused.class})
    public static class First extends TestKit {
        public String getIdentifier() { return "first"; }
    }

    @DependsOn({First.class})
    public static class Second extends TestKit {
        public String getIdentifier() { return "second"; }
    }

    @DependsOn({Second.class})
    public static class Third extends TestKit {
        public String getIdentifier() { return "third"; }
    }

    public static class Unused extends TestKit {
        public String getIdentifier() { return "unused"; }
    }

    public static class Failing extends TestKit {
        public String getIdentifier() { return "failing"; }
        protected Object load() { throw failure; }
    }

    static class Recorder implements OperationCallback {
        int successes;
        final List<Exception> failures = new ArrayList<Exception>();
        public void onSuccess() { successes++; }
        public void onFailure(Exception e) { failures.add(e); }
    }

    private KitHost run(Recorder recorder, Kit... kits) throws Exception {
        loaded.clear();
        KitHost host = new KitHost(RuntimeEnvironment.getApplication(), recorder, kits);
        host.start();
        // Waiting on an empty task of the host's executor and then idling the main looper lets the
        // assertions run after the queued work and whatever the host posted to that looper.
        host.getExecutorService().submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void kitsLoadAfterThoseTheyDependOnAndTheHostReportsOnce() throws Exception {
        Recorder recorder = new Recorder();
        // Kits are passed in reverse order, so the recorded order first, second, third can only
        // come from the DependsOn chain.
        KitHost host = run(recorder, new Third(), new Second(), new First());
        assertEquals("[first, second, third]", loaded.toString());
        assertTrue(host.initialized.get());
        assertEquals(1, recorder.successes);
        assertEquals(".Fabric/third", ((Kit) new ArrayList(host.getKits()).get(2)).getPath());
    }

    @Test
    public void aFailingKitReachesTheHostCallback() throws Exception {
        Recorder recorder = new Recorder();
        // Second depends on First, which is not passed; the single failure reported is the very
        // exception Failing throws, with no success and the host left uninitialized.
        KitHost host = run(recorder, new Failing(), new Second());
        assertEquals(1, recorder.failures.size());
        assertSame(failure, recorder.failures.get(0));
        assertEquals(0, recorder.successes);
        assertFalse(host.initialized.get());
    }
}
