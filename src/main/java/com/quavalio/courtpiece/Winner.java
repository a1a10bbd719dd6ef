/*
 * Shows the end-of-round result screen for a four-seat card game. The two winner slots sit on the
 * left and the two loser slots on the right, each with a name, an avatar and a "you" tag, plus a
 * hand count for each side. onCreate reads the intent extras, then calls layoutViews to position
 * every view from a 1280×720 reference scaled to screenScaler's screen size, then fills the slots
 * with fixed tutorial data or with the player maps from the "DATA" extra. The continue and exit
 * buttons post Message codes to Dashboard.uiHandler or Playing.handler and finish the activity. A
 * static Handler is published to screenScaler.currentHandler in onResume and cleared in onDestroy,
 * which also releases images and animations.
 */
package com.quavalio.courtpiece;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.logging.DebugLog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.CircularImageView;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundPlayer;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Activity for the result screen. It also acts as the click listener for its own continue and exit
 * buttons, and onClick tells them apart by reference.
 */
public class Winner extends Activity implements OnClickListener{
	
	private FrameLayout mainFrame,titleBg,bottomFrame,mainBgFrame;
	private TextView titleText,winnerText,loserText,winnerHathCount,loserHathCount,winnerHathText,loserHathText,timerText;
	/**
	 * The per-seat arrays are indexed by screen slot, not by player. Slots 0 and 1 are the winner
	 * side and slots 2 and 3 the loser side. onCreate decides which player lands in which slot.
	 */
	private LinearLayout [] userLayouts = new LinearLayout[4];
	private CircularImageView  [] userImages  = new CircularImageView[4];
	private TextView [] userNames  = new TextView[4];
	private TextView [] userLabels  = new TextView[4];
	private TextView [] userExtras  = new TextView[4];
	private FrameLayout [] userFrames = new FrameLayout[4];
	private FrameLayout [] userSlots = new FrameLayout[4];
	/**
	 * Each tag starts INVISIBLE in layoutViews, and onCreate shows only the one over the local
	 * player's slot.
	 */
	private ImageView [] tagYouImages = new ImageView[4]; 
	private ImageView lineBreak,winnerShadow1,winnerShadow2,winnerAnim1,winnerAnim2,winnerAnim,doublePayImage,capView1,capView2,waView1,waView2;
	private Button continueButton,exitButton;
	private FontLoader fontLoader;
	private Animation winnerUserAnim,buttonClickAnim;
	private SoundPlayer soundPlayer;
	private String [] suits = new String[]{"S","F","L","K"}; 
	/**
	 * Sent as milliseconds in the continue payload, so the default of 10 becomes 10000.
	 */
	private int timeoutSeconds = 10;
	private boolean statusFlag = false, isTutorial = false;
	private ScreenScaler screenScaler = ScreenScaler.getInstance();
	private LinearLayout winnerHandLayout,loserHandLayout;
	private boolean isWifi = false; 
	
	/**
	 * Raw list that is replaced by the "DATA" string list in onCreate when that extra is present.
	 */
	private ArrayList playerData = new ArrayList();
	
	/**
	 * Read from the "isShowDoublePay" extra before layoutViews runs, because layoutViews decides
	 * the double-pay image's visibility from it.
	 */
	private boolean showDoublePay = false;
	/**
	 * Stake read from "BOOT_VALUE". The continue button compares the player's chips against twice
	 * this value. If the extra is missing it stays 0, which makes the threshold 0.
	 */
	private long bootValue = 0L;
	/**
	 * Comes from the "WINNER" extra. false, which is also the default when the extra is absent,
	 * puts the local player in loser slot 2.
	 */
	private boolean isWinner = false;
	
	/**
	 * Overridden with an empty body, so the back key never closes this screen. Leaving goes only
	 * through the continue or exit buttons in onClick.
	 */
	@Override
	public void onBackPressed() {
	}
	
