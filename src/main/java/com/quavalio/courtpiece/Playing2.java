package com.quavalio.courtpiece;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalio.core.CardPlayer;
import com.quavalio.core.GameState;
import com.utils.FlipImageView;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The 6-seat table: the local player and five computer players, my, left2 and right2 against left,
 * top and right, play Mindi with a hidden hukum. The five computer seats choose their cards through
 * one CardPlayer over the table's GameState. The table feeds its own handler the events a server
 * would send (1016 hand, 1083 end of the deal, 1013 hukum laid, 1008 hukum opened, 1007 a computer's
 * card, 1020 a hand's score), and Winner's Continue/Exit come back through Playing.handler.
 */
public class Playing2 extends Activity {

	// seats in play order my -> left -> left2 -> top -> right2 -> right (SeatTurnTask)
	int mySeatIndex = 0, leftSeatIndex = 1, leftSeatIndex2 = 2, topSeatIndex = 3, rightSeatIndex2 = 4,
			rightSeatIndex = 5;
	// hands 1 to 3 are my team (my, left2, right2), hands 4 to 6 the other (left, top, right)
	int hand1Id, hand2Id, hand3Id, hand4Id, hand5Id, hand6Id;
	// the seat that laid the hukum face down, then the seat that asked to open it
	int hukumSeat;
	// the seat the opened hukum card goes back to
	int targetPosition;

	GameState gameState;
	CardPlayer cardPlayer;
	Handler handler;
	ScreenScaler screenInfo;
	SoundPlayer soundManager;
	long betAmount;
	HashMap userNames = new HashMap();
	ArrayList<HashMap<String, String>> gameData = new ArrayList<HashMap<String, String>>();
	// the card laid face down as the hukum, shown on tableView when it is opened
	ArrayList hiddenHukum = new ArrayList();
	String[] cardNames;
	int[] cardImageIds;
	String[] tutorialCards = new String[0];

	boolean gameStarted, isMyTurn, canPlay, enforceSuit = true, isLeadTurn, pendingFlag, turnPending,
			waitingFlag, finalAnim, resultShown, exitRequested, animationsEnabled = true;
	boolean tutorialMode, tutorialActive, hideAllowed;
	int tutorialStep, nextTutorialStep;
	int retryCount, animCount, countdown;
	/**
	 * Hands won by each team, and the rank 10 cards inside them.
	 */
	int myHand, oppoHand, myMindi, oppoMindi;
	int colorFilter, highlightColor;
	float baseX, offsetX, offsetY;
	Timer countdownTimer;
	// shuffles the deck of every deal
	Random random = new Random();

	View rootView, boardView, tableLayout, frontLayer, playerView, resultView, scorePanel, scoreBg,
			trumpView, overlay, overlayView, trickView, trickFrame, banner, magicBox, flyingCoin, centerView;
	View bottomView, leftView, leftView2, topView, rightView2, rightView;
	View bootView1, bootView2, bootView3, bootView4, bootView5, bootView6;
	View avatarView1, avatarView2, avatarView3, avatarView4, avatarView5, avatarView6;
	View leftCardIn, leftCardOut, left2CardIn, left2CardOut, topCardIn, topCardOut, right2CardIn, right2CardOut,
			rightCardIn, rightCardOut;
	View hukumCard, hukumMark, hukumFlyCard, trumpFlyCard, trumpCardView, trumpMarkView, dealCard, cardImage2;
	View tutorialFrame, tutorialButton;
	View[] chipViews = new View[7];
	View[] cardSlots = new View[6];
	ImageView[] cardViews = new ImageView[8];
	ImageView cardImage;
	FlipImageView tableView;
	TextView statusText, betText, chipsText, tutorialText, myHandsText, myResultHandsText, oppoHandsText,
			oppoResultHandsText;
	TextView[] scoreTexts1 = new TextView[1], scoreTexts2 = new TextView[1];
	TextView[] scoreLabelTexts1 = new TextView[1], scoreLabelTexts2 = new TextView[1];
	View[] scoreBgs1 = new View[1], scoreBgs2 = new View[1], scoreLabels1 = new View[1], scoreLabels2 = new View[1];
	ImageView[] scoreIcons1 = new ImageView[1], scoreIcons2 = new ImageView[1];
	CheckBox soundCheckBox;
	Animation blinkAnim, shakeAnim, dealAnimation, slideAnimA, slideAnimB, slideAnimC, slideAnimD, slideAnimE,
			slideAnimF;

	// the deal card's place in the middle, and the seat and step the deal goes round from
	private FrameLayout.LayoutParams dealCardParams;
	private int dealSeat, dealStep;
	// the seat whose card has just gone to the table
	private int lastSeat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.playing2);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		screenInfo = ScreenScaler.getInstance();
		soundManager = SoundPlayer.getInstance(getApplicationContext());
		betAmount = screenInfo.bootValue;
		gameState = new GameState(6);
		gameState.setSeats(mySeatIndex, leftSeatIndex, leftSeatIndex2, topSeatIndex, rightSeatIndex2, rightSeatIndex);
		cardPlayer = new CardPlayer(gameState);
		hand1Id = mySeatIndex;
		hand2Id = leftSeatIndex2;
		hand3Id = rightSeatIndex2;
		hand4Id = leftSeatIndex;
		hand5Id = topSeatIndex;
		hand6Id = rightSeatIndex;

		// 48 cards: ranks 3 to 14 of the four suits, eight for each seat; the faces are Playing's
		// (rank and suit sign), cardImageIds (CardImageUpdater's turning hukum) the suit colours
		String[] suits = {"K", "L", "F", "S"};
		cardNames = new String[48];
		cardImageIds = new int[48];
		for (int i = 0; i < cardNames.length; i++) {
			// The suit comes from i / 12 and the rank is 3 + i % 12. Card 13 is "L" of rank 4, and
			// card 47 is "S" of rank 14.
			cardNames[i] = GameState.card(suits[i / 12], 3 + i % 12, 0);
			cardImageIds[i] = imageOf(cardNames[i]);
		}

		bindViews();

		// the local player and the five computer players, whose names and avatars Winner shows
		String name = PreferenceManager.getUserName();
		// With no saved name, or an empty one, the player is shown as p2_you, otherwise by the
		// first word of the name.
		userNames.put("bottom_user_name", name == null || name.equals("") ? getString(R.string.p2_you)
				: PreferenceManager.firstWord(name));
		String[] names = getResources().getStringArray(R.array.p2_player_names);
		String[] keys = {"left_user_name", "left_user_name2", "top_user_name", "right_user_name2", "right_user_name"};
		for (int i = 0; i < keys.length; i++) {
			userNames.put(keys[i], names[i]);
			HashMap<String, String> player = new HashMap<String, String>();
			player.put(screenInfo.nameKey, names[i]);
			// The computer avatars are numbered 2 to 6 in the order of keys.
			player.put(screenInfo.picKey, "" + (i + 2));
			gameData.add(player);
		}

		handler = new Handler(new PlayingMessageHandler(this));
		// Winner sends Continue (1017) and Exit (2010) to Playing.handler
		Playing.handler = handler;

		countdown = getResources().getInteger(R.integer.p2_countdown);
		startRound();
	}

	private void bindViews() {
		rootView = findViewById(R.id.p2_root);
		boardView = findViewById(R.id.p2_board);
		tableLayout = findViewById(R.id.p2_table);
		frontLayer = findViewById(R.id.p2_front);
		playerView = findViewById(R.id.p2_hand);
		resultView = findViewById(R.id.p2_result);
		scorePanel = findViewById(R.id.p2_score_panel);
		scoreBg = findViewById(R.id.p2_score_bg);
		trumpView = findViewById(R.id.p2_trump);
		overlay = findViewById(R.id.p2_overlay);
		overlayView = findViewById(R.id.p2_trick_overlay);
		trickView = findViewById(R.id.p2_trick);
		trickFrame = findViewById(R.id.p2_trick_frame);
		banner = findViewById(R.id.p2_banner);
		magicBox = findViewById(R.id.p2_pot);
		flyingCoin = findViewById(R.id.p2_coin);
		bottomView = findViewById(R.id.p2_turn_my);
		leftView = findViewById(R.id.p2_turn_left);
		leftView2 = findViewById(R.id.p2_turn_left2);
		topView = findViewById(R.id.p2_turn_top);
		rightView2 = findViewById(R.id.p2_turn_right2);
		rightView = findViewById(R.id.p2_turn_right);
		bootView1 = findViewById(R.id.p2_boot1);
		bootView2 = findViewById(R.id.p2_boot2);
		bootView3 = findViewById(R.id.p2_boot3);
		bootView4 = findViewById(R.id.p2_boot4);
		bootView5 = findViewById(R.id.p2_boot5);
		bootView6 = findViewById(R.id.p2_boot6);
		avatarView1 = findViewById(R.id.p2_avatar1);
		avatarView2 = findViewById(R.id.p2_avatar2);
		avatarView3 = findViewById(R.id.p2_avatar3);
		avatarView4 = findViewById(R.id.p2_avatar4);
		avatarView5 = findViewById(R.id.p2_avatar5);
		avatarView6 = findViewById(R.id.p2_avatar6);
		leftCardOut = findViewById(R.id.p2_out2);
		left2CardOut = findViewById(R.id.p2_out3);
		topCardOut = findViewById(R.id.p2_out4);
		right2CardOut = findViewById(R.id.p2_out5);
		rightCardOut = findViewById(R.id.p2_out6);
		cardSlots[0] = findViewById(R.id.p2_slot0);
		cardSlots[1] = leftCardIn = findViewById(R.id.p2_slot1);
		cardSlots[2] = left2CardIn = findViewById(R.id.p2_slot2);
		cardSlots[3] = topCardIn = findViewById(R.id.p2_slot3);
		cardSlots[4] = right2CardIn = findViewById(R.id.p2_slot4);
		cardSlots[5] = rightCardIn = findViewById(R.id.p2_slot5);
		int[] chips = {R.id.p2_chip0, R.id.p2_chip1, R.id.p2_chip2, R.id.p2_chip3, R.id.p2_chip4, R.id.p2_chip5,
				R.id.p2_chip6};
		for (int i = 0; i < chipViews.length; i++)
			chipViews[i] = findViewById(chips[i]);
		int[] cards = {R.id.p2_card0, R.id.p2_card1, R.id.p2_card2, R.id.p2_card3, R.id.p2_card4, R.id.p2_card5,
				R.id.p2_card6, R.id.p2_card7};
		CardClickListener2 cardClick = new CardClickListener2(this);
		for (int i = 0; i < cardViews.length; i++) {
			cardViews[i] = (ImageView) findViewById(cards[i]);
			cardViews[i].setOnClickListener(cardClick);
		}
		hukumCard = findViewById(R.id.p2_hukum);
		hukumMark = findViewById(R.id.p2_hukum_mark);
		tableView = (FlipImageView) findViewById(R.id.p2_hidden);
		hukumFlyCard = findViewById(R.id.p2_flying);
		trumpFlyCard = findViewById(R.id.p2_fly);
		trumpCardView = findViewById(R.id.p2_trump_card);
		trumpMarkView = findViewById(R.id.p2_trump_mark);
		dealCard = findViewById(R.id.p2_deal);
		dealCardParams = (FrameLayout.LayoutParams) dealCard.getLayoutParams();
		cardImage = (ImageView) findViewById(R.id.p2_wait);
		cardImage2 = findViewById(R.id.p2_wait2);
		statusText = (TextView) findViewById(R.id.p2_status);
		betText = (TextView) findViewById(R.id.p2_bet);
		chipsText = (TextView) findViewById(R.id.p2_chips);
		myHandsText = (TextView) findViewById(R.id.p2_hands1);
		oppoHandsText = (TextView) findViewById(R.id.p2_hands2);
		myResultHandsText = (TextView) findViewById(R.id.p2_result_hands1);
		oppoResultHandsText = (TextView) findViewById(R.id.p2_result_hands2);
		scoreTexts1[0] = (TextView) findViewById(R.id.p2_mindi1_text);
		scoreTexts2[0] = (TextView) findViewById(R.id.p2_mindi2_text);
		scoreBgs1[0] = findViewById(R.id.p2_mindi1_bg);
		scoreBgs2[0] = findViewById(R.id.p2_mindi2_bg);
		scoreIcons1[0] = (ImageView) findViewById(R.id.p2_mindi1_icon);
		scoreIcons2[0] = (ImageView) findViewById(R.id.p2_mindi2_icon);
		scoreLabels1[0] = findViewById(R.id.p2_mindi1_label);
		scoreLabels2[0] = findViewById(R.id.p2_mindi2_label);
		scoreLabelTexts1[0] = (TextView) findViewById(R.id.p2_mindi1_label_text);
		scoreLabelTexts2[0] = (TextView) findViewById(R.id.p2_mindi2_label_text);
		tutorialFrame = findViewById(R.id.p2_tutorial);
		tutorialText = (TextView) findViewById(R.id.p2_tutorial_text);
		tutorialButton = findViewById(R.id.p2_tutorial_button);
		soundCheckBox = (CheckBox) findViewById(R.id.p2_sound);
		soundCheckBox.setChecked(PreferenceManager.isSound());
		soundCheckBox.setOnCheckedChangeListener(new CheckboxPrefListener(this));

		colorFilter = getResources().getColor(R.color.p2_card_dim);
		highlightColor = getResources().getColor(R.color.p2_highlight);
		blinkAnim = AnimationUtils.loadAnimation(this, R.anim.winner_user_animation);
		shakeAnim = AnimationUtils.loadAnimation(this, R.anim.magic_box_shake);
		dealAnimation = new AlphaAnimation(1.0f, 0.0f);
		dealAnimation.setDuration(200);
		// Fades out over 200 ms and stays faded.
		dealAnimation.setFillAfter(true);
		chipsText.setText(PreferenceManager.formatChips(PreferenceManager.getChips()));
	}

	@Override
	public void onBackPressed() {
		Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert);
		((TextView) dialog.findViewById(R.id.title)).setText("Confirm Exit");
		((TextView) dialog.findViewById(R.id.message)).setText("Are you sure you want to leave this table?");
		Button yes = (Button) dialog.findViewById(R.id.button1);
		Button no = (Button) dialog.findViewById(R.id.button2);
		yes.setText("Yes");
		no.setText("No");
		no.setVisibility(View.VISIBLE);
		yes.setOnClickListener(new ExitDialogListener(this, dialog));
		no.setOnClickListener(new DismissDialogListener(this, dialog));
		// No dialog is shown over an activity that is already finishing.
		if (!isFinishing())
			dialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The countdown timer runs on its own thread and would go on ticking after the activity is
		// gone.
		stopTimer();
		// Drops every runnable and message still queued for this table, so none reaches a
		// destroyed activity.
		handler.removeCallbacksAndMessages(null);
		// Only clears the shared handler if it still belongs to this table. Another table may have
		// set its own since.
		if (Playing.handler == handler)
			Playing.handler = null;
	}

	// ---- round ----

	/** Counts down to the next round: "New round will start in N", then beginRound (CountdownUiTask). */
	void startRound() {
		statusText.setVisibility(View.VISIBLE);
		statusText.setText("New round will start in " + countdown);
		countdownTimer = new Timer();
		// The first tick comes one second after the count is shown, then one tick every second.
		countdownTimer.schedule(new CountdownTask(this), 1000L, 1000L);
	}

	void stopTimer() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

	/** Every seat puts its boot in the pot, then the first turn is decided and the cards dealt. */
	void beginRound() {
		handler.post(new GameResetRunnable(this));
		// The local player's boot leaves the balance as soon as the round begins, whatever the
		// outcome.
		PreferenceManager.setChips(PreferenceManager.getChips() - betAmount);
		View[] boots = {bootView1, bootView2, bootView3, bootView4, bootView5, bootView6};
		for (View boot : boots) {
			((TextView) boot).setText(PreferenceManager.formatChips(betAmount));
			boot.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < chipViews.length; i++) {
			chipViews[i].setVisibility(View.VISIBLE);
			TranslateAnimation toPot = new TranslateAnimation(0, centerX(magicBox) - centerX(chipViews[i]), 0,
					centerY(magicBox) - centerY(chipViews[i]));
			toPot.setDuration(500);
			toPot.setAnimationListener(new CardAnimEndListener(this, i));
			chipViews[i].startAnimation(toPot);
		}
		handler.postDelayed(new HideBootsRunnable(this), 800);
		// The chips take 500 ms to reach the pot. The boots are hidden at 800 ms and the turn is
		// decided at 1000 ms.
		handler.postDelayed(new DecideTurnOuterRunnable(this), 1000);
	}

	/** A new deal: scores, hands and the table are cleared. */
	void resetGame() {
		gameState.newDeal();
		hiddenHukum.clear();
		myHand = oppoHand = myMindi = oppoMindi = 0;
		gameStarted = isMyTurn = canPlay = false;
		resultShown = false;
		for (TextView score : new TextView[] {myHandsText, myResultHandsText, oppoHandsText, oppoResultHandsText, scoreTexts1[0],
				scoreTexts2[0]})
			score.setText("0");
		for (View view : new View[] {scoreBgs1[0], scoreBgs2[0], scoreLabels1[0], scoreLabels2[0]})
			view.setVisibility(View.INVISIBLE);
		scoreIcons1[0].clearColorFilter();
		scoreIcons2[0].clearColorFilter();
		resetTable();
		updateHand();
	}

	/** The table of a new round: no trick, no hukum. */
	void resetTable() {
		refreshUi();
		for (View view : new View[] {hukumCard, hukumMark, hukumFlyCard, trumpFlyCard, trumpCardView, trumpMarkView})
			view.setVisibility(View.INVISIBLE);
		tableView.setVisibility(View.GONE);
		updateTrump(gameState.trumpSuit);
	}

	/** Clears the trick from the table. */
	void refreshUi() {
		// as HideSlotListener does: a slot that keeps its fill-after animation keeps drawing its card
		for (View view : cardSlots) {
			view.clearAnimation();
			view.setVisibility(View.INVISIBLE);
		}
		for (View view : new View[] {leftCardOut, left2CardOut, topCardOut, right2CardOut, rightCardOut}) {
			view.clearAnimation();
			view.setVisibility(View.GONE);
		}
		flyingCoin.clearAnimation();
		flyingCoin.setVisibility(View.INVISIBLE);
	}

	/** Shows the pot once the boots are in. */
	void showPot(long pot) {
		handler.post(new IncrementBetOuterRunnable(this));
	}

	/** The chip count goes from the old to the new balance. */
	void updateCoins(long from, long to) {
		chipsText.setText(PreferenceManager.formatChips(from));
		handler.postDelayed(new ChipsOuterRunnable(this), 300);
	}

	/** "To decide turn, All player will get 1 card.": the highest card takes the first turn. */
	void decideTurn() {
		ArrayList deck = newDeck();
		View[] views = {bottomView, leftView, leftView2, topView, rightView2, rightView};
		int[] seats = seats();
		int first = mySeatIndex, best = 0;
		for (int i = 0; i < seats.length; i++) {
			String card = (String) deck.get(i);
			((ImageView) views[i]).setImageDrawable(Playing.cardFace(this, card));
			views[i].setContentDescription(card);
			views[i].setVisibility(View.VISIBLE);
			// best starts at 0, below every rank from 3 to 14, so some seat always wins. The >
			// means a tie goes to the seat that comes earlier in play order.
			if (GameState.rankValue(card) > best) {
				best = GameState.rankValue(card);
				first = seats[i];
			}
		}
		gameState.firstTurnSeat = first;
		gameState.startTrick(first);
		handler.post(new FirstTurnRunnable(this, first));
		// The turn cards stay shown for 1.5 s, and the deal starts 100 ms after they are hidden.
		handler.postDelayed(new HideCardsRunnable(this), 1500);
		handler.postDelayed(new DealCardsOuterRunnable(this), 1600);
	}

	/** Deals eight cards to every seat, round the table from seat; the hand follows as 1016. */
	void dealCards(int seat) {
		ArrayList deck = newDeck();
		int[] seats = seats();
		for (int i = 0; i < deck.size(); i++)
			gameState.dealCard(seats[(position(seat) + i) % seats.length], (String) deck.get(i));
		AnimationSet set = waitAnimation();
		set.setAnimationListener(new DealAnimationEndListener(this, set));
		cardImage.startAnimation(set);
		handler.post(new AnimateDealRunnable(this));
		// the seat that takes the first turn lays the hukum: "hukam" 1 when that is the local player
		post(1016, data("card", new JSONArray(gameState.handCards), "hukam",
				gameState.firstTurnSeat == mySeatIndex ? 1 : 0), 1700);
		// 1083 is sent 600 ms after 1016, so the hand is shown before the hukum is laid.
		post(1083, data(), 2300);
	}

	/** The deal card goes round the table from seat, one seat a step (dealToNextSeat). */
	void animateDeal(int seat, int step) {
		dealSeat = seat;
		dealStep = step;
		for (int i = step; i < seats().length; i++)
			handler.postDelayed(new DealToNextSeatRunnable(this), (i - step) * 250L);
	}

	static void dealToNextSeat(Playing2 game) {
		int[] seats = game.seats();
		// dealStep is read when each runnable runs and raised at the end of this method, so the
		// runnables queued by animateDeal take the following seats in turn. From left (place 1)
		// with step 0, the flights go to left, left2, top, right2, right and my.
		int seat = seats[(game.position(game.dealSeat) + game.dealStep) % seats.length];
		View target = game.avatarOf(seat);
		FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) target.getLayoutParams();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(game.dealCardParams.width,
				game.dealCardParams.height, place.gravity);
		params.setMargins(place.leftMargin, place.topMargin, place.rightMargin, place.bottomMargin);
		Animation.AnimationListener landed;
		// Step 5, and any larger step, lands through CardLayoutListenerF.
		switch (game.dealStep) {
		case 0: landed = new CardLayoutListenerA(game, params); break;
		case 1: landed = new CardLayoutListenerB(game, params); break;
		case 2: landed = new CardLayoutListenerC(game, params); break;
		case 3: landed = new CardLayoutListenerD(game, params); break;
		case 4: landed = new CardLayoutListenerE(game, params); break;
		default: landed = new CardLayoutListenerF(game, params); break;
		}
		// from the middle of the board to the seat
		game.dealCard.clearAnimation();
		// Every flight starts again from the deal card's place in the middle. The distance is
		// measured from the board's centre.
		game.dealCard.setLayoutParams(game.dealCardParams);
		game.dealCard.setVisibility(View.VISIBLE);
		TranslateAnimation fly = new TranslateAnimation(0, game.centerX(target) - game.centerX(game.boardView), 0,
				game.centerY(target) - game.centerY(game.boardView));
		fly.setDuration(200);
		fly.setAnimationListener(landed);
		game.dealCard.startAnimation(fly);
		game.soundManager.playDealtCard();
		game.dealStep++;
	}

	/** 1083: the seat that takes the first turn lays one card face down as the hukum. */
	void onDealEnd() {
		dealCard.clearAnimation();
		dealCard.setVisibility(View.INVISIBLE);
		int seat = gameState.firstTurnSeat;
		if (seat == mySeatIndex)
			return; // the player taps the card (hideHukumCard)
		statusText.setText((String) userNames.get(nameKey(seat)) + " is hiding the Hukum card.");
		statusText.setVisibility(View.VISIBLE);
		AnimationSet set = waitAnimation();
		set.setAnimationListener(new RetryAnimationEndListener(this, set));
		cardImage.startAnimation(set);
		// a computer lays the lowest card of its longest suit
		ArrayList hand = gameState.handOf(seat);
		String card = gameState.getLowestOfSuit(hand, GameState.pickSuit(hand));
		gameState.hideTrump(seat, card);
		hiddenHukum.clear();
		hiddenHukum.add(card);
		post(1013, data("seat", seat), 1200);
	}

	/** The local player lays the tapped card face down as the hukum. */
	void hideHukumCard(int seat, int index) {
		canPlay = false;
		tutorialActive = false;
		String card = (String) gameState.handCards.get(index);
		gameState.hideTrump(seat, card);
		hiddenHukum.clear();
		hiddenHukum.add(card);
		updateHand();
		post(1013, data("seat", seat), 0);
	}

	void playTutorialCard(int index) {
		hideHukumCard(gameState.currentSeat, index);
	}

	/** 1013: the hukum lies face down; its seat takes the first turn (HukumOpenTask). */
	void onHukumCalled(String json) {
		try {
			// On bad JSON the event is dropped and no state changes.
			hukumSeat = new JSONObject(json).getJSONObject("data").getInt("seat");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		gameStarted = true;
		statusText.setVisibility(View.GONE);
		handler.post(new ShowViewTask(this));
		handler.postDelayed(new MoveCardTask(this), 500);
		handler.postDelayed(new StartViewsTask(this), 1000);
		// The seat that laid the hukum leads the first trick.
		gameState.startTrick(hukumSeat);
		if (hukumSeat == mySeatIndex)
			giveTurn(this, mySeatIndex);
		handler.postDelayed(new HukumOpenTask(this), 1100);
	}

	// ---- turns ----

	static void giveTurn(Playing2 game, int seat) {
		// the trick winner leads a new trick
		if (game.gameState.isTrickComplete())
			game.gameState.startTrick(seat);
		game.gameState.currentSeat = seat;
		if (seat != game.mySeatIndex) {
			// Computer seats act 300 ms after their turn comes.
			game.handler.postDelayed(new ComputerTurnRunnable(game), 300);
			return;
		}
		game.isMyTurn = true;
		// The local player leads when no card is on the table yet.
		game.isLeadTurn = game.gameState.tableCards.isEmpty();
		game.soundManager.playUserTurnsCome();
		// The local player's turn goes to opening the hukum instead of playing. canPlay stays
		// false, so the hand is not playable yet.
		if (game.mustOpenHukum(seat)) {
			game.askHukum(seat);
			return;
		}
		game.canPlay = true;
		game.updateTurn();
	}

	/** A computer seat's turn: it asks to open the hukum when it cannot follow, else plays. */
	void computerTurn(int seat) {
		if (mustOpenHukum(seat))
			askHukum(seat);
		else
			handler.postDelayed(new SendComputerCardTask(this, seat), 300);
	}

	// the hukum is still face down and the seat cannot follow the led suit (or has no card left)
	private boolean mustOpenHukum(int seat) {
		ArrayList hand = gameState.handOf(seat);
		// trumpSuit "N" means the hukum is still face down. A seat must ask to open it when it
		// holds no card, or when a suit has been led and it has none of that suit. A seat that
		// leads never has to ask unless its hand is empty.
		return gameState.trumpSuit.equals("N") && !hiddenHukum.isEmpty() && (hand.isEmpty()
				|| (!gameState.leadSuit.equals("N") && !GameState.hasSuit(hand, gameState.leadSuit)));
	}

	private void askHukum(int seat) {
		hukumSeat = seat;
		statusText.setText((String) userNames.get(nameKey(seat)) + " asks to open the Hukum.");
		statusText.setVisibility(View.VISIBLE);
		AnimationSet set = waitAnimation();
		set.setAnimationListener(new PlayAnimationEndListener(this, set));
		cardImage.startAnimation(set);
		post(1008, data("seat", seat), 800);
	}

	/** 1008: the hukum is opened; its card goes back to its seat and the asking seat plays. */
	void onTrumpRevealed(String json) {
		try {
			// hukumSeat now holds the seat that asked, as sent by askHukum.
			hukumSeat = new JSONObject(json).getJSONObject("data").getInt("seat");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		// hiddenHukum holds exactly the one card laid face down. mustOpenHukum only asks while it
		// is not empty.
		String card = (String) hiddenHukum.get(0);
		// The card goes back to the seat with the first turn, which is the seat that laid the
		// hukum.
		targetPosition = gameState.firstTurnSeat;
		gameState.openTrump();
		updateTrump(gameState.trumpSuit);
		((ImageView) trumpFlyCard).setImageDrawable(Playing.cardFace(this, card));
		((ImageView) trumpCardView).setImageDrawable(Playing.cardFace(this, card));
		trumpCardView.setContentDescription(card);
		hukumCard.setVisibility(View.INVISIBLE);
		hukumMark.setVisibility(View.INVISIBLE);
		tableView.setVisibility(View.VISIBLE);
		// The local player's card goes back to the hand view, a computer's card to its avatar.
		View owner = targetPosition == mySeatIndex ? playerView : avatarOf(targetPosition);
		offsetX = centerX(tableView);
		// tableView's centre, and how far it lies vertically from the owner's hand or avatar, set
		// where the turned card starts and how far it travels.
		offsetY = centerY(tableView) - centerY(owner);
		baseX = centerX(owner);
		// the card's face goes on tableView, which turns over, then goes back to its seat
		handler.post(new CardImageUpdater(this));
		handler.post(new TableRefreshTask(this));
		handler.postDelayed(new TranslateStartTask(this), 600);
	}

	/** The computer seat plays its card now (1007). */
	void sendComputerCard(int seat) {
		post(1007, data("seat", seat, "card", cardPlayer.getCardForSeat(seat)), 0);
	}

	static void sendComputerCard(Playing2 game, int seat) {
		game.sendComputerCard(seat);
	}

	/** 1007: a computer seat's card flies from its seat to its place on the table. */
	void onPlayerMove(String json) {
		int seat;
		String card;
		try {
			JSONObject data = new JSONObject(json).getJSONObject("data");
			seat = data.getInt("seat");
			card = data.getString("card");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		play(seat, card);
		View out = outViewOf(seat);
		// A computer's card lands in the table slot at the same place in play order as its seat.
		ImageView in = (ImageView) cardSlots[position(seat)];
		in.clearAnimation();
		in.setImageDrawable(Playing.cardFace(this, card));
		in.setContentDescription(card);
		((ImageView) out).setImageDrawable(Playing.cardFace(this, card));
		out.setVisibility(View.VISIBLE);
		TranslateAnimation toTable = new TranslateAnimation(0, centerX(in) - centerX(out), 0, centerY(in) - centerY(out));
		toTable.setDuration(300);
		toTable.setAnimationListener(swapListenerOf(seat));
		out.startAnimation(toTable);
	}

	/** The local player's accepted card goes to the table (CardClickListener2). */
	void moveCardToTable(int index) {
		canPlay = false;
		isMyTurn = false;
		pendingFlag = true;
		// Runs at once instead of being posted, so the card is on top before its flight starts.
		new BringCardToFrontRunnable(this, index).run();
		TranslateAnimation toTable = new TranslateAnimation(0, centerX(cardSlots[0]) - centerX(cardViews[index]), 0,
				centerY(cardSlots[0]) - centerY(cardViews[index]));
		toTable.setDuration(300);
		toTable.setAnimationListener(new PendingPlayListener(this, index));
		cardViews[index].startAnimation(toTable);
	}

	/** The local player's card lands on the table (PendingPlayListener). */
	void playCard(int index) {
		String card = (String) gameState.handCards.get(index);
		play(mySeatIndex, card);
		ImageView slot = (ImageView) cardSlots[0];
		slot.clearAnimation();
		slot.setImageDrawable(Playing.cardFace(this, card));
		slot.setContentDescription(card);
		slot.setVisibility(View.VISIBLE);
		updateHand();
		updateTurn();
		// The next seat's turn is reckoned from the local seat.
		handler.postDelayed(new SeatTurnTask(this, mySeatIndex), 300);
	}

	private void play(int seat, String card) {
		gameState.playCard(seat, card);
		// the seat that opened the hukum has now played: the next seats play as usual
		if (seat == hukumSeat)
			GameState.isOpenHukamRound = false;
		lastSeat = seat;
		if (GameState.rankValue(card) == 10)
			soundManager.playThrowMindi();
		else
			soundManager.playThrowCard();
	}

	/** A computer card has taken its place on the table (the swap listeners): the turn moves on. */
	void checkRoundEnd() {
		// The turn moves on from the seat whose card landed last.
		handler.postDelayed(new SeatTurnTask(this, lastSeat), 300);
	}

	static boolean isTrickComplete(Playing2 game) {
		return game.gameState.isTrickComplete();
	}

	static void setTurnState(Playing2 game, int state) {
		// Any nonzero state makes the local player's turn playable, and 0 takes it away.
		game.isMyTurn = state != 0;
		game.canPlay = state != 0;
		game.updateTurn();
	}

	static int findWinner(Playing2 game) {
		return game.gameState.getWinnerSeat();
	}

	/** The trick goes to its winner: scores (1020), then the cards fly to the winner's seat. */
	static void showWinner(Playing2 game, int seat) {
		game.post(1020, data("seat", seat), 0);
		View winner = game.avatarOf(seat);
		game.finalAnim = false;
		game.animCount = 0;
		game.trickView.setVisibility(View.VISIBLE);
		TranslateAnimation collect = new TranslateAnimation(0, game.centerX(winner) - game.centerX(game.trickView), 0,
				game.centerY(winner) - game.centerY(game.trickView));
		collect.setDuration(300);
		collect.setAnimationListener(new TranslateAnimationListener(game, collect));
		game.trickView.startAnimation(collect);
		boolean mindi = false;
		// Shows whether any card of this trick is a mindi.
		for (Object card : game.gameState.tableCards)
			mindi |= GameState.rankValue((String) card) == 10;
		for (int i = 0; i < game.cardSlots.length; i++) {
			View slot = game.cardSlots[i];
			TranslateAnimation away = new TranslateAnimation(0, game.centerX(winner) - game.centerX(slot), 0,
					game.centerY(winner) - game.centerY(slot));
			away.setDuration(400);
			// The slots stay drawn at the winner's seat until refreshUi clears their animations.
			away.setFillAfter(true);
			// Only the last slot's animation gets a listener, so the round goes on exactly once
			// per trick.
			if (i == game.cardSlots.length - 1) {
				// a hand with a mindi shows the MINDI banner before the game goes on
				if (mindi) {
					AnimationSet bannerSet = new AnimationSet(true);
					bannerSet.addAnimation(new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f));
					bannerSet.setDuration(700);
					bannerSet.setAnimationListener(new HideBannerListenerA(game));
					away.setAnimationListener(new HideSlotListener(game, i, bannerSet));
				} else {
					away.setAnimationListener(new NextRoundListenerA(game));
				}
			}
			slot.startAnimation(away);
		}
		// the last hand's table is cleared by the second hop, as Playing's DelayedRefresh2Runnable does
		boolean last = game.gameState.goneCards.size() >= game.cardNames.length;
		game.handler.postDelayed(last ? new SecondUiDelegateRunnable(game) : new UiDelegateRunnable(game), 450);
	}

	/** 1020: the hand and its mindis go to the winner's team. */
	void onScoreUpdate(String json) {
		int seat;
		try {
			seat = new JSONObject(json).getJSONObject("data").getInt("seat");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		// Rank 10 cards are the mindis. They are counted among the cards gameState still holds for
		// this trick.
		int mindis = 0;
		for (Object card : gameState.tableCards) {
			if (GameState.rankValue((String) card) == 10)
				mindis++;
		}
		// Hands 1 to 3 are the local player's team.
		boolean mine = seat == hand1Id || seat == hand2Id || seat == hand3Id;
		if (mine) {
			myHand++;
			myMindi += mindis;
		} else {
			oppoHand++;
			oppoMindi += mindis;
		}
		ArrayList values = new ArrayList();
		values.add(mine ? myMindi : oppoMindi);
		// the mindi flies to the winner's seat
		Animation[] slides = new Animation[6];
		// slideAnimA to C fly to the other team's seats, and D to F to my team's seats.
		int[] hands = {hand4Id, hand5Id, hand6Id, hand1Id, hand2Id, hand3Id};
		for (int i = 0; i < slides.length; i++) {
			View to = avatarOf(hands[i]);
			slides[i] = new TranslateAnimation(0, centerX(to) - centerX(flyingCoin), 0, centerY(to) - centerY(flyingCoin));
			slides[i].setDuration(600);
			slides[i].setAnimationListener(new PlayingAnimEndListener(this));
		}
		slideAnimA = slides[0];
		slideAnimB = slides[1];
		slideAnimC = slides[2];
		slideAnimD = slides[3];
		slideAnimE = slides[4];
		slideAnimF = slides[5];
		handler.post(new FlyCoinRunnable(this, values, seat));
		handler.post(new UpdateScoresRunnable(this, seat, mine ? myHand : oppoHand, values));
	}

	/** The mindi has reached the winner's seat. */
	void onPlayingAnimEnd() {
		flyingCoin.setVisibility(View.INVISIBLE);
	}

	static void afterBannerHidden(Playing2 game) {
		nextRound(game);
	}

	/** After a hand: the round goes on, or ends (RoundEndRunnable). */
	static void nextRound(Playing2 game) {
		game.finalAnim = true;
		game.handler.post(new RoundEndRunnable(game));
	}

	/** The winner of the hand leads, until every card is played; then the result and Winner. */
	void continueRound() {
		// Until all 48 cards have gone, the winner of the hand leads again.
		if (gameState.goneCards.size() < cardNames.length) {
			handler.post(new DeferredUiRunnable(this));
			return;
		}
		// the pot (one boot a seat) goes to the winning team, two boots each
		if (getWinner())
			PreferenceManager.setChips(PreferenceManager.getChips() + betAmount * 2);
		handler.post(new ShowResultRunnable(this));
		handler.postDelayed(new ShowWinnerOuterRunnable(this), 1500);
	}

	/** My team wins with more mindis, or with as many mindis and more hands. */
	boolean getWinner() {
		// With 2 mindis each and hands 5 to 3, my team wins. At 2 mindis and 4 hands each, it does
		// not.
		return myMindi > oppoMindi || (myMindi == oppoMindi && myHand > oppoHand);
	}

	/** Winner is on screen: the table is cleared until Continue (1017). */
	void finishRound() {
		gameStarted = isMyTurn = canPlay = false;
		statusText.setVisibility(View.GONE);
		trumpView.setVisibility(View.INVISIBLE);
		for (View view : new View[] {avatarView1, avatarView2, avatarView3, avatarView4, avatarView5, avatarView6})
			view.setVisibility(View.INVISIBLE);
		resetTable();
	}

	// ---- views ----

	/** show: the hand is laid out; hideCard: the player is to pick the card to lay face down. */
	void updateHandLayout(boolean show, boolean hideCard) {
		if (show)
			updateHand();
		else
			for (ImageView view : cardViews)
				view.setVisibility(View.GONE);
		// Cards are tappable only when the hand is shown and a card is to be laid face down.
		canPlay = show && hideCard;
	}

	void updateHand() {
		for (int i = 0; i < cardViews.length; i++) {
			cardViews[i].clearAnimation();
			if (i < gameState.handCards.size()) {
				String card = (String) gameState.handCards.get(i);
				cardViews[i].setImageDrawable(Playing.cardFace(this, card));
				cardViews[i].setContentDescription(card);
				cardViews[i].setVisibility(View.VISIBLE);
			} else {
				cardViews[i].setVisibility(View.GONE);
			}
		}
	}

	/** The hand is tinted while it cannot be played; a turn waiting for the hukum starts here. */
	void updateTurn() {
		// A turn that waited for the hukum is made playable once, the next time the tint is
		// refreshed.
		if (turnPending) {
			turnPending = false;
			canPlay = isMyTurn;
		}
		for (ImageView view : cardViews) {
			if (canPlay)
				view.clearColorFilter();
			else
				view.setColorFilter(colorFilter);
		}
	}

	void setCurrentTurn(int seat) {
		isMyTurn = seat == mySeatIndex;
		canPlay = isMyTurn;
	}

	void updateTrump(String trump) {
		((ImageView) trumpView).setImageDrawable(trump.equals("N") ? getResources().getDrawable(R.drawable.back_card)
				: Playing.cardFace(this, GameState.card(trump, 0, 0)));
	}

	void showProgress(boolean show) {
		overlay.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	void refreshBoard() {
		boardView.requestLayout();
		boardView.invalidate();
	}

	boolean mustPlayHukam() {
		// In the round where the hukum is opened, the local player who asked must play a hukum
		// card if one is in hand.
		return GameState.isOpenHukamRound && hukumSeat == mySeatIndex
				&& GameState.hasSuit(gameState.handCards, gameState.trumpSuit);
	}

	boolean hasLeadSuitCard() {
		return GameState.hasSuit(gameState.handCards, gameState.leadSuit);
	}

	float centerX(View view) {
		int[] place = new int[2];
		view.getLocationOnScreen(place);
		// All centres are in screen coordinates, so the difference between two of them is a
		// translation between the views.
		return place[0] + view.getWidth() / 2f;
	}

	float centerY(View view) {
		int[] place = new int[2];
		view.getLocationOnScreen(place);
		return place[1] + view.getHeight() / 2f;
	}

	static float viewCenterX(Playing2 game, View view) {
		return game.centerX(view);
	}

	static float viewCenterY(Playing2 game, View view) {
		return game.centerY(view);
	}

	// ---- inside ----

	private int[] seats() {
		return new int[] {mySeatIndex, leftSeatIndex, leftSeatIndex2, topSeatIndex, rightSeatIndex2, rightSeatIndex};
	}

	private int position(int seat) {
		int[] seats = seats();
		for (int i = 0; i < seats.length; i++) {
			if (seats[i] == seat)
				return i;
		}
		// A seat not at the table is treated as the local seat, place 0.
		return 0;
	}

	private String nameKey(int seat) {
		return new String[] {"bottom_user_name", "left_user_name", "left_user_name2", "top_user_name",
				"right_user_name2", "right_user_name"}[position(seat)];
	}

	private View avatarOf(int seat) {
		return new View[] {avatarView1, avatarView2, avatarView3, avatarView4, avatarView5, avatarView6}[position(seat)];
	}

	private View outViewOf(int seat) {
		return new View[] {cardSlots[0], leftCardOut, left2CardOut, topCardOut, right2CardOut,
				rightCardOut}[position(seat)];
	}

	private Animation.AnimationListener swapListenerOf(int seat) {
		switch (position(seat)) {
		case 1: return new LeftSwapListener(this);
		case 2: return new Left2SwapListener(this);
		case 3: return new TopSwapListener(this);
		case 4: return new Right2SwapListener(this);
		default: return new RightSwapListener(this);
		}
	}

	private int imageOf(String card) {
		String suit = GameState.suitOf(card);
		if (suit.equals("K"))
			return R.drawable.p2_card_k;
		if (suit.equals("L"))
			return R.drawable.p2_card_l;
		if (suit.equals("F"))
			return R.drawable.p2_card_f;
		if (suit.equals("S"))
			return R.drawable.p2_card_s;
		// A card of no known suit shows the back.
		return R.drawable.back_card;
	}

	private ArrayList newDeck() {
		ArrayList deck = new ArrayList();
		Collections.addAll(deck, (Object[]) cardNames);
		// Every call shuffles a full fresh deck of 48 cards.
		Collections.shuffle(deck, random);
		return deck;
	}

	// the waiting card turns in the middle until waitingFlag is set (the replay listeners)
	private AnimationSet waitAnimation() {
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f));
		set.setDuration(300);
		// Every new wait starts with waitingFlag cleared and no retries counted.
		waitingFlag = false;
		retryCount = 0;
		cardImage.setVisibility(View.VISIBLE);
		cardImage2.setVisibility(View.VISIBLE);
		return set;
	}

	private static JSONObject data(Object... pairs) {
		HashMap map = new HashMap();
		// Keys and values come in pairs. A key with no value after it is dropped, and data() with
		// no arguments gives an empty object.
		for (int i = 0; i + 1 < pairs.length; i += 2)
			map.put(pairs[i], pairs[i + 1]);
		return new JSONObject(map);
	}

	// an event to the table's own handler, as {"data":{...}}
	private void post(int what, JSONObject data, long delay) {
		HashMap message = new HashMap();
		message.put("data", data);
		// Every handler reads its fields from the "data" object of this string.
		handler.sendMessageDelayed(handler.obtainMessage(what, new JSONObject(message).toString()), delay);
	}
}
