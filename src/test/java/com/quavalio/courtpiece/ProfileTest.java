/*
 * Drives the Profile activity under Robolectric in a landscape 1280x720 configuration. It checks
 * what the screen shows from preferences and the user database, the name dialog, the picture flow
 * through the gallery picker and CropImage, the permission walk and the chips button. Each test
 * builds a fresh activity with open(), clicks through tap() or tapDialog(), and reads results from
 * views, the latest dialog, preferences or a new Database. State carries over through
 * PreferenceManager, the database and Profile's static permission index, so setUp resets the index
 * and the name before every test. dashboard() is also used by StoreTest to see a change reach the
 * Dashboard.
 */
package com.quavalio.courtpiece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalio.core.Database;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class ProfileTest {

    /**
     * Granting all six lets a tap on the picture go straight to the "Profile Pic!" dialog instead
     * of a permission request.
     */
    private static final String[] PERMISSIONS = { Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.VIBRATE,
            Manifest.permission.READ_EXTERNAL_STORAGE };

    @Before
    public void setUp() throws Exception {
        // The permission walk keeps its position in a static field.
        Field index = Profile.class.getDeclaredField("permissionIndex");
        index.setAccessible(true);
        index.setInt(null, 0);
        // Every test expects the stored name to start as Asha, since the title and the name dialog
        // are checked against it.
        PreferenceManager.setUserName("Asha");
    }

    private Profile open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Profile.class)
                .putExtra("MyProfile", true).putExtra("FromWhere", false);
        Profile profile = Robolectric.buildActivity(Profile.class, intent).setup().get();
        // Idling runs the work the activity posted during setup, so views are filled before the
        // caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return profile;
    }

    // Profile ignores a click within a second of the previous one.
    private void tap(Activity activity, int id) {
        // The two-second idle moves the paused clock past that window, so several taps in one test
        // all register.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapDialog(int id) {
        // Acts on whichever dialog was shown last, so callers must tap only after the dialog they
        // mean has opened.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    // Opened as on a device: the app's own task in front, a player past the first launch.
    static Dashboard dashboard() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, Dashboard.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        // These preferences are set before the build so the Dashboard reads them as it is created;
        // the date comes from DashboardTest.today() so it matches the current day.
        PreferenceManager.setFirstTime(1);
        PreferenceManager.setDbDate(DashboardTest.today());
        PreferenceManager.setDbCollected(true);
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        // Two seconds of idle lets delayed start-up work run before views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return dashboard;
    }

    /**
     * Writes a row keyed by the stored player id with the counts as strings exactly as given; its
     * name differs from the preference name, so a test can tell which source a view shows.
     */
    private static void insertUser(String played, String won, String bigWin) {
        ScreenScaler keys = ScreenScaler.getInstance();
        HashMap<String, String> row = new HashMap<String, String>();
        row.put(keys.idKey, PreferenceManager.getId());
        row.put(keys.nameKey, "Stored Name");
        row.put(keys.playedKey, played);
        row.put(keys.wonKey, won);
        row.put(keys.bigWinKey, bigWin);
        new Database(RuntimeEnvironment.getApplication()).insertUser(row);
    }

    @Test
    public void showsNameChipsAndStatisticsFromTheDatabase() {
        PreferenceManager.setChips(12345);
        insertUser("9", "7", "250000");
        Profile profile = open();
        // The title shows the preference name Asha, not the row's Stored Name.
        assertEquals("Asha", text(profile, R.id.title));
        assertEquals("12,345", text(profile, R.id.mychips_text));
        assertEquals("9 games", text(profile, R.id.games_played_value));
        // Won 7 of 9 played is 77.7 percent but shows as 77, so the share is cut off rather than
        // rounded.
        assertEquals("7 (77%)", text(profile, R.id.games_won_value));
        assertEquals("250,000", text(profile, R.id.big_won_value));
    }

    @Test
    public void withoutStoredGamesTheStatisticsAreZero() {
        // With no user row at all, all three figures fall back to zero.
        Profile profile = open();
        assertEquals("0 games", text(profile, R.id.games_played_value));
        assertEquals("0 (0%)", text(profile, R.id.games_won_value));
        assertEquals("0", text(profile, R.id.big_won_value));
    }

    @Test
    public void emptyGameCountsLeaveTheEfficiencyAtZero() {
        insertUser("", "", "0");
        assertEquals("0 (0%)", text(open(), R.id.games_won_value));
        ContentValues played = new ContentValues();
        played.put("user_played", "4");
        // Sets played to 4 directly in the User table for every row while won stays empty, so
        // there is still no usable won count and the share must read 0 (0%).
        new Database(RuntimeEnvironment.getApplication()).getWritableDatabase().update("User", played, null, null);
        assertEquals("0 (0%)", text(open(), R.id.games_won_value));
    }

    @Test
    public void newNameIsStoredInPreferencesAndTheUserRowAndShownOnDashboard() {
        insertUser("0", "0", "0");
        Profile profile = open();
        tap(profile, R.id.change_name);
        EditText name = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name);
        assertEquals("Asha", name.getText().toString());
        // The padding is trimmed: the stored and shown name is Ravi.
        name.setText("  Ravi  ");
        tapDialog(R.id.button1);

        assertEquals("Ravi", PreferenceManager.getUserName());
        assertEquals("Ravi", text(profile, R.id.title));
        Database db = new Database(RuntimeEnvironment.getApplication());
        // The user row for the player's id is rewritten as well as the preference.
        assertEquals("Ravi", db.getUser(PreferenceManager.getId()).get(ScreenScaler.getInstance().nameKey));

        // A Dashboard built afterwards shows the new name.
        assertEquals("Ravi", text(dashboard(), R.id.profile_name));
    }

    @Test
    public void emptyNameIsRefused() {
        Profile profile = open();
        tap(profile, R.id.change_name);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name)).setText("   ");
        // A name of spaces only counts as empty: the preference keeps Asha and an alert shows the
        // refusal message.
        tapDialog(R.id.button1);
        assertEquals("Asha", PreferenceManager.getUserName());
        assertEquals("You Can't leave Empty Name", dialogText(R.id.message));
    }

    @Test
    public void pickedPictureGoesThroughTheCropAndIsShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Profile profile = open();
        tap(profile, R.id.change_profile);
        assertEquals("Profile Pic!", dialogText(R.id.title));
        // button1 of the picture dialog starts the gallery pick, read back as the next activity
        // started for a result.
        tapDialog(R.id.button1);

        ShadowActivity shadow = shadowOf(profile);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        File picture = new File(profile.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 400x200 PNG in the cache directory acts as the picked gallery image; its file
            // length is what the crop intent is checked against.
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning RESULT_OK with the file's URI makes Profile start the crop.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
        // The crop reads "image-path": it must hold the picked picture.
        assertEquals(picture.length(), new File(crop.intent.getStringExtra("image-path")).length());
        // CropImage is built on the same intent and, per the next assertion, sets RESULT_OK during
        // setup; its result intent is then fed back to Profile.
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Intent cropped = shadowOf(cropper).getResultIntent();
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, cropped);

        // The cropped file's path is saved as the user picture.
        assertEquals(cropped.getStringExtra("image-path"), PreferenceManager.getUserPicture());
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) profile.findViewById(R.id.user_image)).getDrawable();
        // The shown bitmap is 256 wide, so it is not the original 400-pixel picture.
        assertEquals(256, shown.getBitmap().getWidth());
        BitmapDrawable onDashboard = (BitmapDrawable) ((ImageView) dashboard().findViewById(R.id.profile_image)).getDrawable();
        assertEquals(256, onDashboard.getBitmap().getWidth());
    }

    @Test
    public void deniedPermissionStopsThenAGrantGoesOnToThePicker() {
        Profile profile = open();
        tap(profile, R.id.change_profile);
        assertEquals(Manifest.permission.INTERNET,
                shadowOf(profile).getLastRequestedPermission().requestedPermissions[0]);
        // With nothing granted, the walk began at INTERNET; the denial is delivered by hand with
        // request code 3001.
        profile.onRequestPermissionsResult(3001, new String[] { Manifest.permission.INTERNET },
                new int[] { PackageManager.PERMISSION_DENIED });
        assertEquals("Stop!", dialogText(R.id.title));
        Dialog stop = ShadowDialog.getLatestDialog();
        tapDialog(R.id.button1);
        assertTrue(!stop.isShowing());

        // After the grant, reporting success lets the walk go on and reach the picture dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        profile.onRequestPermissionsResult(3001, new String[] { Manifest.permission.INTERNET },
                new int[] { PackageManager.PERMISSION_GRANTED });
        assertEquals("Profile Pic!", dialogText(R.id.title));
    }

    @Test
    public void chipsOpenTheStore() {
        Profile profile = open();
        // Tapping the chips area opens Store.
        tap(profile, R.id.user_chips);
        Intent store = shadowOf(profile).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Store.class.getName(), store.getComponent().getClassName());
    }
}
