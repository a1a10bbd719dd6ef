/*
 * Checks the Splash activity's start-up path: after its timer it asks for permissions one request
 * at a time and, once all are granted, opens Dashboard and finishes. Tests decide which
 * permissions the shadow application holds, run the timer by idling the main looper for five
 * seconds, and read started activities through startedClass(). setUp puts the app's task in front
 * and resets the static walk position.
 */
package com.quavalio.courtpiece;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void restartPermissionWalk() throws Exception {
        // As on a device, the app's own task is the running one (the click sound checks it).
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, Splash.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        // The walk's position is static, so it would carry over from the previous test.
        Field index = Splash.class.getDeclaredField("permissionIndex");
        index.setAccessible(true);
        index.setInt(null, 0);
    }

    private Splash startAndWaitForTimer() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Five seconds of idle covers the splash timer, so its posted work runs before the test
        // looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return splash;
    }

    /** The activity started by the splash, skipping the permission requests. */
    private static String startedClass(Splash splash) {
        // Drains the started-activity queue, passing over intents without a component; null means
        // nothing with a component was started.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                return next.getComponent().getClassName();
            }
        }
        return null;
    }

    @Test
    public void grantedPermissionsLeadToTheDashboard() {
        // With all six permissions granted, no request is needed and the timer leads straight to
        // Dashboard.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WAKE_LOCK, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.VIBRATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Splash splash = startAndWaitForTimer();

        assertEquals(Dashboard.class.getName(), startedClass(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSplashDestroyedBeforeItsTimerEndsOpensNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WAKE_LOCK, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.VIBRATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Destroyed right after setup and before any idle, so the timer's work comes due on a
        // destroyed splash.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().destroy().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(startedClass(splash));
    }

    @Test
    public void refusalShowsTheAlertAndAsksForTheSamePermissionAgain() {
        // Every permission except WRITE_EXTERNAL_STORAGE is granted, and the last request names
        // only that one.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WAKE_LOCK, Manifest.permission.VIBRATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Splash splash = startAndWaitForTimer();
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, request.requestedPermissions);
        // The request uses code 3005, which the results delivered below must echo.
        assertEquals(3005, request.requestCode);

        splash.onRequestPermissionsResult(3005, request.requestedPermissions,
                new int[] { PackageManager.PERMISSION_DENIED });
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Stop!", ((TextView) alert.findViewById(R.id.title)).getText().toString());
        // While the alert is up, no activity is opened.
        assertNull(startedClass(splash));

        // Closing the alert asks again: a new request object with the same code.
        alert.findViewById(R.id.button1).performClick();
        assertFalse(alert.isShowing());
        PermissionsRequest again = shadowOf(splash).getLastRequestedPermission();
        assertNotSame(request, again);
        assertEquals(3005, again.requestCode);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once granted, the same result callback ends the walk at Dashboard.
        splash.onRequestPermissionsResult(3005, request.requestedPermissions,
                new int[] { PackageManager.PERMISSION_GRANTED });
        assertEquals(Dashboard.class.getName(), startedClass(splash));
    }
}
