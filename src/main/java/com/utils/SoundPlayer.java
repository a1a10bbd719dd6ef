/*
 * Plays the game's sound effects from one shared SoundPool that loads every clip once, when the
 * singleton is first created. Every play method except playHathComing first checks that this app's
 * task is on top. Each then checks that PreferenceManager reports sound on and plays its clip once
 * at the volume captured at creation. Each play method prints its exceptions rather than throwing
 * them.
 */
package com.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.quavalio.courtpiece.R;

import java.util.List;

public final class SoundPlayer {

	/**
	 * Set once by init; getInstance returns this same object on every later call.
	 */
	public static SoundPlayer instance;
	private Context context;
	/**
	 * Used by the foreground check. getInstance calls init only while instance is null, so this
	 * keeps the first context passed.
	 */
	private static Context appContext;
	private SoundPool soundPool;

	private int winSoundId;
	private int loseSoundId;

	private int dealtCardId;
	private int throwCardId;
	private int hukumOpenId;
	private int throwMindiId;
	private int mindiWonId;
	private int oppoMindiWonId;
	private int magicCollectId;
	private int buttonClickId;
	private int userTurnsComeId;
	private int jokerAnimationId;
	private int hathComingId;
	private int magicFullId;
	/**
	 * Fraction of the music stream's maximum, used for both channels; at stream volume 9 of 15 it
	 * is 0.6. It is read once, so later changes to the system volume are not picked up.
	 */
	private float volume;

	private SoundPlayer(final Context context) {
		volume = .99f;
		// Up to 10 clips can play at once on the music stream.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
		this.context = context;
		// Each load returns the id that the matching play method later passes to play.
		buttonClickId = soundPool.load(this.context, R.raw.button_click, 1);

		dealtCardId = soundPool.load(this.context, R.raw.dealt_card, 1);
		throwCardId = soundPool.load(this.context, R.raw.throw_card, 1);
		hukumOpenId = soundPool.load(this.context, R.raw.hukum_open, 1);
		throwMindiId = soundPool.load(this.context, R.raw.throw_mindi, 1);
		mindiWonId = soundPool.load(this.context, R.raw.mindi_won, 1);
		oppoMindiWonId = soundPool.load(this.context, R.raw.oppo_mindi_won, 1);
		winSoundId = soundPool.load(this.context, R.raw.win_sound, 1);
		loseSoundId = soundPool.load(this.context, R.raw.lose_sound, 1);
		magicCollectId = soundPool.load(this.context, R.raw.magic_collect, 1);
		jokerAnimationId = soundPool.load(this.context, R.raw.joker_animation,
				1);
		userTurnsComeId = soundPool.load(this.context, R.raw.user_turns_come,
				1);
		hathComingId = soundPool.load(this.context, R.raw.hath_coming, 1);
		magicFullId = soundPool.load(this.context, R.raw.magic_full, 1);

		final AudioManager audioManager = (AudioManager) this.context
				.getSystemService(Context.AUDIO_SERVICE);
		// The cast makes this a float division; integer division would give 0 for any volume below
		// the maximum.
		volume = (float) audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	public static SoundPlayer getInstance(final Context context) {
		if (instance == null)
			init(context);
		return instance;
	}

	private static void init(final Context context) {
		if (instance == null)
			instance = new SoundPlayer(context);
		appContext = context;
	}

	/**
	 * Takes the first running task, the most recent, and compares its top activity's package with
	 * this app's, ignoring case. An empty task list throws here, and each caller's catch turns
	 * that into silence.
	 */
	private static boolean isAppInForeground() {
		final boolean isActivityFound;
		ActivityManager activityManager = (ActivityManager) appContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = activityManager
				.getRunningTasks(Integer.MAX_VALUE);
		isActivityFound = tasks.get(0).topActivity.getPackageName()
				.toString()
				.equalsIgnoreCase(appContext.getPackageName().toString());

		return isActivityFound;
	}

	/**
	 * Play arguments are the same volume for left and right, priority 1, loop 0 for a single play,
	 * and rate 1 for normal speed.
	 */
	public final void playButtonClick() {

		try {
			if (isAppInForeground())
				if (PreferenceManager.isSound())
					soundPool.play(buttonClickId, volume, volume, 1, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	public final void playDealtCard() {

		try {
			if (isAppInForeground())
				if (PreferenceManager.isSound())
					soundPool.play(dealtCardId, volume, volume, 1, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	public final void playThrowCard() {

		try {
			if (isAppInForeground())
				if (PreferenceManager.isSound())
					soundPool.play(throwCardId, volume, volume, 1, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	public final void playHukumOpen() {

		try {
			if (isAppInForeground())
				if (PreferenceManager.isSound())
					soundPool.play(hukumOpenId, volume, volume, 1, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void playThrowMindi() {

		try {
			if (isAppInForeground())
				if (PreferenceManager.isSound())
					soundPool.play(throwMindiId, volume, volume, 1, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	public final void playMindiWon() {

		try {
			if (isAppInForeground())
				if (PreferenceManager.isSound())
					soundPool.play(mindiWonId, volume, volume, 1, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	public final void playOppoMindiWon() {

		try {
			if (isAppInForeground())
				if (PreferenceManager.isSound())
					soundPool.play(oppoMindiWonId, volume, volume, 1, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	public final void checkSoundEnabled() {
		try {
			if (isAppInForeground())
				PreferenceManager.isSound();
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	public final void playUserTurnsCome() {

		try {
			if (isAppInForeground())
				if (PreferenceManager.isSound())
					soundPool.play(userTurnsComeId, volume, volume, 1, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Unlike the other play methods, this one also plays while another app's task is on top.
	 */
	public final void playHathComing() {
		try {
			if (PreferenceManager.isSound()) {
				soundPool.play(hathComingId, volume, volume, 1, 0, 1f);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
}
