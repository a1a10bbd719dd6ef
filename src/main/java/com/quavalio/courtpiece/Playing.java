package com.quavalio.courtpiece;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.logging.DebugLog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalio.core.CardChooser;
import com.quavalio.core.Database;
import com.quavalio.core.GameState;
import com.utils.PreferenceManager;
import com.utils.ProgressDialogHelper;
import com.utils.ScreenScaler;
import com.utils.SoundPlayer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * The 4-seat game table: the local player (bottom) and the partner (top) against the right and left
 * seats, which one CardChooser plays over the table's GameState. The table deals to itself and feeds
 * its own events to its handler as a server would: 1016 (the local hand), 1013 (hukum called), 1008
 * (hidden hukum opened) and 1062 (end of the tutorial); Winner sends 1017 (next round) and 2010 (leave).
 * Hukum modes: "H" (ScreenScaler.maxCard, and the tutorial) = the first-turn seat hides one card whose
 * suit is opened as hukum when a seat cannot follow; otherwise the first seat that cannot follow
 * declares the hukum (the suit buttons, or the suit a computer seat cuts with).
 */
public class Playing extends Activity implements View.OnClickListener {
	/**
	 * Static so that helpers reach the live table; onDestroy clears it only while it still points
	 * at this table's handler.
	 */
	static Handler handler;

	// session, boot and chips; bootValue is the table's boot
	long bootValue;
	boolean isBidDone, exitRequested, winnerShown;
	Database database;
	ArrayList<HashMap<String, String>> otherPlayers = new ArrayList<HashMap<String, String>>();
	ScreenScaler screenInfo;
	HashMap<String, String> seatNames = new HashMap<String, String>();
	TableSounds tableSounds;
	ObjectAnimator hukumRotator;
	GameState gameState;

	/**
	 * Fixed in onCreate as 0 me, 1 left, 2 partner and 3 right; nextSeat plays them in the order
	 * me, right, partner, left.
	 */
	int mySeat, rightSeat, partnerSeat, leftSeat;

	// deal passes per seat (right, my, left, partner) and deal flags
	int rightDealCount, myDealCount, leftDealCount, partnerDealCount;
	/**
	 * animationsEnabled is set in prepareDeal and cleared by finishDealing and cleanUp.
	 */
	boolean cardsDealt, animationsEnabled, autoPlay, handDealt;
	int roundNumber;

	/**
	 * forceTrump is set when this seat opens or declares the hukum, and onPlayingAnimEnd clears
	 * it.
	 */
	boolean canPlay, handOver, forceTrump, firstRound;
	long lastSuitClickTime;

	// tutorial: tutorialStep is the trick (or step) whose scripted card is fixedCardCodes[tutorialStep],
	// nextTutorialStep the step the tutorial button goes to
	boolean isTutorial;
	int tutorialStep, nextTutorialStep;
	/**
	 * Twelve slots so that index 11, the card to hide, fits; unset steps stay null, and
	 * updateTutorial then dims every card.
	 */
	String[] fixedCardCodes = new String[12];

	/**
	 * Tricks won by each team; the round ends when the two add up to 13.
	 */
	int myHathCount, oppositeHathCount;
	int roundSeconds;
	Timer roundTimer;

	Animation winnerUserAnimation, fadeAnimation, mindiScaleDown, buttonClickAnimation;
	int normalColor;
	int crownWidth, crownHeight;

	/**
	 * Thirteen views for a full hand, filled by bindViews from card_view1 to card_view13.
	 */
	ImageView[] cardViews = new ImageView[13];
	/**
	 * One back per seat for the last flight of the deal; these carry no card.
	 */
	View[] backCards = new View[4];
	/**
	 * Seven coins for the boot flight; the from array in startNewRound must have the same length.
	 */
	View[] animatedCards = new View[7];
	FrameLayout cardContainer, boardLayout, bottomLayout, bottomCardFrame, boardFrame, spareFrame,
			bootValueFrame, hukumFrame, overlayLayer, tutorialFrame;
	ImageView distributeCard, centerPileView, courtCard1, courtCard2, avatarW, avatarBottom, avatar2,
			avatarImage, avatar4, bottomHandImage, cardSlotEight, cardBackB, cardBackC, crownUser,
			bottomUserCrown, deckView, bottomCrown, hiddenSlot2, bottomCard2, cardImage, leftCard,
			bottomLeftCard, leftCardView, leftCardImage, bidImage, centerBadge, hukamImage,
			placeholderImage, sideIconP, sideIconQ;
	TextView centerCard, bootValueText, bottomUserBootAmount, cardBackA, cardSlotTwo, cardSlotFour,
			actionButton, messageText, countText, deckGreenCounterHathWinner, statusText,
			deckRedCounterHathWinner, tutorialText, decideLayer;
	Button circutButton, fullyButton, handCard3, handCard4, tutorialButton;
	CompoundButton soundCheck;

