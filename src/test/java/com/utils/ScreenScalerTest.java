/*
 * Checks ScreenScaler and the dialogs that size themselves with it. A screen of known size must
 * give spinner sizes scaled from a 1280 by 720 design. ProgressDialogHelper must close everything
 * with one dismiss after two shows. LoaderDialog must start its frame animation. isOnline must
 * follow the active network that the shadow ConnectivityManager reports.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.quavalio.courtpiece.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ScreenScalerTest {

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-mdpi")
    public void progressDialogIsScaledFromTheScreenSize() {
        // Called before reading screenWidth, which reads 640 here because w640dp at mdpi is 640
        // px.
        ScreenScaler.onActivityResumed();
        assertEquals(640, ScreenScaler.getInstance().screenWidth);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialogHelper helper = new ProgressDialogHelper(activity, activity);
        helper.show("Loading");
        View spinner = ShadowDialog.getLatestDialog().findViewById(R.id.progessimg);
        // 100 px of the 1280x720 design on a 640x360 screen.
        assertEquals(50, spinner.getLayoutParams().width);
        // Height scales the same way: 100 × 360 / 720 = 50, just as the width gives 100 × 640 /
        // 1280 = 50. Both axes share one factor, so this size cannot show which axis the height
        // follows.
        assertEquals(50, spinner.getLayoutParams().height);
        helper.dismiss();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void progressDialogShownTwiceIsClosedByOneDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialogHelper helper = new ProgressDialogHelper(activity, activity);
        helper.show("Load User Data...");
        Dialog first = ShadowDialog.getLatestDialog();
        // A second show while the first dialog is still up.
        helper.show("Please Wait...");
        helper.dismiss();
        // Both the first dialog and the latest one must be closed, whether the helper reused one
        // dialog or made a second.
        assertFalse(first.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loaderDialogShowsAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoaderDialog loader = new LoaderDialog(activity);
        loader.show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The loader's background frame animation must already be running once show returns.
        assertTrue(((android.graphics.drawable.AnimationDrawable) ShadowDialog.getLatestDialog()
                .findViewById(R.id.loader_image).getBackground()).isRunning());
        loader.dismiss();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void isOnlineFollowsTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A connected Wi-Fi network counts as online, a disconnected one does not, and no active
        // network at all gives false rather than an exception.
        assertTrue(ScreenScaler.isOnline(context));
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(ScreenScaler.isOnline(context));
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(ScreenScaler.isOnline(context));
    }
}
