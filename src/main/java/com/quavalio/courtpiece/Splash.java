/*
 * Splash screen shown at launch: onCreate records the screen size in the shared ScreenScaler,
 * sizes the logo, notes an "hourly" launch extra, stores the wlan0 MAC address in
 * PreferenceManager and starts a five-second SplashCountDownTimer ticking each second.
 * requestNextPermission walks the six required permissions through a static index, asking for each
 * missing one; onRequestPermissionsResult continues the walk or, on denial, steps the index back
 * and shows an alert. Once the walk passes the last permission the activity opens Dashboard and
 * finishes, and onStop and onDestroy trim memory and request garbage collection.
 */
package com.quavalio.courtpiece;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.logging.DebugLog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundPlayer;

import java.net.NetworkInterface;
import java.util.Collections;

public class Splash extends Activity {
    private ImageView splashImage;
    private ScreenScaler displayScaler = ScreenScaler.getInstance();
    private boolean started = false;
    private SplashCountDownTimer splashTimer;
    private FontLoader fontLoader;
    /**
     * Parallel to requestCodes: the permission at index i is requested with the code at the same
     * index, so both arrays must keep the same length and order.
     */
    private String[] requiredPermissions = new String[]{"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.WAKE_LOCK", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.VIBRATE", "android.permission.READ_EXTERNAL_STORAGE"};
    private static int[] requestCodes = {3001, 3002, 3003, 3005, 3008, 3010};
    /**
     * Static, so progress through the permission list survives this activity being re-created
     * within the same process; it only moves back on a denial.
     */
    private static int permissionIndex = 0;
    SoundPlayer soundPlayer;

    /**
     * Returns the wlan0 hardware address as lowercase hex parts joined by colons, or an empty
     * string when the interface is missing, has no address or listing the interfaces throws.
     */
    private static String getWlanMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress == null) {
                        return "";
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    int length = hardwareAddress.length;
                    for (int i = 0; i < length; i++) {
                        // Masking with 255 turns a negative byte into 0..255, and toHexString
                        // drops leading zeros, so bytes {0x0A, 0xFF} give "a:ff" once the trailing
                        // colon is removed.
                        stringBuilder.append(Integer.toHexString(hardwareAddress[i] & 255) + ":");
                    }
                    if (stringBuilder.length() > 0) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    return stringBuilder.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.fontLoader = new FontLoader(getAssets());
        DebugLog.log(">>>>>> ERROR BACKGROUND LOGIN ACTIVITY STARTED >>>>>> ");
        DebugLog.log(">>>>>> ERROR BACKGROUND CHIPS >>>>>> " + PreferenceManager.getChips());
        try {
            // onTrimMemory exists from API level 14; calling it here invokes this activity's own
            // handler, and any exception is printed and ignored.
            if (Build.VERSION.SDK_INT >= 14) {
                onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugLog.log(new StringBuilder(">>>>>> : FOR RESUME GAME WHEN GAME IS IN BACKGROUND AND USER OPEN FROM PLAY STORE").append(false).toString());
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The size is written into the shared scaler before the logo layout and the permission
        // dialog derive their sizes from it.
        this.displayScaler.screenHeight = displaymetrics.heightPixels;
        this.displayScaler.screenWidth = displaymetrics.widthPixels;
        this.soundPlayer = SoundPlayer.getInstance(getApplicationContext());
        this.splashImage = (ImageView) findViewById(R.id.splash);
        // The logo keeps a 661 by 263 aspect at 661/1280 of the screen width, e.g. 1920 wide gives
        // 991 by 394 px, centred.
        int width = (this.displayScaler.screenWidth * 661) / 1280;
        int height = (width * 263) / 661;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
        this.splashImage.setLayoutParams(layoutParams);
        this.splashImage.setVisibility(View.VISIBLE);
        if (getIntent().hasExtra("msg")) {
            // Only the exact value "hourly" sets hourlyNotice on the shared scaler; other values
            // are only logged.
            if (getIntent().getExtras().getString("msg").equals("hourly")) {
                this.displayScaler.hourlyNotice = true;
                DebugLog.log("WWWWWWWWWWWW NOTIIIIIIIIIIIIIII ::: " + getIntent().getExtras().getString("msg"));
            } else {
                DebugLog.log("WWWWWWWWWWWW NOTIIIIIIIIIIIIIII11111111 ::: " + getIntent().getExtras().getString("msg"));
            }
        }
        this.splashTimer = new SplashCountDownTimer(this, 5000L, 1000L);
        this.splashTimer.start();
        PreferenceManager.setMac(getWlanMacAddress());
    }

    // Asks for the missing permissions one at a time, then moves on to the dashboard.
    final void requestNextPermission() {
        // Granted permissions are skipped by recursing with the next index; a missing one is
        // requested alone, the index moves past it, and the walk resumes from
        // onRequestPermissionsResult.
        if (permissionIndex <= this.requiredPermissions.length - 1) {
            if (ContextCompat.checkSelfPermission(this, this.requiredPermissions[permissionIndex]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{this.requiredPermissions[permissionIndex]}, requestCodes[permissionIndex]);
                permissionIndex++;
                return;
            }
            permissionIndex++;
            requestNextPermission();
            return;
        }
        goToDashboard();
    }

    final void goToDashboard() {
        DebugLog.log("WWW : : POST CHECK CALLED");
        // Finishing after starting Dashboard removes the splash from the back stack, so Back does
        // not return to it.
        startActivity(new Intent(getApplicationContext(), Dashboard.class));
        overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        finish();
    }

    @Override
    @TargetApi(14)
    protected void onDestroy() {
        super.onDestroy();
        // A splash that is destroyed before its timer ends (a re-created one starts its own) does
        // not go on to the dashboard.
        this.splashTimer.cancel();
        try {
            // Clearing the backgrounds drops the drawable references before the garbage-collection
            // request; a missing view only prints the exception.
            findViewById(R.id.main_frame).setBackgroundResource(0);
            findViewById(R.id.splash).setBackgroundResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
        try {
            onTrimMemory(TRIM_MEMORY_COMPLETE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked because each request carries a single permission; an
        // empty result, as when the request is interrupted, counts as a denial.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // Stepping back makes the next requestNextPermission call ask for the same permission
            // again, e.g. a denial of index 3 moves the index from 4 back to 3.
            permissionIndex--;
            Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert);
            // Back and outside touches cannot close the dialog, so closing it is left to the
            // button's listener.
            dialog.setCancelable(false);
            dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            FrameLayout background = (FrameLayout) dialog.findViewById(R.id.main_frame);
            LinearLayout body = (LinearLayout) dialog.findViewById(R.id.main_linear);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            ImageView line = (ImageView) dialog.findViewById(R.id.line);
            TextView msgView = (TextView) dialog.findViewById(R.id.message);
            Button button1 = (Button) dialog.findViewById(R.id.button1);
            // Text sizes are in pixels, on values scaled to the screen.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.displayScaler.scaleTextSize(40.0f));
            msgView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.displayScaler.scaleTextSize(30.0f));
            button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.displayScaler.scaleTextSize(30.0f));
            title.setTypeface(this.fontLoader.typeface);
            msgView.setTypeface(this.fontLoader.typeface);
            button1.setTypeface(this.fontLoader.typeface);
            title.setText("Stop!");
            msgView.setText("Court Piece needs minimum following permissions to proceed. \n\nExternal Storage Access\n\nPlease go back and grant those permissions. Your data is safe and secure with us!");
            button1.setText("Ok");
            // Sizes follow a 1280 by 720 layout: on such a screen the frame is 700 by 360, the
            // body 650 wide, and the divider 543 by 30 with 30 px margins.
            int bgWidth = (this.displayScaler.screenWidth * 700) / 1280;
            background.setLayoutParams(new FrameLayout.LayoutParams(bgWidth, (this.displayScaler.screenHeight * 360) / 720, Gravity.CENTER));
            body.setLayoutParams(new FrameLayout.LayoutParams((this.displayScaler.screenWidth * 650) / 1280, -2, Gravity.CENTER));
            // bgWidth is reused here as the divider width, and the divider height and margins
            // derive from it.
            bgWidth = (this.displayScaler.screenWidth * 543) / 1280;
            int margin = (bgWidth * 30) / 543;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(bgWidth, margin);
            layoutParams.bottomMargin = margin;
            layoutParams.topMargin = margin;
            line.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams msgLayout = new LinearLayout.LayoutParams(-2, -2);
            int msgMargin = (this.displayScaler.screenHeight * 15) / 720;
            msgLayout.bottomMargin = msgMargin;
            msgLayout.topMargin = msgMargin;
            msgView.setLayoutParams(msgLayout);
            // The button keeps a 177 by 77 aspect, e.g. 177 by 77 px on a 1280-wide screen, with a
            // top margin of a fifth of its height, 15 px.
            int buttonWidth = (this.displayScaler.screenWidth * 177) / 1280;
            int buttonHeight = (buttonWidth * 77) / 177;
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
            buttonParams.topMargin = buttonHeight / 5;
            button1.setLayoutParams(buttonParams);
            button1.setOnClickListener(new SplashDialogDismissListener(this, dialog));
            dialog.show();
            return;
        }
        // A grant continues the walk with the index already past this permission.
        requestNextPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    @TargetApi(14)
    public void onStop() {
        super.onStop();
        try {
            // Signals that the UI is hidden before the garbage-collection request; exceptions from
            // the trim call are printed and ignored.
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
    }
}