	/**
	 * Looks up every view and sizes and positions it. Most dimensions follow the pattern
	 * designValue * screenWidth / 1280 or designValue * screenHeight / 720, with integer division.
	 * On a 1920×1080 screen, for example, a design x of 247 becomes 247*1920/1280 = 370 px. It
	 * must run after setContentView, after fontLoader is created and after showDoublePay is read,
	 * because it uses all three.
	 */
	private void layoutViews() {
		mainFrame = (FrameLayout)findViewById(R.id.main_frame);
		titleBg = (FrameLayout)findViewById(R.id.title_bg);
		titleText = (TextView)findViewById(R.id.title);
		winnerText = (TextView)findViewById(R.id.winner_text);
		loserText = (TextView)findViewById(R.id.losser_text);
		continueButton = (Button)findViewById(R.id.continu);
		lineBreak = (ImageView)findViewById(R.id.line_break);
		winnerHathCount = (TextView)findViewById(R.id.winner_hath_count);
		winnerHathText = (TextView)findViewById(R.id.winner_hath_text);
		loserHathCount = (TextView)findViewById(R.id.losser_hath_count);
		loserHathText = (TextView)findViewById(R.id.losser_hath_text);
		timerText = (TextView)findViewById(R.id.timer_text);
		exitButton = (Button)findViewById(R.id.exit);
		winnerShadow1 = (ImageView)findViewById(R.id.winner_shadow1);
		winnerShadow2 = (ImageView)findViewById(R.id.winner_shadow2);
		winnerAnim1 = (ImageView)findViewById(R.id.winner_anim1);
		winnerAnim2 = (ImageView)findViewById(R.id.winner_anim2);
		bottomFrame = (FrameLayout)findViewById(R.id.bottom_frame);
		doublePayImage = (ImageView)findViewById(R.id.doublepayimage);
		// showDoublePay has to be set before this point. The try lets a failure here be logged
		// without stopping the rest of the layout.
		try{
			if(showDoublePay){
				doublePayImage.setVisibility(View.VISIBLE);
			}else{
				doublePayImage.setVisibility(View.GONE);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		try{
			mainBgFrame = (FrameLayout)findViewById(R.id.mainbgfrm);
		}catch(Exception e){
			e.printStackTrace();
		}
		winnerHandLayout = (LinearLayout)findViewById(R.id.winner_hand_layout);
		loserHandLayout = (LinearLayout)findViewById(R.id.losser_hand_layout);
		winnerAnim = (ImageView)findViewById(R.id.winner_anim);
		capView1 = (ImageView)findViewById(R.id.cap1);
		capView2 = (ImageView)findViewById(R.id.cap2);
		waView1 = (ImageView)findViewById(R.id.wa1);
		waView2 = (ImageView)findViewById(R.id.wa2);

		// Height keeps the 84:83 design aspect. With a screen width of 1920, imgWidth =
		// 84*1920/1280 = 126 and imgHeight = 126*83/84 = 124 after truncation.
		int imgWidth = (84*screenScaler.screenWidth)/1280;
		int imgHeight = (imgWidth*83)/84;
		
		LinearLayout.LayoutParams headImageParams = new LinearLayout.LayoutParams(imgWidth,imgHeight);		
		int margin = (imgHeight*1)/17;
		FrameLayout.LayoutParams winnerLayoutParams = new FrameLayout.LayoutParams(imgWidth,imgHeight);
		winnerLayoutParams.topMargin = margin;		
		
		/*
		 * 1-hand with cap...
		 */
		int handWidth = ((347*screenScaler.screenWidth)/1280);
		int handHeight = (handWidth*76)/347;
		FrameLayout.LayoutParams hand1Params = new FrameLayout.LayoutParams((int)(handWidth*1.2),(int)(handHeight*1.2),Gravity.LEFT|Gravity.TOP);		
		hand1Params.topMargin = (screenScaler.screenHeight*103)/720;
		hand1Params.leftMargin = (screenScaler.screenWidth*50)/1280;
		
		/*
		 * 2-hand with cap...
		 */
		
		int capWidth = ((43*screenScaler.screenWidth)/1280);
		int capHeight = (capWidth*43)/43;
		
		LinearLayout.LayoutParams capParams = new LinearLayout.LayoutParams((int)(capWidth*1.2),(int)(capHeight*1.2));
		capParams.leftMargin = capWidth/4;
		
		// Resource ids are built by name, so the layout must define user_linear1..4,
		// user_image1..4, user_name1..4 and tag_you1..4. getIdentifier returns 0 for an unknown
		// name, and the views here are then dereferenced without a null check.
		for(int user = 0; user < 4; user++) {
			userLayouts[user] = (LinearLayout)findViewById(getResources().getIdentifier("user_linear"+(user+1), "id", getPackageName()));
			userImages[user] = (CircularImageView)findViewById(getResources().getIdentifier("user_image"+(user+1), "id", getPackageName()));
			userNames[user] = (TextView)findViewById(getResources().getIdentifier("user_name"+(user+1), "id", getPackageName()));
			tagYouImages[user] = (ImageView)findViewById(getResources().getIdentifier("tag_you"+(user+1),"id",getPackageName()));
			tagYouImages[user].setVisibility(View.INVISIBLE);
		}
		// Runs after the loop because applyTextStyles walks all four userNames and userImages
		// entries, which are filled only here.
		applyTextStyles();
		
		int exitBtnWidth = (84*screenScaler.screenWidth)/1280;
		int exitBtnHeight = (exitBtnWidth*83)/84;

		FrameLayout.LayoutParams exitParams = new FrameLayout.LayoutParams(exitBtnWidth, exitBtnHeight,Gravity.RIGHT|Gravity.TOP);
		exitParams =  new FrameLayout.LayoutParams((int)(exitBtnWidth*2.5), exitBtnHeight,Gravity.LEFT|Gravity.CENTER_VERTICAL);
		exitButton.setLayoutParams(exitParams);
		// In the tutorial the exit button shows only when screenScaler.tutorialExitEnabled is set.
		// Outside the tutorial it is always visible.
		if(isTutorial){
			
			if(screenScaler.tutorialExitEnabled){
				exitButton.setVisibility(View.VISIBLE);
				exitParams = new FrameLayout.LayoutParams((int)(exitBtnWidth*2.5), exitBtnHeight,Gravity.RIGHT|Gravity.CENTER_VERTICAL);
			}else{
				exitButton.setVisibility(View.GONE);
				exitParams = new FrameLayout.LayoutParams((int)(exitBtnWidth*2.5), exitBtnHeight,Gravity.CENTER|Gravity.BOTTOM);				
			}
			
		}else{
			exitButton.setVisibility(View.VISIBLE);
			exitParams = new FrameLayout.LayoutParams((int)(exitBtnWidth*2.5), exitBtnHeight,Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		}
		 exitParams.rightMargin = (screenScaler.screenWidth*18)/1280; 
		exitParams.bottomMargin = (screenScaler.screenHeight*14)/720;
		continueButton.setLayoutParams(exitParams);
		
		exitParams = new FrameLayout.LayoutParams((int)(exitBtnWidth*2.5), exitBtnHeight,Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		continueButton.setLayoutParams(exitParams);
		
		// A thin vertical divider 350 reference pixels tall. On a 1080-pixel-high screen
		// lineLength = 350*1080/720 = 525 and lineThickness = 2*525/350 = 3.
		int lineLength = (350*screenScaler.screenHeight)/720;
		int lineThickness =(2*lineLength)/350;
		FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(lineThickness,lineLength,Gravity.CENTER_HORIZONTAL|Gravity.TOP);		
		lineParams.topMargin = (screenScaler.screenHeight*190)/720;
		lineBreak.setLayoutParams(lineParams);
		
		FrameLayout.LayoutParams titleTextParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER_HORIZONTAL|Gravity.TOP);
		// A fixed 160 raw pixels, not scaled with the screen like the other dimensions.
		titleTextParams.height = 160;
		titleText.setLayoutParams(titleTextParams);
		
		int bgWidth = (857*screenScaler.screenWidth)/1280;
		int bgHeight = (bgWidth*63)/857;
		FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(bgWidth, bgHeight,Gravity.CENTER_HORIZONTAL|Gravity.TOP);		
		bgParams.topMargin  = (screenScaler.screenHeight*120)/720;
		titleBg.setLayoutParams(bgParams);
		
		FrameLayout.LayoutParams winnerLayoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.LEFT|Gravity.CENTER_VERTICAL);
		winnerLayoutParams1.leftMargin = (screenScaler.screenWidth*140)/1280;
		winnerText.setLayoutParams(winnerLayoutParams1);
		
		FrameLayout.LayoutParams loserLayoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		loserLayoutParams1.rightMargin = (screenScaler.screenWidth*155)/1280;
		loserText.setLayoutParams(loserLayoutParams1);
		/**
		 * 4 winner-me  ==> 1
		 */
		FrameLayout.LayoutParams user1LayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.LEFT|Gravity.TOP);		
		user1LayoutParams.leftMargin = (screenScaler.screenWidth*247)/1280;
		user1LayoutParams.topMargin = (screenScaler.screenHeight*223)/720;
		userLayouts[0].setLayoutParams(user1LayoutParams);
		
		int tagWidth =  (118*screenScaler.screenWidth)/1280;
		int tagHeight = (tagWidth*117)/118;
		FrameLayout.LayoutParams tagLayoutParams = new FrameLayout.LayoutParams(tagWidth,tagHeight,Gravity.LEFT|Gravity.TOP);		
		tagLayoutParams.leftMargin = (screenScaler.screenWidth*247)/1280;
		tagLayoutParams.topMargin = (screenScaler.screenHeight*223)/720;
		tagYouImages[0].setLayoutParams(tagLayoutParams);
		
		// The shadow and animation views for winner slot 0 are square, 280 and 240 reference
		// pixels, and offset up and left so they surround the avatar.
		int shadowsize =(280*screenScaler.screenWidth)/1280;
		FrameLayout.LayoutParams lightParams = new FrameLayout.LayoutParams(shadowsize,shadowsize,Gravity.LEFT|Gravity.TOP);	
		lightParams.leftMargin = (screenScaler.screenWidth*185)/1280;
		lightParams.topMargin = (screenScaler.screenHeight*162)/720;		
		winnerShadow1.setLayoutParams(lightParams);
		
		int animsize =  (240*screenScaler.screenWidth)/1280;
		FrameLayout.LayoutParams animParams = new FrameLayout.LayoutParams(animsize,animsize,Gravity.LEFT|Gravity.TOP);	
		animParams.leftMargin = (screenScaler.screenWidth*210)/1280;
		animParams.topMargin = (screenScaler.screenHeight*192)/720;		
		winnerAnim1.setLayoutParams(animParams);
		
		
		
		
		/*
		 * user2
		 */
		FrameLayout.LayoutParams user2LayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.LEFT|Gravity.TOP);		
		user2LayoutParams.leftMargin = (screenScaler.screenWidth*430)/1280;
		user2LayoutParams.topMargin = (screenScaler.screenHeight*223)/720;
		userLayouts[1].setLayoutParams(user2LayoutParams);
		
		
		// This tag sits 10 reference pixels higher (213) than its slot's layout (223), unlike the
		// other three tags, whose tops match their slots.
		FrameLayout.LayoutParams tag2LayoutParams = new FrameLayout.LayoutParams(tagWidth,tagHeight,Gravity.LEFT|Gravity.TOP);		
		tag2LayoutParams.leftMargin = (screenScaler.screenWidth*430)/1280;
		tag2LayoutParams.topMargin = (screenScaler.screenHeight*213)/720;
		tagYouImages[1].setLayoutParams(tag2LayoutParams);
		
		shadowsize =(280*screenScaler.screenWidth)/1280;
		FrameLayout.LayoutParams lightParams2 = new FrameLayout.LayoutParams(shadowsize,shadowsize,Gravity.LEFT|Gravity.TOP);	
		lightParams2.leftMargin = (screenScaler.screenWidth*368)/1280;
		lightParams2.topMargin = (screenScaler.screenHeight*172)/720;
		winnerShadow2.setLayoutParams(lightParams2);
		
		animsize =  (240*screenScaler.screenWidth)/1280;
		FrameLayout.LayoutParams animParams2 = new FrameLayout.LayoutParams(animsize,animsize,Gravity.LEFT|Gravity.TOP);	
		animParams2.leftMargin = (screenScaler.screenWidth*393)/1280;
		animParams2.topMargin = (screenScaler.screenHeight*192)/720;
		winnerAnim2.setLayoutParams(animParams2);
		
		
		/**
		 * loser 1
		 */
		FrameLayout.LayoutParams user3LayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.LEFT|Gravity.TOP);		
		user3LayoutParams.leftMargin = (screenScaler.screenWidth*707)/1280;
		user3LayoutParams.topMargin = (screenScaler.screenHeight*233)/720;
		userLayouts[2].setLayoutParams(user3LayoutParams);
		
		
		FrameLayout.LayoutParams tag3LayoutParams = new FrameLayout.LayoutParams(tagWidth,tagHeight,Gravity.LEFT|Gravity.TOP);		
		tag3LayoutParams.leftMargin = (screenScaler.screenWidth*707)/1280;
		tag3LayoutParams.topMargin = (screenScaler.screenHeight*233)/720;
		tagYouImages[2].setLayoutParams(tag3LayoutParams);
		/**
		 * loser 2
		 */
		FrameLayout.LayoutParams user4LayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.LEFT|Gravity.TOP);		
		user4LayoutParams.leftMargin = (screenScaler.screenWidth*880)/1280;
		user4LayoutParams.topMargin = (screenScaler.screenHeight*233)/720;
		userLayouts[3].setLayoutParams(user4LayoutParams);
		
		FrameLayout.LayoutParams tag4LayoutParams = new FrameLayout.LayoutParams(tagWidth,tagHeight,Gravity.LEFT|Gravity.TOP);		
		tag4LayoutParams.leftMargin = (screenScaler.screenWidth*880)/1280;
		tag4LayoutParams.topMargin = (screenScaler.screenHeight*233)/720;
		tagYouImages[3].setLayoutParams(tag4LayoutParams);
		
		// Winner avatars use a 165-pixel design size and loser avatars 155. The two winner views
		// share one params object, as do the two loser views.
		int imageWidth = (165*screenScaler.screenWidth)/1280;
		LinearLayout.LayoutParams userImageMe = new LinearLayout.LayoutParams(imageWidth, imageWidth);
		userImages[0].setLayoutParams(userImageMe);
		userImages[1].setLayoutParams(userImageMe);
		
		imageWidth = (155*screenScaler.screenWidth)/1280;
		LinearLayout.LayoutParams userImageOther = new LinearLayout.LayoutParams(imageWidth, imageWidth);
		userImages[2].setLayoutParams(userImageOther);
		userImages[3].setLayoutParams(userImageOther);
		// All four name labels share this one params object, which has the loser avatar's width
		// and sits 35 reference pixels below the image.
		LinearLayout.LayoutParams userTag = new LinearLayout.LayoutParams(imageWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
		userTag.topMargin = (screenScaler.screenHeight*35)/720;
		userNames[0].setLayoutParams(userTag);
		userNames[1].setLayoutParams(userTag);
		userNames[2].setLayoutParams(userTag);
		userNames[3].setLayoutParams(userTag);
		
		// Timer strip of 941×99 design pixels, centred at the bottom with its height kept in
		// proportion to its width.
		imgWidth = (941*screenScaler.screenWidth)/1280;
		imgHeight = (imgWidth*99)/941;
		FrameLayout.LayoutParams timerLayoutParams = new FrameLayout.LayoutParams(imgWidth, imgHeight,Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);		
		timerText.setLayoutParams(timerLayoutParams);
		
		FrameLayout.LayoutParams bottomFrLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);		
		bottomFrLayoutParams.bottomMargin = (screenScaler.screenHeight*20)/720;
		bottomFrame.setLayoutParams(bottomFrLayoutParams);
		
		/*
		 * cap1
		 */
		 imgWidth = (79*screenScaler.screenWidth)/1280;
		 imgHeight = (imgWidth*114)/79;
		FrameLayout.LayoutParams cap1Params = new FrameLayout.LayoutParams(imgWidth, imgHeight,Gravity.LEFT|Gravity.TOP);		
		cap1Params.leftMargin = (screenScaler.screenWidth*289)/1280;
		cap1Params.topMargin = (screenScaler.screenHeight*130)/720;
		capView1.setLayoutParams(cap1Params);
		
		/*
		 * cap2
		 */
		cap1Params = new FrameLayout.LayoutParams(imgWidth, imgHeight,Gravity.LEFT|Gravity.TOP);		
		cap1Params.leftMargin = (screenScaler.screenWidth*472)/1280;
		cap1Params.topMargin = (screenScaler.screenHeight*130)/720;
		capView2.setLayoutParams(cap1Params);
		
		/*
		 * wa1
		 */
		
		 imgWidth = (180*screenScaler.screenWidth)/1280;
		 imgHeight = (imgWidth*200)/180;
		FrameLayout.LayoutParams wa1Params = new FrameLayout.LayoutParams(imgWidth, imgHeight,Gravity.LEFT|Gravity.TOP);		
		wa1Params.topMargin = (screenScaler.screenHeight*210)/720;
		wa1Params.leftMargin = (screenScaler.screenWidth*240)/1280;
		waView1.setLayoutParams(wa1Params);
		
		/*
		 * wa2
		 */
		wa1Params = new FrameLayout.LayoutParams(imgWidth, imgHeight,Gravity.LEFT|Gravity.TOP);		
		wa1Params.topMargin = (screenScaler.screenHeight*210)/720;
		wa1Params.leftMargin = (screenScaler.screenWidth*422)/1280;
		waView2.setLayoutParams(wa1Params);
		
		
		/*
		 *  top right cap
		 */
		int rightCapForm = (88*screenScaler.screenWidth)/1280;
		int rightCapTo = (rightCapForm*89)/88;		
		FrameLayout.LayoutParams rightCap = new FrameLayout.LayoutParams(rightCapForm, rightCapTo,Gravity.RIGHT|Gravity.TOP);
		rightCap.rightMargin = (screenScaler.screenWidth*18)/1280;
		rightCap.topMargin = (screenScaler.screenHeight*14)/720;
		
		
		
		/*
		 * right hand winner=s
		 */
		
		FrameLayout.LayoutParams rightHandLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.LEFT|Gravity.TOP);		
		rightHandLayoutParams.leftMargin = (screenScaler.screenWidth*345)/1280;
		rightHandLayoutParams.topMargin = (screenScaler.screenHeight*460)/720;
		winnerHandLayout.setLayoutParams(rightHandLayoutParams);
		/*
		 * right hand loser
		 */
		rightHandLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.LEFT|Gravity.TOP);		
		rightHandLayoutParams.leftMargin = (screenScaler.screenWidth*787)/1280;
		rightHandLayoutParams.topMargin = (screenScaler.screenHeight*460)/720;
		loserHandLayout.setLayoutParams(rightHandLayoutParams);
		
		/**
		 * double pay image
		 */
		int w = (127*screenScaler.screenWidth)/1280;
		int h = (59*screenScaler.screenHeight)/720;
		FrameLayout.LayoutParams doublePayParam = new FrameLayout.LayoutParams(w,h,Gravity.LEFT|Gravity.TOP);		
		doublePayParam.leftMargin = (screenScaler.screenWidth*806)/1280;
		doublePayParam.topMargin = (screenScaler.screenHeight*183)/720;
		doublePayImage.setLayoutParams(doublePayParam);
		
		// Both animations load from the application context.
		buttonClickAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);
		winnerUserAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.winner_user_animation);
		
		continueButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		// One Animation instance drives both winner glow views, so they run in step.
		winnerAnim1.startAnimation(winnerUserAnim);
		winnerAnim2.startAnimation(winnerUserAnim);
		// Hidden by default. Nothing else in this class makes them visible again.
		winnerAnim.setVisibility(View.GONE);
		waView1.setVisibility(View.GONE);
		waView2.setVisibility(View.GONE);
	
	}
	
	/**
	 * Sizes are in raw pixels from screenScaler.scaleTextSize, which bypasses the user's font-scale setting.
	 */
	private void applyTextStyles() {
		// Each size is a design value passed through screenScaler.scaleByWidth, so text grows with
		// screen width the same way the layout does.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenScaler.scaleByWidth(40));
		winnerText.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenScaler.scaleByWidth(25));
		loserText.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenScaler.scaleByWidth(25));
		winnerHathCount.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenScaler.scaleByWidth(28));
		loserHathCount.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenScaler.scaleByWidth(28));
		winnerHathText.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenScaler.scaleByWidth(28));
		loserHathText.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenScaler.scaleByWidth(28));
		timerText.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenScaler.scaleByWidth(30));
		
		
		// Gives all four seats the same name size, typeface, avatar border width and border
		// colour. fontLoader must already exist, which onCreate ensures by creating it before
		// layoutViews.
		for(int user = 0; user < userNames.length; user++) {
			userNames[user].setTextSize(TypedValue.COMPLEX_UNIT_PX,screenScaler.scaleByWidth(25));
			userImages[user].setBorderWidth((int)screenScaler.scaleByWidth(4));
			userNames[user].setTypeface(fontLoader.typeface);
			userImages[user].setBorderColor(getResources().getColor(R.color.game_status_user_border));
		}
		exitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenScaler.scaleByWidth(30));
		continueButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenScaler.scaleByWidth(30));
		
		titleText.setTypeface(fontLoader.typeface);
		winnerText.setTypeface(fontLoader.typeface);
		loserText.setTypeface(fontLoader.typeface);
		winnerHathCount.setTypeface(fontLoader.typeface);
		loserHathCount.setTypeface(fontLoader.typeface);
		timerText.setTypeface(fontLoader.typeface);
		exitButton.setTypeface(fontLoader.typeface);
		continueButton.setTypeface(fontLoader.typeface);
		winnerHathText.setTypeface(fontLoader.typeface);
		loserHathText.setTypeface(fontLoader.typeface);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view has to be set before layoutViews, because every view lookup there
		// depends on it.
		setContentView(R.layout.winner);
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				// Passed to this activity's own onTrimMemory, not to the system.
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Must be created before layoutViews, which calls applyTextStyles and reads
		// fontLoader.typeface.
		fontLoader = new FontLoader(getAssets());		
		soundPlayer = SoundPlayer.getInstance(getApplicationContext());
		// Keeps the display awake while the result screen waits for input.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if(getIntent().getExtras() != null ){
			// "Tutorial" and "isWifi" are presence flags. Any value, even false, turns them on.
			if(getIntent().hasExtra("Tutorial")){			
				isTutorial = true;
			}
			if(getIntent().hasExtra("isWifi")) {
				isWifi = true;
			}			
			if(getIntent().hasExtra("Player")){
			}
			if(getIntent().hasExtra("isShowDoublePay")){
				showDoublePay = getIntent().getExtras().getBoolean("isShowDoublePay");
			}
			// getLong yields 0 when the key holds no long.
			if(getIntent().hasExtra("BOOT_VALUE")){
				bootValue = getIntent().getExtras().getLong("BOOT_VALUE");
			}
			if(getIntent().hasExtra("DATA")){
				DebugLog.log(">>>>> intent has data info");
				// Stored as a string list here, while the seat-filling code below reads the same
				// "DATA" extra again through getSerializableExtra as a list of maps.
				playerData = getIntent().getExtras().getStringArrayList("DATA");
				DebugLog.log(">>>>>  playing users = "+playerData);
				
				
				DebugLog.log(">>>  setdata at gamestatus userdata ...oncreate..= "+(ArrayList)getIntent().getSerializableExtra("DATA"));
			}
			
		}
		// Runs only after the extras above are read, because layoutViews depends on isTutorial and
		// showDoublePay.
		layoutViews();
		// uiHandler is static and shared by every instance. onResume publishes it to
		// screenScaler.currentHandler and onDestroy clears it.
		uiHandler = new Handler(new WinnerFinishHandler(Winner.this));
		// Without the ad-free flag, a loaded ad is shown at once. Otherwise isLoaded() is called
		// again and its result is discarded.
		if(!PreferenceManager.isRemoveAdPurchased()) {
			if(Dashboard.adsController.isLoaded()) {
				Dashboard.adsController.showAd();
			} else {
				Dashboard.adsController.isLoaded();
			}
		}
		
		// Because of the trailing OR, this condition is true exactly when isRemoveAdPurchased()
		// returns true. In every other case ads are loaded.
		if(PreferenceManager.isRemoveAdPurchased() && PreferenceManager.isRemoveAdPurchased() == true || PreferenceManager.isRemoveAdPurchased() == true) {			
		}else{
			DebugLog.log("AdS ERROR >>> GAME STATUS >>> REMOVE ADS NOT PURCHASE"); 
			Dashboard.adsController.loadAd();
		}
		
		// The tutorial uses fixed opponents and counts of 9 to 4. The local player always sits in
		// winner slot 0.
		if(isTutorial) {
			userNames[0].setText(""+PreferenceManager.firstWord(PreferenceManager.getUserName()));
			userNames[1].setText("Ghoonghroo");
			userNames[2].setText("Uday");
			userNames[3].setText("Majnu");
			
			tagYouImages[0].setVisibility(View.VISIBLE);
			winnerHathCount.setText("9");
			loserHathCount.setText("4");
			// The first winner slot's cap, shadow and glow are hidden in the tutorial, while the
			// second slot keeps its decorations.
			capView1.setVisibility(View.GONE);
			winnerShadow1.setVisibility(View.GONE);
			winnerAnim1.setVisibility(View.GONE);
			
			try {
				// An empty stored path means there is no custom picture. Otherwise the file is
				// decoded and scaled to 256×256. If decoding fails, the exception goes to the
				// catch below, which skips the three fixed avatars.
				if(PreferenceManager.getUserPicture().equals("")){
					userImages[0].setImageResource(R.drawable.user_default);
				}else{
					Bitmap bitmap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
					bitmap = Bitmap.createScaledBitmap(bitmap, 256,256,false);
					userImages[0].setImageBitmap(bitmap);
				}
				
				userImages[1].setImageResource(R.drawable.anil);
				userImages[2].setImageResource(R.drawable.jayesh);
				userImages[3].setImageResource(R.drawable.ramesh);
			}catch(Exception e) {
				e.printStackTrace();
			}
			
		} else {
			try{
				
				// getInt returns 0 for a missing key, so missing counts show as 0.
				int hand = getIntent().getExtras().getInt("MY_HAND");
				int hand1 = getIntent().getExtras().getInt("OPPO_HAND");
				isWinner = getIntent().getExtras().getBoolean("WINNER");
				DebugLog.log(">>>>  isme winner  ="+isWinner);
				
				try{
					boolean isme = isWinner;
					// A list of at least three maps, one per other player, read by
					// screenScaler.nameKey and picKey. Entry 1 always lands on the local player's
					// side: slot 1 when winning and slot 3 when losing. Entries 0 and 2 fill the
					// opposing side.
					ArrayList playingusers =  (ArrayList)getIntent().getSerializableExtra("DATA");
					DebugLog.log(">>>  setdata at gamestatus userdata = "+playingusers);
				
					// When the local player lost, the winner column shows the opponents' count.
					// With MY_HAND 4 and OPPO_HAND 9, it shows winner 9 and loser 4.
					if(!isme){
						winnerHathCount.setText(""+hand1);
						loserHathCount.setText(""+hand);
						
						// Loser-case layout: entries 0 and 2 take winner slots 0 and 1, the local
						// player takes slot 2, and entry 1 takes slot 3.
						userNames[0].setText(""+PreferenceManager.firstWord((String)((HashMap)playingusers.get(0)).get(screenScaler.nameKey)));
						userNames[1].setText(""+PreferenceManager.firstWord((String)((HashMap)playingusers.get(2)).get(screenScaler.nameKey)));
						userNames[2].setText(""+PreferenceManager.firstWord(PreferenceManager.getUserName()));		
						userNames[3].setText(""+PreferenceManager.firstWord((String)((HashMap)playingusers.get(1)).get(screenScaler.nameKey)));
						
						try {
							if(PreferenceManager.getUserPicture().equals("")){
								// The fallback drawable here is u1, while the tutorial branch uses
								// user_default.
								userImages[2].setImageResource(R.drawable.u1);
							}else{
								Bitmap bitmap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
								bitmap = Bitmap.createScaledBitmap(bitmap, 256,256,false);
								userImages[2].setImageBitmap(bitmap);
							}
						
							// Avatar numbers in the player data are 1-based strings, so one is
							// subtracted to index screenScaler.avatarImages. "3" selects avatarImages[2]. A
							// non-numeric value throws here, and the catch below skips the
							// remaining avatars.
							int img =  Integer.valueOf((String)((HashMap)playingusers.get(2)).get(screenScaler.picKey));
							--img;
							
							DebugLog.log(">>> me loser and index of 1st user ="+img);
						
							userImages[1].setImageResource(screenScaler.avatarImages[img]);
						
							img =  Integer.valueOf((String)((HashMap)playingusers.get(0)).get(screenScaler.picKey));
							--img;
							
							userImages[0].setImageResource(screenScaler.avatarImages[img]);
							
							img =  Integer.valueOf((String)((HashMap)playingusers.get(1)).get(screenScaler.picKey));
							--img;

							userImages[3].setImageResource(screenScaler.avatarImages[img]);
							
						}catch(Exception e) {
							e.printStackTrace();
						}
						// Marks loser slot 2 as the local player.
						tagYouImages[2].setVisibility(View.VISIBLE);
						tagYouImages[2].setVisibility(View.VISIBLE);
					}else{
					
						// Winner-case layout: the local player takes slot 0, entry 1 takes slot 1,
						// and entries 0 and 2 take loser slots 2 and 3. MY_HAND goes to the winner
						// count.
						winnerHathCount.setText(""+hand);
						loserHathCount.setText(""+hand1);
						userNames[0].setText(""+PreferenceManager.firstWord(PreferenceManager.getUserName()));
						
						userNames[1].setText(""+PreferenceManager.firstWord((String)((HashMap)playingusers.get(1)).get(screenScaler.nameKey)));
						userNames[2].setText(""+PreferenceManager.firstWord((String)((HashMap)playingusers.get(0)).get(screenScaler.nameKey)));
						userNames[3].setText(""+PreferenceManager.firstWord((String)((HashMap)playingusers.get(2)).get(screenScaler.nameKey)));
						
						try {
							if(PreferenceManager.getUserPicture().equals("")){
								userImages[0].setImageResource(R.drawable.u1);
							}else{
								Bitmap bitmap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
								bitmap = Bitmap.createScaledBitmap(bitmap, 256,256,false);
								userImages[0].setImageBitmap(bitmap);
							}
							
							// The same 1-based avatar rule as in the loser branch, so "1" selects
							// screenScaler.avatarImages[0].
							int img =  Integer.valueOf((String)((HashMap)playingusers.get(1)).get(screenScaler.picKey));
							--img;
							
							DebugLog.log(">>> me winner and index of 1st user ="+img);
							
							
						userImages[1].setImageResource(screenScaler.avatarImages[img]);
						
						
						
						
						img =  Integer.valueOf((String)((HashMap)playingusers.get(0)).get(screenScaler.picKey));
						--img;

						userImages[2].setImageResource(screenScaler.avatarImages[img]);
						
						img =  Integer.valueOf((String)((HashMap)playingusers.get(2)).get(screenScaler.picKey));
						--img;

						userImages[3].setImageResource(screenScaler.avatarImages[img]);
						
						}catch(Exception e) {
							e.printStackTrace();
						}
					
						// Marks winner slot 0 as the local player.
						tagYouImages[0].setVisibility(View.VISIBLE);
						
					}	
					
				
				}catch(OutOfMemoryError ex){
					ex.printStackTrace();
				}
			
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// ignore clicks within one second of the previous one
		if(SystemClock.elapsedRealtime() - lastClickTime<1000) {
			return;
		}
		// With a previous click at 5000 ms, a click at 5600 ms is dropped and one at 6100 ms
		// passes. Only accepted clicks update the timestamp.
		lastClickTime = SystemClock.elapsedRealtime();
		if(v == continueButton) {
			soundPlayer.playButtonClick();
			// The tutorial sends code 1005 to Dashboard.uiHandler with no payload and closes the
			// screen.
			if(isTutorial) {
				Message newRoundMsg = new Message();
				newRoundMsg.what = 1005;
				Dashboard.uiHandler.sendMessage(newRoundMsg);
				finish();
				overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
			} else {
				try {
					// bootValue << 1 doubles the stake. With bootValue 500, 900 chips is under
					// 1000, so code 2010 is sent and the screen closes without the new-round
					// message.
					if (PreferenceManager.getChips() < (bootValue << 1)) {				
						Message msg = new Message();
						msg.what = 2010;
						if(Playing.handler != null){
							Playing.handler.sendMessage(msg);
						}
						finish();	
						return;
					}	
					
			
					// Builds {"en":"GS","data":{"time":10000}} when timeoutSeconds is 10, and
					// passes it as the Message obj with code 1017.
					JSONObject dataObject = new JSONObject();
					dataObject.put("time", timeoutSeconds*1000);
					JSONObject mainObject  = new JSONObject();
					mainObject.put("data", dataObject);
					mainObject.put("en", "GS");
					
					Message newRoundMsg = new Message();
					newRoundMsg.what = 1017;
					newRoundMsg.obj = mainObject;
					// A null Playing.handler means the message is not sent, but the screen still
					// finishes.
					if(Playing.handler != null){
						Playing.handler.sendMessage(newRoundMsg);
					}
					finish();
					overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
				
				}catch(Exception e) {
					e.printStackTrace();
				}
			}
		} else if(v == exitButton) {
			// Sends code 2010, the same code the low-chip path uses, after finish is requested.
			// finish does not stop the rest of this method.
			soundPlayer.playButtonClick();
				finish();
				overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
				Message loserMsg = new Message();
				loserMsg.what = 2010;
				if(Playing.handler != null){
					DebugLog.log(">>>>>>>>   exit pressed && playing no handler null nathi");
					Playing.handler.sendMessage(loserMsg);
				}else{
					DebugLog.log(">>>>>>>>   exit pressed && playing no handler null che");
					Playing.handler = new Handler();
					Playing.handler.sendMessage(loserMsg);
				}
		} 
	}
	/**
	 * Clears the static handler first, then detaches images, backgrounds and animations so their
	 * drawables can be released. Any failure in the outer try skips the remaining releases but
	 * still reaches System.gc and onTrimMemory.
	 */
	@TargetApi(14)
	@Override
	protected void onDestroy() {	
		super.onDestroy();
		// Clearing the static field stops a destroyed instance's handler from being handed out
		// again. onResume of the next instance publishes the new one.
		uiHandler = null;
		try{
			findViewById(R.id.title_bg).setBackgroundResource(0);
			winnerShadow1.setImageResource(0);
			winnerShadow2.setImageResource(0);
			  
			try{
				// The inner try lets each avatar's bitmap release fail quietly. An exception from
				// setImageResource or setImageDrawable leaves the loop through the outer catch, so
				// the later avatars are skipped.
				for(int i = 0; i < userImages.length;i++){
					userImages[i].setImageResource(0);
					userImages[i].setImageDrawable(null);
					try {
						userImages[i].setImageBitmap(null);
						userImages[i].clearBitmap();
					}catch(Exception e){
						
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			

			// Clears the animation only when one is attached, then removes the background
			// drawable.
			if(winnerAnim1.getAnimation() != null){
				winnerAnim1.clearAnimation();
			}
			winnerAnim1.setBackgroundResource(0);
			if(winnerAnim2.getAnimation() != null){
				winnerAnim2.clearAnimation();
			}
			winnerAnim2.setBackgroundResource(0);
			winnerUserAnim =  null;
			findViewById(R.id.line_break).setBackgroundResource(0);
			findViewById(R.id.exit).setBackgroundResource(0);
			findViewById(R.id.continu).setBackgroundResource(0);
			
			
			for(int k=0; k < tagYouImages.length; k++){
				tagYouImages[k].setImageResource(0);
			}
			capView1.setImageResource(0);
			capView2.setImageResource(0);

		}catch(Exception e){
			e.printStackTrace();
		}
			
		System.gc();
			try {
				// Delivered to this activity's own callback.
				onTrimMemory(TRIM_MEMORY_COMPLETE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		
	}
	private static Handler uiHandler = null;
	/**
	 * Set only by accepted clicks in onClick. It starts at 0 and belongs to each instance, unlike
	 * uiHandler.
	 */
	private long lastClickTime = 0;

	@Override
	protected void onResume() {
		super.onResume();
		// Lets code that posts through screenScaler.currentHandler reach this screen while it is in the
		// foreground.
		screenScaler.currentHandler = uiHandler;
	}
	@Override
	public void onStop() {
		super.onStop();
		
		try {
			// The same API-level guard as in onCreate, because onTrimMemory was added in API 14.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				// Matches the screen leaving the foreground.
				onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Requests a collection after the trim callback each time the screen stops.
		System.gc();
	}

}
