/*
 * Main menu activity of the card game. onCreate finds and sizes the views against a 1280x720
 * reference layout, opens the local user database, asks for Google Play sign-in on first launch,
 * and builds a Games and Drive client. It then picks a default boot amount, runs the daily-bonus
 * and daily-task bookkeeping, and binds the billing service. onClick drops clicks that come within
 * one second of the last one, then opens other screens or calls startTable, which stores table
 * settings on the shared ScreenScaler before starting Playing. Cloud save runs from
 * loadFromSnapshot to loadDataFromGooglePlay, which compares games-played counts and either
 * applies the remote JSON through updateDataFromGooglePlay or pushes local state from
 * buildSyncJson through uploadSavedGame. apiClient, userDb, userRecord, gameData and uiHandler are
 * static so the static helpers here can reach them, which means onCreate must run first.
 */
package com.quavalio.courtpiece;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.support.logging.DebugLog;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.Snapshots;
import com.utils.CircularImageView;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.LoaderDialog;
import com.utils.SoundPlayer;
import com.utils.ProgressDialogHelper;
import com.utils.DailyBonusStore;
import com.utils.EventNames;
import com.quavalio.core.Database;
import com.billing.util.BillingHelper;
import com.billing.util.PurchaseFinishedListener;
import com.iab.util.QueryInventoryFinishedListener;
import com.inapp.billing.service.AdsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dashboard extends Activity implements View.OnClickListener,
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	private ImageView htmlBack, htmlUp, leaderButton,
			howToPlayButton, settingButton, rateIcon, rateButton, shareButton, removeAdButton;
	private HorizontalScrollView hslView;
	private LinearLayout bottomRightLinear, topMenuRight, hslBtnLayout, rateLayout;
	private FrameLayout adsFrame, profileFrame, chipsFrame,
			htmlBtnFrame, mainFrame, tutorialFrameOff;
	private TextView profileName, rateText, versionText,
			doubleSirText, selectTableText, doubleWithAceText, addedChipsText;
	private Button discoverDeviceButton, chipButton;
	private ImageView chipsIconBuy, singleSirButton, doubleSirButton,
			doubleWithAceButton, selectTableButton, arrowTutOff,
			playOfflineTut, adsUnitGreedy, videoIconCircle;
	private CircularImageView profileImage;
	SoundPlayer soundPlayer;
	LoaderDialog loaderDialog;
	private Dialog loadingPopup = null;
	private ArrayList dailyBonusList = new ArrayList();
	/**
	 * Ten coin images. onCreate creates them hidden, and layoutViews gives all ten one shared
	 * layout params object at tutorialX, tutorialY. onCreate does not attach them to any parent.
	 */
	private ImageView[] coinImages = new ImageView[10];
	private Animation magicBoxShakeAnim, specialAnim;
	FontLoader fontLoader;
	private Animation shakeAnim, buttonClickAnim;
	private String marqueeText = "MMMMMMMMMMMMMMMM>>>";
	private boolean dailyBonusCollected;
	/**
	 * Gray at alpha 150 of 255, about 59 percent opaque. transparentColor below has alpha 0 and is
	 * fully see-through.
	 */
	private int shadowColor = Color.argb(150, 77, 77, 77);
	private int tutorialStep = 0;
	/**
	 * Pixel positions that layoutViews computes from the screen size. coinStartY is negative; on a
	 * 1080-pixel-high screen it is 1080 * -580 / 720 = -870.
	 */
	private int tutorialX, tutorialY, coinStartX, coinStartY;
	private int transparentColor = Color.argb(0, 0, 0, 0);
	private int coinIndex = 0;
	/**
	 * onCreate sets this to the first boot entry the chips cover five times, scanning the boot
	 * table from row 7 down, or to 500 or 100 when none qualifies. startTable then overwrites it
	 * with the first entry covered twice, or with 0 when there is none.
	 */
	long bootValue = 0;
	String redirectAction = "", redirectUrl = "";
	/**
	 * The three mode buttons in onClick set selectedGameType just before they call startTable.
	 * defaultSuit is passed unchanged as the suit for every quick-start table.
	 */
	String defaultSuit = "Fish", selectedGameType = "SingleSir";
	/**
	 * onCreate sets loadUserDataPending to true so the first successful connection in onConnected
	 * calls loadFromSnapshot. loadFromSnapshot clears it when it starts a load, and onStart skips
	 * its own connect while it is still true.
	 */
	boolean loadUserDataPending, adsShown = false;
	/**
	 * Static so that uploadSavedGame, resolveSnapshot and signOutGoogle can use it. Each onCreate
	 * replaces it with a newly built client, so those helpers depend on onCreate having run.
	 */
	static GoogleApiClient apiClient;
	/**
	 * signInRequestCode is handed to resolveConnectionFailure and matched again in
	 * onActivityResult. resolveRequestCode and RC_SELECT_SNAPSHOT are matched there as well.
	 */
	private static int signInRequestCode = 6005, resolveRequestCode = 6018;
	private static final int RC_SELECT_SNAPSHOT = 9009;
	/**
	 * signInInProgress stops onConnectionFailed from starting a second resolution while one is
	 * open. firstConnectAttempt limits resolution to the first failure of this activity instance.
	 * onActivityResult clears signInInProgress and retryFlag when the sign-in result comes back.
	 */
	private boolean signInInProgress = false, firstConnectAttempt = true,
			retryFlag = false;
	Bundle bundleHolder = new Bundle();
	byte[] snapshotBytes;
	AdsHelper playServicesHelper;
	/**
	 * Elapsed-realtime stamp of the last accepted click. onClick compares against it, and only
	 * accepted clicks move it forward.
	 */
	private long lastClickTime = 0;
	private long bonusStep = 10L;
	Dialog messageDialog;
	PurchaseFinishedListener purchaseListener = new PurchaseFinishedHandler(this);
	/**
	 * Inventory results from billingHelper.queryInventoryAsync are routed to this listener.
	 */
	QueryInventoryFinishedListener billingListener = new InventoryQueryListener(this);
	private Handler delayHandler = new Handler();

	private static String TAG = "KKKKKK";
	/**
	 * Shared ScreenScaler instance. It carries the screen size, the boot table, today's date
	 * fields, the map keys and the chosen table settings between these methods and the screens
	 * started from here.
	 */
	static ScreenScaler gameData = ScreenScaler.getInstance();
	/**
	 * Created in onCreate around DashboardMessageHandler. showLoading, scheduleRetry and
	 * onConnectionFailed post delayed tasks to it, so they work only after onCreate, and onResume
	 * copies it into gameData.currentHandler.
	 */
	public static Handler uiHandler;
	public static boolean gameReady;
	/**
	 * Local user database, opened in onCreate. The sync, leaderboard and rating-reward code read
	 * and write it.
	 */
	static Database userDb;
	public static InterstitialAdManager adsController;

	/**
	 * Row map for the local player. buildSyncJson and loadDataFromGooglePlay replace it each time
	 * they read the row from userDb, and its counts are read back as strings.
	 */
	@SuppressWarnings("unchecked")
	static HashMap userRecord = new HashMap();
	/**
	 * Profile bitmap chosen by refreshProfilePhoto: the saved picture when it decodes, otherwise
	 * the bundled default image.
	 */
	static Bitmap userPhoto;

	/**
	 * Holds one date record per collected daily bonus. onCreate loads all of them into
	 * dailyBonusList for isDailyBonusCollected, and saveDailyBonusCollected adds today's record.
	 */
	DailyBonusStore dailyBonusStore;
	/**
	 * onCreate binds this to the Play Store billing service and onDestroy unbinds it.
	 */
	private ServiceConnection billingConnection;
	String productIds[] = { "courtpiecepack4", "courtpiecepack3", "courtpieceremoveads" };

	ProgressDialogHelper loadingDialog;

	/**
	 * Set up in onCreate and disposed and nulled in onDestroy. It stays null if anything in the
	 * billing setup threw before it was assigned.
	 */
	BillingHelper billingHelper;

	// Dialog for Exit game by back button
	Dialog exitDialog = null;

	/**
	 * Fetches the URL over HTTP and decodes the body into a Bitmap, blocking the calling thread;
	 * on Android that means it belongs off the main thread. It returns null on any exception and
	 * whenever BitmapFactory cannot decode the stream. The finally block disconnects the
	 * connection on every path, including after a successful return.
	 */
	public static Bitmap downloadBitmap(String url) {
		HttpURLConnection urlConnection = null;
		try {
			urlConnection = (HttpURLConnection) new URL(url)
					.openConnection();
			urlConnection.setDoInput(true);
			urlConnection.connect();
			try (InputStream input = urlConnection.getInputStream()) {
				return BitmapFactory.decodeStream(input);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (urlConnection != null)
				urlConnection.disconnect();
		}
	}

	/**
	 * Turns a snapshot open result into a usable Snapshot, or null. Success returns the snapshot
	 * as is. A conflict is settled by comparing the games-played counts in the two JSON payloads
	 * and sending the chosen copy back to resolveConflict. The call then repeats on the new result
	 * until the status is no longer a conflict.
	 */
	static Snapshot resolveSnapshot(
			Snapshots.OpenSnapshotResult result, int retryCount) {

		// retryCount only feeds the log line. Each recursive call receives it one higher, so the
		// log shows how many rounds of conflict resolution ran.
		retryCount = retryCount + 1;
		Log.i(TAG, "processSnapshotOpenResult >>> retryCount " + retryCount);
		int status = result.getStatus().getStatusCode();
		Log.i(TAG, "Save Result status: " + status);

		if (status == GamesStatusCodes.STATUS_OK) {
			return result.getSnapshot();
		} else if (status == 4002) {
			return result.getSnapshot();
		} else if (status == GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT) {
			try {
				// Open the conflicting version and resolve.
				Snapshot snapshot = result.getSnapshot();
				Snapshot conflictSnapshot = result
						.getConflictingSnapshot();
				byte[] data = snapshot.getSnapshotContents().readFully();
				String snapshotData = new String(data);
				byte[] conflictData = conflictSnapshot
						.getSnapshotContents().readFully();
				String conflictSnapshotData = new String(conflictData);

				DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> processSnapshotOpenResult >>> SnapShotData >>> " + snapshotData);
				DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> processSnapshotOpenResult >>> conflictSnapshotData>>> " + conflictSnapshotData);

				JSONObject snapshotJson = new JSONObject(snapshotData);
				JSONObject conflictJson = new JSONObject(conflictSnapshotData);

				DebugLog.log("KKKKKKKKK>>> Google Play Service >>> processSnapshotOpenResult >>>  userobj: " + snapshotJson.getInt(EventNames.userPlayed));
				DebugLog.log("KKKKKKKKK>>> Google Play Service >>> processSnapshotOpenResult >>>  userobjconflic: " + conflictJson.getInt(EventNames.userPlayed));

				// keep the version with more games played
				Snapshot resolvedSnapshot = snapshot;

				// Ties go to the conflicting copy, because the test is less-or-equal. With 12
				// games played in both payloads, conflictSnapshot is chosen; with 15 against 12,
				// the first snapshot is kept.
				if (snapshotJson.getInt(EventNames.userPlayed) <= conflictJson
						.getInt(EventNames.userPlayed)) {

					resolvedSnapshot = conflictSnapshot;
				}
				// await() blocks until the service answers, so this whole method has to run on a
				// background thread. The resolve result can report a new conflict, which the
				// recursive call below handles.
				Snapshots.OpenSnapshotResult resolveResult = Games.Snapshots.resolveConflict(
						apiClient, result.getConflictId(),
						resolvedSnapshot).await();

				// Recursively attempt again
				return resolveSnapshot(resolveResult, retryCount);
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		// Any other status code, such as a network or sign-in failure, yields null and no
		// snapshot.
		return null;
	}

	/**
	 * Uploads only while the static client is connected. It serialises the current local state
	 * with buildSyncJson and hands the bytes to SnapshotUploadTask under the name from
	 * buildSnapshotName(0), so every upload targets the same snapshot name. getBytes uses the
	 * platform default charset.
	 */
	public static void uploadSavedGame() {
		if (apiClient != null && apiClient.isConnected()) {
			String snapshotName = buildSnapshotName(0);
			byte[] data = buildSyncJson().getBytes();
			SnapshotUploadTask uploadTask = new SnapshotUploadTask(snapshotName,
					data);
			uploadTask.execute();
			return;
		}
		// When the client is missing or disconnected, nothing is uploaded and only a warning is
		// logged.
		Log.w(TAG, "KKKKKKKK>>> savedGamesUpdate  >>> Return At Strating Point ");
	}

	/**
	 * Picks the boot amount for a table and starts Playing, or shows an out-of-chips alert. The
	 * scan walks rows 7 down to 0 and takes the first entry whose double fits in the chips.
	 * Suppose row 7 holds only 1,000 and row 6 starts with 400, and the player has 1,000 chips.
	 * 2,000 is more than 1,000, so row 7 fails; 800 fits, so the boot is 400.
	 */
	final void startTable(int level, String maxCard, String suitName,
			String gameType) {
		DebugLog.log(".....WWWWWWWWWW BOOTVALUE:: " + gameData.bootValue);

		boolean foundChip = false;

		// currentChips is only logged; the comparison below reads the chip count again on each
		// check.
		long currentChips = PreferenceManager.getChips();
		bootValue = 0;
		for (int j = 7; j >= 0; j--) {
			if (!foundChip) {

				for (int k = 0; k < gameData.bootValues[j].length; k++) {
					// the table needs twice its boot value in chips
					long tableBoot = gameData.bootValues[j][k];
					if (tableBoot * 2 <= PreferenceManager.getChips()) {
						bootValue = tableBoot;
						foundChip = true;
						break;
					}

				}
			} else {
				// Once an entry is found, the outer loop stops, so later rows are never looked at.
				break;
			}

		}
		long tempBootValue = bootValue;
		DebugLog.log(">>>>>>  a = " + currentChips + " tempBootValue " + tempBootValue);
		// A result of 0 means no entry passed the twice-the-boot test. That leads to the alert
		// with the Buy Chips button shown, since isStore is true.
		if (tempBootValue > 0) {
			gameData.bootValue = tempBootValue;
			DebugLog.log(">>>>>>  a = " + currentChips + " myData.bootValue = " + gameData.bootValue);

			// The table settings travel on the shared ScreenScaler instance, not as Intent extras,
			// so they must be written before startActivity.
			gameData.level = level;
			gameData.maxCard = maxCard;
			gameData.suitName = suitName;
			gameData.gameType = gameType;

			Intent intent = new Intent(getApplicationContext(), Playing.class);
			startActivity(intent);
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		}
		else
		{
			showAlertDialog(true, "You have not enough chips to play in this table."
					, "Out of Chips");
		}
	}

	/**
	 * The level is fixed at 2, and neither the level nor the tableBoot argument is used. The boot
	 * always comes from startTable's own scan of the chip count.
	 */
	final void startSelectedTable(int level, String maxCard, long tableBoot,
			String suitName, String gameType) {
		startTable(2, maxCard, suitName, gameType);
	}

	/**
	 * Posts PurchaseDetailsTask to the main thread, so the bundle's details reach the UI even when
	 * the caller is on another thread.
	 */
	final void showBundleOnUi(Bundle bundle) {
		runOnUiThread(new PurchaseDetailsTask(this, bundle));
	}

	/**
	 * Shows a one-button message dialog sized from the reference layout. It first dismisses and
	 * drops any earlier message dialog, so at most one is kept.
	 */
	final void showMessageDialog(String title, String text) {
		if (messageDialog != null) {
			if (messageDialog.isShowing()) {
				messageDialog.dismiss();
			}
			messageDialog = null;
		}
		messageDialog = new Dialog(this, R.style.Theme_Transparent);
		messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = messageDialog.getWindow();
		window.getAttributes().windowAnimations = R.style.DialogAnimation;
		messageDialog.setContentView(R.layout.alert_dialog);

		TextView titleView = (TextView) messageDialog.findViewById(R.id.tvTitle);
		// scaleX and scaleY map reference pixels to the screen. On a 1920x1080 screen the 20-pixel
		// padding becomes 30 on each side and the title text becomes 54 pixels.
		titleView.setPadding(scaleX(20), scaleY(20), scaleX(20), scaleY(20));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleX(36));
		titleView.setTypeface(fontLoader.typeface);
		titleView.setText(title);

		LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) messageDialog
				.findViewById(R.id.line).getLayoutParams();
		lineParams.height = scaleY(4);
		lineParams.width = scaleX(600);

		TextView message = (TextView) messageDialog.findViewById(R.id.tvMessage);
		message.setTypeface(fontLoader.typeface);
		message.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleX(32));

		Button button1 = (Button) messageDialog.findViewById(R.id.button1);
		button1.setTypeface(fontLoader.typeface);
		button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleX(24));
		button1.setText("Ok");
		((Button) messageDialog.findViewById(R.id.button2)).setVisibility(View.GONE);

		LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) messageDialog
				.findViewById(R.id.button1).getLayoutParams();
		buttonParams.height = scaleY(60);
		buttonParams.width = scaleX(120);
		((LinearLayout.LayoutParams) messageDialog.findViewById(R.id.tvMessage)
				.getLayoutParams()).topMargin = scaleY(30);
		((LinearLayout.LayoutParams) messageDialog.findViewById(R.id.llButtons)
				.getLayoutParams()).topMargin = scaleY(30);
		message.setText(text);

		button1.setOnClickListener(new CloseDialogListener(this));
		// Showing a dialog for an activity that is finishing would attach a window to a closing
		// activity, so the dialog is skipped then.
		if (!isFinishing())
			messageDialog.show();
	}

	/**
	 * Applies a cloud-save JSON payload to local storage field by field, setting only the keys
	 * that are present. Chips and names are overwritten, not merged. If a present key holds a
	 * value of the wrong type, the JSONException stops the method, but fields already written stay
	 * written.
	 */
	final void updateDataFromGooglePlay(String data, String unused, Bitmap bitmap) {
		try {
			JSONObject userObj = new JSONObject(data);
			DebugLog.log("KKKKKKKKK>>> Google Play Service >>> updatedataFromGooglrPlay >>>  userobj: " + userObj);

			// When the daily counter for a task is 0, its start marker moves to the restored
			// count. For example, a restored count of 30 makes today's progress count from 30 and
			// not from the older local total.
			if (userObj.has(ScreenScaler.firstTaskCountKey)) {
				PreferenceManager.setFirstTaskCount(userObj.getInt(ScreenScaler.firstTaskCountKey));
				if (PreferenceManager.getFirstTaskDaily() == 0) {
					PreferenceManager.setFirstTaskStart(PreferenceManager.getFirstTaskCount());
					PreferenceManager.setFirstTaskDaily(0);
				}
			}
			if (userObj.has(ScreenScaler.firstTaskLevelKey)) {
				PreferenceManager.setFirstTaskLevel(userObj.getInt(ScreenScaler.firstTaskLevelKey));
			}
			if (userObj.has(ScreenScaler.secondTaskCountKey)) {
				PreferenceManager.setSecondTaskCount(userObj.getInt(ScreenScaler.secondTaskCountKey));
				if (PreferenceManager.getSecondTaskDaily() == 0) {
					PreferenceManager.setSecondTaskStart(PreferenceManager.getSecondTaskCount());
					PreferenceManager.setSecondTaskDaily(0);
				}
			}
			if (userObj.has(ScreenScaler.secondTaskLevelKey)) {
				PreferenceManager.setSecondTaskLevel(userObj.getInt(ScreenScaler.secondTaskLevelKey));
			}
			if (userObj.has(ScreenScaler.fourthTaskCountKey)) {
				PreferenceManager.setFourthTaskCount(userObj.getInt(ScreenScaler.fourthTaskCountKey));
				if (PreferenceManager.getFourthTaskDaily() == 0) {
					PreferenceManager.setFourthTaskStart(PreferenceManager.getFourthTaskCount());
					PreferenceManager.setFourthTaskDaily(0);
				}
			}
			if (userObj.has(ScreenScaler.fourthTaskLevelKey)) {
				PreferenceManager.setFourthTaskLevel(userObj.getInt(ScreenScaler.fourthTaskLevelKey));
			}
			if (userObj.has(ScreenScaler.thirdTaskCountKey)) {
				PreferenceManager.setThirdTaskCount(userObj.getInt(ScreenScaler.thirdTaskCountKey));
				if (PreferenceManager.getThirdTaskDaily() == 0) {
					PreferenceManager.setThirdTaskStart(PreferenceManager.getThirdTaskCount());
					PreferenceManager.setThirdTaskDaily(0);
				}
			}
			if (userObj.has(ScreenScaler.thirdTaskLevelKey)) {
				PreferenceManager.setThirdTaskLevel(userObj.getInt(ScreenScaler.thirdTaskLevelKey));
			}
			if (userObj.has(EventNames.userName)) {
				PreferenceManager.setUserName(userObj.getString(EventNames.userName));
			}
			if (userObj.has(EventNames.chips)) {
				PreferenceManager.setChips(userObj.getLong(EventNames.chips));
			}
			if (userObj.has(EventNames.userBigWin)) {
				userDb.setBigWin(PreferenceManager.getId(), userObj.getLong(EventNames.userBigWin));
			}
			// The won count is written straight into the User table's user_win column as a string,
			// for the row whose user_id matches the local id. The database is closed right after
			// the update.
			if (userObj.has(EventNames.userWon)) {
				Database database = userDb;
				String userId = PreferenceManager.getId();
				long won = userObj.getLong(EventNames.userWon);
				SQLiteDatabase writableDatabase = database.getWritableDatabase();
				try {
					String wonValue = String.valueOf(won);
					ContentValues values = new ContentValues();
					values.put("user_win", wonValue);
					writableDatabase.update("User", values, "user_id=?", new String[] { userId });
					writableDatabase.close();
					database.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The same direct update as above, this time for the user_played column.
			if (userObj.has(EventNames.userPlayed)) {
				Database database = userDb;
				String userId = PreferenceManager.getId();
				long played = userObj.getLong(EventNames.userPlayed);
				SQLiteDatabase writableDatabase = database.getWritableDatabase();
				writableDatabase.rawQuery("SELECT * FROM User", null).close();
				try {
					String playedValue = String.valueOf(played);
					ContentValues values = new ContentValues();
					values.put("user_played", playedValue);
					writableDatabase.update("User", values, "user_id=?", new String[] { userId });
					writableDatabase.close();
					database.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Replaces the profile picture file. The old file is deleted, the path is stored in
			// preferences, and the bitmap is written as JPEG at quality 90. If writing fails,
			// including a null bitmap, the file is deleted again and the stored path is reset to
			// an empty string.
			deleteFromSdCard();

			DebugLog.log("KKKKKKKK >>> saveToSdCard >>> ");
			PreferenceManager.setUserPicture("");
			File externalStorageDirectory = Environment.getExternalStorageDirectory();
			File directory = new File(externalStorageDirectory.getAbsoluteFile(), "");
			directory.mkdir();
			File photoFile = new File(directory.getAbsoluteFile(), "temp_photo.jpg");
			DebugLog.log("PPPPPPPPPPPPP >>>>> path >>> " + photoFile.getPath());
			PreferenceManager.setUserPicture(photoFile.getPath());
			try (FileOutputStream stream = new FileOutputStream(photoFile)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
				stream.flush();
			} catch (Exception e) {
				e.printStackTrace();
				deleteFromSdCard();
				PreferenceManager.setUserPicture("");
				DebugLog.log("KKKKKKKK >>> saveToSdCard >>> Exception >>> ");
			}
			// The profile is redrawn from the restored data, then uploadSavedGame sends the merged
			// state back to the cloud.
			refreshProfilePhoto();
			uploadSavedGame();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The isStore argument is ignored, so notices never show the Buy Chips button.
	 */
	final void showNoticeDialog(boolean isStore, String text, String level) {
		showAlertDialog(false, text, level);
	}

	/**
	 * Builds a non-cancelable alert: the back key cannot close it, so one of its buttons must. The
	 * Ok button dismisses it. When isStore is true, the second button reads Buy Chips and goes
	 * through OpenStoreClickListener. If anything fails while the dialog is being built, the
	 * exception is printed and no dialog appears.
	 */
	@SuppressLint("SetTextI18n")
	final void showAlertDialog(final boolean isStore, final String text, final String level)
	{
		try {
			Dialog alertDialog = new Dialog(Dashboard.this, R.style.Theme_Transparent);
			alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alertDialog.setContentView(R.layout.alert);
			alertDialog.setCancelable(false);
			alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

			FrameLayout mainFrame = (FrameLayout) alertDialog
					.findViewById(R.id.main_frame);
			LinearLayout mainLinear = (LinearLayout) alertDialog
					.findViewById(R.id.main_linear);
			TextView titleView = (TextView) alertDialog
					.findViewById(R.id.title);
			ImageView line = (ImageView) alertDialog
					.findViewById(R.id.line);
			TextView message = (TextView) alertDialog
					.findViewById(R.id.message);

			Button button1 = (Button) alertDialog
					.findViewById(R.id.button1);
			Button button2 = (Button) alertDialog
					.findViewById(R.id.button2);

			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					gameData.scaleTextSize(40.0F));
			message.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					gameData.scaleTextSize(30.0F));

			button1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					gameData.scaleTextSize(30.0F));

			button2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					gameData.scaleTextSize(30.0F));

			titleView.setTypeface(fontLoader.typeface);
			message.setTypeface(fontLoader.typeface);
			button1.setTypeface(fontLoader.typeface);
			button2.setTypeface(fontLoader.typeface);

			titleView.setText("" + level);
			message.setText("" + text);
			button1.setText("Ok");
			button2.setText("Buy Chips");

			int gameX = 700;
			int gameY = 360;
			// The popup takes 700 of 1280 reference pixels across and 360 of 720 down. On a
			// 1920x1080 screen that is 1050 by 540.
			int Popupx = gameData.screenWidth * gameX / 1280;
			int Popupy = gameData.screenHeight * gameY / 720;

			FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
					Popupx, Popupy);
			flp.gravity = Gravity.CENTER;
			mainFrame.setLayoutParams(flp);

			int iconSizeX = 650;
			int linearX = gameData.screenWidth * iconSizeX / 1280;

			FrameLayout.LayoutParams flp3 = new FrameLayout.LayoutParams(
					linearX, FrameLayout.LayoutParams.WRAP_CONTENT);
			flp3.gravity = Gravity.CENTER;
			mainLinear.setLayoutParams(flp3);

			int lineSizeX = 160;
			int lineX = gameData.screenWidth * lineSizeX / 1280;
			int lineY = lineX * 6 / 160;

			LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(
					lineX, lineY);
			llp2.topMargin = 15;
			llp2.bottomMargin = 15;
			line.setLayoutParams(llp2);

			LinearLayout.LayoutParams llp3 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			int btnContainerX = gameData.screenHeight * 15 / 720;
			int btnContainerY = btnContainerX;
			llp3.topMargin = btnContainerX;
			llp3.bottomMargin = btnContainerY;
			message.setLayoutParams(llp3);

			int btnSizeX = 177;
			// Button height keeps the 177:77 aspect of its width. On a 1920-pixel-wide screen the
			// width is 265 and the height is 265 * 77 / 177 = 115, with integer division.
			int btnX = gameData.screenWidth * btnSizeX / 1280;
			int btnY = btnX * 77 / 177;

			LinearLayout.LayoutParams llp4 = new LinearLayout.LayoutParams(
					btnX, btnY);
			llp4.topMargin = btnY / 5;
			button1.setLayoutParams(llp4);

			LinearLayout.LayoutParams llp5 = new LinearLayout.LayoutParams(
					btnX, btnY);
			llp5.topMargin = btnY / 5;
			llp5.leftMargin = btnX / 10;
			button2.setLayoutParams(llp5);

			if (isStore) {
				button2.setVisibility(View.VISIBLE);
			} else {
				button2.setVisibility(View.GONE);
			}

			button1.setOnClickListener(new DismissDialogClickListener(this, alertDialog));

			button2.setOnClickListener(new OpenStoreClickListener(this, alertDialog));

			if (!Dashboard.this.isFinishing())
				alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends the number to a fixed prefix. uploadSavedGame always passes 0, so every save uses
	 * one snapshot name.
	 */
	static String buildSnapshotName(int maxProgress) {
		return "CallBreak-" + String.valueOf(maxProgress);
	}

	/**
	 * Signs out of Games and disconnects, but only while connected. It reads the static client, so
	 * onCreate must have built it first.
	 */
	public static void signOutGoogle() {
		if (apiClient.isConnected()) {
			DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> DisConnect >>>> >>> ");
			Games.signOut(apiClient);

			apiClient.disconnect();

		}
	}

	/**
	 * Decides which side of the sync wins by games played. If the remote count is not greater than
	 * the local row's count, for example remote 20 against local 25, or 25 against 25, local data
	 * is uploaded and a retry is scheduled. If the remote count is greater, say 30 against 25, the
	 * remote data is applied on the main thread through SnapshotApplyRunnable. A payload without
	 * the played key, or one that is not valid JSON, also falls back to uploading.
	 */
	final void loadDataFromGooglePlay(String data, String unused, Bitmap bitmap) {
		try {
			JSONObject userObj = new JSONObject(data);
			DebugLog.log("KKKKKKKKK>>> Google Play Service >>> LoadDataFromGooglePlayGames >>>  userobj: " + userObj);
			if (userObj.has(EventNames.userPlayed)) {
				userRecord = new HashMap();
				userRecord = userDb.getUser(PreferenceManager.getId());
				int played = Integer.valueOf((String) userRecord.get(gameData.playedKey));
				// the local copy is at least as far along, so push it instead
				if (userObj.getLong(EventNames.userPlayed) <= played) {
					uploadSavedGame();
					scheduleRetry();
					return;
				}
				runOnUiThread(new SnapshotApplyRunnable(this, data, null, bitmap));
			} else {
				uploadSavedGame();
				scheduleRetry();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			uploadSavedGame();
			scheduleRetry();
		}
	}

	/**
	 * Opens the daily bonus screen. Pending chips from preferences are passed only when fromResume
	 * is true; otherwise the extra is 0.
	 */
	private void openDailyBonus(boolean fromResume) {
		long pendingCoins = 0;
		if (fromResume) {
			pendingCoins = PreferenceManager.getPendingChips();
		}

		DebugLog.log(">>>>    get pending chips = " + pendingCoins);

		Intent intent = new Intent(this, Dailybonus.class);
		intent.putExtra("PendingChips", pendingCoins);
		startActivity(intent);

		overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
	}

	/**
	 * Creates the progress helper on first use and dismisses whatever it shows. It then posts
	 * DashboardMessageRunnable with the new message to uiHandler after 100 ms, so it depends on
	 * onCreate having created uiHandler.
	 */
	private void showLoading(final String message) {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialogHelper(
					this, this);
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

		Runnable task = new DashboardMessageRunnable(this, message);
		uiHandler.postDelayed(task, 100);
	}

	/**
	 * Maps a y value on the 720-pixel reference height to screen pixels, truncating. With 1080
	 * pixels, scaleY(20) is 30.
	 */
	static int scaleY(int i) {
		return gameData.screenHeight * i / 720;
	}

	/**
	 * Maps an x value on the 1280-pixel reference width to screen pixels, truncating. With 1366
	 * pixels, scaleX(20) is 27320 / 1280 = 21.
	 */
	static int scaleX(int i) {
		return gameData.screenWidth * i / 1280;
	}

	/**
	 * Serialises the local state for the cloud save. Name and chips come from preferences, the
	 * played, won and big-win values come from the local user row as it stores them, and each
	 * task's count and level come from preferences. The keys are the ones updateDataFromGooglePlay
	 * reads, so a round trip restores each field. A JSONException leaves the object partly filled,
	 * and that partial object is still returned.
	 */
	private static String buildSyncJson() {
		JSONObject jsonObj = new JSONObject();
		userRecord = new HashMap();
		userRecord = userDb.getUser(PreferenceManager.getId());

		try {

			jsonObj.put(EventNames.userName, PreferenceManager.getUserName());
			jsonObj.put(EventNames.chips, PreferenceManager.getChips());
			jsonObj.put(EventNames.userPlayed, userRecord.get(gameData.playedKey));
			jsonObj.put(EventNames.userWon, userRecord.get(gameData.wonKey));
			jsonObj.put(EventNames.userBigWin, userRecord.get(gameData.bigWinKey));

			jsonObj.put(ScreenScaler.firstTaskCountKey, PreferenceManager.getFirstTaskCount());
			jsonObj.put(ScreenScaler.secondTaskCountKey, PreferenceManager.getSecondTaskCount());
			jsonObj.put(ScreenScaler.thirdTaskCountKey, PreferenceManager.getThirdTaskCount());
			jsonObj.put(ScreenScaler.fourthTaskCountKey, PreferenceManager.getFourthTaskCount());
			jsonObj.put(ScreenScaler.fourthTaskLevelKey, PreferenceManager.getFourthTaskLevel());
			jsonObj.put(ScreenScaler.firstTaskLevelKey, PreferenceManager.getFirstTaskLevel());
			jsonObj.put(ScreenScaler.secondTaskLevelKey, PreferenceManager.getSecondTaskLevel());
			jsonObj.put(ScreenScaler.thirdTaskLevelKey, PreferenceManager.getThirdTaskLevel());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return String.valueOf(jsonObj);
	}

	/**
	 * Clears the stored picture path, then deletes temp_photo.jpg in the external storage root if
	 * it exists. The mkdir call targets that root directory.
	 */
	static void deleteFromSdCard() {
		DebugLog.log("KKKKKKKK >>> DeleteFromSdCard >>> ");
		PreferenceManager.setUserPicture("");
		File externalStorageDirectory = Environment.getExternalStorageDirectory();
		File directory = new File(externalStorageDirectory.getAbsoluteFile(), "");
		directory.mkdir();
		File photoFile = new File(directory.getAbsoluteFile(), "temp_photo.jpg");
		if (photoFile.exists()) {
			DebugLog.log("KKKKKKKK >>> DeleteFromSdCard >>> " + photoFile.exists());
			photoFile.delete();
			return;
		}
		DebugLog.log("KKKKKKKK >>> DeleteFromSdCard >>> " + photoFile.exists());
	}

	@SuppressLint("SetTextI18n")
	final void refreshProfilePhoto() {

		chipButton.setText("" + PreferenceManager.formatChips(PreferenceManager.getChips()));
		refreshProfileView();
		try {

			Bitmap coverImage = null;

			DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> REFRECE DATA >>> onresume >>> get_picPath" + PreferenceManager.getUserPicture());
			if (PreferenceManager.getUserPicture().length() > 0) {

				Drawable pictureDrawable = Drawable.createFromPath(PreferenceManager.getUserPicture());
				if (pictureDrawable != null) {
					coverImage = ((BitmapDrawable) pictureDrawable).getBitmap();
				}
				else
				{
					DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> REFRECE DATA >>> onresume >>> coverImage22" + pictureDrawable);
					userPhoto = BitmapFactory.decodeResource(getResources(),
							R.drawable.user_default);
					return;
				}

			} else {

				coverImage = BitmapFactory.decodeResource(getResources(),
						R.drawable.user_default);
			}

			userPhoto = coverImage;
		} catch (Exception e) {
			e.printStackTrace();
			userPhoto = BitmapFactory.decodeResource(getResources(),
					R.drawable.user_default);
		}
	}

	final void scheduleRetry() {
		Runnable refreshUIRunnable = new DashboardNullSafeRunnable(this);
		uiHandler.postDelayed(refreshUIRunnable, 1000);
	}

	final void saveDailyBonusCollected() {
		try {
			DebugLog.log("MMMMMMMMMMMMMM>>>> Inserted Date:  " + gameData.currentDate);
			DebugLog.log("MMMMMMMMMMMMMM>>>> Inserted Month: " + gameData.currentMonth);
			DebugLog.log("MMMMMMMMMMMMMM>>>> Inserted Year:  " + gameData.currentYear);
			DebugLog.log("MMMMMMMMMMMMMM>>>> Inserted Day:  " + gameData.currentDayOfYear);
			HashMap map = new HashMap();
			map.put(gameData.dateKey, "" + gameData.currentDate);
			map.put(gameData.monthKey, "" + gameData.currentMonth);
			map.put(gameData.yearKey, "" + gameData.currentYear);
			map.put(gameData.dayOfYearKey, "" + gameData.currentDayOfYear);
			dailyBonusStore.insert(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decides whether today's bonus counts as collected. Any current date earlier than the
	 * recorded install date counts as collected: with install day 100 of year Y, day 95 of year Y
	 * returns true. Otherwise each stored record is compared on all four fields, and only an exact
	 * match returns true. An empty list returns false.
	 */
	private boolean isDailyBonusCollected() {
		boolean result = false;
		if (gameData.currentYear < PreferenceManager.getInstallYear()) {
			result = true;
			DebugLog.log("MMMMMMMMMMMMMM>>>> Date before Install111:>> ");
		}
		else if (gameData.currentYear == PreferenceManager.getInstallYear()
				&& gameData.currentDayOfYear < PreferenceManager.getInstallDay()) {
			result = true;
			DebugLog.log("MMMMMMMMMMMMMM>>>> Date before Install222:>> ");
		}
		else {
			if (dailyBonusList.size() > 0) {
				for (int i = 0; i < dailyBonusList.size(); i++) {
					// Each record stores its date parts as strings, so they are parsed back to
					// integers before comparing.
					int date = Integer.valueOf(((String) ((HashMap) dailyBonusList
							.get(i)).get(gameData.dateKey)));
					int month = Integer.valueOf(((String) ((HashMap) dailyBonusList
							.get(i)).get(gameData.monthKey)));
					int year = Integer.valueOf(((String) ((HashMap) dailyBonusList
							.get(i)).get(gameData.yearKey)));
					int dayOfYear = Integer.valueOf(((String) ((HashMap) dailyBonusList
							.get(i)).get(gameData.dayOfYearKey)));

					DebugLog.log("MMMMMMMMMMMMMM>>>> Date:    " + date + "-" + month
							+ "-" + year);

					if (gameData.currentDate == date
							&& gameData.currentMonth == month
							&& gameData.currentYear == year
							&& gameData.currentDayOfYear == dayOfYear) {
						result = true;
						DebugLog.log("MMMMMMMMMMMMMM>>>> Already Collected on Date:>> "
										+ date + "-" + month + "-" + year);

						break;
					}

				}
			} else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Shows the stored name and picture. The picture file is scaled to 256x256 without filtering
	 * and also handed to gameData. If decoding returns null, the scaling call throws; that
	 * exception, or an OutOfMemoryError, is printed and the image already shown stays.
	 */
	final void refreshProfileView() {
		String name = PreferenceManager.getUserName();

		profileName.setText(name);
		try {
			if (!PreferenceManager.getUserPicture().equals("")) {
				Bitmap mypicBitmap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
				mypicBitmap = Bitmap.createScaledBitmap(mypicBitmap, 256, 256,
						false);
				profileImage.setImageBitmap(mypicBitmap);
				gameData.setUserBitmap(mypicBitmap);
			} else {
				profileImage.setImageResource(R.drawable.u1);
			}

		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the local user table from the bundled leaderboard JSON, mapping each entry's _id, un,
	 * pp, chip, HP, HW and BHW onto the matching gameData keys. The local player is then inserted
	 * with zero played, won and big-win counts. Any failure, including a missing asset, stops the
	 * method; entries inserted before the failure remain.
	 */
	final void loadLeaderboardUsers() {
		try {
			JSONArray users = new JSONArray(readLeaderboardJson());
			for (int i = 0; i < users.length(); i++) {
				HashMap map = new HashMap();
				map.put(gameData.idKey, users.getJSONObject(i).getString("_id"));
				map.put(gameData.nameKey, users.getJSONObject(i).getString("un"));
				map.put(gameData.picKey, users.getJSONObject(i).getString("pp"));
				map.put(gameData.chipsKey, users.getJSONObject(i).getString("chip"));
				map.put(gameData.playedKey, users.getJSONObject(i).getString("HP"));
				map.put(gameData.wonKey, users.getJSONObject(i).getString("HW"));
				map.put(gameData.bigWinKey, users.getJSONObject(i).getString("BHW"));
				userDb.insertUser(map);
			}
			HashMap map = new HashMap();
			map.put(gameData.idKey, PreferenceManager.getId());
			map.put(gameData.nameKey, PreferenceManager.getUserName());
			map.put(gameData.picKey, PreferenceManager.getUserPicture());
			map.put(gameData.chipsKey, "" + PreferenceManager.getChips());
			map.put(gameData.playedKey, "0");
			map.put(gameData.wonKey, "0");
			map.put(gameData.bigWinKey, "0");
			userDb.insertUser(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sizes and places the dashboard views from the 1280x720 reference layout. Heights are derived
	 * from widths so image aspect ratios hold. It needs every view found in onCreate and the coin
	 * images already created.
	 */
	private void layoutViews() {

		if (ScreenScaler.isOnline(this) && !PreferenceManager.isRemoveAdPurchased()) {
			DebugLog.log("WWWW SET UP GREEDYY ");
		}

		FrameLayout.LayoutParams flp8 = (FrameLayout.LayoutParams) adsFrame
				.getLayoutParams();
		flp8.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		// Both margins come from the screen width, 15 of 1280, so they stay equal on any screen.
		flp8.bottomMargin = flp8.rightMargin = gameData.screenWidth * 15 / 1280;

		flp8 = (FrameLayout.LayoutParams) adsUnitGreedy
				.getLayoutParams();
		flp8.width = gameData.screenWidth * 1000 / 1280;
		flp8.height = gameData.screenHeight * 100 / 720;
		flp8.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		flp8.topMargin = gameData.screenHeight * 135 / 720;
		adsUnitGreedy.setLayoutParams(flp8);

		int videoCircleSizeX = gameData.screenWidth * 114 / 1280;
		int videoCircleSizeY = videoCircleSizeX * 127 / 114;
		FrameLayout.LayoutParams flp88 = new FrameLayout.LayoutParams(
				videoCircleSizeX, videoCircleSizeY,
				Gravity.RIGHT | Gravity.BOTTOM);
		flp88.bottomMargin = gameData.screenHeight * 15 / 720;
		flp88.rightMargin = gameData.screenWidth * 335 / 1280;

		int greedySizeX = gameData.screenWidth * 284 / 1280;
		int greedySizeY = greedySizeX * 232 / 384;
		new FrameLayout.LayoutParams(greedySizeX, greedySizeY);

		// Once remove-ads is purchased, the ads frame is hidden on every layout pass.
		if (PreferenceManager.isRemoveAdPurchased()) {
			adsFrame.setVisibility(View.GONE);
		}

		int frameSizeX = gameData.screenWidth * 291 / 1280;
		int frameSizeY = frameSizeX * 120 / 291;

		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
				frameSizeX, frameSizeY);
		flp.leftMargin = gameData.screenWidth * 25 / 1280;
		flp.bottomMargin = gameData.screenHeight * 25 / 720;
		flp.gravity = Gravity.BOTTOM;
		profileFrame.setLayoutParams(flp);

		// The params are changed after setLayoutParams. The view keeps this same object, so the
		// later gravity and margin take effect at its next layout.
		flp = new FrameLayout.LayoutParams(frameSizeX, frameSizeY);
		profileName.setLayoutParams(flp);
		flp.gravity = Gravity.TOP;
		flp.leftMargin = gameData.screenWidth * 40 / 1280;

		profileName.setPadding(frameSizeX / 3, 0, 0, 50);

		int dpSizex = gameData.screenWidth * 130 / 1280;
		int dpSizey = dpSizex * 130 / 63;
		flp = new FrameLayout.LayoutParams(dpSizex, dpSizey, Gravity.LEFT
				| Gravity.CENTER_VERTICAL);
		flp.leftMargin = gameData.screenWidth * 20 / 1280;
		flp.rightMargin = gameData.screenHeight * 9 / 720;
		flp.bottomMargin = gameData.screenHeight * 2 / 720;
		flp.topMargin = gameData.screenHeight * 50 / 720;

		// profileImage may be null if its lookup in onCreate failed, hence the guard.
		try {
			profileImage.setLayoutParams(flp);
		} catch (Exception e) {
			e.printStackTrace();
		}

		flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
		flp.rightMargin = gameData.screenHeight * 20 / 720;
		topMenuRight.setLayoutParams(flp);

		FrameLayout.LayoutParams flp4 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

		flp4.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		chipsFrame.setLayoutParams(flp4);
		FrameLayout.LayoutParams flp9 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		chipButton.setLayoutParams(flp9);
		flp9.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		chipButton.setPadding(0, 100, 0, 0);

		int btnSizeX = gameData.screenWidth * 63 / 1280;
		int btnSizeY = btnSizeX * 44 / 63;

		FrameLayout.LayoutParams flp32 = new FrameLayout.LayoutParams(
				btnSizeX, btnSizeY, Gravity.LEFT
						| Gravity.CENTER_VERTICAL);
		flp32.leftMargin = gameData.screenWidth * 30 / 1280;
		chipsIconBuy.setLayoutParams(flp32);

		LinearLayout.LayoutParams llp0 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		leaderButton.setLayoutParams(llp0);

		llp0 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		llp0.leftMargin = 0;
		howToPlayButton.setLayoutParams(llp0);

		llp0 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		llp0.leftMargin = 0;

		int ibsX = gameData.screenWidth * 389 / 1280;
		int ibsY = ibsX * 277 / 389;

		dpSizex = gameData.screenWidth * 409 / 1280;
		dpSizey = ibsX * 290 / 389;
		int increaseScale = gameData.screenHeight * 5 / 720;
		FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(dpSizex, dpSizey,
				Gravity.CENTER);
		lParams.setMargins(0, -increaseScale, 0, 0);

		lParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

		// One params object is shared by all these views. Changing it later would move every one
		// of them at once.
		singleSirButton.setLayoutParams(lParams);
		doubleSirButton.setLayoutParams(lParams);
		doubleWithAceButton.setLayoutParams(lParams);
		selectTableButton.setLayoutParams(lParams);

		htmlBack.setLayoutParams(lParams);
		htmlUp.setLayoutParams(lParams);
		doubleSirText.setLayoutParams(lParams);
		doubleWithAceText.setLayoutParams(lParams);
		selectTableText.setLayoutParams(lParams);

		lParams = new FrameLayout.LayoutParams(ibsX, ibsY);

		playOfflineTut.setLayoutParams(lParams);

		flp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.RIGHT | Gravity.TOP);
		int distance = 280;
		flp.rightMargin = gameData.screenWidth * distance / 1280;
		rateLayout.setLayoutParams(flp);

		int rateLayoutSizeX = gameData.screenWidth * 111 / 1280;
		int rateLayoutSizeY = rateLayoutSizeX * 114 / 111;
		llp0 = new LinearLayout.LayoutParams(rateLayoutSizeX,
				rateLayoutSizeY);
		rateIcon.setLayoutParams(llp0);

		int shareIconSizeX = gameData.screenWidth * 75 / 1280;
		int shareIconSizeY = shareIconSizeX * 76 / 75;
		llp0 = new LinearLayout.LayoutParams(shareIconSizeX, shareIconSizeY);
		llp0.gravity = Gravity.BOTTOM;

		int donateBtnSizeX = gameData.screenWidth * 160 / 1280;
		int donateBtnSizeY = donateBtnSizeX * 46 / 160;
		llp0 = new LinearLayout.LayoutParams(donateBtnSizeX, donateBtnSizeY);
		llp0.gravity = Gravity.BOTTOM | Gravity.CENTER;

		llp0 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		videoIconCircle.setLayoutParams(llp0);

		int videoSizeX = gameData.screenWidth * 114 / 1280;
		int videoSizeY = videoSizeX * 127 / 114;
		llp0 = new LinearLayout.LayoutParams(videoSizeX, videoSizeY);
		llp0.gravity = Gravity.BOTTOM | Gravity.CENTER;
		llp0.rightMargin = gameData.scaleByWidth(200);
		llp0.bottomMargin = gameData.scaleByWidth(15);

		tutorialX = gameData.screenWidth * 70 / 1280;
		tutorialY = gameData.screenHeight * 15 / 720;

		coinStartX = gameData.screenWidth * 415 / 1280;
		coinStartY = gameData.screenHeight * -580 / 720;

		int tutorialSize = gameData.screenWidth * 48 / 1280;
		flp = new FrameLayout.LayoutParams(tutorialSize, tutorialSize);
		flp.leftMargin = tutorialX;
		flp.topMargin = tutorialY;
		// Every coin shares one params object placed at tutorialX, tutorialY, so they all start
		// from the same spot.
		for (int i = 0; i < coinImages.length; i++) {
			coinImages[i].setLayoutParams(flp);
		}

		// addedChipsText's existing params are changed in place, keeping its other layout values.
		flp = (FrameLayout.LayoutParams) addedChipsText.getLayoutParams();
		flp.leftMargin = gameData.scaleByWidth(390);
	}

	/**
	 * Reads the whole leaderboard asset as UTF-8. It relies on available() reporting the full
	 * asset length and on one read() filling the buffer. It returns null on IOException.
	 */
	final String readLeaderboardJson() {
		String json = null;
		try {
			InputStream is = getAssets().open("tutorial/leader.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;
	}

	final void loadFromSnapshot(final boolean fromUser) {
		// Only the first launch loads from the cloud, and the first-time flag is set to 1 at once,
		// so every later call uploads local data instead.
		if (PreferenceManager.getFirstTime() == 0) {
			PreferenceManager.setFirstTime(1);

			DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> loadFromSnapshot >>> Start");

			// With a client that exists but is not connected, the method returns, and the
			// first-time flag is already set.
			if (apiClient != null && !apiClient.isConnected()) {

				return;
			}

			// Clearing the pending flag stops onConnected and onConnectionFailed from starting the
			// load a second time.
			loadUserDataPending = false;
			showLoading("Load User Data...");
			SnapshotLoadTask loadTask = new SnapshotLoadTask(this, false);
			loadTask.execute();

		} else {
			uploadSavedGame();

		}

	}

	/**
	 * Shows a system alert with the message prefixed by "Error: " and a neutral OK button. Like
	 * the other dialogs, it is skipped while the activity is finishing.
	 */
	final void showError(final String message) {
		final String errorMsg = "Error: " + message;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(errorMsg);
		builder.setNeutralButton(
				"OK", new ErrorDialogDismissListener(this)
				);
		if (!isFinishing())
			builder.create().show();
	}

	/**
	 * Returns true as soon as any network reports the CONNECTED state. It returns false when the
	 * service or the network list is missing, or when none is connected.
	 */
	public final boolean isNetworkConnected() {
		ConnectivityManager connMgr = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr != null) {
			NetworkInfo[] info = connMgr.getAllNetworkInfo();
			if (info != null) {

				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}

		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		// A successful result for request code 5 adds one to the fourth task's count.
		if (requestCode == 5) {
			if (resultCode == RESULT_OK) {
				PreferenceManager.setFourthTaskCount(PreferenceManager.getFourthTaskCount() + 1);
			}
		}

		DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> onActivityResult >>> ");
		// The sign-in result clears both flags. On success it reconnects when still disconnected
		// and online. On any other result it records whether the client is connected and, if not,
		// tries again when a network is up.
		if (requestCode == signInRequestCode) {
			retryFlag = false;
			signInInProgress = false;
			if (resultCode == Activity.RESULT_OK) {
				DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> onActivityResult >>> 1111");

				DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> onActivityResult >>> 1111 >>> mGoogleApiClient.isConnected() >>> "
								+ apiClient.isConnected());
				if (!apiClient.isConnected()) {
					if (isNetworkConnected()) {
						DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> onActivityResult >>> 1111 >>> reTry Connect 11");
						apiClient.connect();

					}

				}
			} else {
				DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> onActivityResult >>> 2222");
				if (apiClient.isConnected()) {
					PreferenceManager.setPlayServicesConnected(true);
				} else {
					PreferenceManager.setPlayServicesConnected(false);
					if (isNetworkConnected()) {
						apiClient.connect();
					}

				}
			}

		}

		// The resolve result is only logged, and the return skips the snapshot check below.
		if (requestCode == resolveRequestCode) {
			if (resultCode == RESULT_OK) {
				Log.e("Google Play Service", "Sucsses");
			} else if (resultCode == RESULT_CANCELED) {
				Log.e("Google Play Service", "Fail");
			}
			return;
		}

		// If the returned bundle carries a chosen snapshot, the cloud load runs. A successful
		// result without one uploads local data, and a cancelled result does nothing.
		if (requestCode == RC_SELECT_SNAPSHOT) {

			Log.d(TAG, "KKKKKKKKKK >>>onActivityResult: RC_SELECT_SNAPSHOT, resultCode = "
					+ resultCode);
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					Bundle extras = data.getExtras();
					if (Games.Snapshots.getSnapshotFromBundle(extras) != null) {
						loadFromSnapshot(false);
						return;
					}
				}
				uploadSavedGame();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The exit dialog is built once and kept. A later back press dismisses it while it shows,
		// and otherwise shows it again through PreferenceManager.showDialog. Unlike the alerts, it
		// can be cancelled.
		if (exitDialog == null) {
			exitDialog = new Dialog(this, R.style.Theme_Transparent);
			exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			exitDialog.setContentView(R.layout.alert);
			exitDialog.setCancelable(true);
			exitDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

			FrameLayout mainFrame = (FrameLayout) exitDialog
					.findViewById(R.id.main_frame);
			LinearLayout mainLinear = (LinearLayout) exitDialog
					.findViewById(R.id.main_linear);
			TextView titleView = (TextView) exitDialog
					.findViewById(R.id.title);
			ImageView line = (ImageView) exitDialog
					.findViewById(R.id.line);
			TextView message = (TextView) exitDialog
					.findViewById(R.id.message);

			Button button1 = (Button) exitDialog
					.findViewById(R.id.button1);
			Button button2 = (Button) exitDialog
					.findViewById(R.id.button2);

			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					gameData.scaleTextSize(40.0F));
			message.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					gameData.scaleTextSize(30.0F));

			button1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					gameData.scaleTextSize(30.0F));
			button2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					gameData.scaleTextSize(30.0F));

			titleView.setTypeface(fontLoader.typeface);
			message.setTypeface(fontLoader.typeface);
			button1.setTypeface(fontLoader.typeface);
			button2.setTypeface(fontLoader.typeface);

			titleView.setText("Confirm Exit");
			button2.setVisibility(View.VISIBLE);
			message.setText("Are you sure you want to quit this great game?");
			button1.setText("Yes");
			button2.setText("No");

			int gameX = 700;
			int gameY = 360;
			int Popupx = gameData.screenWidth * gameX / 1280;
			int Popupy = gameData.screenHeight * gameY / 720;

			FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
					Popupx, Popupy);
			flp.gravity = Gravity.CENTER;
			mainFrame.setLayoutParams(flp);

			int iconSizeX = 650;
			int linearX = gameData.screenWidth * iconSizeX / 1280;

			FrameLayout.LayoutParams flp3 = new FrameLayout.LayoutParams(
					linearX, FrameLayout.LayoutParams.WRAP_CONTENT);
			flp3.gravity = Gravity.CENTER;
			mainLinear.setLayoutParams(flp3);

			int lineSizeX = 160;
			int lineX = gameData.screenWidth * lineSizeX / 1280;
			int lineY = lineX * 6 / 160;

			LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(
					lineX, lineY);
			llp2.topMargin = 15;
			llp2.bottomMargin = 15;
			line.setLayoutParams(llp2);

			LinearLayout.LayoutParams llp3 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			int btnContainerX = gameData.screenHeight * 15 / 720;
			int btnContainerY = btnContainerX;
			llp3.topMargin = btnContainerX;
			llp3.bottomMargin = btnContainerY;
			message.setLayoutParams(llp3);
			int btnSizeX = 177;
			int btnX = gameData.screenWidth * btnSizeX / 1280;
			int btnY = btnX * 77 / 177;

			LinearLayout.LayoutParams llp4 = new LinearLayout.LayoutParams(
					btnX, btnY);
			llp4.topMargin = btnY / 5;
			button1.setLayoutParams(llp4);

			LinearLayout.LayoutParams llp5 = new LinearLayout.LayoutParams(
					btnX, btnY);
			llp5.topMargin = btnY / 5;
			llp5.leftMargin = btnX / 10;
			button2.setLayoutParams(llp5);

			// Yes goes through ExitGameClickListener and No through DismissPopupClickListener.
			button1.setOnClickListener(new ExitGameClickListener(this));

			button2.setOnClickListener(new DismissPopupClickListener(this));

			if (!isFinishing())
				exitDialog.show();
		} else if (exitDialog.isShowing()) {
			exitDialog.dismiss();
		} else if (!isFinishing())
			PreferenceManager.showDialog(exitDialog);

	}

	@Override
	public void onClick(View view) {
		DebugLog.log("....Onclicked at first ;");

		// Clicks within one second of the last accepted click are dropped. With an accepted click
		// at 10,000 ms, a click at 10,600 ms is ignored. The stamp moves only for accepted clicks,
		// so a burst of taps cannot keep extending the lockout.
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();

		DebugLog.log("....Onclicked ajcn;");
		if (view == profileFrame || view == profileImage || view == profileName) {
			soundPlayer.playButtonClick();

			Intent profileIntent = new Intent(getApplicationContext(),
					Profile.class);
			profileIntent.putExtra("MyProfile", true);

			profileIntent.putExtra("FromWhere", false);

			startActivity(profileIntent);

			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

		} else if (view == chipButton || view == removeAdButton) {

			soundPlayer.playButtonClick();

			Intent storeIntent = new Intent(getApplicationContext(), Store.class);

			startActivity(storeIntent);

			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		} else if (view == leaderButton) {
			soundPlayer.playButtonClick();

			leaderButton.startAnimation(buttonClickAnim);

			DebugLog.log(">>>>>>   =---------------------- how to play=----------------------  ");

			soundPlayer.playButtonClick();

			if (!isNetworkConnected())
			{
				showAlertDialog(false, "Please check your Internet Connection.", "No Internet");
			}

		} else if (view == settingButton) {
			soundPlayer.playButtonClick();
			Intent intent = new Intent(getApplicationContext(), Setting.class);
			startActivity(intent);
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

		} else if (view == singleSirButton) {
			DebugLog.log("....single sir goting to play");
			soundPlayer.playButtonClick();
			selectedGameType = "SingleSir";

			// All three quick-start modes use level 1, max card K and defaultSuit; only the game
			// type differs, and startTable picks the boot amount.
			startTable(1, "K", defaultSuit, selectedGameType);

		} else if (view == doubleSirButton) {
			DebugLog.log("....single sir goting to play");
			soundPlayer.playButtonClick();
			selectedGameType = "DoubleSir";

			startTable(1, "K", defaultSuit, selectedGameType);
		} else if (view == doubleWithAceButton) {
			DebugLog.log("....single sir goting to play");
			soundPlayer.playButtonClick();

			selectedGameType = "DoubleSirWithAceRule";

			startTable(1, "K", defaultSuit, selectedGameType);

		} else if (view == selectTableButton) {
			DebugLog.log("....select table ");
			soundPlayer.playButtonClick();

			selectTableButton.startAnimation(buttonClickAnim);

			Intent intent = new Intent(getApplicationContext(), PlayTable.class);

			startActivity(intent);
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

		}

		else if (view == rateButton) {
			soundPlayer.playButtonClick();
			// onResume grants the rating reward once the rate page has been opened.
			PreferenceManager.setRate(true);

			try {
				// The store page URL is built from this app's package name. If opening it throws,
				// the rating flag has already been set above.
				String appId = getApplicationContext().getPackageName();
				String rateUrl = "https://play.google.com/store/apps/details?id="
						+ appId;
				Intent rateIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(rateUrl));
				startActivity(rateIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (view == shareButton) {
			soundPlayer.playButtonClick();
			Intent share = null;

			// Sharing happens only when online. A device with no app that accepts ACTION_SEND is
			// silently ignored.
			if (ScreenScaler.isOnline(this)) {
				share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, "Join me on Court Piece https://play.google.com/store/apps/details?id=com.quavalio.courtpiece");

				try {
					startActivityForResult(share, 1);
				} catch (ActivityNotFoundException ex) {
				}

			}

		} else if (view == null) {
			// this frame is never assigned, so the call throws
			((FrameLayout) null).setVisibility(View.GONE);

		} else if (view == howToPlayButton) {
			// gameData.helpFromDashboard is set before Help starts, marking this as the place it
			// was opened from.
			gameData.helpFromDashboard = true;
			soundPlayer.playButtonClick();

			Intent helpIntent = new Intent(getApplicationContext(), Help.class);
			helpIntent.putExtra("DATA", false);
			startActivity(helpIntent);
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		}

	}

	/**
	 * A connection that arrives while a cloud load is still pending starts that load.
	 */
	@Override
	public void onConnected(Bundle connectionHint) {

		DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> onConnected");
		if (loadUserDataPending) {

			loadFromSnapshot(false);
		}
	}

	/**
	 * Handles a failed connection. An open sign-in resolution makes it return early. The first
	 * failure of this instance also reconnects and tries resolveConnectionFailure with
	 * signInRequestCode, clearing signInInProgress when no resolution starts. Then, whenever a
	 * network is up, it reconnects, shows a wait message and posts ConnectionCheckRunnable to run
	 * after 5 seconds.
	 */
	@Override
	public void onConnectionFailed(
			final ConnectionResult connectionResult) {
		DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> onConnectionFailed >>> connectionResult >>> " + connectionResult
						.getErrorMessage() + " : "
						+ connectionResult.getErrorCode());

		DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> onConnectionFailed");

		DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> onConnectionFailed >>> mGoogleApiClient.isConnected() >>> "
						+ apiClient.isConnected());
		// The client can already count as connected here, in which case a pending load still
		// starts.
		if (apiClient.isConnected() && loadUserDataPending) {

			loadFromSnapshot(false);
		}
		if (signInInProgress) {
			DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> onConnectionFailed >>> 1111");
			return;
		}

		if (firstConnectAttempt) {
			firstConnectAttempt = false;
			retryFlag = false;
			signInInProgress = true;

			DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> onConnectionFailed >>> 2222");
			if (isNetworkConnected()) {

				DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> onConnectionFailed >>> retry connect11");
				apiClient.connect();
			}
			if (!com.google.example.games.basegameutils.BaseGameUtils
					.resolveConnectionFailure(this, apiClient,
							connectionResult, signInRequestCode,
							"2131558491"))

			{
				DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> onConnectionFailed >>> 3333");
				DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> onConnectionFailed >>> 3333 >>> ");

				signInInProgress = false;
			}

		}
		if (isNetworkConnected()) {

			DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> onConnectionFailed >>> retry connect22");
			apiClient.connect();
			DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> checkIsConnectAndLoaddata >>>  Check Load ");
			showLoading("Please Wait...");

			Runnable task = new ConnectionCheckRunnable(this);

			uiHandler.postDelayed(task, 5000);

		}

	}

	/**
	 * A suspended connection is reopened right away, but only when a network is up.
	 */
	@Override
	public void onConnectionSuspended(int cause) {

		if (isNetworkConnected()) {

			apiClient.connect();
		}

	}

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

		// Ads start with the app id from resources. The interstitial manager is kept in the static
		// adsController.
		MobileAds.initialize(this, getResources().getString(R.string.app_id1));
		DashboardHolder holder = new DashboardHolder(this);
		adsController = new InterstitialAdManager(this, holder);
		// FLAG_KEEP_SCREEN_ON stops the display from sleeping while this screen is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		loaderDialog = new LoaderDialog(this);

		try {
			// Calls this activity's own onTrimMemory with TRIM_MEMORY_RUNNING_LOW before any views
			// are set up.
			onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The font is loaded once and also stored in gameData.typeface for use outside this
		// activity's own views.
		fontLoader = new FontLoader(getAssets());
		gameData.typeface = fontLoader.typeface;
		soundPlayer = SoundPlayer.getInstance(getApplicationContext());
		userDb = new Database(getApplicationContext());

		// The database is initialised only while the stored count is 0; raising the count to 1
		// keeps it from happening again on later launches.
		if (PreferenceManager.getDbCount() == 0) {
			userDb.initialize();
			PreferenceManager.setDbCount(PreferenceManager.getDbCount() + 1);
		}

		bottomRightLinear = (LinearLayout) findViewById(R.id.bottom_right_linear1);

		rateButton = (ImageView) findViewById(R.id.rate_bg);
		shareButton = (ImageView) findViewById(R.id.share_bg);
		removeAdButton = (ImageView) findViewById(R.id.removead_bg);
		rateButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		removeAdButton.setOnClickListener(this);

		// The bottom-right bar's existing params are changed in place, with margins scaled from
		// the width.
		FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) bottomRightLinear
				.getLayoutParams();
		llp.bottomMargin = gameData.scaleByWidth(10);
		llp.rightMargin = gameData.scaleByWidth(60);

		tutorialFrameOff = (FrameLayout) findViewById(R.id.tutorial_frame_off);
		playOfflineTut = (ImageView) findViewById(R.id.play_offline_tut);
		arrowTutOff = (ImageView) findViewById(R.id.arrow_tut_off);

		tutorialFrameOff.setVisibility(View.GONE);

		discoverDeviceButton = (Button) findViewById(R.id.discover_device);
		discoverDeviceButton.setOnClickListener(this);

		adsUnitGreedy = (ImageView) findViewById(R.id.ads_unit_greedy);
		mainFrame = (FrameLayout) findViewById(R.id.main_frame);
		hslView = (HorizontalScrollView) findViewById(R.id.hsl_view);

		adsFrame = (FrameLayout) findViewById(R.id.ads_frame);
		profileFrame = (FrameLayout) findViewById(R.id.profile_frame);

		profileName = (TextView) findViewById(R.id.profile_name);

		// The profile image lookup is wrapped, and later calls on it are guarded because the field
		// can stay null.
		try {
			profileImage = (CircularImageView) findViewById(R.id.profile_image);
			profileImage.setVisibility(View.VISIBLE);
		} catch (Exception e) {

		}

		chipsFrame = (FrameLayout) findViewById(R.id.chips_frame);
		chipsIconBuy = (ImageView) findViewById(R.id.chips_icon_buy);
		chipButton = (Button) findViewById(R.id.chip_btn);
		topMenuRight = (LinearLayout) findViewById(R.id.top_menu_right);

		leaderButton = (ImageView) findViewById(R.id.leader_btn);
		howToPlayButton = (ImageView) findViewById(R.id.howtoplay_btn);
		settingButton = (ImageView) findViewById(R.id.setting_btn);
		hslBtnLayout = (LinearLayout) findViewById(R.id.hsl_btn_layout);

		doubleSirButton = (ImageView) findViewById(R.id.double_sir);
		singleSirButton = (ImageView) findViewById(R.id.single_sir);

		doubleWithAceButton = (ImageView) findViewById(R.id.double_with_ace);
		selectTableButton = (ImageView) findViewById(R.id.select_table);

		doubleSirText = (TextView) findViewById(R.id.double_sir_text);
		doubleWithAceText = (TextView) findViewById(R.id.double_with_ace_text);
		selectTableText = (TextView) findViewById(R.id.select_table_text);

		htmlBack = (ImageView) findViewById(R.id.html_back);
		htmlUp = (ImageView) findViewById(R.id.html_up);

		htmlBtnFrame = (FrameLayout) findViewById(R.id.html_btn_fram);

		rateLayout = (LinearLayout) findViewById(R.id.rate_layout);
		rateIcon = (ImageView) findViewById(R.id.rate_icon);
		rateText = (TextView) findViewById(R.id.rate_text);
		versionText = (TextView) findViewById(R.id.version);

		addedChipsText = (TextView) findViewById(R.id.added_chips);
		videoIconCircle = (ImageView) findViewById(R.id.video_iconcircle);
		videoIconCircle.setOnClickListener(this);
		addedChipsText.setVisibility(View.GONE);

		// The coins are created before layoutViews, which sizes all ten; skipping this would make
		// layoutViews fail on null entries.
		for (int i = 0; i < coinImages.length; i++) {
			coinImages[i] = new ImageView(getApplicationContext());
			coinImages[i].setImageResource(R.drawable.coin_icon);
			coinImages[i].setVisibility(View.GONE);
		}

		PackageInfo pInfo = null;

		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		versionText.setText("" + pInfo.versionName);

		profileName.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(30.0F));
		chipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(33.0F));
		rateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(30.0F));
		versionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(25.0F));

		profileName.setTypeface(fontLoader.typeface);
		chipButton.setTypeface(fontLoader.typeface);
		rateText.setTypeface(fontLoader.typeface);
		versionText.setTypeface(fontLoader.typeface);
		addedChipsText.setTypeface(fontLoader.typeface);

		// layoutViews needs every view found above, so it runs after all the lookups.
		layoutViews();

		profileFrame.setOnClickListener(this);
		try {
			profileImage.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		profileName.setOnClickListener(this);
		chipButton.setOnClickListener(this);
		leaderButton.setOnClickListener(this);
		howToPlayButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);

		singleSirButton.setOnClickListener(this);
		doubleSirButton.setOnClickListener(this);
		doubleWithAceButton.setOnClickListener(this);
		selectTableButton.setOnClickListener(this);

		rateIcon.setOnClickListener(this);
		rateText.setOnClickListener(this);

		htmlBtnFrame
				.setOnClickListener(new RedirectClickListener(this));

		refreshProfileView();

		chipButton.setText("" + PreferenceManager.formatChips(PreferenceManager.getChips()));

		// uiHandler is created here. showLoading, scheduleRetry and onConnectionFailed post to it,
		// so they work only after this line.
		uiHandler = new Handler(new DashboardMessageHandler(this));

		PackageInfo pinfo = null;
		try {
			pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			gameData.versionName = pinfo.versionName;
			versionText.setText("" + pinfo.versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		new DashboardEmptyTask(this).execute();
		// On first launch a prefetch task starts and a sign-in prompt appears. The prompt cannot
		// be cancelled, so the user picks Cancel, handled by ResetProgressClickListener, or Sign
		// In, handled by ConnectGamesClickListener.
		if (PreferenceManager.getFirstTime() == 0) {
			DebugLog.log("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFIRSTTTTTTTTTTTTTTT  ");

			DashboardPrefetchTask prefetchTask = new DashboardPrefetchTask(Dashboard.this);
			prefetchTask.execute();

			Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.alert2);
			dialog.setCancelable(false);
			dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			SoundPlayer sounds = SoundPlayer.getInstance(getApplicationContext());
			// This local fontLoader hides the field of the same name inside this block.
			final FontLoader fontLoader = new FontLoader(getAssets());

			FrameLayout mainFrame = (FrameLayout) dialog
					.findViewById(R.id.main_frame);
			LinearLayout mainLinear = (LinearLayout) dialog
					.findViewById(R.id.main_linear);
			TextView titleView = (TextView) dialog.findViewById(R.id.title);
			TextView tvDis = (TextView) dialog.findViewById(R.id.tv_dis);
			tvDis.setVisibility(View.VISIBLE);

			ImageView line = (ImageView) dialog.findViewById(R.id.line);
			TextView message = (TextView) dialog.findViewById(R.id.message);

			Button button1 = (Button) dialog.findViewById(R.id.button1);
			Button button2 = (Button) dialog.findViewById(R.id.button2);
			ImageView close = (ImageView) dialog.findViewById(R.id.close);
			close.setVisibility(View.GONE);

			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(40.0F));
			message.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(30.0F));
			tvDis.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(28.0F));

			button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(30.0F));
			button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(30.0F));
			titleView.setTypeface(fontLoader.typeface);
			message.setTypeface(fontLoader.typeface);
			button1.setTypeface(fontLoader.typeface);
			button2.setTypeface(fontLoader.typeface);
			tvDis.setTypeface(fontLoader.typeface);

			titleView.setText(" Google Play Sign In");
			tvDis.setText("Do it later from settings.");
			message.setText("Sign in using your Google Play account to safeguard your progress and play with multiple devices.");
			button1.setText("Cancel");
			button1.setVisibility(View.VISIBLE);
			button2.setText("Sign In");
			button2.setBackgroundResource(R.drawable.btn);
			button2.setVisibility(View.VISIBLE);

			int gameX = 700;
			// This prompt is 410 reference pixels tall, not 360, to fit the extra hint line.
			int gameY = 410;
			int Popupx = gameData.screenWidth * gameX / 1280;
			int Popupy = gameData.screenHeight * gameY / 720;

			FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
					Popupx, Popupy);
			flp.gravity = Gravity.CENTER;
			mainFrame.setLayoutParams(flp);

			FrameLayout.LayoutParams flp2 = (FrameLayout.LayoutParams) close
					.getLayoutParams();
			flp2.height = flp2.width = gameData.scaleByWidth(70);
			flp2.topMargin = gameData.scaleByWidth(10);
			flp2.rightMargin = gameData.scaleByWidth(10);

			int iconSizeX = 650;
			int linearX = gameData.screenWidth * iconSizeX / 1280;

			FrameLayout.LayoutParams flp3 = new FrameLayout.LayoutParams(
					linearX, FrameLayout.LayoutParams.WRAP_CONTENT);
			flp3.gravity = Gravity.CENTER;
			mainLinear.setLayoutParams(flp3);

			int lineSizeX = 330;
			int lineX = gameData.screenWidth * lineSizeX / 1280;
			// The divider here is wider (330 of 1280) and thinner, 5/160 of its width.
			int lineY = lineX * 5 / 160;

			LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(
					lineX, lineY);
			llp2.topMargin = 15;
			llp2.bottomMargin = 15;
			line.setLayoutParams(llp2);

			LinearLayout.LayoutParams llp3 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			llp3.topMargin = 25 * gameData.screenHeight / 720;
			llp3.bottomMargin = 25 * gameData.screenHeight / 720;
			message.setLayoutParams(llp3);

			llp3 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			llp3.topMargin = 10 * gameData.screenHeight / 720;
			llp3.bottomMargin = 10 * gameData.screenHeight / 720;
			tvDis.setLayoutParams(llp3);

			int btnSizeX = 177;
			int btnX = gameData.screenWidth * btnSizeX / 1280;
			int btnY = btnX * 77 / 177;

			LinearLayout.LayoutParams llp4 = new LinearLayout.LayoutParams(
					btnX, btnY);
			llp4.topMargin = llp4.leftMargin = btnY / 5;
			llp4.bottomMargin = gameData.scaleByHeight(10);
			button1.setLayoutParams(llp4);

			LinearLayout.LayoutParams llp5 = new LinearLayout.LayoutParams(
					btnX, btnY);
			llp5.topMargin = btnY / 5;
			llp5.leftMargin = btnX / 10;
			llp5.bottomMargin = gameData.scaleByHeight(10);
			button2.setLayoutParams(llp5);

			button1.setOnClickListener(new ResetProgressClickListener(this,
					sounds, dialog));

			button2.setOnClickListener(new ConnectGamesClickListener(this,
					sounds, dialog));

			if (!isFinishing())
				dialog.show();
		}

		// A new client replaces the static one on every onCreate. It is set up for Games and for
		// Drive's app folder, and its popups appear at the top.
		apiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.setGravityForPopups(Gravity.TOP)
				.addApi(Games.API)
				.addScope(Games.SCOPE_GAMES)
				.addApi(Drive.API).addScope(Drive.SCOPE_APPFOLDER)
				.build();

		// The pending flag makes the first onConnected run loadFromSnapshot.
		loadUserDataPending = true;
		DebugLog.log("KKKKKK is InterNet Connected " + isNetworkConnected());
		System.out.println("KKKKKK 222 is InterNet Connected " + isNetworkConnected());

		// Only later launches connect here, and only if the user was connected before. On first
		// launch the connection waits for the sign-in prompt.
		if (PreferenceManager.getFirstTime() != 0) {
			if (PreferenceManager.isPlayServicesConnected()) {
				apiClient.connect();
			}
		}

		// pick the highest boot value the player can cover five times
		boolean foundChip = false;
		for (int j = 7; j >= 0 && !foundChip; j--) {
			for (int k = 0; k < gameData.bootValues[j].length; k++) {
				long tableBoot = gameData.bootValues[j][k];
				if (5L * tableBoot <= PreferenceManager.getChips()) {
					bootValue = tableBoot;
					foundChip = true;
					break;
				}
			}
		}
		// When no entry passes the five-times test, the fallback depends on chips alone: 501 chips
		// give 500, 500 or fewer give 100.
		if (bootValue == 0) {
			if (PreferenceManager.getChips() > 500) {
				bootValue = 500;
			} else {
				bootValue = 100;
			}
		}
		getIntent().getExtras();

		// The stored bonus dates must be loaded before isDailyBonusCollected reads dailyBonusList.
		dailyBonusStore = new DailyBonusStore(getApplicationContext());
		dailyBonusList = dailyBonusStore.getAll();

		DebugLog.log("MMMMMMMMMMMMMM>>>> dailybonusCollectinfo " + dailyBonusList);
		gameData.dailyBonusDay = PreferenceManager.getDbCollectDay();
		Calendar calender = Calendar.getInstance();
		gameData.currentDate = calender.get(Calendar.DATE);
		// Calendar.MONTH counts from 0, so 1 is added to match the 1-based months in the stored
		// bonus records.
		gameData.currentMonth = (calender.get(Calendar.MONTH) + 1);
		gameData.currentYear = calender.get(Calendar.YEAR);
		gameData.currentDayOfYear = calender.get(Calendar.DAY_OF_YEAR);
		int today = gameData.currentDay();

		// A zero install day means first run, so today's day of year and year are recorded as the
		// install date.
		if (PreferenceManager.getInstallDay() == 0) {
			PreferenceManager.setInstallDay(gameData.currentDayOfYear);
			PreferenceManager.setInstallYear(gameData.currentYear);
		}

		dailyBonusCollected = isDailyBonusCollected();

		// A zero bonus date also means first run, so the bonus flags and progress start from a
		// clean state.
		if (PreferenceManager.getDbDate() == 0) {
			PreferenceManager.setDbDate(today);
			PreferenceManager.setDailyBonusEnabled(true);

			PreferenceManager.setBonusNotified(false);
			PreferenceManager.setDbCollected(false);
			PreferenceManager.setBonusProgress(0);
		}
		DebugLog.log(">>>>>  db date =" + PreferenceManager.getDbDate()
				+ " ;; db collected or not =" + PreferenceManager.isDbCollected());
		DebugLog.log(">>>>>>>>>>>> current date : " + gameData.currentDate
				+ " , Cal date : " + calender.get(Calendar.DATE));
		// A new day moves every task's start marker to its current count and zeroes the daily
		// counters and the bonus progress.
		if (today != PreferenceManager.getDate()) {
			PreferenceManager.setDate(today);
			PreferenceManager.setFirstTaskStart(PreferenceManager.getFirstTaskCount());
			PreferenceManager.setSecondTaskStart(PreferenceManager.getSecondTaskCount());
			PreferenceManager.setThirdTaskStart(PreferenceManager.getThirdTaskCount());
			PreferenceManager.setFourthTaskStart(PreferenceManager.getFourthTaskCount());
			PreferenceManager.setFirstTaskDaily(0);
			PreferenceManager.setSecondTaskDaily(0);
			PreferenceManager.setThirdTaskDaily(0);
			PreferenceManager.setFourthTaskDaily(0);
			PreferenceManager.setBonusProgress(0);
		}
		// On a new bonus day with no record for today, the bonus screen opens with no pending
		// chips. Otherwise, if the bonus is still uncollected after the first launch, it opens
		// with the pending chips.
		if (today != PreferenceManager.getDbDate() && !dailyBonusCollected) {
			PreferenceManager.setDbCollected(false);
			PreferenceManager.setBonusNotified(false);
			openDailyBonus(false);

		} else if (!PreferenceManager.isDbCollected()
				&& PreferenceManager.getFirstTime() != 0) {
			openDailyBonus(true);

		}

		// onClick reads buttonClickAnim. Clicks are handled on the main thread only after onCreate
		// returns, so the animations are loaded before any click arrives.
		magicBoxShakeAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.magic_box_shake);
		specialAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.special_anim);

		shakeAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.shake_anim);

		buttonClickAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);

		try {
			DebugLog.log(">>>>   InitInAppLocalization");

			// The bind intent names the Play Store package explicitly, as bindService needs on
			// newer Android releases. onDestroy unbinds this connection.
			billingConnection = new BillingServiceConnection(this);

			DebugLog.log(">>>>> ...........initInApp ");

			Intent serviceIntent = new Intent(
					"com.android.vending.billing.InAppBillingService.BIND");
			serviceIntent.setPackage("com.android.vending");

			bindService(serviceIntent, billingConnection,
					Context.BIND_AUTO_CREATE);

			String base64EncodedPublicKey = getResources().getString(R.string.inapp_key);
			// The helper is built with the public key from resources. Setup is asynchronous and
			// reports to BillingSetupListener. A failure anywhere in this block is only logged,
			// which can leave billingHelper null.
			billingHelper = new BillingHelper(this, base64EncodedPublicKey);

			// enable debug logging
			billingHelper.enableDebugLogging(true);

			DebugLog.log(">>>>>>> Starting setup.");
			billingHelper.startSetup(new BillingSetupListener(this));

		} catch (Exception e) {

			DebugLog.log(">>>>   exception at cathch in initapp  ,,,error ==" + e.toString());
			e.printStackTrace();
		}

		DebugLog.log(">>>>>> ERROR BACKGROUND CHIPS AT DAShBOARD >>>>>> " + PreferenceManager.getChips());
	}

	@Override
	protected void onDestroy() {
		// The billing helper is disposed and the service unbound first, in their own try, so a
		// later failure cannot skip them.
		super.onDestroy();
		try {
			if (billingHelper != null)
				billingHelper.dispose();
			if (billingConnection != null)
				unbindService(billingConnection);
			billingHelper = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {

			// dashboardActive is cleared before the cleanup calls, so it is set even if one of
			// them throws.
			gameData.dashboardActive = false;

			(findViewById(R.id.chip_btn))
					.setBackgroundResource(0);

			(findViewById(R.id.chips_icon_buy))
					.setBackgroundResource(0);
			(findViewById(R.id.main_frame))
					.setBackgroundResource(0);

			// Dropping image resources releases the bitmaps those views hold.
			leaderButton.setImageResource(0);
			settingButton.setImageResource(0);
			rateIcon.setBackgroundResource(0);

			// these views are never assigned, so the first call throws and ends the cleanup here
			((ImageView) null).setImageResource(0);
			((ImageView) null).setImageResource(0);
			((Button) null).setBackgroundResource(0);
			((Button) null).setBackgroundResource(0);
			((Button) null).setBackgroundResource(0);
			((Button) null).setBackgroundResource(0);
			((ImageView) null).setImageResource(0);
			((ImageView) null).setImageResource(0);
			((Button) null).setBackgroundResource(0);
			((Button) null).setBackgroundResource(0);

			profileImage.setImageResource(0);
			profileImage.setImageDrawable(null);
			profileImage.clearBitmap();
			profileImage.setImageBitmap(null);

		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();

		try {
			// After the cleanup, the activity calls its own onTrimMemory with TRIM_MEMORY_COMPLETE
			// on API 14 and above.
			if (Build.VERSION.SDK_INT >= 14)
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The profile is refreshed and uiHandler is published to gameData.currentHandler on every
		// return to this screen.
		ScreenScaler.onActivityResumed();
		refreshProfileView();
		gameData.currentHandler = uiHandler;

		// The rating reward is granted once. It needs the rate flag set by the rate button, and
		// setting isFirstTimeChipForRate first blocks later resumes. The 5,000 chips go into both
		// preferences and the database row, so 12,000 chips become 17,000.
		if (PreferenceManager.isRate() && !PreferenceManager.isFirstTimeChipForRate()) {
			PreferenceManager.setFirstTimeChipForRate(true);
			long chipsWithReward = PreferenceManager.getChips() + 5000L;
			PreferenceManager.setChips(chipsWithReward);
			userDb.addChips(PreferenceManager.getId(), 5000L, true);

			Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.alert);
			dialog.setCancelable(false);
			dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			FrameLayout mainFrame = (FrameLayout) dialog
					.findViewById(R.id.main_frame);
			LinearLayout mainLinear = (LinearLayout) dialog
					.findViewById(R.id.main_linear);
			TextView titleView = (TextView) dialog
					.findViewById(R.id.title);
			ImageView line = (ImageView) dialog
					.findViewById(R.id.line);
			TextView message = (TextView) dialog
					.findViewById(R.id.message);

			Button button1 = (Button) dialog
					.findViewById(R.id.button1);

			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(40.0F));
			message.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(30.0F));
			button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(30.0F));
			titleView.setTypeface(fontLoader.typeface);
			message.setTypeface(fontLoader.typeface);
			button1.setTypeface(fontLoader.typeface);
			titleView.setText("Message");
			message.setText("Congratulations! You earned 5,000 chips as rated this App");
			button1.setText("OK");
			int gameX = 700;
			int gameY = 360;
			int Popupx = gameData.screenWidth * gameX / 1280;
			int Popupy = gameData.screenHeight * gameY / 720;

			FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
					Popupx, Popupy);
			flp.gravity = Gravity.CENTER;
			mainFrame.setLayoutParams(flp);

			int iconSizeX = 650;
			int linearX = gameData.screenWidth * iconSizeX / 1280;

			FrameLayout.LayoutParams flp3 = new FrameLayout.LayoutParams(
					linearX, FrameLayout.LayoutParams.WRAP_CONTENT);
			flp3.gravity = Gravity.CENTER;
			mainLinear.setLayoutParams(flp3);

			int lineSizeX = 160;
			int lineX = gameData.screenWidth * lineSizeX / 1280;
			int lineY = lineX * 6 / 160;

			LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(
					lineX, lineY);
			llp2.topMargin = 15;
			llp2.bottomMargin = 15;
			line.setLayoutParams(llp2);

			LinearLayout.LayoutParams llp3 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			int btnContainerX = gameData.screenHeight * 15 / 720;
			int btnContainerY = btnContainerX;
			llp3.topMargin = btnContainerX;
			llp3.bottomMargin = btnContainerY;
			message.setLayoutParams(llp3);
			int btnSizeX = 177;
			int btnX = gameData.screenWidth * btnSizeX / 1280;
			int btnY = btnX * 77 / 177;

			LinearLayout.LayoutParams llp4 = new LinearLayout.LayoutParams(
					btnX, btnY);
			llp4.topMargin = btnY / 5;
			button1.setLayoutParams(llp4);

			button1
					.setOnClickListener(new DismissDialogClickListener(this, dialog));

			if (!isFinishing())
				dialog.show();
		}

		// The chip label is redrawn after a possible reward so it shows the new total.
		chipButton.setText("" + PreferenceManager.formatChips(PreferenceManager.getChips()));

		// After more than four rounds played (the count the table raises) without a rating, the counter goes back to 0.
		if (!PreferenceManager.isRate() && PreferenceManager.getLaunchCount() > 4) {
			PreferenceManager.setLaunchCount(0);
			soundPlayer.playButtonClick();

			overridePendingTransition(R.anim.from_righttoleft2, R.anim.none);

		}

		// refreshProfilePhoto also redraws the chip label and profile view, then picks userPhoto
		// from the stored picture.
		refreshProfilePhoto();
		try {
			if (ScreenScaler.isOnline(getApplicationContext())) {
				PreferenceManager.isRemoveAdPurchased();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Only when the top task belongs to this package does it try to reconnect. That also
		// requires no load to be pending, no existing connection and an available network.
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		if (activityManager.getRunningTasks(Integer.MAX_VALUE).get(0).topActivity
				.getPackageName().equalsIgnoreCase(getPackageName())) {
			DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> onStart >>> ");
			// While loadUserDataPending is true, onCreate handles connecting, so onStart leaves
			// the client alone.
			if (!loadUserDataPending && !apiClient.isConnected()) {
				DebugLog.log("KKKKKKKKKKKKKKK>>> Google Play Service >>> onStart try to Connect >>> ");
				if (isNetworkConnected()) {
					apiClient.connect();
				}
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			// On stop, the activity calls its own onTrimMemory with TRIM_MEMORY_UI_HIDDEN and then
			// asks for a garbage collection.
			onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}
}
