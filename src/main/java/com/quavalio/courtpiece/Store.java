/*
 * Runs the chip store screen: it lays out five purchasable packs scaled from a 1280x720 reference,
 * starts an in-app billing purchase when a pack's price button or frame is tapped, and credits the
 * result to stored preferences. Five index-aligned arrays tie each pack together, so position i in
 * skuIds, chipAmounts, priceLabels, buyButtonTextIds and packFrameIds all describe the same pack,
 * and index 4 is the remove-ads pack. A tap records the pack's chip amount in selectedChips before
 * launching the purchase, and onPurchaseSuccess later reads that field rather than the sku to
 * decide what to credit. Billing results come back through onActivityResult, which hands them to
 * billingHelper first. Chip totals are announced to the dashboard by a message on its handler.
 */
package com.quavalio.courtpiece;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.billing.util.BillingHelper;
import com.iab.util.QueryInventoryFinishedListener;
import com.billing.util.InventoryListener;
import com.billing.util.Purchase;
import com.billing.util.PurchaseFinishedListener;
import com.inapp.billing.service.AdsHelper;
import com.quavalio.core.Database;
import com.utils.LoaderDialog;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundPlayer;

/**
 * ClassName: Store
 * ClassDescription: Main class for displaying store to user.
 *
 */
public class Store extends Activity implements View.OnClickListener {

	//Handler for messages sent to this screen
	private static Handler handler;

	//objects for ui
	private ImageView closeButton;
	/**
	 * Single success dialog, built on first use by showSuccessDialog and reused afterwards; while
	 * it is showing, later success calls display nothing.
	 */
	Dialog messageDialog;
	private Database dbHelper;
	private FrameLayout mainFrame;
	private FrameLayout pack1Frame;
	private FrameLayout pack2Frame;
	private FrameLayout pack3Frame;
	private FrameLayout pack4Frame;
	private FrameLayout pack5Frame;
	private ImageView bgImage1;
	private ImageView bgImage2;
	private ImageView bgImage3;
	private ImageView bgImage4;
	private ImageView bgImage5;
	private TextView titleText;
	private TextView chipsText;
	private TextView title1Text;
	private TextView title2Text;
	private TextView title3Text;
	private TextView title4Text;
	private TextView title5Text;
	private TextView priceText1;
	private TextView priceText2;
	private TextView priceText3;
	private TextView priceText4;
	private TextView priceText5;
	private ImageView chipsIconTop;
	private ImageView dividerLine;
	private ImageView chipsIcon1;
	private ImageView chipsIcon2;
	private ImageView chipsIcon3;
	private ImageView chipsIcon4;
	private ImageView chipsIcon5;
	private ImageView removeAdsIcon1;
	private ImageView removeAdsIcon2;
	private ImageView removeAdsIcon3;
	private Animation heartbeatAnimation;

	//objects for in-app billing service
	AdsHelper billingService;
	/**
	 * Connection bound to the Play Store billing service in onCreate; onDestroy unbinds it only
	 * while billingService is non-null.
	 */
	private ServiceConnection billingConnection;
	/**
	 * Assigned in onCreate and stays null if an exception is thrown before assignment; onClick
	 * checks for null before launching a purchase.
	 */
	BillingHelper billingHelper;
	
	//class objects
	SoundPlayer soundManager;
	FontLoader typefaceLoader;
	LoaderDialog loaderDialog;
	
	/**
	 * Request code passed with every purchase launch; onActivityResult receives its own parameter
	 * of the same name.
	 */
	private int requestCode = 10001;
	private String logTag = "TrivialDrive";
	int[] iconIds = { R.drawable.icon_buy, R.drawable.icon_buy,
			R.drawable.icon_buy, R.drawable.icon_buy, R.drawable.icon_buy };
	/**
	 * Chips granted per pack, aligned with skuIds by index. The values are distinct, which lets
	 * onPurchaseSuccess identify the pack by comparing selectedChips against each entry; entry 4
	 * is never added to the balance and only marks the remove-ads pack.
	 */
	long[] chipAmounts = { 5000000, 1500000, 500000, 100000, 50000 };

	//price labels shown on the buy buttons.
	String[] priceLabels = { "$8.49", "$4.99", "$2.99", "$0.99", "$2.99" };

	//sku ids, use for store purchase.
	String[] skuIds = { "courtpack4", "courtpack3", "courtepack2", "courtpack1", "courtpieceremoveads" };

	int[] flags = { 0, 0, 1, 0, 0, 1, 0 };

	int[] offsets = { 72, 65, 56, 44, 30, 16, 0 };

	Bundle extras = new Bundle();
	/**
	 * Chip amount of the last tapped pack; holds 100 until the first tap, and is the amount a
	 * successful purchase credits.
	 */
	long selectedChips = 100;
	/**
	 * Shared scaler supplying the screen size, text scaling and the chip number format used by the
	 * pack titles.
	 */
	ScreenScaler screenScaler = ScreenScaler.getInstance();

	//it is just use for ui
	private int[] buyButtonTextIds = { R.id.txt_btn_buy1, R.id.txt_btn_buy2,
			R.id.txt_btn_buy3, R.id.txt_btn_buy4, R.id.txt_btn_buy5 };
	/**
	 * Frame ids in the same pack order as the arrays above, so tapping either a frame or its price
	 * text resolves to the same index.
	 */
	private int[] packFrameIds = { R.id.frm_1, R.id.frm_2, R.id.frm_3,
			R.id.frm_4, R.id.frm_5 };
	/**
	 * Filled by applyLayout; onClick compares the clicked view against these by identity to find
	 * the pack index.
	 */
	private TextView buyTextViews[] = new TextView[5];
	private FrameLayout buyFrames[] = new FrameLayout[5];