	/**
	 * newDeck builds 4 suits × ranks 2 to 14 = 52 cards from these letters.
	 */
	private static final String[] SUITS = { "K", "L", "F", "S" };
	/**
	 * Index 0 sits right, 1 at the top as partner, and 2 left; otherPlayers is filled in the same
	 * order.
	 */
	private static final String[] PLAYER_NAMES = { "Uday", "Ghoonghroo", "Majnu" };
	private View suitPanel;
	private Handler poster;
	private Handler ownHandler;
	private CardChooser chooser;
	private SoundPlayer sounds;
	private ProgressDialogHelper progress;
	/**
	 * firstGame picks the listener for the deal's last flight; finishDealing clears it after the
	 * first deal.
	 */
	private boolean hideMode, hidingCard, firstGame = true;
	/**
	 * -1 means no card is hidden, and -1 for myTableIndex means no card of mine is on the table,
	 * which lets updateHand redraw.
	 */
	private int hiddenSeat = -1, myTableIndex = -1, dealRound;
	private ArrayList<String> deck = new ArrayList<String>();
	private String[] decideCards = new String[4];
	private int decideShown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.playing);
		screenInfo = ScreenScaler.getInstance();
		database = new Database(getApplicationContext());
		tableSounds = new TableSounds(this);
		sounds = SoundPlayer.getInstance(getApplicationContext());
		progress = new ProgressDialogHelper(this, this);
		// poster carries the table's own delayed steps, while ownHandler receives the events the
		// table feeds itself.
		poster = new Handler();
		ownHandler = new Handler(new MessageHandler(this));
		// The static handler now points at this table; onResume also hands it to screenInfo.
		handler = ownHandler;

		bindViews();
		winnerUserAnimation = AnimationUtils.loadAnimation(this, R.anim.winner_user_animation);
		fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.pl_fade);
		mindiScaleDown = AnimationUtils.loadAnimation(this, R.anim.pl_mindi_scale_down);
		mindiScaleDown.setAnimationListener(new ResizeCardAnimListener(this));
		buttonClickAnimation = AnimationUtils.loadAnimation(this, R.anim.button_click);
		hukumRotator = ObjectAnimator.ofFloat(hukamImage, "rotationY", 0f, 360f).setDuration(600L);
		// The crown side scales with the screen at 40 px per 1280 px of width, so a screen 1920
		// wide gives 60.
		crownWidth = screenInfo.screenWidth * 40 / 1280;
		crownHeight = crownWidth;

		// "TUT"=1 (Setting's how to play) or ScreenScaler.tutorialMode starts the tutorial; the flag
		// is used up here. "DATA" (a table from Help or PlayTable) is only logged: every table is played
		// against the computer.
		isTutorial = getIntent().getIntExtra("TUT", 0) == 1 || screenInfo.tutorialMode;
		screenInfo.tutorialMode = false;
		if (getIntent().hasExtra("DATA")) {
			DebugLog.log(">>>>> table data = " + getIntent().getStringExtra("DATA"));
		}
		// The tutorial plays for a zero boot, so it takes and pays no chips.
		bootValue = isTutorial ? 0L : screenInfo.bootValue;
		hideMode = isTutorial || "H".equals(screenInfo.maxCard);

		mySeat = 0;
		leftSeat = 1;
		partnerSeat = 2;
		rightSeat = 3;
		gameState = new GameState(4);
		gameState.setSeats(mySeat, rightSeat, partnerSeat, leftSeat);
		// the mode Dashboard or PlayTable chose; the tutorial plays Single Sir
		gameState.gameType = isTutorial ? "SingleSir" : screenInfo.gameType;
		chooser = new CardChooser(gameState);
		seatNames.put("bottom_user_name", PreferenceManager.getUserName());
		seatNames.put("right_user_name", PLAYER_NAMES[0]);
		seatNames.put("top_user_name", PLAYER_NAMES[1]);
		seatNames.put("left_user_name", PLAYER_NAMES[2]);
		// Winner reads entries 0 and 2 as the opponents and entry 1 as the partner.
		String[] avatars = { "3", "2", "4" };
		for (int i = 0; i < 3; i++) {
			HashMap<String, String> player = new HashMap<String, String>();
			player.put(screenInfo.nameKey, PLAYER_NAMES[i]);
			player.put(screenInfo.picKey, avatars[i]);
			otherPlayers.add(player);
		}
		if (isTutorial) {
			// the scripted cards: tricks 1 to 4, then the card to hide (step 11)
			fixedCardCodes[0] = "L-10-0";
			fixedCardCodes[1] = "K-10-0";
			fixedCardCodes[2] = "S-2-0";
			fixedCardCodes[3] = "S-14-0";
			fixedCardCodes[11] = "S-14-0";
		}

		soundCheck.setChecked(PreferenceManager.isSound());
		soundCheck.setOnCheckedChangeListener(new SoundToggleListener(this));
		CompoundButton vibrationCheck = (CompoundButton) findViewById(R.id.vibration_check);
		vibrationCheck.setChecked(PreferenceManager.isVibrate());
		vibrationCheck.setOnCheckedChangeListener(new VibrationToggleListener(this));
		sideIconP.setImageResource(PreferenceManager.isSound() ? R.drawable.icnsoundon1 : R.drawable.icnsoundoff1);
		sideIconQ.setImageResource(PreferenceManager.isVibrate() ? R.drawable.icnvibrationon1 : R.drawable.icnvibrationoff1);
		CardClickListener cardClick = new CardClickListener(this);
		for (ImageView card : cardViews) {
			card.setOnClickListener(cardClick);
		}
		SuitClickListener suitClick = new SuitClickListener(this);
		circutButton.setOnClickListener(suitClick);
		fullyButton.setOnClickListener(suitClick);
		handCard3.setOnClickListener(suitClick);
		handCard4.setOnClickListener(suitClick);
		tutorialButton.setOnClickListener(this);
		// The score labels are drawn once before the first round.
		poster.post(new UpdateScoreRunnable(this));

		// The first round starts through the same countdown as the next ones.
		startRound();
	}

	private void bindViews() {
		for (int i = 0; i < cardViews.length; i++) {
			// The layout must hold card_view1 to card_view13; getIdentifier gives 0 for a missing
			// name, and the null view then fails in onCreate.
			cardViews[i] = (ImageView) findViewById(getResources().getIdentifier("card_view" + (i + 1), "id", getPackageName()));
		}
		for (int i = 0; i < backCards.length; i++) {
			backCards[i] = findViewById(getResources().getIdentifier("back_card" + (i + 1), "id", getPackageName()));
		}
		for (int i = 0; i < animatedCards.length; i++) {
			animatedCards[i] = findViewById(getResources().getIdentifier("animated_card" + (i + 1), "id", getPackageName()));
		}
		boardLayout = (FrameLayout) findViewById(R.id.board_layout);
		cardContainer = (FrameLayout) findViewById(R.id.card_container);
		bottomLayout = (FrameLayout) findViewById(R.id.bottom_layout);
		bottomCardFrame = (FrameLayout) findViewById(R.id.bottom_card_frame);
		boardFrame = (FrameLayout) findViewById(R.id.board_frame);
		spareFrame = (FrameLayout) findViewById(R.id.spare_frame);
		bootValueFrame = (FrameLayout) findViewById(R.id.boot_value_frame);
		hukumFrame = (FrameLayout) findViewById(R.id.hukum_frame);
		overlayLayer = (FrameLayout) findViewById(R.id.overlay_layer);
		tutorialFrame = (FrameLayout) findViewById(R.id.tutorial_frame);
		distributeCard = (ImageView) findViewById(R.id.distribute_card);
		centerPileView = (ImageView) findViewById(R.id.center_pile_view);
		courtCard1 = (ImageView) findViewById(R.id.court_card1);
		courtCard2 = (ImageView) findViewById(R.id.court_card2);
		avatarW = (ImageView) findViewById(R.id.avatar_w);
		avatarBottom = (ImageView) findViewById(R.id.avatar_bottom);
		avatar2 = (ImageView) findViewById(R.id.avatar2);
		avatarImage = (ImageView) findViewById(R.id.avatar_image);
		avatar4 = (ImageView) findViewById(R.id.avatar4);
		bottomHandImage = (ImageView) findViewById(R.id.bottom_hand_image);
		cardSlotEight = (ImageView) findViewById(R.id.card_slot_eight);
		cardBackB = (ImageView) findViewById(R.id.card_back_b);
		cardBackC = (ImageView) findViewById(R.id.card_back_c);
		crownUser = (ImageView) findViewById(R.id.crown_user);
		bottomUserCrown = (ImageView) findViewById(R.id.bottom_user_crown);
		deckView = (ImageView) findViewById(R.id.deck_view);
		bottomCrown = (ImageView) findViewById(R.id.bottom_crown);
		hiddenSlot2 = (ImageView) findViewById(R.id.hidden_slot2);
		bottomCard2 = (ImageView) findViewById(R.id.bottom_card2);
		cardImage = (ImageView) findViewById(R.id.card_image);
		leftCard = (ImageView) findViewById(R.id.left_card);
		bottomLeftCard = (ImageView) findViewById(R.id.bottom_left_card);
		leftCardView = (ImageView) findViewById(R.id.left_card_view);
		leftCardImage = (ImageView) findViewById(R.id.left_card_image);
		bidImage = (ImageView) findViewById(R.id.bid_image);
		centerBadge = (ImageView) findViewById(R.id.center_badge);
		hukamImage = (ImageView) findViewById(R.id.hukam_image);
		placeholderImage = (ImageView) findViewById(R.id.placeholder_image);
		sideIconP = (ImageView) findViewById(R.id.side_icon_p);
		sideIconQ = (ImageView) findViewById(R.id.side_icon_q);
		centerCard = (TextView) findViewById(R.id.center_card);
		bootValueText = (TextView) findViewById(R.id.boot_value_text);
		bottomUserBootAmount = (TextView) findViewById(R.id.bottom_user_boot_amount);
		cardBackA = (TextView) findViewById(R.id.card_back_a);
		cardSlotTwo = (TextView) findViewById(R.id.card_slot_two);
		cardSlotFour = (TextView) findViewById(R.id.card_slot_four);
		actionButton = (TextView) findViewById(R.id.action_button);
		messageText = (TextView) findViewById(R.id.message_text);
		countText = (TextView) findViewById(R.id.count_text);
		deckGreenCounterHathWinner = (TextView) findViewById(R.id.deck_green_counter_hath_winner);
		statusText = (TextView) findViewById(R.id.status_text);
		deckRedCounterHathWinner = (TextView) findViewById(R.id.deck_red_counter_hath_winner);
		tutorialText = (TextView) findViewById(R.id.tutorial_text);
		decideLayer = (TextView) findViewById(R.id.decide_layer);
		circutButton = (Button) findViewById(R.id.circut_button);
		fullyButton = (Button) findViewById(R.id.fully_button);
		handCard3 = (Button) findViewById(R.id.hand_card3);
		handCard4 = (Button) findViewById(R.id.hand_card4);
		tutorialButton = (Button) findViewById(R.id.tutorial_button);
		soundCheck = (CompoundButton) findViewById(R.id.sound_check);
		suitPanel = findViewById(R.id.suit_panel);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume points screenInfo.currentHandler at this table's handler again.
		screenInfo.currentHandler = handler;
	}

	@Override
	protected void onDestroy() {
		cleanUp();
		poster.removeCallbacksAndMessages(null);
		// A newer table that already replaced the static handler keeps it.
		if (handler == ownHandler) {
			handler = null;
		}
		progress.dismiss();
		database.close();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert);
		dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		((TextView) dialog.findViewById(R.id.title)).setText("Confirm Exit");
		((TextView) dialog.findViewById(R.id.message)).setText("Are you sure you want to leave this game?");
		Button yes = (Button) dialog.findViewById(R.id.button1);
		Button no = (Button) dialog.findViewById(R.id.button2);
		yes.setText("Yes");
		no.setText("No");
		no.setVisibility(View.VISIBLE);
		yes.setOnClickListener(new ExitConfirmClickListener(this, dialog));
		no.setOnClickListener(new CancelDialogClickListener(this, dialog));
		dialog.show();
	}

	// ---------------------------------------------------------------- round start

	// The countdown (RoundCountdownTask) ends in startNewRound, or in the tutorial's first step.
	private void startRound() {
		// A countdown still running is cancelled so two never tick at once.
		if (roundTimer != null) {
			roundTimer.cancel();
		}
		messageText.setVisibility(View.VISIBLE);
		roundTimer = new Timer();
		// Ticks at once, then every 1000 ms.
		roundTimer.schedule(new RoundCountdownTask(this), 0L, 1000L);
	}

	public void startNewRound() {
		DebugLog.log(">>>>>> start new round, boot = " + bootValue);
		gameState.newDeal();
		myHathCount = 0;
		oppositeHathCount = 0;
		// Clears the last round's marks: no hidden card and no card of mine on the table.
		hiddenSeat = -1;
		myTableIndex = -1;
		forceTrump = false;
		canPlay = false;
		poster.post(new OtherScoreRunnable(this));
		poster.post(new MyScoreRunnable(this));
		setHukumVisible(false);
		resetRound();
		overlayLayer.setVisibility(View.INVISIBLE);
		// Every seat puts its boot in the pot: the local player's chips go down by one boot.
		PreferenceManager.setChips(PreferenceManager.getChips() - bootValue);
		isBidDone = true;
		showSeatBoots(true);
		// One start view per coin: the local player, right and partner give two each and the left
		// seat gives one, seven in all.
		View[] from = { avatarBottom, avatarBottom, avatar2, avatar2, avatarImage, avatarImage, avatar4 };
		for (int i = 0; i < animatedCards.length; i++) {
			View coin = animatedCards[i];
			coin.setVisibility(View.VISIBLE);
			// Flies from the source avatar to the coin's own place, where the animation ends at
			// offset 0.
			TranslateAnimation fly = new TranslateAnimation(getViewX(from[i]) - getViewX(coin), 0f,
					getViewY(from[i]) - getViewY(coin), 0f);
			fly.setDuration(400L);
			// Coins leave 80 ms apart, so the last starts at 480 ms and lands at 880 ms, before
			// the steps below.
			fly.setStartOffset(i * 80L);
			fly.setAnimationListener(new DealCardAnimListener(this, i));
			coin.startAnimation(fly);
		}
		// These steps follow the coins' landing, at 1100, 1200, 1300 and 1500 ms in this order.
		poster.postDelayed(new HidePanelsRunnable(this), 1100L);
		poster.postDelayed(new IncrementBetRunnable(this), 1200L);
		poster.postDelayed(new ClearCardAnimRunnable(this), 1300L);
		poster.postDelayed(new DecideTurnRunnable(this), 1500L);
	}

	public void showBetAmount(long amount) {
		bootValueFrame.setVisibility(View.VISIBLE);
		bootValueText.setText(" " + PreferenceManager.formatNumber("" + amount) + "\nBet");
	}

	public void animateCoins(long from, long to) {
		actionButton.setText("" + PreferenceManager.formatChips(from));
		poster.postDelayed(new UpdateScoreRunnable(this), 500L);
	}

	public void displayStatusPanelForBootValue() {
		bootValueFrame.bringToFront();
		bottomLayout.invalidate();
	}

	// ---------------------------------------------------------------- first turn

	// Every seat gets one open card; the highest rank takes the first turn (a tie deals again).
	public void decideTurn() {
		ArrayList<String> cards = newDeck();
		if (isTutorial) {
			// Fixed first-turn cards, indexed by seat: seat 0 holds the highest rank and leads,
			// matching tutorialDeck's deal order.
			decideCards = new String[] { "L-14-0", "F-3-0", "S-9-0", "K-5-0" };
		} else {
			// The top four cards of one shuffled deck, so no two seats get the same card.
			Collections.shuffle(cards);
			for (int i = 0; i < 4; i++) {
				decideCards[i] = cards.get(i);
			}
		}
		decideShown = 0;
		int seat = mySeat;
		for (int i = 0; i < 4; i++) {
			// Cards go out in turn order 400 ms apart starting at 300 ms; 51 - i is the deck count
			// shown, from 51 down to 48.
			poster.postDelayed(new DecideCardRunnable(this, 1, 51 - i, seat), 300L + i * 400L);
			seat = nextSeat(seat);
		}
	}

	public void animateDealtCard(int seat) {
		sounds.playDealtCard();
		// Markers and decideCards are indexed by seat number, not by deal order.
		View marker = markerOf(seat);
		((ImageView) marker).setImageDrawable(cardFace(decideCards[seat]));
		marker.setVisibility(View.VISIBLE);
		// Only the fourth shown card goes on to pick the winner.
		if (++decideShown < 4) {
			return;
		}
		int winner = -1, best = -1;
		boolean tie = false;
		// A higher rank clears an earlier tie: for example 5, 5, 9, 3 has no tie and seat 2 wins.
		for (int s = 0; s < 4; s++) {
			int rank = GameState.rankValue(decideCards[s]);
			if (rank > best) {
				best = rank;
				winner = s;
				tie = false;
			} else if (rank == best) {
				tie = true;
			}
		}
		if (tie) {
			// On a tie all four cards are dealt again after a second.
			poster.postDelayed(new RedealCardsRunnable(this), 1000L);
			return;
		}
		gameState.firstTurnSeat = winner;
		View avatar = avatarOf(winner);
		poster.postDelayed(new PlaceCrownPoster(this, avatar.getLeft(), avatar.getTop(), winner), 400L);
		poster.postDelayed(new FirstTurnMessageTask(this, winner), 500L);
		if (isTutorial) {
			poster.postDelayed(new WinnerMessageTask(this), 1500L);
			poster.postDelayed(new StartAnimTask(this), 1600L);
		}
		// The table is cleared 2.5 s after the fourth card, after the tutorial steps at 1.5 s and
		// 1.6 s.
		poster.postDelayed(new ClearTableTask(this), 2500L);
	}

	// The deal to decide the first turn starts again.
	public void decideTurnAgain() {
		for (int s = 0; s < 4; s++) {
			// The markers are hidden first, so the new cards appear on a blank table.
			markerOf(s).setVisibility(View.INVISIBLE);
		}
		decideTurn();
	}

	// ---------------------------------------------------------------- the deal

	// Before the deal: a new shuffled deck (the tutorial's is fixed), the first-turn seat deals first.
	private void prepareDeal() {
		gameState.newDeal();
		// The tutorial deck keeps its fixed order; only a normal deck is shuffled.
		deck = isTutorial ? tutorialDeck() : newDeck();
		if (!isTutorial) {
			Collections.shuffle(deck);
		}
		// dealRound counts full circuits of the 4-card steps.
		dealRound = 0;
		// decideTurn must have set firstTurnSeat before this.
		gameState.currentSeat = gameState.firstTurnSeat;
		cardsDealt = true;
		animationsEnabled = true;
		centerPileView.setVisibility(View.VISIBLE);
		spareFrame.setVisibility(View.VISIBLE);
		centerCard.setText("" + deck.size());
		distributeCard.setVisibility(View.VISIBLE);
	}

	// One deal animation toward a seat; the seat's listener replays it (step 5: twice, step 4: three times).
	private void distributeTo(int seat, int step) {
		View target = avatarOf(seat);
		// Window coordinates, so both views must be laid out or the distance comes out wrong.
		TranslateAnimation deal = new TranslateAnimation(0f, getViewX(target) - getViewX(distributeCard), 0f,
				getViewY(target) - getViewY(distributeCard));
		// 120 ms per pass, so a step-5 seat's two passes take about 240 ms.
		deal.setDuration(120L);
		if (seat == rightSeat) {
			// Each counter is reset right before its listener is made, because the listener's
			// replay checks count from 0.
			rightDealCount = 0;
			deal.setAnimationListener(new RightSeatDealListener(this, step, deal));
		} else if (seat == mySeat) {
			myDealCount = 0;
			deal.setAnimationListener(new MySeatDealListener(this, step, deal));
		} else if (seat == leftSeat) {
			leftDealCount = 0;
			deal.setAnimationListener(new LeftSeatDealListener(this, step, deal));
		} else {
			// Any seat that is not right, me or left is treated as the partner.
			partnerDealCount = 0;
			deal.setAnimationListener(new PartnerSeatDealListener(this, step, deal));
		}
		distributeCard.setVisibility(View.VISIBLE);
		distributeCard.startAnimation(deal);
		// Unlike the listeners' replays, this first pass plays its sound even in the background.
		if (tableSounds != null) {
			tableSounds.play();
		}
	}

	// A seat's deal step is over: it gets its 5 (step 5) or 4 (step 4) cards, then the next seat.
	private void endDistribution(int step) {
		int seat = gameState.currentSeat;
		// Stops early when the deck runs out, so a short deck gives the last seats fewer cards.
		for (int i = 0; i < step && !deck.isEmpty(); i++) {
			// Cards come off the top of the deck, index 0.
			gameState.dealCard(seat, deck.remove(0));
		}
		centerCard.setText("" + deck.size());
		int next = nextSeat(seat);
		gameState.currentSeat = next;
		// Step 5 makes one circuit of five cards each, which ends when the turn is back at the
		// first-turn seat.
		if (step == 5) {
			if (next != gameState.firstTurnSeat) {
				distributeTo(next, 5);
				return;
			}
			// Five cards each: the hukum step. The local player sees its five cards (1016 "PC1").
			poster.postDelayed(new FiveCardsPoster(this), 200L);
			// With hide mode and the local player first, nothing is posted here; the player's hide
			// tap in playCard calls continueDeal.
			if (hideMode && gameState.firstTurnSeat != mySeat) {
				poster.postDelayed(new HideComputerHukumTask(this), 1200L);
			} else if (!hideMode) {
				poster.postDelayed(new Runnable() {
					public void run() {
						continueDeal();
					}
				}, 1200L);
			}
			return;
		}
		// A circuit ends each time the turn returns to the first-turn seat; two step-4 circuits
		// add 8 cards to the first 5, making 13.
		if (next == gameState.firstTurnSeat) {
			dealRound++;
		}
		// While fewer than two circuits are done, the next pass is posted.
		if (dealRound < 2) {
			poster.post(new CardDistributeTask(this));
			poster.postDelayed(new CardDistributePoster(this), 450L);
			return;
		}
		// The last cards: the deck's backs fly to the seats and the last one ends the deal.
		distributeCard.setVisibility(View.GONE);
		int s = gameState.firstTurnSeat;
		for (int i = 0; i < backCards.length; i++) {
			View back = backCards[i];
			View target = avatarOf(s);
			back.setVisibility(View.VISIBLE);
			TranslateAnimation fly = new TranslateAnimation(0f, getViewX(target) - getViewX(back), 0f,
					getViewY(target) - getViewY(back));
			fly.setDuration(250L);
			// The backs leave 120 ms apart, in turn order from the first-turn seat.
			fly.setStartOffset(i * 120L);
			// finishDealing clears firstGame, so later deals end through RoundAnimationListener.
			fly.setAnimationListener(firstGame ? new CardAnimationEndListener(this, i)
					: new RoundAnimationListener(this, i));
			back.startAnimation(fly);
			s = nextSeat(s);
		}
	}

	// After the hukum step the remaining cards go round twice, four at a time.
	private void continueDeal() {
		// The 4-card circuits start again at the first-turn seat, with the count at 0.
		dealRound = 0;
		gameState.currentSeat = gameState.firstTurnSeat;
		poster.post(new CardDistributeTask(this));
		poster.postDelayed(new CardDistributePoster(this), 450L);
	}

	// A computer first-turn seat hides its hukum: the lowest card of the suit it picks.
	private void hideComputerHukum() {
		int seat = gameState.firstTurnSeat;
		ArrayList hand = gameState.handOf(seat);
		// The lowest card of the suit that pickSuit chooses from this seat's hand.
		String card = gameState.getLowestOfSuit(hand, GameState.pickSuit(hand));
		gameState.hideTrump(seat, card);
		// Only while hiddenSeat is 0 or more do sendPlayingTurn and sendPlayingCard open the
		// hidden card.
		hiddenSeat = seat;
		courtCard1.setBackgroundResource(R.drawable.pl_card_back);
		courtCard1.setVisibility(View.VISIBLE);
		// A computer seat resumes the deal at once, while the local player resumes it by tapping a
		// card.
		continueDeal();
	}

	public void finishDealing() {
		// Later deals use RoundAnimationListener for the last flight.
		firstGame = false;
		animationsEnabled = false;
		centerPileView.setVisibility(View.GONE);
		spareFrame.setVisibility(View.INVISIBLE);
		for (View back : backCards) {
			back.setVisibility(View.GONE);
		}
		// PC2 carries the full hand, where PC1 carried the first five.
		sendEvent(1016, "PC2");
		firstRound = true;
		if (isTutorial) {
			tutorialStep = 0;
		}
		// The first-turn seat leads the first trick.
		gameState.startTrick(gameState.firstTurnSeat);
		gameState.turnSeat = gameState.firstTurnSeat;
		poster.postDelayed(new PlayerTurnPoster(this), 600L);
	}

	// ---------------------------------------------------------------- hukum

	public void onSuitChosen() {
		suitPanel.setVisibility(View.GONE);
		// The declared suit must be played next; onPlayingAnimEnd clears forceTrump again.
		forceTrump = true;
		// 1013 carries currentSeat and trumpSuit as they are now, so both must be set first.
		sendEvent(1013, "HC");
		canPlay = true;
		handOver = true;
	}

	// The hidden hukum is opened: the card goes back to its owner, the seat that asked plays trump.
	private void openHukum() {
		// openTrump runs before the event so that 1008 carries the opened suit.
		gameState.openTrump();
		sendEvent(1008, "HO");
	}

	private void showHukum() {
		sounds.playHukumOpen();
		hukamImage.setImageDrawable(cardFace(gameState.trumpSuit + "-0-0"));
		centerBadge.setImageDrawable(cardFace(gameState.trumpSuit + "-0-0"));
		// Three UI steps at 0, 500 and 1000 ms.
		poster.post(new ShowScaleAnimTask(this));
		poster.postDelayed(new TranslateAnimPoster(this), 500L);
		poster.postDelayed(new ShowBoardPoster(this), 1000L);
	}

	// The opened hidden card is back in its owner's hand.
	public void sendTransferCard(int seat) {
		courtCard1.setVisibility(View.GONE);
		courtCard2.setBackgroundDrawable(cardFace(gameState.trumpSuit + "-0-0"));
		courtCard2.setVisibility(View.VISIBLE);
		// Only the local hand is redrawn, since computer hands have no views.
		if (seat == mySeat) {
			updateHand(0);
		}
	}

	// ---------------------------------------------------------------- tricks

	public void sendPlayingTurn(int seat) {
		gameState.currentSeat = seat;
		// Every avatar goes back to full alpha before the seat to play is dimmed to 0.6.
		resetHighlight(0);
		avatarOf(seat).setAlpha(0.6f);
		if (seat != mySeat) {
			// A computer seat plays 700 ms later through SendPlayingCardTask.
			poster.postDelayed(new SendPlayingCardTask(this), 700L);
			return;
		}
		ArrayList hand = gameState.handCards;
		// While leadSuit is "N" no card has been led, so the seat counts as able to follow.
		boolean cannotFollow = !gameState.leadSuit.equals("N") && !GameState.hasSuit(hand, gameState.leadSuit);
		if (gameState.trumpSuit.equals("N")) {
			// U-0-0 is drawn as a card back and cannot be played, so a hand holding only it must
			// open the hidden card.
			if (hiddenSeat >= 0 && (cannotFollow || (hand.size() == 1 && hand.contains("U-0-0")))) {
				openHukum();
				forceTrump = true;
			} else if (hiddenSeat < 0 && cannotFollow) {
				// Katte: the player declares the hukum with a suit button before playing.
				suitPanel.setVisibility(View.VISIBLE);
				suitPanel.bringToFront();
				// The turn waits for the suit tap, and onSuitChosen then allows play.
				return;
			}
		}
		sounds.playUserTurnsCome();
		canPlay = true;
		// In the tutorial handOver stays false and the notice comes first.
		if (isTutorial) {
			poster.post(new NoClubNoticeRunnable(this));
		} else {
			handOver = true;
		}
	}

	// A computer seat plays: it opens the hidden hukum first when it cannot follow, and in Katte its
	// first card off the led suit declares the hukum.
	private void sendPlayingCard(int seat) {
		ArrayList hand = gameState.handOf(seat);
		// Opened before a card is chosen, so the chooser already sees the hukum; this applies when
		// the seat cannot follow or has no cards.
		if (hiddenSeat >= 0 && gameState.trumpSuit.equals("N") && (hand.isEmpty()
				|| (!gameState.leadSuit.equals("N") && !GameState.hasSuit(hand, gameState.leadSuit)))) {
			openHukum();
		}
		String card = chooser.getCard(seat, false);
		// Worked out before playCard changes the table state.
		boolean declares = hiddenSeat < 0 && gameState.trumpSuit.equals("N") && !gameState.leadSuit.equals("N")
				&& !GameState.suitOf(card).equals(gameState.leadSuit);
		gameState.playCard(seat, card);
		if (declares) {
			// The suit of the declaring card becomes the hukum.
			gameState.trumpSuit = GameState.suitOf(card);
			sendEvent(1013, "HC");
		}
		sounds.playThrowCard();
		// Any seat other than right and partner gets the left seat's views.
		ImageView flying = flyingOf(seat);
		ImageView target = tableOf(seat);
		flying.setImageDrawable(cardFace(card));
		// The table image gets the face now and is shown when the flight ends.
		target.setImageDrawable(cardFace(card));
		flying.setVisibility(View.VISIBLE);
		TranslateAnimation fly = new TranslateAnimation(0f, getViewX(target) - getViewX(flying), 0f,
				getViewY(target) - getViewY(flying));
		fly.setDuration(300L);
		if (seat == rightSeat) {
			fly.setAnimationListener(new RightCardPlayedListener(this));
		} else if (seat == partnerSeat) {
			fly.setAnimationListener(new PartnerCardPlayedListener(this));
		} else {
			fly.setAnimationListener(new LeftCardPlayedListener(this));
		}
		flying.startAnimation(fly);
	}

	// The local player taps a card that CardClickListener let through.
	public void playCard(int index) {
		String card = (String) gameState.handCards.get(index);
		// In hide mode the tap hides the card instead of playing it, and the deal then goes on.
		if (hidingCard) {
			hidingCard = false;
			canPlay = false;
			handOver = false;
			tutorialFrame.setVisibility(View.GONE);
			gameState.hideTrump(mySeat, card);
			hiddenSeat = mySeat;
			courtCard1.setBackgroundResource(R.drawable.pl_card_back);
			courtCard1.setVisibility(View.VISIBLE);
			updateHand(0);
			continueDeal();
			return;
		}
		// The placeholder card back cannot be played.
		if (card.equals("U-0-0")) {
			return;
		}
		canPlay = false;
		tutorialFrame.setVisibility(View.GONE);
		// Taps are blocked at once, before the 300 ms flight.
		for (ImageView view : cardViews) {
			view.setColorFilter(normalColor);
		}
		myTableIndex = index;
		autoPlay = true;
		ImageView view = cardViews[index];
		// The target is centred across the container and a quarter card below its middle.
		float spotX = getViewX(cardContainer) + (cardContainer.getWidth() - view.getWidth()) / 2f;
		float spotY = getViewY(cardContainer) + cardContainer.getHeight() / 2f + view.getHeight() / 4f;
		TranslateAnimation fly = new TranslateAnimation(0f, spotX - getViewX(view), 0f, spotY - getViewY(view));
		fly.setDuration(300L);
		// fillAfter keeps the card at that spot until updateHand clears its animation.
		fly.setFillAfter(true);
		fly.setAnimationListener(new PendingAnimListener(this, index));
		view.startAnimation(fly);
	}

	// The local player's card has landed on the table.
	private void onPlayingAnimEnd(int index) {
		// index still points at the same card, because the hand is not redrawn while myTableIndex
		// is set.
		String card = (String) gameState.handCards.get(index);
		gameState.playCard(mySeat, card);
		forceTrump = false;
		sounds.playThrowCard();
		poster.post(new BringToFrontTask(this, index));
		// The turn check follows 200 ms later, as it does for computer cards.
		poster.postDelayed(new TurnCheckRunnable(this, mySeat), 200L);
	}

	// A computer card has landed: the next seat's turn (or the end of the trick).
	public void bringTurnCardToFront() {
		// Keeps the local player's table card above the computer card just laid.
		if (myTableIndex >= 0) {
			cardViews[myTableIndex].bringToFront();
		}
		poster.postDelayed(new TurnCheckRunnable(this, lastSeat()), 200L);
	}

	private int lastSeat() {
		// The seat of the last card laid, with leadSeat moved on once per card after the first;
		// for example, a right-seat lead with 3 cards gives left.
		int seat = gameState.leadSeat;
		for (int i = 1; i < gameState.tableCards.size(); i++) {
			seat = nextSeat(seat);
		}
		return seat;
	}

	public boolean isLastTurn() {
		return gameState.isTrickComplete();
	}

	public int getWinnerSeat() {
		return gameState.getTrickWinnerSeat();
	}

	public void resetHighlight(int state) {
		for (int s = 0; s < 4; s++) {
			avatarOf(s).setAlpha(1f);
		}
	}

	// The trick is won: the hand count and score label of the winner's team grow by the tricks it
	// gathers (Double Sir may leave the trick in the centre), and the MINDI badge shows when a 10 fell.
	public void announceWinner(int seat) {
		boolean ours = seat == mySeat || seat == partnerSeat;
		// gathered can be 0 when the trick stays in the centre, and then no score is shown.
		int gathered = gameState.gatherTrick(seat);
		int score = ours ? (myHathCount += gathered) : (oppositeHathCount += gathered);
		if (gathered > 0) {
			poster.post(new ShowScoreRunnable(this, seat, score));
		}
		boolean mindi = false;
		// gatherTrick must leave tableCards filled, or no MINDI is found.
		for (Object card : gameState.tableCards) {
			mindi |= GameState.rankValue((String) card) == 10;
		}
		if (mindi) {
			if (ours) {
				sounds.playMindiWon();
			} else {
				sounds.playOppoMindiWon();
			}
			// The badge starts at the centre of the table and slides to the winner's seat.
			View target = avatarOf(seat);
			int width = bidImage.getLayoutParams().width, height = bidImage.getLayoutParams().height;
			// The badge is first centred on the board, which is the start of the slide.
			bidImage.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
			// The end margins place the badge at the winner's avatar, measured from the board's
			// top left.
			params.leftMargin = (int) (getViewX(target) - getViewX(boardLayout));
			params.topMargin = (int) (getViewY(target) - getViewY(boardLayout));
			bidImage.setVisibility(View.VISIBLE);
			// The deltas run from the centred start to the end margins; the listener then sets
			// params as the badge's lasting place.
			TranslateAnimation slide = new TranslateAnimation(0f, params.leftMargin - (boardLayout.getWidth() - width) / 2f,
					0f, params.topMargin - (boardLayout.getHeight() - height) / 2f);
			slide.setDuration(500L);
			if (seat == mySeat) {
				slide.setAnimationListener(new CardSlideEndListenerA(this, params));
			} else if (seat == rightSeat) {
				slide.setAnimationListener(new CardSlideEndListenerB(this, params));
			} else if (seat == partnerSeat) {
				slide.setAnimationListener(new CardSlideEndListenerC(this, params));
			} else {
				slide.setAnimationListener(new CardSlideEndListenerD(this, params));
			}
			bidImage.startAnimation(slide);
		} else {
			sounds.playHathComing();
		}
		if (isTutorial) {
			tutorialStep++;
		}
		// There are 13 tricks in all, and the last trick gets the other refresh.
		boolean last = myHathCount + oppositeHathCount >= 13;
		poster.postDelayed(last ? new DelayedRefresh2Runnable(this) : new DelayedRefreshRunnable(this), 900L);
		// The round check runs 200 ms after the refresh.
		poster.postDelayed(new CheckRoundRunnable(this), 1100L);
	}

	// The table is cleared after a trick: the played cards go and the hand is drawn again.
	public void resetRound() {
		cardImage.setVisibility(View.INVISIBLE);
		bottomLeftCard.setVisibility(View.INVISIBLE);
		leftCardImage.setVisibility(View.INVISIBLE);
		bottomCard2.setVisibility(View.INVISIBLE);
		leftCard.setVisibility(View.INVISIBLE);
		leftCardView.setVisibility(View.INVISIBLE);
		// Cleared before updateHand, which does nothing while a card of mine is on the table.
		myTableIndex = -1;
		updateHand(0);
	}

	// After a trick: the round ends after 13, the tutorial may show a step, else the winner leads.
	public void checkRoundCompleted() {
		if (myHathCount + oppositeHathCount >= 13) {
			payResult();
			poster.post(new ShowControlsRunnable(this));
			poster.postDelayed(new ShowWinnerRunnable(this), 1500L);
			return;
		}
		firstRound = false;
		// turnSeat leads the next trick.
		gameState.startTrick(gameState.turnSeat);
		// The tutorial pauses after tricks 1, 2 and 4 for a message, and its button resumes play.
		if (isTutorial && (tutorialStep == 1 || tutorialStep == 2 || tutorialStep == 4)) {
			poster.post(new ShowTutorialRunnable(this));
			return;
		}
		poster.postDelayed(new PlayerTurnPoster(this), 300L);
	}

	// The pot of four boots goes to the winning team (two boots each); a 13-0 round pays double. The
	// losers' second boot of a 13-0 round, and that lost match, are taken in ShowWinnerUiRunnable.
	private void payResult() {
		boolean sweep = myHathCount == 13 || oppositeHathCount == 13;
		if (getWinner()) {
			// With a boot of 100, a win pays 200 and a 13-0 win pays 300.
			PreferenceManager.setChips(PreferenceManager.getChips() + (sweep ? 3 : 2) * bootValue);
			database.saveMatch(PreferenceManager.getId(), bootValue, true);
		} else if (!sweep) {
			database.saveMatch(PreferenceManager.getId(), bootValue, false);
		}
	}

	public boolean getWinner() {
		// With 13 tricks the two counts can never be equal, so one side always wins.
		return myHathCount > oppositeHathCount;
	}

	public void enableControls(boolean showHand, boolean hiding) {
		updateHandLayout(showHand, hiding);
	}

	public void cleanUp() {
		// Nulled as well as cancelled, so startRound and a second cleanUp find no timer.
		if (roundTimer != null) {
			roundTimer.cancel();
			roundTimer = null;
		}
		canPlay = false;
		animationsEnabled = false;
		poster.post(new ClearCardAnimRunnable(this));
	}

	// Winner's 1017: a new round after the countdown.
	public void resetGame() {
		// Every pending table step is dropped first, so no old deal or trick step runs into the
		// new round.
		poster.removeCallbacksAndMessages(null);
		canPlay = false;
		hidingCard = false;
		resetRound();
		courtCard1.setVisibility(View.GONE);
		courtCard2.setVisibility(View.GONE);
		tutorialFrame.setVisibility(View.GONE);
		suitPanel.setVisibility(View.GONE);
		for (int s = 0; s < 4; s++) {
			markerOf(s).setVisibility(View.INVISIBLE);
		}
		bottomUserCrown.setVisibility(View.INVISIBLE);
		deckView.setVisibility(View.INVISIBLE);
		bottomCrown.setVisibility(View.INVISIBLE);
		hiddenSlot2.setVisibility(View.INVISIBLE);
	}

	// ---------------------------------------------------------------- tutorial

	// A tutorial turn: every card but the scripted one is dimmed.
	public void updateTutorial() {
		String card = fixedCardCodes[tutorialStep];
		for (int i = 0; i < cardViews.length; i++) {
			// Only cards that hold the scripted code stay bright; a null code dims the whole hand.
			boolean scripted = i < gameState.handCards.size() && card != null
					&& ((String) gameState.handCards.get(i)).contains(card);
			// Black at 120 of 255 alpha dims the other cards.
			cardViews[i].setColorFilter(scripted ? normalColor : Color.argb(120, 0, 0, 0));
		}
	}

	@Override
	public void onClick(View view) {
		// Only the tutorial button is handled here.
		if (view != tutorialButton) {
			return;
		}
		// Disabled first so that a second tap cannot run the same step twice.
		tutorialButton.setEnabled(false);
		tutorialButton.setVisibility(View.GONE);
		tutorialFrame.setVisibility(View.GONE);
		// Step 1 starts the round, 11 deals with a card to hide and 12 ends the tutorial; any
		// other step goes on with the turn.
		if (nextTutorialStep == 1) {
			startNewRound();
		} else if (nextTutorialStep == 11) {
			// updateTutorial then points at fixedCardCodes[11], the card to hide.
			tutorialStep = 11;
			prepareDeal();
			distributeTo(gameState.firstTurnSeat, 5);
		} else if (nextTutorialStep == 12) {
			sendEvent(1062, "TUT");
		} else {
			poster.postDelayed(new PlayerTurnPoster(this), 300L);
		}
	}

	// ---------------------------------------------------------------- views and utilities

	public void refreshLayers() {
		tutorialFrame.bringToFront();
		overlayLayer.bringToFront();
		boardLayout.invalidate();
	}

	public boolean isAppInForeground() {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				// Only the first process with the package name counts; no match counts as
				// background.
				if (info.processName.equals(getPackageName())) {
					return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}

	public boolean isKeyguardLocked() {
		KeyguardManager keyguard = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		// A null KeyguardManager counts as unlocked.
		return keyguard != null && keyguard.isKeyguardLocked();
	}

	// The player whose hand holds a card of the led suit must play that suit.
	public boolean hasLeadSuitInHand() {
		return GameState.hasSuit(gameState.handCards, gameState.leadSuit);
	}

	// After opening or declaring the hukum the player must play it while the hand holds one.
	public boolean hasTrumpInHand() {
		return GameState.hasSuit(gameState.handCards, gameState.trumpSuit);
	}

	private float getViewX(View view) {
		int[] xy = new int[2];
		// Window coordinates; the difference between two views gives a translation in pixels.
		view.getLocationInWindow(xy);
		return xy[0];
	}

	private float getViewY(View view) {
		int[] xy = new int[2];
		view.getLocationInWindow(xy);
		return xy[1];
	}

	private void showProgress(boolean show) {
		if (show) {
			progress.show("Please wait...");
		} else {
			progress.dismiss();
		}
	}

	// The hand is shown (or hidden); hiding is the "hide one card as hukum" mode of the first-turn seat.
	private void updateHandLayout(boolean showHand, boolean hiding) {
		hidingCard = hiding;
		// Hiding turns taps on so the player can pick the card to hide.
		if (hiding) {
			canPlay = true;
		}
		if (!showHand) {
			for (ImageView card : cardViews) {
				card.clearAnimation();
				card.setVisibility(View.GONE);
			}
			return;
		}
		updateHand(0);
	}

	// Draws gameState.handCards into cardViews from index start on, spread over the bottom of the table.
	private void updateHand(int start) {
		ArrayList hand = gameState.handCards;
		// While a card of mine is on the table the hand is left as it is, until resetRound clears
		// the index.
		if (myTableIndex >= 0) {
			return;
		}
		int width = cardViews[0].getLayoutParams().width;
		// The step is 3/5 of a card width, or less so 13 cards fit; a width of 100 on 1280 px
		// gives min(60, 84) = 60.
		int step = Math.min(width * 3 / 5, (screenInfo.screenWidth - width) / 14);
		// Centres the fan: 13 cards at step 60 and width 100 on 1280 px give (1280 - 100 - 720) /
		// 2 = 230.
		int left = (screenInfo.screenWidth - width - step * (hand.size() - 1)) / 2;
		// Views before start are not touched; from start on, views past the hand's size are
		// hidden.
		for (int i = start; i < cardViews.length; i++) {
			ImageView view = cardViews[i];
			view.clearAnimation();
			if (i >= hand.size()) {
				view.setVisibility(View.GONE);
				continue;
			}
			String card = (String) hand.get(i);
			// The placeholder is drawn as a card back.
			view.setImageDrawable(card.equals("U-0-0") ? getResources().getDrawable(R.drawable.pl_card_back)
					: cardFace(card));
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
			params.leftMargin = left + i * step;
			view.setLayoutParams(params);
			view.setVisibility(View.VISIBLE);
			view.bringToFront();
		}
		cardContainer.invalidate();
	}

	// Feeds an event of the table to its own handler, in the form a server would send it.
	private void sendEvent(int what, String tag) {
		try {
			JSONObject data = new JSONObject();
			if (what == 1016) {
				JSONArray cards = new JSONArray();
				for (Object card : gameState.handCards) {
					// The placeholder is left out of the hand that is sent.
					if (!"U-0-0".equals(card)) {
						cards.put(card);
					}
				}
				data.put("card", cards);
				// hukam is 1 only for PC1 in hide mode with the local player first.
				data.put("hukam", "PC1".equals(tag) && hideMode && gameState.firstTurnSeat == mySeat ? 1 : 0);
			} else {
				// Other events send the current seat and the hukum suit as they are now.
				data.put("seat", gameState.currentSeat);
				data.put("suit", gameState.trumpSuit);
			}
			JSONObject event = new JSONObject();
			event.put("en", tag);
			event.put("data", data);
			// This uses the static handler, which onDestroy may have set to null; the catch below
			// then takes the failure.
			handler.sendMessage(Message.obtain(handler, what, event));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 1013: a seat declared the hukum (Katte).
	private void onHukumCalled(String json) {
		showHukum();
	}

	// 1008: the hidden hukum was opened; its card goes back to the seat that hid it.
	private void onTrumpRevealed(String json) {
		showHukum();
		// hiddenSeat is read when this step is posted.
		poster.postDelayed(new SendTransferCardRunnable(this, hiddenSeat), 300L);
	}

	private void setHukumVisible(boolean visible) {
		int visibility = visible ? View.VISIBLE : View.INVISIBLE;
		hukumFrame.setVisibility(visibility);
		hukamImage.setVisibility(visibility);
		// The badge and the decide layer are hidden whatever visible is.
		centerBadge.setVisibility(View.GONE);
		decideLayer.setVisibility(View.GONE);
	}

	// The seats' boot labels, shown while the boots go to the pot.
	private void showSeatBoots(boolean visible) {
		TextView[] boots = { bottomUserBootAmount, cardBackA, cardSlotTwo, cardSlotFour };
		for (TextView boot : boots) {
			boot.setText(PreferenceManager.formatNumber("" + bootValue));
			boot.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * The order runs me, right, partner, left, then back to me; any unknown seat maps to me.
	 */
	private int nextSeat(int seat) {
		if (seat == mySeat) {
			return rightSeat;
		} else if (seat == rightSeat) {
			return partnerSeat;
		} else if (seat == partnerSeat) {
			return leftSeat;
		}
		return mySeat;
	}

	private View avatarOf(int seat) {
		// Any seat not matched is taken as the left seat.
		return seat == mySeat ? avatarBottom : seat == rightSeat ? avatar2 : seat == partnerSeat ? avatarImage : avatar4;
	}

	private View markerOf(int seat) {
		return seat == mySeat ? cardBackB : seat == rightSeat ? cardSlotEight : seat == partnerSeat ? cardBackC
				: bottomHandImage;
	}

	private ImageView flyingOf(int seat) {
		return seat == rightSeat ? bottomCard2 : seat == partnerSeat ? leftCard : leftCardView;
	}

	private ImageView tableOf(int seat) {
		return seat == rightSeat ? cardImage : seat == partnerSeat ? bottomLeftCard : leftCardImage;
	}

	private static ArrayList<String> newDeck() {
		ArrayList<String> cards = new ArrayList<String>();
		for (String suit : SUITS) {
			// Ranks 2 to 14 for each of the four suits, 52 cards.
			for (int rank = 2; rank <= 14; rank++) {
				cards.add(GameState.card(suit, rank, 0));
			}
		}
		return cards;
	}

	// The tutorial's deal: the hands below in deal order (the local player deals first: 5 each, then 4
	// and 4). Trick 1 gives the opponents a MINDI, trick 2 gives the player one, trick 3 goes to the
	// partner, and in trick 4 the player has no Club and opens the hidden hukum (S-14, hidden first).
	private static ArrayList<String> tutorialDeck() {
		String[][] hands = {
				{ "S-14", "L-10", "K-10", "S-2", "K-14", "K-13", "K-12", "K-11", "L-13", "L-12", "L-11", "S-5", "S-6" },
				{ "L-14", "K-2", "K-3", "K-4", "S-3", "F-2", "F-3", "F-4", "F-5", "F-6", "F-7", "F-8", "K-5" },
				{ "L-2", "K-6", "S-13", "F-14", "F-13", "F-12", "F-11", "S-12", "S-11", "S-10", "S-9", "S-8", "S-7" },
				{ "L-3", "K-9", "S-4", "F-9", "F-10", "L-4", "L-5", "L-6", "L-7", "L-8", "L-9", "K-7", "K-8" } };
		ArrayList<String> cards = new ArrayList<String>();
		// Each hand gives cards 0-4, 5-8 and 9-12 per circuit; the hands are listed in deal order
		// me, right, partner, left, so each seat ends with its own 13.
		int[][] rounds = { { 0, 5 }, { 5, 9 }, { 9, 13 } };
		for (int[] round : rounds) {
			for (String[] hand : hands) {
				for (int i = round[0]; i < round[1]; i++) {
					// The trailing -0 gives the same three-part code that newDeck builds.
					cards.add(hand[i] + "-0");
				}
			}
		}
		return cards;
	}

	private Drawable cardFace(String card) {
		return cardFace(this, card);
	}

	// Playing2 draws its card faces with this too.
	static Drawable cardFace(Context context, String card) {
		String suit = GameState.suitOf(card);
		int back = suit.equals("S") ? R.drawable.pl_card_s : suit.equals("F") ? R.drawable.pl_card_f
				: suit.equals("L") ? R.drawable.pl_card_l : R.drawable.pl_card_k;
		return new CardFace(context.getResources().getDrawable(back), card);
	}

	// A placeholder card face: the suit's shape with the rank and the suit sign written on it.
	private static final class CardFace extends Drawable {
		private final Drawable back;
		private final String rank, sign;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		CardFace(Drawable back, String card) {
			this.back = back;
			String suit = GameState.suitOf(card);
			int value = GameState.rankValue(card);
			String[] names = { "J", "Q", "K", "A" };
			// Ranks 11 to 14 draw as J, Q, K and A, and 0 or less draws no rank; for example, 12
			// gives Q.
			rank = value <= 0 ? "" : value > 10 ? names[value - 11] : "" + value;
			sign = suit.equals("S") ? "\u2666" : suit.equals("F") ? "\u2663" : suit.equals("L") ? "\u2665" : "\u2660";
			// Red for S and L, black for the other suits.
			paint.setColor(suit.equals("S") || suit.equals("L") ? Color.rgb(198, 40, 40) : Color.BLACK);
			paint.setTextAlign(Paint.Align.CENTER);
		}

		@Override
		public int getIntrinsicWidth() {
			return back.getIntrinsicWidth();
		}

		@Override
		public int getIntrinsicHeight() {
			return back.getIntrinsicHeight();
		}

		@Override
		public void draw(Canvas canvas) {
			Rect bounds = getBounds();
			back.setBounds(bounds);
			back.draw(canvas);
			// The rank text is 30% of the card height and the suit sign 42%.
			paint.setTextSize(bounds.height() * 0.3f);
			canvas.drawText(rank, bounds.left + bounds.width() * 0.3f, bounds.top + bounds.height() * 0.32f, paint);
			paint.setTextSize(bounds.height() * 0.42f);
			canvas.drawText(sign, bounds.exactCenterX(), bounds.top + bounds.height() * 0.8f, paint);
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
			back.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter filter) {
			paint.setColorFilter(filter);
			back.setColorFilter(filter);
		}

		@Override
		public int getOpacity() {
			// Always reported as translucent, whatever the back image is.
			return PixelFormat.TRANSLUCENT;
		}
	}

	// ---------------------------------------------------------------- accessors used by the helpers

	static float getViewX(Playing playing, View view) {
		return playing.getViewX(view);
	}

	static float getViewY(Playing playing, View view) {
		return playing.getViewY(view);
	}

	static void distributeTo(Playing playing, int seat, int step) {
		playing.distributeTo(seat, step);
	}

	static void endDistribution(Playing playing, int step) {
		playing.endDistribution(step);
	}

	static void prepareDeal(Playing playing) {
		playing.prepareDeal();
	}

	// On every repeat of the right seat's deal pass the deck count goes down.
	static void showDeckCount(Playing playing) {
		playing.centerCard.setText("" + playing.deck.size());
	}

	static void sendEvent(Playing playing, int what, String tag) {
		playing.sendEvent(what, tag);
	}

	static void onHukumCalled(Playing playing, String json) {
		playing.onHukumCalled(json);
	}

	static void onTrumpRevealed(Playing playing, String json) {
		playing.onTrumpRevealed(json);
	}

	static void showProgress(Playing playing, boolean show) {
		playing.showProgress(show);
	}

	static void updateHandLayout(Playing playing, boolean showHand, boolean hiding) {
		playing.updateHandLayout(showHand, hiding);
	}

	static void updateHand(Playing playing, int start) {
		playing.updateHand(start);
	}

	static void setHukumVisible(Playing playing, boolean visible) {
		playing.setHukumVisible(visible);
	}

	static void showSeatBoots(Playing playing, boolean visible) {
		playing.showSeatBoots(visible);
	}

	static void startRound(Playing playing) {
		playing.startRound();
	}

	static void sendPlayingCard(Playing playing, int seat) {
		playing.sendPlayingCard(seat);
	}

	static void onPlayingAnimEnd(Playing playing, int index) {
		playing.onPlayingAnimEnd(index);
	}

	static void hideComputerHukum(Playing playing) {
		playing.hideComputerHukum();
	}
}
