/*
 * Shows a player's profile screen. It is either the user's own profile or another player's, as the
 * starting intent says, with name, avatar, chip count and game statistics taken from the local
 * database and from preferences. onCreate finds the views, sizes them against a 1280x720 design
 * grid and loads the data; clicks then open dialogs to rename or to change the picture. A picture
 * change first walks a chain of runtime permission requests, one at a time, then opens a picker
 * dialog; gallery, crop and camera results come back through onActivityResult, and a finished
 * crop's path is stored and shown. The permission position is static, so progress through the
 * chain carries over between instances of this screen.
 */
package com.quavalio.courtpiece;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.support.logging.DebugLog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalio.core.Database;
import com.utils.CircularImageView;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundPlayer;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class Profile extends Activity implements View.OnClickListener {

	// Paths & names for temporary photo files
	private String tempPhotoName = "temp_photo.jpg";
	private String cropPhotoName = "temp_photo1.jpg";
	/**
	 * Set in onCreate to the root of external storage when it is mounted, otherwise to the app's
	 * files dir. A gallery pick is copied here, and the crop activity reads it as its source.
	 */
	private File tempPhotoFile;
	/**
	 * Passed to the crop activity as its second path extra and resolved in onCreate alongside
	 * tempPhotoFile.
	 */
	private File cropPhotoFile;

	// Request codes
	private int galleryRequestCode = 1;
	/**
	 * The gallery, camera and crop codes are compared in onActivityResult to tell the results
	 * apart, so the three values must stay distinct.
	 */
	private int cameraRequestCode = 2;
	private int cropRequestCode = 3;

	// Layout elements
	private FrameLayout mainFrame, userFrame;
	private CircularImageView userImage;
	private LinearLayout statisticsFrame, userChips, topLinear, myChipsLinear;
	TextView titleView;
	private TextView chipsText, statisticsText, chipsValueText,
			youHaveText, titleText;
	private ImageView closeButton, chipDivider, titleUnderline;
	private Button changeProfileButton;
	private ImageView verticalDivider, statisticsPatti, changeNameButton;
	private ImageView myChipsIcon;

	private String userId;
	/**
	 * Static, so all instances share one slot: each onCreate replaces it, onResume publishes it on
	 * the shared scaler, and onDestroy nulls it.
	 */
	private static Handler callbackHandler;
	/**
	 * Read from the intent in onCreate before layoutViews and loadProfileData, which both branch
	 * on it.
	 */
	private boolean isMyProfile = true;

	// main statistic

	private FrameLayout statisticsDataFrame;
	private LinearLayout statisticsDataLinear, statisticsDataLinear1, gameWinLinear,
			bigWonLinear, gamePlayedLinear;

	private ImageView gamesWonUnderline, gamesPlayedUnderline, bigWonUnderline;
	private TextView gamesWonText, gamesWonValue, gamesPlayedText,
			gamesPlayedValue, bigWonText, bigWonValue;
	private ImageView chipsIconView;
	// Data members
	Database userRepository;
	private boolean fromWhere = true;
	private int maxGames = 36;

	FontLoader typefaceHolder;
	ScreenScaler mScreenScaler = ScreenScaler.getInstance();
	SoundPlayer mSoundPlayer;
	/**
	 * Parallel to permissionNames: entry i is the request code sent with permission i, so both
	 * six-entry arrays must keep the same length and order.
	 */
	private static int[] permissionRequestCodes = { 3001, 3002, 3003, 3005,
			3008, 3010 };
	/**
	 * Checked and requested in this order by requestNextPermission, one permission per system
	 * prompt.
	 */
	private String[] permissionNames = new String[] { Manifest.permission.INTERNET,
			Manifest.permission.ACCESS_NETWORK_STATE,
			Manifest.permission.WAKE_LOCK,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.VIBRATE, Manifest.permission.READ_EXTERNAL_STORAGE };
	/**
	 * Index of the next permission to check. Because it is static, once the whole list has been
	 * passed it stays past the end, and later picture-change taps go straight to the picker
	 * dialog.
	 */
	private static int permissionIndex = 0;

	/**
	 * Places views on a 1280x720 design: widths are design px times screenWidth/1280 and heights
	 * design px times screenHeight/720, while fixed-ratio images take their height from their
	 * width. It must run after the views are found and isMyProfile is set, since both branches
	 * below depend on that flag.
	 */
	@SuppressLint("RtlHardcoded")
	private void layoutViews() {
		int w, h;
		FrameLayout.LayoutParams fL;
		LinearLayout.LayoutParams lL;

		// closebtn
		w = 84 * mScreenScaler.screenWidth / 1280;
		// Keeps the close image at 84:83. On a 1920-wide screen w = 84*1920/1280 = 126, and h =
		// 126*83/84 = 124 after integer truncation.
		h = w * 83 / 84;
		fL = new FrameLayout.LayoutParams(w, h, Gravity.RIGHT | Gravity.TOP);
		fL.rightMargin = 18 * mScreenScaler.screenWidth / 1280;
		fL.topMargin = 14 * mScreenScaler.screenHeight / 720;
		closeButton.setLayoutParams(fL);

		// vertical line
		h = 300 * mScreenScaler.screenHeight / 720;
		fL = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				h, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		fL.topMargin = 150 * mScreenScaler.screenHeight / 720;
		fL.rightMargin = mScreenScaler.scaleByWidth(90);
		verticalDivider.setLayoutParams(fL);

		// profile text
		fL = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
		titleText.setLayoutParams(fL);

		// top linear
		fL = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT);
		fL.bottomMargin = 175 * mScreenScaler.screenHeight / 720;
		fL.leftMargin = 230 * mScreenScaler.screenHeight / 720;
		topLinear.setLayoutParams(fL);

		// profile underline
		fL = (FrameLayout.LayoutParams) titleUnderline.getLayoutParams();
		fL.width = 650 * mScreenScaler.screenWidth / 1280;
		fL.height = 25 * mScreenScaler.screenHeight / 720;
		fL.topMargin = 80 * mScreenScaler.screenWidth / 1280;

		// edit button
		w = 36 * mScreenScaler.screenWidth / 1280;
		// Square edit icon of 36 design px, with a gap of a third of its width on its left.
		lL = new LinearLayout.LayoutParams(w, w);
		lL.leftMargin = w / 3;
		changeNameButton.setLayoutParams(lL);

		// profile frame(outer center)
		w = 300 * mScreenScaler.screenWidth / 1280;
		// The avatar frame is a 300-design-px square; the circular image inside gets the same
		// square, centered.
		fL = new FrameLayout.LayoutParams(w, w, Gravity.LEFT | Gravity.TOP);
		fL.leftMargin = 180 * mScreenScaler.screenWidth / 1280;
		fL.topMargin = 160 * mScreenScaler.screenHeight / 720;
		userFrame.setLayoutParams(fL);

		// circular /dp
		FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(w,
				w, Gravity.CENTER);
		// A failure while setting params on the circular view is logged, and the rest of the
		// layout still runs.
		try {

			userImage.setLayoutParams(imageParams);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Change profile btn (image)
		h = 63 * mScreenScaler.screenWidth / 1280;
		w = mScreenScaler.scaleByWidth(230);
		fL = new FrameLayout.LayoutParams(w, h, Gravity.BOTTOM
				| Gravity.CENTER_HORIZONTAL);
		changeProfileButton.setLayoutParams(fL);

		changeProfileButton.setPadding(0, 0, 0, mScreenScaler.scaleByWidth(10));

		// The own profile puts the chips box top-left and a narrower statistics band on the right.
		// Another player's profile moves the chips box toward the middle and stretches the band
		// almost the full width near the bottom.
		if (isMyProfile) {

			// chips frame
			w = 253 * mScreenScaler.screenWidth / 1280;
			// Chips box keeps 253:81. On a 1280-wide screen that is 253x81 px.
			h = w * 81 / 253;
			fL = new FrameLayout.LayoutParams(w, h, Gravity.LEFT | Gravity.TOP);
			fL.leftMargin = 15 * mScreenScaler.screenWidth / 1280;
			fL.topMargin = 15 * mScreenScaler.screenWidth / 1280;
			userChips.setLayoutParams(fL);

			// statistics frame
			w = 253 * mScreenScaler.screenWidth / 1280;
			h = w * 203 / 253;
			fL = new FrameLayout.LayoutParams(w, h, Gravity.LEFT | Gravity.TOP);
			fL.leftMargin = 707 * mScreenScaler.screenWidth / 1280;
			fL.topMargin = 282 * mScreenScaler.screenHeight / 720;

			// statistics patti
			w = 668 * mScreenScaler.screenWidth / 1280;
			// The divider is 2 design px tall per 668 wide, so it stays a thin line: on a
			// 1920-wide screen w = 1002 and h = 1002*2/668 = 3.
			h = w * 2 / 668;
			fL = new FrameLayout.LayoutParams(w, LayoutParams.WRAP_CONTENT,
					Gravity.TOP | Gravity.RIGHT);
			fL.topMargin = 165 * mScreenScaler.screenHeight / 720;
			fL.rightMargin = mScreenScaler.scaleByWidth(60);
			statisticsFrame.setLayoutParams(fL);
			lL = new LinearLayout.LayoutParams(w, h);
			lL.gravity = Gravity.CENTER;
			lL.topMargin = mScreenScaler.scaleByWidth(8);
			statisticsPatti.setLayoutParams(lL);
			fL = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP
							| Gravity.RIGHT);
			fL.topMargin = 240 * mScreenScaler.screenHeight / 720;
			fL.rightMargin = mScreenScaler.scaleByWidth(40);

		} else {

			// chips frame
			w = 253 * mScreenScaler.screenWidth / 1280;
			h = w * 81 / 253;
			fL = new FrameLayout.LayoutParams(w, h, Gravity.LEFT | Gravity.TOP);
			fL.leftMargin = 707 * mScreenScaler.screenWidth / 1280;
			fL.topMargin = 182 * mScreenScaler.screenHeight / 720;
			userChips.setLayoutParams(fL);

			// chips icon
			w = 21 * mScreenScaler.screenWidth / 1280;
			// Chip icon keeps 21:22, with half its width as a gap on its right.
			h = w * 22 / 21;
			lL = new LinearLayout.LayoutParams(w, h);
			lL.rightMargin = w / 2;
			chipsIconView.setLayoutParams(lL);

			// statistics frame
			w = 1085 * mScreenScaler.screenWidth / 1280;
			// Full-width divider of 1085 design px keeps a 2 px design height: on a 1280 screen
			// that is 1085x2.
			h = w * 2 / 1085;
			fL = new FrameLayout.LayoutParams(w, LayoutParams.WRAP_CONTENT,
					Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			fL.topMargin = 545 * mScreenScaler.screenHeight / 720;
			statisticsFrame.setLayoutParams(fL);
			lL = new LinearLayout.LayoutParams(w, h);
			lL.gravity = Gravity.CENTER;
			statisticsPatti.setLayoutParams(lL);

			// statistics text
			fL = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP
							| Gravity.CENTER_HORIZONTAL);
			fL.topMargin = 594 * mScreenScaler.screenHeight / 720;

		}
		lL = new LinearLayout.LayoutParams(mScreenScaler.scaleByWidth(200),
				mScreenScaler.scaleByWidth(2));
		lL.leftMargin = 3;
		lL.topMargin = mScreenScaler.scaleByWidth(10);
		lL.bottomMargin = mScreenScaler.scaleByWidth(20);
		// The chip icon in the bottom row is 32 design px wide at 34:32, with a right gap of half
		// its width, and is aligned to the row's bottom.
		w = 32 * mScreenScaler.screenWidth / 1280;
		h = w * 34/32;
		lL = new LinearLayout.LayoutParams(w,h);
		lL.rightMargin = w/2;
		lL.bottomMargin = mScreenScaler.scaleByWidth(10);
		lL.gravity = Gravity.BOTTOM;
		myChipsIcon.setLayoutParams(lL);
		
		
		//=====================================================

		fL = new FrameLayout.LayoutParams(mScreenScaler.scaleByWidth(1050),
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		fL.bottomMargin = 40 * mScreenScaler.screenHeight / 720;
		myChipsLinear.setLayoutParams(fL);
		
		
		// Both divider views keep their XML params objects; only height, width and margins are
		// overwritten in place.
		lL = (LinearLayout.LayoutParams) chipDivider.getLayoutParams();
		lL.height = mScreenScaler.scaleByWidth(2);
		lL.topMargin = lL.bottomMargin = mScreenScaler.scaleByWidth(10);
		lL = (LinearLayout.LayoutParams) findViewById(R.id.chip_devider).getLayoutParams();
		lL.width = mScreenScaler.scaleByWidth(400);
		lL.topMargin = mScreenScaler.scaleByWidth(15);
		lL.bottomMargin = mScreenScaler.scaleByWidth(15);

	}

	// Shows a message dialog with a single button on the given profile screen
	static void showMessageDialog(Profile profile, String title, String message,
			String buttonText) {
		// Static, so the screen is passed in for its scaler and typeface. The dialog cannot be
		// cancelled, so only its single button, whose listener gets both the screen and the
		// dialog, closes it.
		final Dialog dialog = new Dialog(profile, R.style.Theme_Transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert);
		dialog.setCancelable(false);
		dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		FrameLayout main = (FrameLayout) dialog.findViewById(R.id.main_frame);
		LinearLayout mainLinear = (LinearLayout) dialog
				.findViewById(R.id.main_linear);
		TextView titleView = (TextView) dialog.findViewById(R.id.title);
		ImageView im = (ImageView) dialog.findViewById(R.id.line);
		TextView msg = (TextView) dialog.findViewById(R.id.message);
		Button yes = (Button) dialog.findViewById(R.id.button1);

		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				profile.mScreenScaler.scaleTextSize(40.0F));
		msg.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				profile.mScreenScaler.scaleTextSize(30.0F));
		yes.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				profile.mScreenScaler.scaleTextSize(30.0F));

		// ========================================================
		// ================= Set Typeface
		// ========================================================
		titleView.setTypeface(profile.typefaceHolder.typeface);
		msg.setTypeface(profile.typefaceHolder.typeface);
		yes.setTypeface(profile.typefaceHolder.typeface);

		// ========================================================
		// ================= Set Text
		// ========================================================
		titleView.setText("" + title);
		// Each text is built by concatenating with an empty string, so a null argument shows as
		// the word null instead of throwing.
		msg.setText("" + message);
		yes.setText("" + buttonText);

		// ========================================================
		// ================= Adjust Layout
		// ========================================================

		int w = 700 * profile.mScreenScaler.screenWidth / 1280;
		// Box of 700x360 design px with a 650-wide content column; every dialog built in this
		// class uses these same outer sizes.
		int h = 360 * profile.mScreenScaler.screenHeight / 720;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h,
				Gravity.CENTER);
		main.setLayoutParams(params);

		w = 650 * profile.mScreenScaler.screenWidth / 1280;
		params = new FrameLayout.LayoutParams(w, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER);
		mainLinear.setLayoutParams(params);

		w = 160 * profile.mScreenScaler.screenWidth / 1280;
		// Separator keeps 160:6, so it is 160x6 px on a 1280 screen. Its 15 px margins are raw
		// pixels and are not scaled.
		h = 6 * w / 160;
		LinearLayout.LayoutParams leparams = new LinearLayout.LayoutParams(w,
				h);
		leparams.bottomMargin = 15;
		leparams.topMargin = 15;
		im.setLayoutParams(leparams);

		leparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		leparams.topMargin = 15 * profile.mScreenScaler.screenHeight / 720;
		leparams.bottomMargin = 15 * profile.mScreenScaler.screenHeight / 720;
		msg.setLayoutParams(leparams);

		w = 177 * profile.mScreenScaler.screenWidth / 1280;
		// Button keeps 177:77, with a top gap of one fifth of its height.
		h = 77 * w / 177;
		leparams = new LinearLayout.LayoutParams(w, h);
		leparams.topMargin = h / 5;

		yes.setLayoutParams(leparams);

		// ========================================================
		// ================= ClickListener
		// ========================================================

		yes.setOnClickListener(new ProfileDialogCloseListener(profile, dialog));

		PreferenceManager.showDialog(dialog);
	}

	// Copies the input stream to the output stream
	private static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		// Reads up to 1024 bytes per pass and writes only the count actually read, so the last
		// short chunk is not padded. It stops when read returns -1 and leaves both streams open
		// for the caller to close.
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}
	/**
	 * Fills name, chips, statistics and avatar from the database record for key, and for the own
	 * profile replaces name and picture with the values in preferences. It is called from onCreate
	 * after the views are bound and laid out.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void loadProfileData(String key) {
		try {
			// Requests a GC and a running-low trim call before the text and bitmap work below.
			System.gc();
			this.onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The record is a string map read with key names held on the scaler; a field that is
		// absent comes back from the map as null.
		HashMap<String, String> userHash = userRepository.getUser(key);
		titleView.setText(userHash.get(mScreenScaler.nameKey) + "");

		// The chip count comes from preferences, not from the record, for both kinds of profile.
		chipsValueText.setText("" + PreferenceManager.formatNumber("" + PreferenceManager.getChips()));
		DebugLog.log("WWWWWW:: "+userHash.get(mScreenScaler.playedKey));
		try {
			// An empty played field shows "0 games"; a missing one throws on isEmpty, and the
			// catch shows the same text.
			gamesPlayedValue.setText(userHash.get(mScreenScaler.playedKey).isEmpty() ? "0 games"
				: userHash.get(mScreenScaler.playedKey) + " games");
		} catch (NullPointerException e) {
			gamesPlayedValue.setText("0 games");
		}
		
		// The big-win field is handed to formatNumber as it is, including null when the field is
		// missing.
		bigWonValue.setText(PreferenceManager.formatNumber(userHash.get(mScreenScaler.bigWinKey))
				+ "");

		int efficiency = 0;
		// Efficiency is only computed for a games-played value that is non-null, not the text
		// "null" and not zero, which prevents a division by zero; a games-played or games-won
		// value that is empty or missing leaves it at 0.
		try {
		if (userHash.get(mScreenScaler.playedKey) != null
				&& !userHash.get(mScreenScaler.playedKey).equals("null")
				&& Integer.valueOf(userHash.get(mScreenScaler.playedKey)) != 0) {
			// Integer percentage, truncated: 7 won of 20 played gives 700 / 20 = 35, and 2 of 3
			// gives 200 / 3 = 66.
			efficiency = (Integer.valueOf(userHash.get(mScreenScaler.wonKey)) * 100)
					/ Integer.valueOf(userHash.get(mScreenScaler.playedKey));
		}
		} catch (NumberFormatException e) {
			efficiency = 0;
		}
		try {
			// Displays the won count followed by the percentage, for example "7 (35%)". An empty
			// or missing won field shows 0 with the percentage already computed.
			gamesWonValue.setText(userHash.get(mScreenScaler.wonKey).isEmpty() ? "0 ("
				+ efficiency + "%)" : userHash.get(mScreenScaler.wonKey) + " ("
				+ efficiency + "%)");
		} catch (NullPointerException e) {
			gamesWonValue.setText("0 ("
					+ efficiency + "%)");
		}
		try {
			if (!isMyProfile) {
				// Another player's avatar is picked by a 1-based stored picture number, so a value
				// of 3 selects avatarImages[2]. A value that is not a number or is out of range is
				// caught below, and the image stays as it was.
				int id = Integer
						.valueOf(userHash.get(mScreenScaler.picKey)) - 1;
				userImage.setImageResource(mScreenScaler.avatarImages[id]);
			} else {
				// The own profile shows the name and picture kept in preferences instead of the
				// record's.
				titleView.setText("" + PreferenceManager.getUserName());

				if (PreferenceManager.getUserPicture().equals("")) {
					userImage.setImageResource(R.drawable.u1);
				} else {
					// A stored path is decoded and scaled to 256x256 without filtering. If
					// decoding returns null, the scaling call throws and the catch keeps the
					// current image.
					Bitmap bmImg = BitmapFactory.decodeFile(PreferenceManager
							.getUserPicture());
					bmImg = Bitmap.createScaledBitmap(bmImg, 256, 256, false);
					userImage.setImageBitmap(bmImg);
					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sets pixel text sizes through the scaler, plus the loaded typeface, on the main labels;
	 * onCreate calls it just before layoutViews.
	 */
	private void applyTextStyles() {
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mScreenScaler.scaleTextSize(35.0F));
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mScreenScaler.scaleTextSize(42.0F));

		chipsValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mScreenScaler.scaleTextSize(50.0F));
		chipsValueText.setTypeface(typefaceHolder.typeface);

		youHaveText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mScreenScaler.scaleTextSize(24.0F));
		youHaveText.setTypeface(typefaceHolder.typeface);

		 chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
		 mScreenScaler.scaleTextSize(32.0F));

		statisticsText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mScreenScaler.scaleTextSize(26.0F));
		try {
			// The border width is a scaled text size truncated to whole pixels.
			userImage.setBorderWidth((int)mScreenScaler.scaleTextSize(3.0F));
		} catch (Exception e) {
			e.printStackTrace();
		}
		titleView.setTypeface(typefaceHolder.typeface);
		titleText.setTypeface(typefaceHolder.typeface);
		chipsText.setTypeface(typefaceHolder.typeface);
		statisticsText.setTypeface(typefaceHolder.typeface);
	}

	/**
	 * Walks permissionNames from permissionIndex. A permission not yet held is requested, the
	 * index moves forward, and the walk resumes in onRequestPermissionsResult; a held one is
	 * skipped by recursing. Past the last entry it shows the picker dialog. For example, with the
	 * first three already granted, the calls go 0, 1, 2 and stop at 3, requesting
	 * WRITE_EXTERNAL_STORAGE with code 3005.
	 */
	private void requestNextPermission() {
		try {
			if (permissionIndex <= permissionNames.length - 1) {
				// checkSelfPermission returns 0 when the permission is granted, so any other value
				// means it still has to be requested.
				if (ContextCompat.checkSelfPermission(this, permissionNames[permissionIndex]) != 0) {
					ActivityCompat
							.requestPermissions(
									this,
									new String[] { permissionNames[permissionIndex] },
									permissionRequestCodes[permissionIndex]);
					// Moved forward before the answer arrives; a denial in
					// onRequestPermissionsResult steps it back, so the same permission is asked
					// for again next time.
					permissionIndex++;
				} else {
					permissionIndex++;
					requestNextPermission();
				}
			} else {
				showPhotoPickerDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Two-button dialog: Gallery hands this screen and the dialog to a pick listener, and Cancel
	 * hands them to a dismiss listener.
	 */
	private void showPhotoPickerDialog() {
		TextView title, msg;
		Button yes, no;

		final Dialog dialog = new Dialog(Profile.this, R.style.Theme_Transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert);
		dialog.setCancelable(false);
		
		dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		FrameLayout main = (FrameLayout) dialog.findViewById(R.id.main_frame);
		LinearLayout mainLinear = (LinearLayout) dialog
				.findViewById(R.id.main_linear);
		title = (TextView) dialog.findViewById(R.id.title);
		ImageView im = (ImageView) dialog.findViewById(R.id.line);
		msg = (TextView) dialog.findViewById(R.id.message);
		yes = (Button) dialog.findViewById(R.id.button1);
		no = (Button) dialog.findViewById(R.id.button5);

		title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mScreenScaler.scaleTextSize(40.0F));
		msg.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mScreenScaler.scaleTextSize(35.0F));
		yes.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mScreenScaler.scaleTextSize(30.0F));
		no.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mScreenScaler.scaleTextSize(30.0F));

		// ========================================================
		// ================= Set Typeface
		// ========================================================
		title.setTypeface(typefaceHolder.typeface);
		msg.setTypeface(typefaceHolder.typeface);
		yes.setTypeface(typefaceHolder.typeface);
		no.setTypeface(typefaceHolder.typeface);

		// ========================================================
		// ================= Set Button Text
		// ========================================================
		yes.setText("Gallery");
		no.setText("Cancel");

		// ========================================================
		// ================= Set Text
		// ========================================================
		title.setText("Profile Pic!");
		msg.setText("Select Avatar from");

		// ========================================================
		// ================= Set Validity
		// ========================================================

			yes.setVisibility(View.VISIBLE);
			no.setVisibility(View.VISIBLE);

		// ========================================================
		// ================= Adjust Layout
		// ========================================================

		int w = 700 * mScreenScaler.screenWidth / 1280;
		int h = 360 * mScreenScaler.screenHeight / 720;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h,
				Gravity.CENTER);
		main.setLayoutParams(params);

		w = 650 * mScreenScaler.screenWidth / 1280;
		params = new FrameLayout.LayoutParams(w, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER);
		mainLinear.setLayoutParams(params);

		w = 160 * mScreenScaler.screenWidth / 1280;
		h = 6 * w / 160;
		LinearLayout.LayoutParams leparams = new LinearLayout.LayoutParams(w,
				h);
		leparams.bottomMargin = 15;
		leparams.topMargin = 15;
		im.setLayoutParams(leparams);

		leparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		leparams.topMargin = 15 * mScreenScaler.screenHeight / 720;
		leparams.bottomMargin = 15 * mScreenScaler.screenHeight / 720;
		msg.setLayoutParams(leparams);

		// Both buttons share a 210:80 size. Cancel gets a tenth of the width as a gap on its left
		// and a quarter of its height above it, against a fifth for Gallery.
		w = 210 * mScreenScaler.screenWidth / 1280;
		h = 80 * w / 210;
		leparams = new LinearLayout.LayoutParams(w, h);
		leparams.topMargin = h / 5;

		yes.setLayoutParams(leparams);

		leparams = new LinearLayout.LayoutParams(w, h);
		leparams.topMargin = h / 4;
		leparams.leftMargin = w / 10;
		no.setLayoutParams(leparams);

		// ========================================================
		// ================= ClickListener
		// ========================================================

		yes.setOnClickListener(new ProfileImagePickListener(this, dialog));

		// The isFinishing check below has no braces and covers only the showDialog call, so no
		// dialog is shown on a screen that is finishing.
		no.setOnClickListener(new ProfileDialogDismissListener(this,
				dialog));

		// ========================================================
		// ================= Display
		// ========================================================
		if (!isFinishing())

		PreferenceManager.showDialog(dialog);

	}

	/**
	 * Starts the crop activity with the source and destination paths, scaling on, and a 6:6
	 * aspect, which gives a square crop. The result returns under cropRequestCode. tempPhotoFile
	 * must already hold the image.
	 */
	private void startCropImage() {
		try {
			Intent intent = new Intent(getApplicationContext(),
					CropImage.class);
			intent.putExtra("image-path", tempPhotoFile.getPath());
			intent.putExtra("image-path1", cropPhotoFile.getPath());
			intent.putExtra("scale", true);
			intent.putExtra("aspectX", 6);
			intent.putExtra("aspectY", 6);

			startActivityForResult(intent, cropRequestCode);
			DebugLog.log("WWWWWWWWWWWWWWWWWWWWWWW:: startCropImage");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Acts only on RESULT_OK, so a cancelled pick, capture or crop changes nothing. An
	 * OutOfMemoryError anywhere in the handling is swallowed and the current picture stays.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		DebugLog.log("WWWWWWWWWWWWWWWWWWWWWWW:: "+requestCode+",, resultCode:: "+resultCode);
		if (resultCode == RESULT_OK) {
			try {
			DebugLog.log("WWWWWWWWWWWWWWWWWWWWWWW:: "+requestCode+",, data:: "+data);
			// Gallery pick: the chosen content is copied into tempPhotoFile, the file the crop
			// reads, and then cropping starts.
			if (requestCode == galleryRequestCode) {
				DebugLog.log("WWWWWWWWWWWWWWWWWWWWWWW:: onActivityResult:: REQUEST_CODE_GALLERY");

					try{
					try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
							FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile)) {
					copyStream(inputStream, fileOutputStream);
					}

					startCropImage();

					}
					catch(Exception e){ 
						DebugLog.log("WWWWWWWWWWWWWWWWWWWWWWW:: onActivityResult:: REQUEST_CODE_GALLERY catch");
						e.printStackTrace();
					}
			}

			else if (requestCode == cameraRequestCode) {
				DebugLog.log("WWWWWWWWWWWWWWWWWWWWWWW:: onActivityResult:: REQUEST_CODE_TAKE_PICTURE");
				// A camera result goes straight to cropping tempPhotoFile, with no copy step.
				startCropImage();
			}

			else if (requestCode == cropRequestCode) {
				DebugLog.log("WWWWWWWWWWWWWWWWWWWWWWW:: onActivityResult:: REQUEST_CODE_CROP_IMAGE");
				// The crop activity returns the saved file's path under image-path; when that path
				// is missing, the stored picture is left unchanged.
				String path = data
						.getStringExtra("image-path");
				

				if (path == null) {
					return;
				}
				// Only once a path is present: sets Dashboard.gameReady, stores the path, calls
				// Dashboard.uploadSavedGame, and then redraws the avatar from the stored path at
				// 256x256.
				Dashboard.gameReady = true;
				PreferenceManager.setUserPicture(path);
				Dashboard.uploadSavedGame();
				try {
					Bitmap bmImg = BitmapFactory.decodeFile(PreferenceManager
							.getUserPicture());
					bmImg = Bitmap.createScaledBitmap(bmImg, 256, 256, false);
					userImage.setImageBitmap(bmImg);
				} catch (Exception e) {
				}
				DebugLog.log("WWWWWWWWWWWWWWWWWWWWWWW:: onActivityResult:: REQUEST_CODE_CROP_IMAGE11111111111111111111");
			}
			} catch (OutOfMemoryError e) {
			}
		}
	}

	/**
	 * Leaves the same way as the close button: finish with the none and to_lefttoright animation
	 * pair.
	 */
	@Override
	public void onBackPressed() {
		this.finish();
		this.overridePendingTransition(R.anim.none,
				R.anim.to_lefttoright);
	}

	/**
	 * Elapsed-realtime time of the last accepted click; it starts at 0, so the first click passes.
	 */
	private long lastClickTime = 0;

	@Override
	public void onClick(View v) {

		// Clicks within 1000 ms of the last accepted one are dropped. Taps at 5000 and 5600 ms
		// keep only the first, and a dropped tap does not reset the timer.
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		if (v == closeButton) {
			// closebtn
			mSoundPlayer.playButtonClick();
			this.finish();
			this.overridePendingTransition(R.anim.none,
					R.anim.to_lefttoright);
		}

		else if (v == changeProfileButton) {
			// dp
			mSoundPlayer.playButtonClick();
			// Changing the picture starts the permission chain, which ends at the picker dialog.
			if (isMyProfile) {

				requestNextPermission();
			}

		}

		else if (v == userChips || v == chipsIconView || v == chipsText) {
			// Chip views open the store only on the own profile; onCreate also registers their
			// listeners only in that case.
			if (isMyProfile) {
				// chips
				mSoundPlayer.playButtonClick();
				Intent storeIntent = new Intent(getApplicationContext(),
						Store.class);
				startActivity(storeIntent);
				this.overridePendingTransition(R.anim.from_righttoleft,
						R.anim.none);
			}

		}

		else if (v == changeNameButton) {
			mSoundPlayer.playButtonClick();

			// The rename dialog reuses the alert layout: it hides the message and shows the edit
			// field filled with the stored name. The OK listener receives the field so it can read
			// the new name.
			final Dialog dialog = new Dialog(Profile.this, R.style.Theme_Transparent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.alert);
			dialog.setCancelable(false);
			dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

			FrameLayout main = (FrameLayout) dialog
					.findViewById(R.id.main_frame);
			LinearLayout mainLinear = (LinearLayout) dialog
					.findViewById(R.id.main_linear);
			TextView title = (TextView) dialog.findViewById(R.id.title);
			ImageView im = (ImageView) dialog.findViewById(R.id.line);
			TextView msg = (TextView) dialog.findViewById(R.id.message);
			Button yes = (Button) dialog.findViewById(R.id.button1);
			EditText nameText = (EditText) dialog.findViewById(R.id.edit_name);

			title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					mScreenScaler.scaleTextSize(40.0F));
			msg.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					mScreenScaler.scaleTextSize(30.0F));
			nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					mScreenScaler.scaleTextSize(30.0F));
			yes.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					mScreenScaler.scaleTextSize(30.0F));

			// ========================================================
			// ================= Set Typeface
			// ========================================================
			title.setTypeface(typefaceHolder.typeface);
			nameText.setTypeface(typefaceHolder.typeface);
			yes.setTypeface(typefaceHolder.typeface);

			// ========================================================
			// ================= Set Text
			// ========================================================
			msg.setVisibility(View.GONE);
			nameText.setVisibility(View.VISIBLE);
			title.setText("Edit Name");
			yes.setText("OK");
			nameText.setText(PreferenceManager.getUserName()+ "");
			// ========================================================
			// ================= Adjust Layout
			// ========================================================

			int w = 700 * mScreenScaler.screenWidth / 1280;
			int h = 360 * mScreenScaler.screenHeight / 720;
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w,
					h, Gravity.CENTER);
			main.setLayoutParams(params);

			w = 650 * mScreenScaler.screenWidth / 1280;
			params = new FrameLayout.LayoutParams(w,
					LayoutParams.WRAP_CONTENT, Gravity.CENTER);
			mainLinear.setLayoutParams(params);

			w = 160 * mScreenScaler.screenWidth / 1280;
			h = 6 * w / 160;
			LinearLayout.LayoutParams leparams = new LinearLayout.LayoutParams(
					w, h);
			leparams.bottomMargin = 15;
			leparams.topMargin = 15;
			im.setLayoutParams(leparams);

			// Edit field keeps 550:60, with 15 design px of padding on both sides.
			w = 550 * mScreenScaler.screenWidth / 1280;
			h = 60 * w / 550;
			leparams = new LinearLayout.LayoutParams(w, h);
			leparams.bottomMargin = 15;
			leparams.topMargin = 15;
			nameText.setLayoutParams(leparams);
			int padleft = 15 * mScreenScaler.screenWidth / 1280;
			nameText.setPadding(padleft, 0, padleft, 0);

			w = 177 * mScreenScaler.screenWidth / 1280;
			h = 77 * w / 177;
			leparams = new LinearLayout.LayoutParams(w, h);
			leparams.topMargin = h / 5;

			yes.setLayoutParams(leparams);

			// ========================================================
			// ================= ClickListener
			// ========================================================

			yes.setOnClickListener(new ProfileNameSaveListener(this, nameText, dialog));

			if (!isFinishing())

			PreferenceManager.showDialog(dialog);
		}

	}

	/**
	 * Finds and sizes views, reads intent flags, loads profile data, then chooses where the temp
	 * photo files live. The starting intent must carry extras: MyProfile always, FromWhere for the
	 * own profile, and ID for another player's.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile);
		getWindow()
				.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		try {
			this.onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
		} catch (Exception e) {
			e.printStackTrace();
		}
		typefaceHolder = new FontLoader(
				getAssets());
		mSoundPlayer = SoundPlayer.getInstance(getApplicationContext());

		userRepository = new Database(getApplicationContext());
		// The handler routes messages to a ProfileHandlerCallback tied to this instance; onResume
		// publishes it on the shared scaler.
		callbackHandler = new Handler(new ProfileHandlerCallback(this));
		isMyProfile = getIntent().getExtras().getBoolean("MyProfile");

		titleUnderline = (ImageView) findViewById(R.id.profile_title_underline);
		chipDivider = (ImageView)findViewById(R.id.beforemychipline);
		titleText = (TextView) findViewById(R.id.title_txt);
		chipsValueText = (TextView) findViewById(R.id.mychips_text);
		myChipsLinear = (LinearLayout) findViewById(R.id.my_chips_linear);
		myChipsIcon = (ImageView) findViewById(R.id.mychips_icon);
		youHaveText = (TextView) findViewById(R.id.you_have);

		mainFrame = (FrameLayout) findViewById(R.id.main_frame);
		userFrame = (FrameLayout) findViewById(R.id.user_frame);
		statisticsFrame = (LinearLayout) findViewById(R.id.user_statistics_frame);

		titleView = (TextView) findViewById(R.id.title);
		chipsText = (TextView) findViewById(R.id.chips_text);
		statisticsText = (TextView) findViewById(R.id.user_statistics_text);
		closeButton = (ImageView) findViewById(R.id.close);
		changeProfileButton = (Button) findViewById(R.id.change_profile);
		verticalDivider = (ImageView) findViewById(R.id.vertical_devider);
		chipsIconView = (ImageView) findViewById(R.id.chips_icon);
		statisticsPatti = (ImageView) findViewById(R.id.user_statistics_patti);
		try {
			userImage = (CircularImageView) findViewById(R.id.user_image);
		} catch (Exception e) {
		}
		userChips = (LinearLayout) findViewById(R.id.user_chips);
		
		changeNameButton = (ImageView) findViewById(R.id.change_name);
		topLinear = (LinearLayout) findViewById(R.id.top_linear);
		
		// statistics
		statisticsDataFrame = (FrameLayout)findViewById(R.id.statistics_data_main_frame);
		statisticsDataLinear = (LinearLayout)findViewById(R.id.statistics_data_main_linear);	
		statisticsDataLinear1 = (LinearLayout)findViewById(R.id.statistics_data_linear1);
		gameWinLinear = (LinearLayout)findViewById(R.id.game_win_linear);
		gamePlayedLinear = (LinearLayout)findViewById(R.id.game_played_linear);

		bigWonLinear = (LinearLayout)findViewById(R.id.big_won_linear);
		
		
		gamesWonText = (TextView)findViewById(R.id.games_won_txt);
		gamesWonValue = (TextView)findViewById(R.id.games_won_value);
		
		gamesPlayedText = (TextView)findViewById(R.id.games_played_txt);
		gamesPlayedValue = (TextView)findViewById(R.id.games_played_value);
		
		bigWonText = (TextView)findViewById(R.id.big_won_txt);
		bigWonValue = (TextView)findViewById(R.id.big_won_value);
		
		gamesWonUnderline = (ImageView)findViewById(R.id.gamewon_underline);
		gamesPlayedUnderline = (ImageView)findViewById(R.id.gamesplayed_underline);
		bigWonUnderline = (ImageView)findViewById(R.id.bigwon_underline);
		
		//size adjustment
		FrameLayout.LayoutParams parms = (FrameLayout.LayoutParams)statisticsDataFrame.getLayoutParams();
		parms.topMargin = 240 * mScreenScaler.screenHeight / 720;
		parms.rightMargin = mScreenScaler.scaleByWidth(180);

		LinearLayout.LayoutParams parms1 = (LinearLayout.LayoutParams)statisticsDataLinear1.getLayoutParams();
		parms1.width =  mScreenScaler.scaleByWidth(450);
		parms1.topMargin = mScreenScaler.scaleByWidth(30);
		
		parms1 = (LinearLayout.LayoutParams)gamePlayedLinear.getLayoutParams();
		parms1.leftMargin = mScreenScaler.scaleByWidth(30);
		
		//textsize
		
		gamesWonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mScreenScaler.scaleTextSize(26.0F));
		gamesWonValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, mScreenScaler.scaleTextSize(26.0F));
		
		gamesPlayedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mScreenScaler.scaleTextSize(26.0F));
		gamesPlayedValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, mScreenScaler.scaleTextSize(26.0F));
		
		bigWonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mScreenScaler.scaleTextSize(26.0F));
		bigWonValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, mScreenScaler.scaleTextSize(26.0F));
		
		
		
		gamesWonText.setTypeface(typefaceHolder.typeface);
		gamesWonValue.setTypeface(typefaceHolder.typeface);
		
		gamesPlayedText.setTypeface(typefaceHolder.typeface);
		gamesPlayedValue.setTypeface(typefaceHolder.typeface);
		
		bigWonText.setTypeface(typefaceHolder.typeface);
		bigWonValue.setTypeface(typefaceHolder.typeface);
		
		
		// Text styles first, then layout; both need the views found above and isMyProfile already
		// set.
		applyTextStyles();
		layoutViews();

		if (isMyProfile) {
			userChips.setOnClickListener(this);
			chipsIconView.setOnClickListener(this);
			chipsText.setOnClickListener(this);
		} else {
			// Another player's profile shows a coin icon and hides the picture-change button.
			chipsIconView.setImageResource(R.drawable.coin_icon);
			changeProfileButton.setVisibility(View.GONE);
		}

		closeButton.setOnClickListener(this);
		changeProfileButton.setOnClickListener(this);
		changeNameButton.setOnClickListener(this);
		String id;
		if (isMyProfile) {
			// When FromWhere is true, both edit controls are hidden on the own profile; another
			// player's profile always hides them.
			fromWhere = getIntent().getExtras().getBoolean("FromWhere");
			if (fromWhere) {
				changeProfileButton.setVisibility(View.GONE);
				changeNameButton.setVisibility(View.GONE);
			}
			// The own profile's key is a fixed id written to preferences and then read back.
			PreferenceManager.setId("ifjaffiggb7777");
			id = PreferenceManager.getId();
		} else {
			userId = getIntent().getExtras().getString("ID");
			changeProfileButton.setVisibility(View.GONE);
			changeNameButton.setVisibility(View.GONE);
			id = userId;
		}

		// Runs after layout, so the avatar bitmap goes into the circular view that is already
		// sized.
		loadProfileData(id);

		// =================================================================================================
		if (android.os.Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			// With external storage mounted, the temp files go in its root; otherwise they go in
			// the app's private files dir.
			tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
					tempPhotoName);
			cropPhotoFile = new File(Environment.getExternalStorageDirectory(),
					cropPhotoName);
		} else {
			tempPhotoFile = new File(getFilesDir(), tempPhotoName);
			cropPhotoFile = new File(getFilesDir(), cropPhotoName);
		}
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// callbackHandler is static, so it is cleared to stop it holding its ProfileHandlerCallback,
		// and through it this activity, after destroy; so is the shared scaler's copy, unless
		// another screen has put its own there.
		if (mScreenScaler.currentHandler == callbackHandler)
			mScreenScaler.currentHandler = null;
		callbackHandler = null;
		// Drops drawable and bitmap references on the main views so their images can be reclaimed.
		// The inner try lets the rest run if the avatar call fails, and any other failure is
		// logged.
		try {
			findViewById(R.id.main_bg).setBackgroundResource(0);
			changeNameButton.setImageResource(0);
			closeButton.setImageResource(0);
			try {
				userImage.setImageResource(0);
			} catch (Exception e) {
			}
			changeProfileButton.setBackgroundResource(0);
			verticalDivider.setBackgroundResource(0);
			userChips.setBackgroundResource(0);
			chipsIconView.setImageResource(0);
			statisticsFrame.setBackgroundResource(0);
			userImage.clearBitmap();
			userImage.setImageBitmap(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Requests a GC, then makes a complete-level trim call on this activity.
		System.gc();
		try {
			this.onTrimMemory(TRIM_MEMORY_COMPLETE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A grant continues the chain with the next permission. Anything else, including an empty
	 * result array, counts as denial: the index steps back to the refused entry, for example from
	 * 4 to 3 after WRITE_EXTERNAL_STORAGE, and a one-button dialog explains that storage access is
	 * needed.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		if (grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			requestNextPermission();
		} else {
			permissionIndex--;
			TextView title, msg;
			Button yes;

			final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.alert);
			dialog.setCancelable(false);
			dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

			FrameLayout main = (FrameLayout) dialog.findViewById(R.id.main_frame);
			LinearLayout mainLinear = (LinearLayout) dialog
					.findViewById(R.id.main_linear);
			title = (TextView) dialog.findViewById(R.id.title);
			ImageView im = (ImageView) dialog.findViewById(R.id.line);
			msg = (TextView) dialog.findViewById(R.id.message);
			yes = (Button) dialog.findViewById(R.id.button1);

			title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					mScreenScaler.scaleTextSize(40.0F));
			msg.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					mScreenScaler.scaleTextSize(30.0F));
			yes.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					mScreenScaler.scaleTextSize(30.0F));

			// ========================================================
			// ================= Set Typeface
			// ========================================================
			title.setTypeface(typefaceHolder.typeface);
			msg.setTypeface(typefaceHolder.typeface);
			yes.setTypeface(typefaceHolder.typeface);

			// ========================================================
			// ================= Set Button Text
			// ========================================================
			yes.setText("Ok");

			// ========================================================
			// ================= Set Text
			// ========================================================
			title.setText("Stop!");
			// The message names storage access as the requirement for changing the picture; the
			// button's listener receives this screen and the dialog.
			msg.setText("Mindi Offline needs minimum following permissions to proceed. \n\n"
							+ "External Storage Access to change profile picture \n\n"
							+ "Please go back and grant this permissions. Your data is safe and secure with us!");

			// ========================================================
			// ================= Adjust Layout
			// ========================================================

			int w = 700 * mScreenScaler.screenWidth / 1280;
			int h = 360 * mScreenScaler.screenHeight / 720;
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h,
					Gravity.CENTER);
			main.setLayoutParams(params);

			w = 650 * mScreenScaler.screenWidth / 1280;
			params = new FrameLayout.LayoutParams(w,
					LayoutParams.WRAP_CONTENT, Gravity.CENTER);
			mainLinear.setLayoutParams(params);

			// The separator here is wider, at 543:30, with margins equal to its height.
			w = 543 * mScreenScaler.screenWidth / 1280;
			h = 30 * w / 543;
			LinearLayout.LayoutParams leparams = new LinearLayout.LayoutParams(w,
					h);
			leparams.bottomMargin = h;
			leparams.topMargin = h;
			im.setLayoutParams(leparams);

			leparams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			leparams.topMargin = 15 * mScreenScaler.screenHeight / 720;
			leparams.bottomMargin = 15 * mScreenScaler.screenHeight / 720;
			msg.setLayoutParams(leparams);

			w = 177 * mScreenScaler.screenWidth / 1280;
			h = 77 * w / 177;
			leparams = new LinearLayout.LayoutParams(w, h);
			leparams.topMargin = h / 5;

			yes.setLayoutParams(leparams);

			// ========================================================
			// ================= ClickListener
			// ========================================================

			yes.setOnClickListener(new StopDialogListener(this, dialog));

			PreferenceManager.showDialog(dialog);

		}
	}

	@Override
	protected void onResume() {
		// Refreshes the shared scaler's screen size from the display, then publishes the handler.
		// layoutViews ran earlier in onCreate, so it used whatever sizes the scaler already held.
		super.onResume();

		try {
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			mScreenScaler.screenHeight = displaymetrics.heightPixels;
			mScreenScaler.screenWidth = displaymetrics.widthPixels;

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Points the shared scaler's handler at this screen's handler on each resume; onDestroy
		// clears it.
		mScreenScaler.currentHandler = callbackHandler;
		try {
		// Re-reads the own name on every resume, so a name changed elsewhere shows on return; an
		// OutOfMemoryError here is swallowed.
		if (isMyProfile)
			titleView.setText("" + PreferenceManager.getUserName());
		} catch (OutOfMemoryError e) {
			
		}
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onStop() {
		// Makes a UI-hidden trim call on this activity and requests a GC each time the screen
		// stops.
		super.onStop();
		try {
			this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}

}