	//activity click listener method
	public void onClick(View v) {

		// A null view only logs and returns, so nothing is bought.
		if (v == null) {
			DebugLog.log((new StringBuilder()).append(">>>>>...offer  onClick").toString());
			return;
		}
		// Scans all five packs; a view matches at most one button or one frame, so at most one
		// purchase starts per click.
		for (int i = 0; i < buyTextViews.length; i++) {

			if (v == buyTextViews[i]) {
				soundManager.playButtonClick();
				String sku = skuIds[i];
				// Must be set before the purchase launches, because the success path credits
				// whatever this field holds when the result arrives. For example, tapping the
				// third button (i = 2) stores 500000 and uses sku courtepack2.
				selectedChips = chipAmounts[i];

				// Without a connected network no purchase flow starts; only a message dialog
				// appears.
				if (isNetworkAvailable()) {
					// Index 4 is the remove-ads pack; if the preference already records it as
					// bought, the user sees a notice and the method returns before any billing
					// call.
					if (i == 4) {
						boolean isPurchased = PreferenceManager.isRemoveAdPurchased();
						if (isPurchased) {
							PreferenceManager.setRemoveAdPurchased(true);
							showMessageDialog("Message", "Already Purchased This Pack...");
							PreferenceManager.setRestoreBtnClicked(true);
							return;
						}
					}

					// Any exception from the billing helper is printed and swallowed, so a failed
					// launch leaves the screen as it was, with selectedChips already updated.
					try {
						// start the purchase flow for the selected pack
						if (billingHelper != null) {
							DebugLog.log((new StringBuilder()).append(">>>>>   purchased clicked...helper not null ").toString());
							billingHelper.launchPurchaseFlow(Store.this, sku, requestCode, purchaseListener);

						} else {
							DebugLog.log((new StringBuilder()).append(">>>>>   purchased clicked...but helper is null").toString());
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					showMessageDialog("Message", "Please check your Internet Connection.");
				}

			} else if (v == buyFrames[i]) {
				soundManager.playButtonClick();
				String sku = skuIds[i];
				selectedChips = chipAmounts[i];
				if (isNetworkAvailable()) {
					if (i == 4) {
						boolean isPurchased = PreferenceManager.isRemoveAdPurchased();
						if (isPurchased) {
							PreferenceManager.setRemoveAdPurchased(true);
							showMessageDialog("Message", "Already Purchased This Pack...");
							PreferenceManager.setRestoreBtnClicked(true);
							return;
						}
					}
					try {
						// start the purchase flow for the selected pack
						if (billingHelper != null) {
							DebugLog.log((new StringBuilder()).append(">>>>>   purchased clicked...helper not null ").toString());
							billingHelper.launchPurchaseFlow(Store.this, sku, requestCode, purchaseListener);
						} else {
							DebugLog.log((new StringBuilder()).append(">>>>>   purchased clicked...but helper is null").toString());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					showMessageDialog("Message", "Please check your Internet Connection.");
				}
			}
		}

	}

	//android on create method for initializing activity objects and set on click listener etc
	@Override
	protected void onCreate(Bundle bundle) {

		super.onCreate(bundle);
		// The layout must be set before any findViewById below, or every lookup returns null.
		setContentView(R.layout.store);

		// Keeps the display awake while the store is open.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		try {

			//request memory trimming.
			if (Build.VERSION.SDK_INT >= 14)
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
		} catch (Exception e) {
			e.printStackTrace();
		}

		dbHelper = new Database(getApplicationContext());
		// The font loader is created before applyLayout, which reads typefaceLoader.typeface for
		// every pack label.
		typefaceLoader = new FontLoader(getAssets());
		soundManager = SoundPlayer.getInstance(getApplicationContext());

		loaderDialog = new LoaderDialog(this);
		loaderDialog.show();
		mainFrame = (FrameLayout) findViewById(R.id.main_frame);
		titleText = (TextView) findViewById(R.id.title);
		closeButton = (ImageView) findViewById(R.id.close);
		dividerLine = (ImageView) findViewById(R.id.line);
		chipsText = (TextView) findViewById(R.id.chips_text);
		// Looked up before applyLayout, which sets its layout params.
		myChipsLayout = (LinearLayout) findViewById(R.id.my_chips_linear);
		chipsIconTop = (ImageView) findViewById(R.id.chips_icon);
		
		// Sizes are raw pixels that screenScaler has already scaled.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(45F));
		chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(35F));
		titleText.setTypeface(typefaceLoader.typeface);
		chipsText.setTypeface(typefaceLoader.typeface);
		// Shows the stored chip balance through the preference formatter; onResume refreshes the
		// same text.
		chipsText.setText("" + PreferenceManager.formatChips(PreferenceManager.getChips()));
		
		pack1Frame = (FrameLayout) findViewById(R.id.frm_1);
		bgImage1 = (ImageView) findViewById(R.id.imgbg);
		title1Text = (TextView) findViewById(R.id.txt_title1);
		priceText1 = (TextView) findViewById(R.id.txt_title10);
		chipsIcon1 = (ImageView) findViewById(R.id.imgchips1);
		removeAdsIcon1 = (ImageView) findViewById(R.id.imgRemovead1);
		
		pack2Frame = (FrameLayout) findViewById(R.id.frm_2);
		bgImage2 = (ImageView) findViewById(R.id.imgbg2);
		title2Text = (TextView) findViewById(R.id.txt_title2);
		priceText2 = (TextView) findViewById(R.id.txt_title20);
		chipsIcon2 = (ImageView) findViewById(R.id.imgchips2);
		removeAdsIcon2 = (ImageView) findViewById(R.id.imgRemovead2);
		
		pack3Frame = (FrameLayout) findViewById(R.id.frm_3);
		bgImage3 = (ImageView) findViewById(R.id.imgbg3);
		title3Text = (TextView) findViewById(R.id.txt_title3);
		priceText3 = (TextView) findViewById(R.id.txt_title30);
		chipsIcon3 = (ImageView) findViewById(R.id.imgchips3);
		
		pack4Frame = (FrameLayout) findViewById(R.id.frm_4);
		bgImage4 = (ImageView) findViewById(R.id.imgbg4);
		title4Text = (TextView) findViewById(R.id.txt_title4);
		priceText4 = (TextView) findViewById(R.id.txt_title40);
		chipsIcon4 = (ImageView) findViewById(R.id.imgchips4);
		
		pack5Frame = (FrameLayout) findViewById(R.id.frm_5);
		bgImage5 = (ImageView) findViewById(R.id.imgbg5);
		title5Text = (TextView) findViewById(R.id.txt_title5);
		priceText5 = (TextView) findViewById(R.id.txt_title50);
		chipsIcon5 = (ImageView) findViewById(R.id.imgchips5);
		removeAdsIcon3 = (ImageView) findViewById(R.id.imgRemovead3);
		
		// Runs after every view above is found, since it sizes and labels them and wires the buy
		// listeners; until it runs, no buy view routes clicks to onClick.
		applyLayout();

		closeButton.setOnClickListener(new StoreCloseClickListener(this));

		Settings.Secure.getString(getApplicationContext().getContentResolver(), "android_id");
		
		// The handler is static, so it is shared by every Store instance; onResume publishes it to
		// screenScaler and onDestroy clears it.
		handler = new Handler(new StoreHandlerCallback(this));

		// Billing setup comes after the layout, so an exception here, caught below, still leaves a
		// laid-out screen; an exception before the helper is assigned leaves billingHelper null.
		try {

			billingConnection = new StoreServiceConnection(this);
			// Recent Android releases reject implicit service intents in bindService, so the Play
			// Store package is set explicitly.
			Intent serviceIntent = new Intent( "com.android.vending.billing.InAppBillingService.BIND");
			serviceIntent.setPackage("com.android.vending");
			bindService(serviceIntent, billingConnection, Context.BIND_AUTO_CREATE);

			Log.d(logTag, "Creating IAB helper");
			//gettting in-app key from resource file.
			String inAppKey = getResources().getString(R.string.inapp_key);
			// The helper is built with the key read from string resources and then started; setup
			// completion is reported to the StoreSetupFinishedListener built with this activity.
			billingHelper = new BillingHelper(Store.this, inAppKey);
			billingHelper.enableDebugLogging(true);

			Log.d(logTag, "Starting setup.");
			billingHelper.startSetup(new StoreSetupFinishedListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//android on destroy method for cleaning unused objects and clear unused memory.
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Clears the static handler so messages can no longer reach this activity through it.
			handler = null;

			//unbind in-app service.
			if (billingService != null)
				unbindService(billingConnection);
			// Dropped after the service is unbound, so billing work is not started from a
			// destroyed screen.
			billingHelper = null;

			// Failures while releasing images are ignored silently so they do not reach the outer
			// handler.
			try {
				//setting images and background to null for cleaning memory
				closeButton.setImageResource(0);
				dividerLine.setBackgroundResource(0);
				chipsIconTop.setBackgroundResource(0);
			} catch (Exception e) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		//calling GC 
		System.gc();
		
		try {
			if (Build.VERSION.SDK_INT >= 14) //request memory trimming
				onTrimMemory(TRIM_MEMORY_COMPLETE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//android on resume method for initializing handler and updating chips.
	@Override
	protected void onResume() {
		super.onResume();
		// Re-publishes this screen's handler through the shared scaler each time the store returns
		// to the front, and re-reads the chip balance so changes made elsewhere appear.
		screenScaler.currentHandler = handler;
		chipsText.setText("" + PreferenceManager.formatChips(PreferenceManager.getChips()));
	}

	//android on stop method for trimming memory
	public void onStop() {
		super.onStop();
		try {
			if (Build.VERSION.SDK_INT >= 14)	//request memory trimming
				onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}

	//when user clicks on back button, code called to finish activity
	public void onBackPressed() {
		// finish is called first, then the helper is disposed and a slide animation replaces the
		// default exit transition.
		finish();
		billingHelper.dispose();
		overridePendingTransition(R.anim.none, R.anim.to_lefttoright);

	}

	//method for setting packs information to screen in respect of screen size ratio.
	private void applyLayout() {
		// Every size below is a design value on a 1280x720 reference, scaled by the real width or
		// height with integer division; heights are mostly derived from the scaled width times the
		// design aspect, so shapes keep their proportions.
		int scrWidth = getResources().getDisplayMetrics().widthPixels;
		int scrHeight = getResources().getDisplayMetrics().heightPixels;
		
		android.widget.FrameLayout.LayoutParams closeLayoutParams = null;
		// On a 1920x1080 screen the close button is 1920*84/1280 = 126 wide and 126*83/84 = 124
		// high after truncation, with a right margin of 27 and a top margin of 1080*14/720 = 21.
		closeLayoutParams = new android.widget.FrameLayout.LayoutParams(
				scrWidth * 84 / 1280, (scrWidth * 84 / 1280) * 83 / 84, Gravity.TOP | Gravity.RIGHT);
		closeLayoutParams.rightMargin = scrWidth * 18 / 1280;
		closeLayoutParams.topMargin = scrHeight * 14 / 720;
		closeButton.setLayoutParams(closeLayoutParams);

		// The variable is reused for new params objects, so each view below gets its own instance.
		closeLayoutParams = new android.widget.FrameLayout.LayoutParams(
				android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
				android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		titleText.setLayoutParams(closeLayoutParams);

		android.widget.LinearLayout.LayoutParams chipLayoutParams = null;
		// Square chip icon, 30 px wide at 1280 width, with height equal to the width.
		chipLayoutParams = new android.widget.LinearLayout.LayoutParams(
				(30 * scrWidth) / 1280, ((30 * scrWidth) / 1280) * 30 / 30);
		chipLayoutParams.rightMargin = 15 * scrWidth / 1280;
		chipsIconTop.setLayoutParams(chipLayoutParams);

		closeLayoutParams = new android.widget.FrameLayout.LayoutParams(
				android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
				android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		closeLayoutParams.topMargin = scrHeight * 10 / 720;
		// These FrameLayout params assume the chips row sits directly in a FrameLayout.
		myChipsLayout.setLayoutParams(closeLayoutParams);

		// The divider is 850 px wide at 1280 and 18 px high by the same ratio; at 1920 width it
		// becomes 1275 by 27.
		closeLayoutParams = new android.widget.FrameLayout.LayoutParams(
				scrWidth * 850 / 1280, 850 * scrWidth / 1280 * 18 / 850, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		closeLayoutParams.topMargin = scrHeight * 10 / 720;
		
		dividerLine.setLayoutParams(closeLayoutParams);
		// Binds the five buy buttons and frames by index into buyTextViews and buyFrames, which
		// onClick relies on; the casts assume each button sits in a LinearLayout.
		for (int i = 0; i < 5; i++) {

			buyTextViews[i] = (TextView) findViewById(buyButtonTextIds[i]);
			android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) buyTextViews[i]
					.getLayoutParams();
			// Buttons are 165 by 60 at 1280 width; at 1920 that is 247 by 89 after truncation.
			layoutParams.width = 165 * scrWidth / 1280;
			layoutParams.height = (165 * scrWidth / 1280) * 60 / 165;
			// The bottom margin uses the scaler's stored screenHeight rather than the scrHeight
			// read above.
			layoutParams.bottomMargin = screenScaler.screenHeight * 60 / 720;
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			// Price labels come from the fixed priceLabels array, not from store price data.
			buyTextViews[i].setText("" + priceLabels[i]);

			buyTextViews[i].setOnClickListener(this);
			buyTextViews[i].setTypeface(typefaceLoader.typeface, Typeface.BOLD);
			buyTextViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(27F));

			buyFrames[i] = (FrameLayout) findViewById(packFrameIds[i]);

			buyFrames[i].setOnClickListener(this);

		}

		// Each pack background is 221 by 240 at 1280, centered in its frame. The params are edited
		// in place without setLayoutParams, and the edits take effect at the first layout pass,
		// which has not yet happened during onCreate.
		android.widget.FrameLayout.LayoutParams frameParams = (android.widget.FrameLayout.LayoutParams) bgImage1
				.getLayoutParams();
		frameParams.width = scrWidth * 221 / 1280;
		frameParams.height = (scrWidth * 221 / 1280) * 240 / 221;
		frameParams.gravity = Gravity.CENTER;

		android.widget.LinearLayout.LayoutParams linearParams = (android.widget.LinearLayout.LayoutParams) title1Text
				.getLayoutParams();
		linearParams.gravity = Gravity.CENTER_HORIZONTAL;
		linearParams.topMargin = scrHeight * 80 / 720;

		linearParams = (android.widget.LinearLayout.LayoutParams) priceText1
				.getLayoutParams();
		linearParams.gravity = Gravity.CENTER_HORIZONTAL;
		// A negative top margin pulls the price text up toward the title; at 720 height it is -40
		// px.
		linearParams.topMargin = scrHeight * -40 / 720;

		// This takes the same params object as the first title and sets its top margin to
		// scaleByWidth(80). The four other titles are then given this same object, so from here on a
		// change to the params of one title changes all five.
		linearParams = (android.widget.LinearLayout.LayoutParams) title1Text
				.getLayoutParams();
		linearParams.topMargin = screenScaler.scaleByWidth(80);

		title2Text.setLayoutParams(linearParams);
		title3Text.setLayoutParams(linearParams);
		title4Text.setLayoutParams(linearParams);
		title5Text.setLayoutParams(linearParams);

		linearParams = (android.widget.LinearLayout.LayoutParams) chipsIcon1
				.getLayoutParams();
		// Chip art is 200 wide at 1280 and 120/210 of that high, so 200 by 114 at 1280.
		linearParams.width = 200 * scrWidth / 1280;
		linearParams.height = (200 * scrWidth / 1280) * 120 / 210;
		linearParams.gravity = Gravity.CENTER;

		// Remove-ads badge, 195 by 58 at 1280, pinned to the top-left corner of its frame.
		android.widget.FrameLayout.LayoutParams adsFrameParams = (android.widget.FrameLayout.LayoutParams) removeAdsIcon1
				.getLayoutParams();
		adsFrameParams.width = 195 * scrWidth / 1280;
		adsFrameParams.height = (195 * scrWidth / 1280) * 58 / 195;
		adsFrameParams.gravity = Gravity.TOP | Gravity.LEFT;

		linearParams = (android.widget.LinearLayout.LayoutParams) pack2Frame
				.getLayoutParams();
		// Middle packs are 275 wide at 1280; the second pack also gets 20 px side margins that
		// space it from its neighbours.
		linearParams.width = scrWidth * 275 / 1280;
		linearParams.rightMargin = linearParams.leftMargin = scrWidth * 20 / 1280;

		frameParams = (android.widget.FrameLayout.LayoutParams) bgImage2
				.getLayoutParams();
		frameParams.width = scrWidth * 221 / 1280;
		frameParams.height = (scrWidth * 221 / 1280) * 240 / 221;
		frameParams.gravity = Gravity.CENTER;

		linearParams = (android.widget.LinearLayout.LayoutParams) title2Text
				.getLayoutParams();
		linearParams.gravity = Gravity.CENTER_HORIZONTAL;
		// Because all five titles now share one params object, this and the following per-title
		// top margin assignments overwrite each other, and the fifth title's scrHeight*60/720 is
		// the value all five end up with.
		linearParams.topMargin = scrHeight * 80 / 720;

		linearParams = (android.widget.LinearLayout.LayoutParams) priceText2
				.getLayoutParams();
		linearParams.gravity = Gravity.CENTER_HORIZONTAL;
		linearParams.topMargin = scrHeight * -40 / 720;

		linearParams = (android.widget.LinearLayout.LayoutParams) chipsIcon2
				.getLayoutParams();
		linearParams.width = 200 * scrWidth / 1280;
		linearParams.height = (200 * scrWidth / 1280) * 120 / 210;
		linearParams.gravity = Gravity.CENTER;

		adsFrameParams = (android.widget.FrameLayout.LayoutParams) removeAdsIcon2
				.getLayoutParams();
		adsFrameParams.width = 195 * scrWidth / 1280;
		adsFrameParams.height = (195 * scrWidth / 1280) * 58 / 195;
		adsFrameParams.gravity = Gravity.TOP | Gravity.LEFT;

		linearParams = (android.widget.LinearLayout.LayoutParams) pack3Frame
				.getLayoutParams();
		linearParams.width = scrWidth * 275 / 1280;

		frameParams = (android.widget.FrameLayout.LayoutParams) bgImage3
				.getLayoutParams();
		frameParams.width = scrWidth * 221 / 1280;
		frameParams.height = (scrWidth * 221 / 1280) * 240 / 221;
		frameParams.gravity = Gravity.CENTER;

		linearParams = (android.widget.LinearLayout.LayoutParams) title3Text
				.getLayoutParams();
		linearParams.gravity = Gravity.CENTER_HORIZONTAL;
		linearParams.topMargin = scrHeight * 80 / 720;

		linearParams = (android.widget.LinearLayout.LayoutParams) priceText3
				.getLayoutParams();
		linearParams.gravity = Gravity.CENTER_HORIZONTAL;
		linearParams.topMargin = scrHeight * -40 / 720;

		linearParams = (android.widget.LinearLayout.LayoutParams) chipsIcon3
				.getLayoutParams();
		linearParams.width = 200 * scrWidth / 1280;
		linearParams.height = (200 * scrWidth / 1280) * 120 / 210;
		linearParams.gravity = Gravity.CENTER;

		linearParams = (android.widget.LinearLayout.LayoutParams) pack4Frame
				.getLayoutParams();
		linearParams.width = scrWidth * 275 / 1280;

		frameParams = (android.widget.FrameLayout.LayoutParams) bgImage4
				.getLayoutParams();
		frameParams.width = scrWidth * 221 / 1280;
		frameParams.height = (scrWidth * 221 / 1280) * 240 / 221;
		frameParams.gravity = Gravity.CENTER;

		linearParams = (android.widget.LinearLayout.LayoutParams) title4Text
				.getLayoutParams();
		linearParams.gravity = Gravity.CENTER_HORIZONTAL;
		linearParams.topMargin = scrHeight * 80 / 720;

		linearParams = (android.widget.LinearLayout.LayoutParams) priceText4
				.getLayoutParams();
		linearParams.gravity = Gravity.CENTER_HORIZONTAL;
		linearParams.topMargin = scrHeight * -40 / 720;

		linearParams = (android.widget.LinearLayout.LayoutParams) chipsIcon4
				.getLayoutParams();
		linearParams.width = 200 * scrWidth / 1280;
		linearParams.height = (200 * scrWidth / 1280) * 120 / 210;
		linearParams.gravity = Gravity.CENTER;

		linearParams = (android.widget.LinearLayout.LayoutParams) pack5Frame
				.getLayoutParams();
		linearParams.width = scrWidth * 275 / 1280;
		// The fifth pack keeps only a left margin.
		linearParams.leftMargin = scrWidth * 20 / 1280;
		frameParams = (android.widget.FrameLayout.LayoutParams) bgImage5
				.getLayoutParams();

		frameParams.width = scrWidth * 221 / 1280;
		frameParams.height = (scrWidth * 221 / 1280) * 240 / 221;
		frameParams.gravity = Gravity.CENTER;

		linearParams = (android.widget.LinearLayout.LayoutParams) title5Text
				.getLayoutParams();
		linearParams.gravity = Gravity.CENTER_HORIZONTAL;
		// The fifth pack uses its own offsets because it shows no chip count: its title is blanked
		// and its price line is hidden further down.
		linearParams.topMargin = scrHeight * 60 / 720;

		linearParams = (android.widget.LinearLayout.LayoutParams) priceText5
				.getLayoutParams();
		linearParams.gravity = Gravity.CENTER_HORIZONTAL;
		linearParams.topMargin = scrHeight * 7 / 720;		


		android.widget.FrameLayout.LayoutParams frameLayoutParams = null;
		// The fifth chip icon sits in a FrameLayout rather than a LinearLayout, so it is cast to
		// FrameLayout params; it is 140 by 120 at 1280 and pushed down by 40 px at 720 height.
		frameLayoutParams = (android.widget.FrameLayout.LayoutParams) chipsIcon5
				.getLayoutParams();

		frameLayoutParams.width = 140 * scrWidth / 1280;
		frameLayoutParams.height = (140 * scrWidth / 1280) * 120 / 140;
		frameLayoutParams.topMargin = scrHeight * 40 / 720;
		frameLayoutParams.gravity = Gravity.CENTER;

		frameLayoutParams = (android.widget.FrameLayout.LayoutParams) removeAdsIcon3
				.getLayoutParams();
		frameLayoutParams.width = 195 * scrWidth / 1280;
		frameLayoutParams.height = 195 * scrWidth / 1280 * 58 / 195;
		frameLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;

		// Same object the loop already sized, so this only adds a top margin of 15 px at 720
		// height to the remove-ads button.
		linearParams = (android.widget.LinearLayout.LayoutParams) buyTextViews[4]
				.getLayoutParams();
		linearParams.width = 165 * scrWidth / 1280;
		linearParams.height = (165 * scrWidth / 1280) * 60 / 165;
		linearParams.topMargin = scrHeight * 15 / 720;

		linearParams.gravity = Gravity.CENTER_HORIZONTAL;

		// Titles show the chip counts of packs 0 to 3 through the scaler's number format; pack 4
		// grants no chips, so its title is empty and its price line is removed from the layout.
		title1Text.setText("" + screenScaler.chipsFormat.format(chipAmounts[0]));
				
		title2Text.setText("" + screenScaler.chipsFormat.format(chipAmounts[1]));
				
		title3Text.setText("" + screenScaler.chipsFormat.format(chipAmounts[2]));
				
		title4Text.setText("" + screenScaler.chipsFormat.format(chipAmounts[3]));
		title5Text.setText("");
		priceText5.setVisibility(View.GONE);
		title1Text.setTypeface(typefaceLoader.typeface, Typeface.BOLD);
		title2Text.setTypeface(typefaceLoader.typeface, Typeface.BOLD);
		title3Text.setTypeface(typefaceLoader.typeface, Typeface.BOLD);
		title4Text.setTypeface(typefaceLoader.typeface, Typeface.BOLD);
		title5Text.setTypeface(typefaceLoader.typeface, Typeface.BOLD);

		priceText1.setTypeface(typefaceLoader.typeface, Typeface.BOLD);
		priceText2.setTypeface(typefaceLoader.typeface, Typeface.BOLD);
		priceText3.setTypeface(typefaceLoader.typeface, Typeface.BOLD);
		priceText4.setTypeface(typefaceLoader.typeface, Typeface.BOLD);
		priceText5.setTypeface(typefaceLoader.typeface, Typeface.BOLD);

		// Price text sizes go through the same scaler, in pixels, as all other text here.
		priceText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(30F));
		priceText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(30F));
		priceText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(30F));
		priceText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(30F));
		priceText5.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(30F));

		// Loads the heartbeat animation; nothing in this method starts it.
		heartbeatAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.heartbeat);

	}

	//posts the sku details handling to the ui thread.
	void showSkuDetails(Bundle bundle) {
		DebugLog.log("WWWWWWWWWWWWWWWWWW:: getSkuDetails");
		// Hands the bundle to a task run on the UI thread, so this method may be called from any
		// thread.
		runOnUiThread(new StoreSkuDetailsTask(this, bundle));
	}

	//called after a successful purchase, credits the selected pack.
	void onPurchaseSuccess(String orderId, String planId, Purchase purchase, int index) {
		DebugLog.log(">>>>>>>  SuccessInApp = Orderid " + orderId + " ;; Planid " + planId + ";;purchase " + purchase
				+ ";;clickChips " + selectedChips);
		priceLabels[index].replaceAll("$", "");
		// Pack identity comes from selectedChips, set on the last tap. Remove-ads is recognised by
		// its marker amount 50000 and only sets preferences; it never changes the balance.
		if (selectedChips == chipAmounts[4]) {
			PreferenceManager.setRemoveAdPurchased(true);
			PreferenceManager.setQuestRemoveAds(1);
			DebugLog.log(">>>>>    remove ads true ");
		}
		PreferenceManager.getChips();
		if (selectedChips != chipAmounts[4]) {
			// Other packs add their amount to the stored balance; for example a balance of 20000
			// becomes 120000 after buying the 100000 pack.
			PreferenceManager.setChips(PreferenceManager.getChips() + selectedChips);
			notifyChipsChanged();
		}
		// An empty message selects the dialog's default chips-added text.
		showSuccessDialog(true, selectedChips == chipAmounts[4] ? "Ads removed successfully" : "");
		notifyChipsChanged();
		DebugLog.log(">>>>> my chips ...after addded.." + PreferenceManager.getChips());
		// Each chip pack then records its quest flag and pack preference and returns early; the
		// checks run from the smallest pack up and stop at the first match, and the remove-ads
		// amount matches none of them.
		if (selectedChips == chipAmounts[3]) {
			PreferenceManager.setQuestPackOneDollar(1);
			PreferenceManager.clearPack099(false);
			return;
		}
		if (selectedChips == chipAmounts[2]) {
			PreferenceManager.setQuestPackThreeDollar(1);
			PreferenceManager.clearPack299(false);
			return;
		}
		if (selectedChips == chipAmounts[1]) {
			PreferenceManager.setQuestPackFiveDollar(1);
			PreferenceManager.clearPack499(false);
			return;
		}
		if (selectedChips == chipAmounts[0]) {
			PreferenceManager.setQuestPackTenDollar(1);
			PreferenceManager.clearPack999(false);
		}
	}

	//shows the message dialog for the given title and message.
	void showPurchaseAlert(String title, String message, String detail, boolean flag) {
		// Only the title and message reach the dialog.
		showMessageDialog(title, message);
	}

	//notifies the dashboard that the chips changed.
	static void notifyChipsChanged() {
		// send message to notify chips changes.
		Message message = new Message();
		// Message code 1033 goes to the dashboard's static handler when one exists; when it is
		// null, the change is not announced.
		message.what = 1033;
		if (Dashboard.uiHandler != null)
			Dashboard.uiHandler.sendMessage(message);

	}
	
	//method for showing user alert if any error occur.
	final void showErrorDialog(String errorMsg) {
		// The message is prefixed with "Error: "; the dialog is created and shown only while the
		// activity is not finishing.
		String errorText = "Error: " + errorMsg;
		android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(this);
		alertBuilder.setMessage(errorText);
		alertBuilder.setNeutralButton("OK", new StoreDismissListener(this));
		if (!isFinishing()) {
			android.app.AlertDialog alertDialog = alertBuilder.create();
			alertDialog.show();
		}

	}

	//purchase finish listener.
	PurchaseFinishedListener purchaseListener = new StorePurchaseFinishedListener(this);

	InventoryListener inventoryListener = new StoreConsumeFinishedListener(this);

	QueryInventoryFinishedListener consumeListener = new StoreInventoryListener(this);

	
	//method check for network availability.
	public final boolean isNetworkAvailable() {

		// Returns true as soon as any reported network is connected; a missing connectivity
		// service or network list gives false.
		android.net.ConnectivityManager conManager = (android.net.ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE);
		if (conManager != null) {
			android.net.NetworkInfo info[] = conManager.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == android.net.NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;

	}

	private LinearLayout myChipsLayout;
	
	//if any problem occur in purchasing any pack then code called for showing alert message to user.
	final void showPurchaseFailure(String purchaseInfo) {
		// The user sees a fixed message; purchaseInfo goes only to the debug log.
		showMessageDialog("Purchase Fail",
				"There is some problem purchasing this pack");
		DebugLog.log((new StringBuilder()).append(
				"Purchase Cancel:: ").append(purchaseInfo).toString());
	}

	//android onActivityResult method after purchase of selected pack.
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// The helper gets the result first; only results it does not handle go to the default
		// Activity handling.
		if (!billingHelper.handleActivityResult(requestCode, resultCode, intent))
			super.onActivityResult(requestCode, resultCode, intent);
	}

	//shows a message dialog with a free chips button.
	private void showMessageDialog(String title, String message) {
		// A new dialog is built on every call; the OK button is hidden and a Free Chips button is
		// shown in its place, with a close button as the other way out.
		Dialog errorDialog = new Dialog(this, R.style.Theme_Transparent);
		errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		errorDialog.setContentView(R.layout.alert2);
		errorDialog.setCancelable(false);
		WindowManager.LayoutParams params = errorDialog.getWindow().getAttributes();
		params.windowAnimations = R.style.PauseDialogAnimation;

		SoundPlayer playerSound = SoundPlayer.getInstance(getApplicationContext());
		FontLoader typefaceLoader = new FontLoader(getAssets());

		FrameLayout mainRelativeLayout = (FrameLayout) errorDialog.findViewById(R.id.main_frame);
		LinearLayout mainLinearLayout = (LinearLayout) errorDialog.findViewById(R.id.main_linear);
		TextView titleTextView = (TextView) errorDialog.findViewById(R.id.title);
		ImageView titleSeparatorImageView = (ImageView) errorDialog.findViewById(R.id.line);
		TextView messageTextView = (TextView) errorDialog.findViewById(R.id.message);
		Button okButton = (Button) errorDialog.findViewById(R.id.button1);
		Button freeChipsButton = (Button) errorDialog.findViewById(R.id.button2);
		ImageView cancelButton = (ImageView) errorDialog.findViewById(R.id.close);

		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(40F));
		messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(30F));
		okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(30F));
		freeChipsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(30F));


