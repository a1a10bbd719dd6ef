/*
 * Shows a grid of eight tables and starts a game at the table the player picks. onCreate sizes
 * every view against a 1280x720 reference, scaled by the screen size held in the shared
 * ScreenScaler instance, and then fills the grid. selectTable picks a stake the player can afford
 * and writes the table settings into that shared instance before starting Playing. If no stake is
 * affordable, showAlert reuses one dialog. onResume publishes this screen's handler through the
 * shared instance, and onDestroy dismisses the dialog and clears view images within a time limit.
 */
package com.quavalio.courtpiece;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.logging.DebugLog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.LoaderDialog;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundPlayer;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayTable
extends Activity
implements View.OnClickListener {
    FontLoader fontHolder;
    LoaderDialog loaderDialog;
    /**
     * One HashMap per table, keyed by gameData's iconKey, nameKey and valueKey; selectTable reads
     * the name at the same position it uses for bootValues, so list order must match table index.
     */
    ArrayList tableItems = new ArrayList();
    Dialog alertDialog;
    SoundPlayer soundPlayer;
    private Handler uiHandler;
    /**
     * Copied into gameData.gameType when a table is chosen.
     */
    String gameType = "SingleSir";
    int mode = 1;
    private final int initialValue = 0;
    /**
     * Shared instance that carries screen size, table data and the chosen game settings across
     * screens.
     */
    ScreenScaler gameData = ScreenScaler.getInstance();
    private ImageView closeButton;
    /**
     * Played on the close button when tapped, dimming it from full to half opacity.
     */
    AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.5f);
    /**
     * Time of the last accepted onClick, used to ignore taps within one second.
     */
    private long lastClickTime = 0;
    /**
     * Time of the last accepted selectTable call; it has its own one second window, separate from
     * onClick.
     */
    long lastSelectTime = 0;
    private GridView tableList;
    /**
     * Set at the start of onDestroy; releaseViews compares against it to stop after 8 seconds.
     */
    private long releaseStartTime = 0;
    TextView titleView;

    private void populateTables() {
        // Clearing first means a repeat call rebuilds the eight entries instead of appending
        // duplicates.
        this.tableItems.clear();
        int tableIndex = 0;
        do {
            // Builds one map per table for indexes 0 to 7, so tableIcons, tableNames and bootValues
            // need at least 8 entries; the value shown is the table's lowest boot. The adapter is
            // set only after all 8 are added.
            if (tableIndex >= 8) {
                this.tableList.setAdapter(new TableListAdapter(this, this.tableItems));
                return;
            }
            HashMap hashMap = new HashMap();
            hashMap.put(this.gameData.iconKey, this.gameData.tableIcons[tableIndex]);
            hashMap.put(this.gameData.nameKey, this.gameData.tableNames[tableIndex]);
            hashMap.put(this.gameData.valueKey, PreferenceManager.formatChips(this.gameData.bootValues[tableIndex][0]));
            this.tableItems.add(hashMap);
            ++tableIndex;
        } while (true);
    }

    /*
     * Clears image and background resources of all child views,
     * giving up once more than 8 seconds have passed since onDestroy started.
     */
    private void releaseViews(ViewGroup group) {
        // Every recursive call checks the budget, so a deep tree can be left partly cleared once 8
        // seconds pass.
        if (SystemClock.elapsedRealtime() - this.releaseStartTime > 8000L) {
            DebugLog.log("_RELEASING_MEMORY : returning");
            return;
        }
        if (group == null) {
            return;
        }
        // Child groups are recursed into and leaf views are cleared. The inner try lets the
        // background still be reset when clearing the image fails, and the outer try keeps one
        // failing child from stopping the rest.
        for (int index = group.getChildCount() - 1; index >= 0; index--) {
            View child = group.getChildAt(index);
            if (child instanceof ViewGroup) {
                this.releaseViews((ViewGroup)child);
            } else if (child != null) {
                try {
                    if (child instanceof ImageView) {
                        try {
                            ((ImageView)child).setImageResource(0);
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    child.setBackgroundResource(0);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Static, taking the activity as a parameter. The loop scans the table's boot values from last
     * to first and takes the first one the chips cover at twice its value. With values {100, 500,
     * 1000} and 1500 chips, 1000 fails (1500 < 2000) and 500 is chosen. With 150 chips every value
     * fails and the alert is shown.
     */
    static void selectTable(PlayTable table, int position) {
        if (SystemClock.elapsedRealtime() - table.lastSelectTime >= 1000L) {
            table.lastSelectTime = SystemClock.elapsedRealtime();
            table.soundPlayer.playButtonClick();
            // pick the highest boot value the player can cover twice over
            int index = table.gameData.bootValues[position].length - 1;
            long bootValue;
            while (true) {
                // Nothing was affordable, so 0 marks the out-of-chips case.
                if (index < 0) {
                    bootValue = 0L;
                    break;
                }
                if (PreferenceManager.getChips() >= table.gameData.bootValues[position][index] * 2L) {
                    bootValue = table.gameData.bootValues[position][index];
                    break;
                }
                index--;
            }
            DebugLog.log(">>>>>.  selected table ..bootvalue = " + bootValue);
            if (bootValue > 0L) {
                // These shared fields must be set before starting Playing. Finishing this activity
                // keeps it off the back stack.
                table.gameData.maxCard = "K";
                table.gameData.bootValue = bootValue;
                table.gameData.gameType = table.gameType;
                // Relies on populateTables having stored the maps in table order.
                table.gameData.tableName = (String) ((HashMap) table.tableItems.get(position)).get(table.gameData.nameKey);
                table.startActivity(new Intent(table.getApplicationContext(), Playing.class));
                table.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                table.finish();
                return;
            }
            showAlert(table, "Out of Chips", "You have not enough chips to play in this table.", "Ok");
            return;
        }
    }

    /**
     * Builds the dialog on the first call and reuses it afterwards. On later calls it skips
     * showing when the activity is finishing or destroyed, or the dialog is already up.
     * isDestroyed is used only from API 17, since earlier platforms lack it. On the first call the
     * dialog is built and shown without those checks.
     */
    static void showAlert(PlayTable table, String title, String message, String buttonText) {
        boolean canShow = true;
        try {
            if (table.alertDialog == null) {
                table.alertDialog = new Dialog(table, R.style.Theme_Transparent);
                table.alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                table.alertDialog.setContentView(R.layout.alert);
                table.alertDialog.setCancelable(false);
                table.alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            } else if (Build.VERSION.SDK_INT >= 17 ? table.isFinishing() || table.isDestroyed() || table.alertDialog.isShowing()
                    : table.isFinishing() || table.alertDialog.isShowing()) {
                canShow = false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            canShow = false;
        }
        if (canShow) {
            FrameLayout mainFrame = (FrameLayout) table.alertDialog.findViewById(R.id.main_frame);
            LinearLayout mainLinear = (LinearLayout) table.alertDialog.findViewById(R.id.main_linear);
            TextView titleText = (TextView) table.alertDialog.findViewById(R.id.title);
            ImageView line = (ImageView) table.alertDialog.findViewById(R.id.line);
            TextView messageText = (TextView) table.alertDialog.findViewById(R.id.message);
            Button firstButton = (Button) table.alertDialog.findViewById(R.id.button1);
            Button buyButton = (Button) table.alertDialog.findViewById(R.id.button2);
            // Text sizes are passed in pixels, scaled from reference sizes by gameData.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, table.gameData.scaleTextSize(40.0F));
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, table.gameData.scaleTextSize(30.0F));
            firstButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, table.gameData.scaleTextSize(30.0F));
            buyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, table.gameData.scaleTextSize(30.0F));
            titleText.setTypeface(table.fontHolder.typeface);
            messageText.setTypeface(table.fontHolder.typeface);
            firstButton.setTypeface(table.fontHolder.typeface);
            buyButton.setTypeface(table.fontHolder.typeface);
            // String concatenation turns a null argument into the text "null" instead of throwing.
            titleText.setText("" + title);
            messageText.setText("" + message);
            firstButton.setText("" + buttonText);
            // The second button is always labelled Buy Chips and made visible, whatever the
            // arguments.
            buyButton.setText("Buy Chips");
            buyButton.setVisibility(View.VISIBLE);
            // Width scales by 700/1280 of screen width and height by 360/720 of screen height; on
            // a 1920x1080 screen the frame is 1050x540.
            int frameWidth = table.gameData.screenWidth * 700 / 1280;
            int frameHeight = table.gameData.screenHeight * 360 / 720;
            mainFrame.setLayoutParams(new FrameLayout.LayoutParams(frameWidth, frameHeight, Gravity.CENTER));
            int linearWidth = table.gameData.screenWidth * 650 / 1280;
            mainLinear.setLayoutParams(new FrameLayout.LayoutParams(linearWidth, -2, Gravity.CENTER));
            int lineWidth = table.gameData.screenWidth * 543 / 1280;
            // Keeps the 543:30 aspect and uses the line height as both margins; at 1280 wide it is
            // 543x30 with 30 pixel margins.
            int lineHeight = lineWidth * 30 / 543;
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(lineWidth, lineHeight);
            lineParams.bottomMargin = lineHeight;
            lineParams.topMargin = lineHeight;
            line.setLayoutParams(lineParams);
            LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(-2, -2);
            messageParams.topMargin = messageParams.bottomMargin = table.gameData.screenHeight * 15 / 720;
            messageText.setLayoutParams(messageParams);
            int buttonWidth = table.gameData.screenWidth * 177 / 1280;
            // Buttons keep a 177:77 aspect; at 1280 wide they are 177x77, with top margin 77/5 =
            // 15 and the second button offset left by 17.
            int buttonHeight = buttonWidth * 77 / 177;
            LinearLayout.LayoutParams firstButtonParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
            int buttonTopMargin = firstButtonParams.topMargin = buttonHeight / 5;
            firstButton.setLayoutParams(firstButtonParams);
            LinearLayout.LayoutParams buyButtonParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
            buyButtonParams.topMargin = buttonTopMargin;
            buyButtonParams.leftMargin = buttonWidth / 10;
            buyButton.setLayoutParams(buyButtonParams);
            // New listeners bound to this activity are attached each time the alert is shown.
            firstButton.setOnClickListener(new TableSaveClickListener(table));
            buyButton.setOnClickListener(new TableStoreClickListener(table));
            PreferenceManager.showDialog(table.alertDialog);
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the same exit animation as the close button.
        this.finish();
        this.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }

    @Override
    public void onClick(View view) {
        // Taps within one second of the last accepted tap are dropped; any accepted tap restarts
        // the window, even one not on the close button.
        if (1000 > SystemClock.elapsedRealtime() - this.lastClickTime) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        if (view == this.closeButton) {
            view.startAnimation(this.fadeAnimation);
            this.soundPlayer.playButtonClick();
            this.finish();
            this.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.playontable);
        // Keeps the display awake while this screen is in front.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.loaderDialog = new LoaderDialog(this);
        this.fontHolder = new FontLoader(this.getAssets());
        this.soundPlayer = SoundPlayer.getInstance(this.getApplicationContext());
        this.titleView = (TextView)this.findViewById(R.id.title);
        this.closeButton = (ImageView)this.findViewById(R.id.close);
        LinearLayout mainLayout = (LinearLayout)this.findViewById(R.id.mainLayout);
        this.tableList = (GridView)this.findViewById(R.id.table_list);
        ImageView horizontalLine = (ImageView)this.findViewById(R.id.horizontal_line);
        ImageView line2 = (ImageView)this.findViewById(R.id.line2);
        this.closeButton.setOnClickListener(this);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.gameData.scaleTextSize(50.0f));
        this.titleView.setTypeface(this.fontHolder.typeface);
        // The close button is 84x83 at 1280 width and is anchored top right, with
        // margins scaled the same way.
        int closeWidth = 84 * this.gameData.screenWidth / 1280;
        int closeHeight = closeWidth * 83 / 84;
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeWidth, closeHeight, Gravity.TOP | Gravity.RIGHT);
        closeParams.rightMargin = 18 * this.gameData.screenWidth / 1280;
        closeParams.topMargin = 14 * this.gameData.screenHeight / 720;
        this.closeButton.setLayoutParams(closeParams);
        // The title height is a fixed 160 pixels and is not scaled.
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(-2, 160, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        this.titleView.setLayoutParams(titleParams);
        // Places the main content below the title, at 85/720 of screen height.
        FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(-1, -1, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mainParams.topMargin = this.gameData.screenHeight * 85 / 720;
        mainLayout.setLayoutParams(mainParams);
        int n4 = 177 * this.gameData.screenWidth / 1280;
        int n5 = (n4 << 3) / 177;
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(n4, n5);
        layoutParams4.topMargin = n5;
        int n6 = 136 * this.gameData.screenWidth / 1280;
        int n7 = n6 * 67 / 136;
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(n6, n7);
        layoutParams5.topMargin = 12 * this.gameData.screenHeight / 720;
        LinearLayout.LayoutParams line2Params = new LinearLayout.LayoutParams(-2, -2);
        // The chained assignment gives all four margins the same value, 12/720 of screen height.
        line2Params.topMargin = line2Params.bottomMargin = (line2Params.rightMargin = line2Params.leftMargin = 12 * this.gameData.screenHeight / 720);
        line2.setLayoutParams(line2Params);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(-1, -1, 1.0F);
        listParams.leftMargin = listParams.rightMargin = this.gameData.screenHeight * 40 / 720;
        listParams.topMargin = this.gameData.screenHeight * 20 / 720;
        this.tableList.setLayoutParams(listParams);
        this.tableList.setHorizontalSpacing(this.gameData.screenWidth * 20 / 1280);
        this.tableList.setVerticalSpacing(this.gameData.screenWidth * 15 / 1280);
        // Edits the line's existing layout params object in place. The shift by 2 multiplies by 4,
        // keeping a 543:4 aspect, so at 1280 wide the line is 543x4.
        FrameLayout.LayoutParams lineParams = (FrameLayout.LayoutParams)horizontalLine.getLayoutParams();
        int lineWidth = this.gameData.screenWidth * 543 / 1280;
        lineParams.height = (lineWidth << 2) / 543;
        lineParams.width = lineWidth;
        lineParams.topMargin = 74 * this.gameData.screenHeight / 720;
        // Created here and handed to gameData.currentHandler in onResume, which runs after
        // onCreate.
        this.uiHandler = new Handler(new TableMessageHandler(this));
        DebugLog.log("_CHIP_ADDED_ANIM Method called");
        // onCreate runs on the UI thread, so Activity.runOnUiThread executes this runnable at
        // once, not later.
        this.runOnUiThread(new ChipAddedAnimRunnable(this));
        // Runs last because tableList must already be looked up and sized.
        this.populateTables();
        return;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Dismisses a visible alert so it is not left attached to a destroyed activity;
            // failures are only logged.
            if (this.alertDialog != null && this.alertDialog.isShowing()) {
                PreferenceManager.dismissDialog(this.alertDialog);
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            // Starts the 8 second budget that releaseViews checks.
            this.releaseStartTime = SystemClock.elapsedRealtime();
            DebugLog.log("_RELEASING_MEMORY : start " + this.releaseStartTime);
            // If this id is not in the layout the lookup returns null, and releaseViews returns at
            // once.
            FrameLayout frameLayout = (FrameLayout)this.findViewById(R.id.main_frame);
            this.releaseViews(frameLayout);
            DebugLog.log("_RELEASING_MEMORY : time taken " + (SystemClock.elapsedRealtime() - this.releaseStartTime));
            return;
        }
        catch (Exception exception) {
            DebugLog.log("_RELEASING_MEMORY : start exception occured");
            exception.printStackTrace();
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScreenScaler.onActivityResumed();
        // Points the shared handler at this screen each time it comes to the front, so messages
        // sent through gameData reach this activity's TableMessageHandler.
        this.gameData.currentHandler = this.uiHandler;
    }
}
