/*
 * Runs the game's settings screen. It lays out and sizes every view as a fraction of a 1280x720
 * reference screen, and it saves three toggles through PreferenceManager. Row taps lead to help,
 * the tutorial, the store, a feedback email, a restore check, or a play-services
 * connect/disconnect request sent to the dashboard handler. When the network is up at creation, it
 * binds the billing service and starts billing-helper setup; the separate listener classes it
 * hands itself to call back into postBundleToUi and showErrorDialog. Every tap passes through one
 * shared one-second debounce timestamp, and memory is trimmed on stop and destroy.
 */
package com.quavalio.courtpiece;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.support.logging.DebugLog;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.inapp.billing.service.AdsHelper;
import com.billing.util.BillingHelper;
import com.iab.util.QueryInventoryFinishedListener;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundPlayer;

public class Setting extends Activity implements View.OnClickListener,
CompoundButton.OnCheckedChangeListener {
private FrameLayout rootFrame;
private TextView titleText, vibrateText, pushNotificationText, soundText,
playTitleText, helpText, feedbackText, howToText, removeAdsText,
restoreText, playServiceText;
private ImageView closeButton, helpArrow, feedbackArrow, howToArrow,
removeAdsArrow, playIcon, restoreArrow;
private CheckBox vibrateCheck, soundCheck, pushNotificationCheck;
private String logTag = "Setting";
private LinearLayout playLayout;
/**
 * Shared singleton whose screenWidth and screenHeight drive every size below; each pixel value is
 * computed as screen dimension times a reference size, divided by 1280 (width) or 720 (height).
 */
private ScreenScaler screenScaler = ScreenScaler.getInstance();
AdsHelper adsHelper;
private FontLoader fontLoader;
String inAppSkus[] = { "courtpieceremoveads" };
/**
 * Created and bound only when a network is available during onCreate; otherwise it stays null.
 */
private ServiceConnection billingConnection;
// In-app billing helper
BillingHelper iabHelper;
Bundle extras = new Bundle();
/**
 * Read in this class only by the restore log line; the restore outcome is decided by the stored
 * preference instead.
 */
boolean removeAdPurchased = false;
// Listens for purchase results
QueryInventoryFinishedListener purchaseListener = new SettingInventoryListener(this);
SoundPlayer soundManager;
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.settings);
this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
try {
// Calls the activity's own trim hook as if memory were running low before the views are built;
// onTrimMemory and its constants need API 14, hence the TargetApi annotation, and the catch keeps
// any failure from aborting onCreate.
onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
} catch (Exception e) {
e.printStackTrace();
}
fontLoader = new FontLoader(getAssets());
soundManager = SoundPlayer.getInstance(getApplicationContext());
rootFrame = (FrameLayout) findViewById(R.id.frame1);
titleText = (TextView) findViewById(R.id.title);
vibrateText = (TextView) findViewById(R.id.vibrate_text);
vibrateCheck = (CheckBox) findViewById(R.id.vibrate_check);
pushNotificationText = (TextView) findViewById(R.id.push_notification_text);
pushNotificationCheck = (CheckBox) findViewById(R.id.push_notification_check);
soundText = (TextView) findViewById(R.id.sound_text);
soundCheck = (CheckBox) findViewById(R.id.sound_check);
helpText = (TextView) findViewById(R.id.help_text);
helpArrow = (ImageView) findViewById(R.id.help_arrow);
feedbackText = (TextView) findViewById(R.id.feedback_text);
feedbackArrow = (ImageView) findViewById(R.id.feedback_arrow);
howToText = (TextView) findViewById(R.id.how_to_text);
howToArrow = (ImageView) findViewById(R.id.how_to_arrow);
restoreArrow = (ImageView) findViewById(R.id.restore_arrow);
removeAdsArrow = (ImageView) findViewById(R.id.removead_arrow);
closeButton = (ImageView) findViewById(R.id.close);
restoreText = (TextView) findViewById(R.id.restore_text);
playServiceText = (TextView) findViewById(R.id.play_service);
playIcon = (ImageView) findViewById(R.id.iv_play);
playLayout = (LinearLayout) findViewById(R.id.ll_play);
removeAdsText = (TextView) findViewById(R.id.removead_text);
playTitleText = (TextView) findViewById(R.id.play_title);
// Sizes use COMPLEX_UNIT_PX so the scaler's result is taken as raw pixels and not scaled again by
// font density; the title uses a reference size of 34 and every other label uses 27.
titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
screenScaler.scaleTextSize(34.0f));
playTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
screenScaler.scaleTextSize(27.0f));
vibrateText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
screenScaler.scaleTextSize(27.0f));
soundText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
screenScaler.scaleTextSize(27.0f));
helpText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
screenScaler.scaleTextSize(27.0f));
feedbackText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
screenScaler.scaleTextSize(27.0f));
howToText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
screenScaler.scaleTextSize(27.0f));
pushNotificationText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
screenScaler.scaleTextSize(27.0f));
removeAdsText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
screenScaler.scaleTextSize(27.0f));
restoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
screenScaler.scaleTextSize(27.0f));
playServiceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
screenScaler.scaleTextSize(27.0f));
titleText.setTypeface(fontLoader.typeface);
vibrateText.setTypeface(fontLoader.typeface);
soundText.setTypeface(fontLoader.typeface);
helpText.setTypeface(fontLoader.typeface);
feedbackText.setTypeface(fontLoader.typeface);
howToText.setTypeface(fontLoader.typeface);
pushNotificationText.setTypeface(fontLoader.typeface);
removeAdsText.setTypeface(fontLoader.typeface);
restoreText.setTypeface(fontLoader.typeface);
playServiceText.setTypeface(fontLoader.typeface);
playTitleText.setTypeface(fontLoader.typeface, Typeface.BOLD);
// Must run after all the findViewById assignments above, because it reads and replaces layout
// params on those fields.
layoutViews();
rootFrame.setOnClickListener(this);
closeButton.setOnClickListener(this);
helpText.setOnClickListener(this);
helpArrow.setOnClickListener(this);
feedbackText.setOnClickListener(this);
feedbackArrow.setOnClickListener(this);
howToText.setOnClickListener(this);
howToArrow.setOnClickListener(this);
removeAdsArrow.setOnClickListener(this);
restoreArrow.setOnClickListener(this);
removeAdsText.setOnClickListener(this);
restoreText.setOnClickListener(this);
playLayout.setOnClickListener(this);
playIcon.setOnClickListener(this);
playServiceText.setOnClickListener(this);
// Listeners are attached before the stored values are applied, so any checkbox whose stored value
// differs from its layout default fires onCheckedChanged here and writes that same value back to
// preferences.
vibrateCheck.setOnCheckedChangeListener(this);
soundCheck.setOnCheckedChangeListener(this);
pushNotificationCheck.setOnCheckedChangeListener(this);
vibrateCheck.setChecked(PreferenceManager.isVibrate());
soundCheck.setChecked(PreferenceManager.isSound());
pushNotificationCheck.setChecked(PreferenceManager.isPushNotifications());
// Billing is only set up when a network is available at creation; without one, iabHelper and
// billingConnection stay null for the life of this screen.
if (isNetworkAvailable())
try {
DebugLog.log(">>>>   InitInAppLocalization");
billingConnection = new SettingServiceConnection(this);
Intent serviceIntent = new Intent(
"com.android.vending.billing.InAppBillingService.BIND");
// Setting the package makes the bind intent explicit, which Android 5.0 and later require for
// bindService; an implicit intent throws there and lands in the catch below.
serviceIntent.setPackage("com.android.vending");
bindService(serviceIntent, billingConnection,
Context.BIND_AUTO_CREATE);
// public key used to verify purchase signatures
String base64EncodedPublicKey = getResources().getString(
R.string.inapp_key);
// Create the helper, passing it our context and the
// public key to verify signatures with
Log.d(logTag, "Creating IAB helper");
iabHelper = new BillingHelper(this, base64EncodedPublicKey);
// enable debug logging
iabHelper.enableDebugLogging(true);
// Start billing setup
Log.d(logTag, "Starting setup.");
// Setup is asynchronous: the result arrives later in SettingSetupFinishedListener, which holds a
// reference to this activity.
iabHelper.startSetup(new SettingSetupFinishedListener(this));
} catch (Exception e) {
e.printStackTrace();
}
// The label text doubles as state: onClick compares it with exactly "Connect" or "Disconnect" to
// decide which request to send, so these strings must stay in step.
if (PreferenceManager.isPlayServicesConnected()) {
playServiceText.setText("Disconnect");
} else {
playServiceText.setText("Connect");
}
playLayout.setBackgroundResource(R.drawable.btn);
}
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
@Override
protected void onDestroy() {
super.onDestroy();
try {
// Clears drawable references on the larger images so their bitmaps are no longer held by views of
// a destroyed activity; the try keeps a failure here from skipping the trim call below.
closeButton.setImageResource(0);
vibrateCheck.setBackgroundResource(0);
soundCheck.setBackgroundResource(0);
howToArrow.setBackgroundResource(0);
helpArrow.setBackgroundResource(0);
feedbackArrow.setBackgroundResource(0);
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
/**
 * Replaces the XML layout params with sizes derived from the current screen, for the close button,
 * title, option rows, checkboxes, arrows and the play-services button.
 */
private void layoutViews() {
try {
if (!PreferenceManager.isRemoveAdPurchased()) {
int side = (screenScaler.screenWidth * 250) / 1280;
FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
side, side, Gravity.RIGHT | Gravity.BOTTOM);
layoutParams.rightMargin = (screenScaler.screenWidth * 55) / 1280;
layoutParams.bottomMargin = (screenScaler.screenWidth * 15) / 1280;
}
} catch (Exception e) {
e.printStackTrace();
}
// With a 1920-pixel-wide screen, imWidth = 1920*85/1280 = 127 (integer division drops the .5), and
// imHeight = 127*85/84 = 128, which keeps the 84:85 image aspect.
int imWidth = (screenScaler.screenWidth * 85) / 1280;
int imHeight = (imWidth * 85) / 84;
FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findViewById(
R.id.close).getLayoutParams();
layoutParams.height = imHeight;
layoutParams.width = imWidth;
layoutParams.rightMargin = (screenScaler.screenWidth * 10) / 1280;
// The right margin scales with width and the top margin scales with height, so both stay
// proportional on screens with a different aspect ratio.
layoutParams.topMargin = (screenScaler.screenHeight * 10) / 720;
FrameLayout.LayoutParams frmParams = (FrameLayout.LayoutParams) findViewById(
R.id.title).getLayoutParams();
frmParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
titleText.setLayoutParams(frmParams);
// Each option row's height follows screen height: 1080*90/720 = 135 pixels on a 1080-pixel-tall
// screen.
int chkboxHeight = (screenScaler.screenHeight * 90) / 720;
// This single params object is shared by all eight text rows, so changing it afterwards changes
// every one of them together.
LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(
LayoutParams.MATCH_PARENT, chkboxHeight, 1.0f);
linParams.setMargins((screenScaler.screenWidth * 5) / 1280, 0, 0, 0);
vibrateText.setLayoutParams(linParams);
soundText.setLayoutParams(linParams);
helpText.setLayoutParams(linParams);
feedbackText.setLayoutParams(linParams);
howToText.setLayoutParams(linParams);
pushNotificationText.setLayoutParams(linParams);
removeAdsText.setLayoutParams(linParams);
restoreText.setLayoutParams(linParams);
// Checkboxes and arrows get separate params instances that hold the same values, so either group
// can be changed without affecting the other.
LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
param.rightMargin = 0;
param.gravity = Gravity.CENTER;
// The vertical offset is derived from screen width rather than height, so on a 1920-wide screen it
// is 1920*9/1280 = 13 pixels whatever the height.
param.topMargin = (screenScaler.screenWidth * 9) / 1280;
vibrateCheck.setLayoutParams(param);
soundCheck.setLayoutParams(param);
pushNotificationCheck.setLayoutParams(param);
LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
param1.rightMargin = 0;
param1.gravity = Gravity.CENTER;
param1.topMargin = (screenScaler.screenWidth * 9) / 1280;
helpArrow.setLayoutParams(param1);
feedbackArrow.setLayoutParams(param1);
howToArrow.setLayoutParams(param1);
removeAdsArrow.setLayoutParams(param1);
restoreArrow.setLayoutParams(param1);
// The play layout is 300/1280 of the screen width across and 80/720 of the screen height tall.
int playHeight = (screenScaler.screenHeight * 80) / 720;
int playWidth = (screenScaler.screenWidth * 300) / 1280;
FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
playWidth, playHeight, Gravity.BOTTOM | Gravity.CENTER);
playLayout.setLayoutParams(params);
// The icon's box is square only on 16:9 screens; on 1920x1080 it is 1920*80/1280 = 120 by
// 1080*80/720 = 120 pixels, with 15-pixel padding on each side.
int playIconHeight = (screenScaler.screenHeight * 80) / 720;
int playIconWidth = (screenScaler.screenWidth * 80) / 1280;
LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
playIconWidth, playIconHeight, 17);
playIcon.setLayoutParams(params1);
playIcon.setPadding((screenScaler.screenWidth * 10) / 1280, (screenScaler.screenHeight * 10) / 720,
(screenScaler.screenWidth * 10) / 1280, (screenScaler.screenHeight * 10) / 720);
int playTextHeight = (screenScaler.screenHeight * 80) / 720;
int playTextWidth = (screenScaler.screenWidth * 200) / 1280;
LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
playTextWidth, playTextHeight, 17);
// 18/1280 of the width is kept clear to the right of the label, 27 pixels on a 1920-wide screen.
params2.rightMargin = (screenScaler.screenWidth * 18) / 1280;
playServiceText.setLayoutParams(params2);
}
// Runs the bundle handling on the UI thread.
static void postBundleToUi(Setting setting, Bundle bundle) {
setting.runOnUiThread(new SettingSkuDetailsTask(setting, bundle));
}
private long lastClickTime = 0;
@Override
public void onClick(View v) {
// Taps within 1000 ms of the last accepted tap are dropped, and only accepted taps move the
// timestamp: taps at 5000, 5600 and 6100 ms result in the first and third being handled.
if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
return;
}
lastClickTime = SystemClock.elapsedRealtime();
if (v == closeButton) {
soundManager.playButtonClick();
Setting.this.finish();
// The exit animation is applied right after finish so the screen slides out instead of using the
// default transition; the back button reuses the same pair.
this.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
} else if (v == helpText || v == helpArrow) {
soundManager.playButtonClick();
// Help is opened with DATA set to false and this screen finishes, so back from Help does not
// return here.
Intent in = new Intent(getApplicationContext(), Help.class);
in.putExtra("DATA", false);
startActivity(in);
this.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
this.finish();
} else if (v == feedbackText || v == feedbackArrow) {
soundManager.playButtonClick();
// The subject carries the app version from the scaler, and the chooser lets the user pick any app
// that handles mailto.
Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
"mailto", "feedback@mail.example", null));
email.putExtra(Intent.EXTRA_SUBJECT, "Courtpiece Feedback("
+ "Android v" + screenScaler.versionName + ")");
startActivity(Intent.createChooser(email, "Send email..."));
} else if (v == howToText || v == howToArrow) {
// The shared scaler's tutorialMode flag is set before Playing starts with TUT = 1, so Playing can
// read either; this screen then finishes.
screenScaler.tutorialMode = true;
soundManager.playButtonClick();
Intent in = new Intent(getApplicationContext(), Playing.class);
in.putExtra("TUT", 1);
startActivity(in);
this.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
this.finish();
} else if (v == restoreText || v == restoreArrow) {
soundManager.playButtonClick();
// The internet check comes first, so with no connection neither restore message is shown.
if (!isNetworkAvailable()) {
showMessageDialog(false,
"Please check your Internet Connection.", "No Internet");
return;
}
DebugLog.log(">>>>> removeAdPurchased = "
+ removeAdPurchased + " GetremoveAdPurchased = "
+ PreferenceManager.isRemoveAdPurchased());
// Restore is answered from the locally stored purchase flag alone; no billing query is made on
// this path.
if (PreferenceManager.isRemoveAdPurchased()) {
PreferenceManager.setRestoreBtnClicked(true);
PreferenceManager.setRestoreBtnClicked(true);
showMessageDialog(false, "Remove Ads Successfully", "Restore");
DebugLog.log(">>>>>>>  u already purchased this");
PreferenceManager.setRemoveAdPurchased(true);
} else {
showMessageDialog(false, "You have not purchased any Pack",
"Restore");
DebugLog.log(">>>>>>>  u have not purchased any item");
}
} else if (v == removeAdsArrow || v == removeAdsText) {
soundManager.playButtonClick();
// The store opens without finishing this activity, so backing out of the store returns to
// settings.
Intent in = new Intent(getApplicationContext(), Store.class);
startActivity(in);
this.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
} else if (v == playLayout || v == playIcon || v == playServiceText) {
if (isNetworkAvailable()) {
// Which branch runs depends on the label set in onCreate. Each branch stores the new preference,
// sends a message with its own arg1 code to Dashboard.uiHandler, and finishes. The label is not
// changed, so at most one branch matches.
if (playServiceText.getText().equals("Connect")) {
DebugLog
.log("KKKKKKKKKKKKKKKK >>>>>>>>>>>Connect");
PreferenceManager.setPlayServicesConnected(true);
Message msg = new Message();
msg.arg1 = 5252552;
Dashboard.uiHandler.sendMessage(msg);
Setting.this.finish();
this.overridePendingTransition(R.anim.none,
R.anim.to_lefttoright);
}
if (playServiceText.getText().equals("Disconnect")) {
DebugLog
.log("KKKKKKKKKKKKKKKK >>>>>>>>>>>>>>>>Disconnect");
PreferenceManager.setPlayServicesConnected(false);
Message msg = new Message();
msg.arg1 = 52525522;
Dashboard.uiHandler.sendMessage(msg);
Setting.this.finish();
this.overridePendingTransition(R.anim.none,
R.anim.to_lefttoright);
}
} else {
showMessageDialog(false,
"Please check your Internet Connection.",
"No Internet");
}
}
}
@Override
public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
// Each toggle is saved as soon as it changes; there is no separate save step.
if (buttonView == vibrateCheck) {
soundManager.playButtonClick();
PreferenceManager.setVibrate(isChecked);
} else if (buttonView == soundCheck) {
soundManager.playButtonClick();
PreferenceManager.setSound(isChecked);
} else if (buttonView == pushNotificationCheck) {
soundManager.playButtonClick();
PreferenceManager.setPushNotifications(isChecked);
}
}
@Override
public void onBackPressed() {
// Finishes directly instead of calling super, so back gets the same slide-out animation as the
// close button.
Setting.this.finish();
this.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
}
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
@Override
public void onStop() {
super.onStop();
try {
// Hiding the UI triggers a UI-hidden trim and a GC hint each time the screen stops; the catch
// keeps the trim call from throwing out of onStop.
onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
} catch (Exception e) {
e.printStackTrace();
}
System.gc();
}
/**
 * Builds a custom full-screen-themed dialog instead of an AlertDialog so its title, message and
 * buttons can use the game font and screen-relative sizes.
 */