		titleTextView.setTypeface(typefaceLoader.typeface);
		messageTextView.setTypeface(typefaceLoader.typeface);
		okButton.setTypeface(typefaceLoader.typeface);
		freeChipsButton.setTypeface(typefaceLoader.typeface);
		titleTextView.setText("" + title);
		messageTextView.setText("" + message);

		okButton.setText("Ok");
		okButton.setVisibility(View.GONE);
		freeChipsButton.setText("Free Chips");
		freeChipsButton.setBackgroundResource(R.drawable.btn);
		freeChipsButton.setVisibility(View.VISIBLE);

		// The dialog body is 700 by 360 on the 1280x720 reference, so 1050 by 540 on a 1920x1080
		// screen.
		int dialogWidth = (700 * screenScaler.screenWidth) / 1280;
		int dialogHeight = (360 * screenScaler.screenHeight) / 720;
		FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(
				dialogWidth, dialogHeight, Gravity.CENTER);
		mainRelativeLayout.setLayoutParams(layoutParams);

		layoutParams = (android.widget.FrameLayout.LayoutParams) cancelButton
				.getLayoutParams();
		// The close button is a 70 px square at 1280 width with 10 px top and right margins.
		layoutParams.width = layoutParams.height = screenScaler.scaleByWidth(70);
		layoutParams.topMargin = screenScaler.scaleByWidth(10);
		layoutParams.rightMargin = screenScaler.scaleByWidth(10);

