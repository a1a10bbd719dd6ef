/*
 * Checks the application class PreferenceManager in three ways: the kits it starts through KitHost
 * and their order, that stopping an activity clears posted notifications, and the chip
 * abbreviation under a locale that writes decimals with a comma.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import app.kit.core.KitHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {

    @Test
    public void applicationStartsItsKitsThroughTheHostInDependencyOrder() throws Exception {
        // Robolectric creates the application class named in the manifest, so this proves the
        // manifest names PreferenceManager.
        assertTrue(RuntimeEnvironment.getApplication() instanceof PreferenceManager);
        KitHost host = KitHost.getInstance();
        List<String> order = new ArrayList<String>();
        for (Object kit : host.getKits()) {
            order.add(kit.getClass().getName());
        }
        // The add-on is passed first but depends on the main kit, so it loads second.
        assertEquals("[com.b.a.CrashReportingKit, com.b.a.a.CrashReportingAddOnKit]", order.toString());
        // Waits for an empty task on the host's executor, then drains the main looper, so work
        // queued by the kits' start can run before isInitialized is read.
        host.getExecutorService().submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(KitHost.isInitialized());
    }

    @Test
    public void stoppingAnActivityClearsTheNotifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification is posted first, so the zero afterwards shows an active clear.
        manager.notify(1, new Notification());
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void chipsAbbreviateUnderACommaDecimalLocale() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // The expected strings use a point even though GERMANY writes a comma, so formatChips
            // must not follow the default locale. 1234567 shows two decimals (1.23 M); 2500000000
            // drops the trailing zero (2.5 B).
            assertEquals("1.23 M", PreferenceManager.formatChips(1234567));
            assertEquals("2.5 B", PreferenceManager.formatChips(2500000000L));
        } finally {
            // Restored in finally so a failed assert cannot leave the German default for later
            // tests.
            Locale.setDefault(saved);
        }
    }
}