private void showMessageDialog(boolean needPurchaseMsg, String msg,
String title) {
final Dialog alertDialog = new Dialog(this, R.style.Theme_Transparent);
alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
alertDialog.setContentView(R.layout.alert);
// Because the dialog cannot be cancelled, back and outside taps are ignored; only the OK listener
// closes it.
alertDialog.setCancelable(false);
alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
FrameLayout mainLayout = (FrameLayout) alertDialog
.findViewById(R.id.main_frame);
LinearLayout mainLinearLayout = (LinearLayout) alertDialog
.findViewById(R.id.main_linear);
TextView titleText = (TextView) alertDialog.findViewById(R.id.title);
ImageView line = (ImageView) alertDialog.findViewById(R.id.line);
TextView msgText = (TextView) alertDialog.findViewById(R.id.message);
Button okButton = (Button) alertDialog.findViewById(R.id.button1);
Button buyChipsButton = (Button) alertDialog.findViewById(R.id.button2);
titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
screenScaler.scaleTextSize(40.0f));
msgText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
screenScaler.scaleTextSize(30.0f));
okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
screenScaler.scaleTextSize(30.0f));
buyChipsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
screenScaler.scaleTextSize(30.0f));
titleText.setTypeface(fontLoader.typeface);
msgText.setTypeface(fontLoader.typeface);
okButton.setTypeface(fontLoader.typeface);
buyChipsButton.setTypeface(fontLoader.typeface);
// Appending an empty string turns a null title or message into the text "null" instead of passing
// null to setText.
titleText.setText(title + "");
msgText.setText(msg + "");
okButton.setText("Ok");
buyChipsButton.setText("Buy Chips");
// On 1920x1080 the dialog frame is 1920*700/1280 = 1050 by 1080*360/720 = 540 pixels, centred, and
// the inner column is 975 pixels wide.
int pmwidth = (screenScaler.screenWidth * 700) / 1280;
int pmHeight = (screenScaler.screenHeight * 360) / 720;
FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(pmwidth,
pmHeight, Gravity.CENTER);
mainLayout.setLayoutParams(params);
int mainLinearwidth = (screenScaler.screenWidth * 650) / 1280;
FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
mainLinearwidth, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
mainLinearLayout.setLayoutParams(params1);
int linewidth = (screenScaler.screenWidth * 300) / 1280;
// The divider keeps a 160:15 ratio: on a 1920-wide screen it is 450 wide and 450*15/160 = 42
// pixels tall.
int lineHeight = (linewidth * 15) / 160;
LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
linewidth, lineHeight);
// These 15-pixel margins are fixed pixels and do not scale with the screen, unlike the other sizes
// here.
params2.bottomMargin = 15;
params2.topMargin = 15;
line.setLayoutParams(params2);
LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
params3.topMargin = params3.bottomMargin = (screenScaler.screenHeight * 15) / 720;
msgText.setLayoutParams(params3);
// Buttons keep a 177:77 ratio: on a 1920-wide screen btnWidth = 265 and btnHeight = 265*77/177 =
// 115, giving a top margin of 23 and a gap of 26 between buttons.
int btnWidth = (screenScaler.screenWidth * 177) / 1280;
int btnHeight = (btnWidth * 77) / 177;
LinearLayout.LayoutParams paramsOk = new LinearLayout.LayoutParams(
btnWidth, btnHeight);
paramsOk.topMargin = btnHeight / 5;
okButton.setLayoutParams(paramsOk);
LinearLayout.LayoutParams paramsBuyButton = new LinearLayout.LayoutParams(
btnWidth, btnHeight);
paramsBuyButton.topMargin = paramsOk.topMargin;
paramsBuyButton.leftMargin = btnWidth / 10;
buyChipsButton.setLayoutParams(paramsBuyButton);
// The second button is hidden for every message this screen shows, but its store listener is still
// attached.
buyChipsButton.setVisibility(View.GONE);
okButton.setOnClickListener(new SettingDialogDismissListener(this, alertDialog));
buyChipsButton.setOnClickListener(new SettingOpenStoreListener(this, alertDialog));
// The dialog is skipped when the activity is already finishing, because its window is being torn
// down and showing a dialog on it would fail.
if (!isFinishing()) {
alertDialog.show();
}
}
private boolean isNetworkAvailable() {
// Returns true as soon as any network reports CONNECTED. It returns false when the manager is
// missing, when the network list is null or empty, or when no entry is connected.
ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
if (connectivityManager != null) {
NetworkInfo[] allNetworkInfo = connectivityManager
.getAllNetworkInfo();
if (allNetworkInfo != null) {
for (int i = 0; i < allNetworkInfo.length; i++) {
if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
return true;
}
}
}
}
return false;
}
// Shows an error alert with an OK button.
final void showErrorDialog(String errMsg) {
// The message is prefixed with "Error: " and shown in a standard AlertDialog; the OK button's
// listener is given this activity.
String msg = "Error: " + errMsg;
AlertDialog.Builder bld = new AlertDialog.Builder(this);
bld.setMessage(msg);
bld.setNeutralButton("OK", new SettingDismissListener(this));
// As in showMessageDialog, nothing is shown once the activity is finishing.
if (!isFinishing())
bld.create().show();
}
}