		dialogWidth = (650 * screenScaler.screenWidth) / 1280;
		layoutParams = new android.widget.FrameLayout.LayoutParams(
				dialogWidth,
				android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER);
		mainLinearLayout.setLayoutParams(layoutParams);

		dialogWidth = (330 * screenScaler.screenWidth) / 1280;
		// The separator is 330 wide and 5/160 of that high, so 10 px high at 1280 width.
		dialogHeight = (dialogWidth * 5) / 160;
		android.widget.LinearLayout.LayoutParams linearLayoutParams = new android.widget.LinearLayout.LayoutParams(
				dialogWidth, dialogHeight);
		// These margins are raw pixels and do not scale with the screen.
		linearLayoutParams.bottomMargin = 15;
		linearLayoutParams.topMargin = 15;
		titleSeparatorImageView.setLayoutParams(linearLayoutParams);

		linearLayoutParams = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayoutParams.topMargin = (50 * screenScaler.screenHeight) / 720;
		linearLayoutParams.bottomMargin = (35 * screenScaler.screenHeight) / 720;
		messageTextView.setLayoutParams(linearLayoutParams);

		// Buttons are 177 by 77 at 1280 width; at 1920 that is 265 by 115 after truncation.
		dialogWidth = (177 * screenScaler.screenWidth) / 1280;
		dialogHeight = (dialogWidth * 77) / 177;
		android.widget.LinearLayout.LayoutParams okButtonParams = new android.widget.LinearLayout.LayoutParams(
				dialogWidth, dialogHeight);
		okButtonParams.leftMargin = okButtonParams.topMargin = dialogHeight / 5;
		okButton.setLayoutParams(okButtonParams);

