package com.quavalio.courtpiece;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundPlayer;

import java.util.Timer;

/**
 * The daily bonus, opened by the dashboard with the long extra "PendingChips". Collect adds the
 * day's chips once, marks the day as taken and sends the reward message 7777 to the dashboard,
 * which stores the day and shows the reward.
 */
public class Dailybonus extends Activity implements View.OnClickListener {

	// Chips for the seven days in a row; after the seventh day the first comes again.
	static final long[] DAY_CHIPS = { 500L, 1000L, 1500L, 2000L, 2500L, 3000L, 5000L };
	private static final int[] DAY_IDS = { R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5,
			R.id.day6, R.id.day7 };
	/**
	 * Timer period in milliseconds; BonusTimerTask gets the same value.
	 */
	private static final long TICK = 100L;

	ScreenScaler gameData = ScreenScaler.getInstance();
	View bonusView;
	Animation bonusAnimation;
	View[] coinSources = new View[DAY_IDS.length];
	int sourceIndex;
	int burstCount = 2;
	Button chipsButton;
	long collectedChips, elapsed;
	private long bonusChips;
	private boolean collected = false;
	private Handler handler;
	private Timer timer;
	private SoundPlayer soundPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dailybonus);
		soundPlayer = SoundPlayer.getInstance(getApplicationContext());
		handler = new Handler(new DailybonusHandlerCallback(this));

		// dailyBonusDay picks the slot: for example, day 9 gives 9 % 7 = 2, the third slot, worth
		// 1500 chips.
		sourceIndex = gameData.dailyBonusDay % DAY_CHIPS.length;
		// Chips of a bonus that was offered and not collected come before today's.
		long pendingChips = getIntent().getLongExtra("PendingChips", 0L);
		bonusChips = pendingChips > 0 ? pendingChips : DAY_CHIPS[sourceIndex];
		for (int i = 0; i < DAY_IDS.length; i++) {
			coinSources[i] = findViewById(DAY_IDS[i]);
			((TextView) coinSources[i]).setText("Day " + (i + 1) + "\n"
					+ PreferenceManager.formatChips(i == sourceIndex ? bonusChips : DAY_CHIPS[i]));
		}
		bonusView = coinSources[sourceIndex];
		bonusAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.magic_box_shake);

		chipsButton = (Button) findViewById(R.id.chips_btn);
		collectedChips = PreferenceManager.getChips();
		chipsButton.setText("" + PreferenceManager.formatChips(collectedChips));
		findViewById(R.id.collect).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// A second tap while the screen closes adds nothing.
		if (collected) {
			return;
		}
		collected = true;
		soundPlayer.playButtonClick();

		// The chips are read again at tap time rather than taken from the value shown in onCreate,
		// so a change made meanwhile is kept.
		collectedChips = PreferenceManager.getChips() + bonusChips;
		gameData.chipsLimit = collectedChips;
		PreferenceManager.setChips(collectedChips);
		// Today is taken: the dashboard offers the bonus again only on another day.
		PreferenceManager.setDbDate(gameData.currentDay());
		PreferenceManager.setDbCollected(true);
		// Stored 1-based, so slot index 2 is saved as day 3.
		PreferenceManager.setDbCollectDay(sourceIndex + 1);
		PreferenceManager.clearPendingChips(0L);

		timer = new Timer();
		timer.schedule(new BonusTimerTask(this, TICK), 0L, TICK);
		handler.post(new DailybonusPostRunnable(this));
		// Dashboard.uiHandler is static and used directly; the chips travel as a string in the
		// message's obj.
		Dashboard.uiHandler.obtainMessage(7777, String.valueOf(bonusChips)).sendToTarget();
		handler.postDelayed(new DailyBonusClearRunnable(this), 1500L);
		// The finish step comes 500 ms after the clear step on the same handler, so the clear
		// always runs first.
		handler.postDelayed(new DailybonusFinishRunnable(this), 2000L);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
		// Drops the pending clear and finish steps if the screen goes early; the timer is null
		// when Collect was never tapped.
		handler.removeCallbacksAndMessages(null);
	}
}