		android.widget.LinearLayout.LayoutParams freeChipsParams = new android.widget.LinearLayout.LayoutParams(
				dialogWidth, dialogHeight);
		freeChipsParams.topMargin = dialogHeight / 5;
		// Free Chips is offset left by a tenth of the button width, while OK uses a fifth of the
		// height for both margins.
		freeChipsParams.leftMargin = dialogWidth / 10;
		freeChipsButton.setLayoutParams(freeChipsParams);

		// Each button's listener is given the activity, the sound player and this dialog.
		cancelButton.setOnClickListener(new StoreHelperDismissListener(this, playerSound, errorDialog));
		okButton.setOnClickListener(new StoreHelperDialogListener(this, playerSound, errorDialog));
		freeChipsButton.setOnClickListener(new StoreHelperFinishListener(this, playerSound, errorDialog));

		// No dialog is shown for an activity that is finishing.
		if (!isFinishing())
			errorDialog.show();

	}

	//if purchase in successful, showing alert message to user indicating chips are added in user account.
	private void showSuccessDialog(boolean flag, String message) {

		// Decides whether the shared dialog may be shown: an existing dialog is reused only when
		// it is not already showing and the activity is not finishing or, from API 17, destroyed;
		// a first call builds it and always proceeds.
		boolean canShow = false;

		try {

			if (messageDialog != null) {
				if (Build.VERSION.SDK_INT >= 17) {
					if (isFinishing() || isDestroyed()
							|| messageDialog.isShowing())
						canShow = false;
					else
						canShow = true;
				} else if (isFinishing() || messageDialog.isShowing())
					canShow = false;
				else
					canShow = true;
			} else {

				// Created once and kept in messageDialog, so repeated successes reuse the same
				// window and layout.
				messageDialog = new Dialog(this, R.style.Theme_Transparent);
				messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				messageDialog.setContentView(R.layout.alert);
				messageDialog.setCancelable(false);
				WindowManager.LayoutParams layoutparams = messageDialog
						.getWindow().getAttributes();
				layoutparams.windowAnimations = R.style.PauseDialogAnimation;
				canShow = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			canShow = false;
		}

		// When the dialog is already visible or the activity is going away, this success is not
		// displayed at all.
		if (canShow == false) {
			return;
		}
		FrameLayout mainRelativeLayout = (FrameLayout) messageDialog
				.findViewById(R.id.main_frame);

		LinearLayout mainLinearLayout = (LinearLayout) messageDialog
				.findViewById(R.id.main_linear);
		TextView titleTextView = (TextView) messageDialog.findViewById(R.id.title);
		ImageView titleSeparatorImageView = (ImageView) messageDialog.findViewById(R.id.line);
		TextView messageTextView = (TextView) messageDialog.findViewById(R.id.message);
		Button okButton = (Button) messageDialog.findViewById(R.id.button1);

		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(35F));
		messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(30F));
		okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(30F));

		titleTextView.setTypeface(typefaceLoader.typeface, Typeface.BOLD);
		messageTextView.setTypeface(typefaceLoader.typeface);
		okButton.setTypeface(typefaceLoader.typeface);
		titleTextView.setText("Message");
		okButton.setText("Ok");
		// The default text is replaced only by a non-empty message, as in the remove-ads case.
		messageTextView.setText("Purchase success.\nChips added in your account.");
		if (!message.equals(""))
			messageTextView.setText("" + message);
		int dialogWidth = (700 * screenScaler.screenWidth) / 1280;
		int dialogHeight = (360 * screenScaler.screenHeight) / 720;
		FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(
				dialogWidth, dialogHeight, Gravity.CENTER);
		mainRelativeLayout.setLayoutParams(layoutParams);

		dialogWidth = (650 * screenScaler.screenWidth) / 1280;
		layoutParams = new android.widget.FrameLayout.LayoutParams(
				dialogWidth,
				android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER);
		mainLinearLayout.setLayoutParams(layoutParams);

		// The separator is 543 by 30 at 1280 width.
		dialogWidth = (543 * screenScaler.screenWidth) / 1280;
		dialogHeight = (30 * dialogWidth) / 543;
		android.widget.LinearLayout.LayoutParams linearLayoutParams = new android.widget.LinearLayout.LayoutParams(
				dialogWidth, dialogHeight);
		linearLayoutParams.bottomMargin = 15;
		linearLayoutParams.topMargin = 15;
		titleSeparatorImageView.setLayoutParams(linearLayoutParams);

		linearLayoutParams = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayoutParams.bottomMargin = linearLayoutParams.topMargin = (15 * screenScaler.screenHeight) / 720;
		messageTextView.setLayoutParams(linearLayoutParams);

		dialogWidth = (177 * screenScaler.screenWidth) / 1280;
		dialogHeight = (dialogWidth * 77) / 177;
		android.widget.LinearLayout.LayoutParams okButtonParams = new android.widget.LinearLayout.LayoutParams(
				dialogWidth, dialogHeight);
		okButtonParams.topMargin = dialogHeight / 5;
		okButton.setLayoutParams(okButtonParams);

		// OK is handled by a listener built with this activity.
		okButton.setOnClickListener(new StoreDialogClickListener(this));

		// The show call goes through PreferenceManager, and only when the dialog is not already
		// visible.
		if (messageDialog != null && !messageDialog.isShowing())
			PreferenceManager.showDialog(messageDialog);
	}

}
