package com.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.quavalio.courtpiece.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * One shared object for the whole process: the screen size that every layout is scaled from
 * (the layouts are designed for 1280x720), the table chosen for the next game, and the keys of the
 * stored records.
 */
public class ScreenScaler
{
	/**
	 * Created lazily in getInstance, under the class lock.
	 */
	private static ScreenScaler instance;

	// JSON keys of the four quest counters in the cloud save.
	public static final String firstTaskCountKey  = "first_task_count";
	public static final String firstTaskLevelKey  = "first_task_level";
	public static final String secondTaskCountKey = "second_task_count";
	public static final String secondTaskLevelKey = "second_task_level";
	public static final String thirdTaskCountKey  = "third_task_count";
	public static final String thirdTaskLevelKey  = "third_task_level";
	public static final String fourthTaskCountKey = "fourth_task_count";
	public static final String fourthTaskLevelKey = "fourth_task_level";

	// Screen size in pixels; Splash fills it, and every screen scales from it.
	public int screenWidth;
	public int screenHeight;
	public Typeface typeface;
	public String versionName = "";
	public Bitmap userBitmap;

	// Handler of the screen in front; each screen sets it in onResume.
	public Handler currentHandler;
	public boolean hourlyNotice;
	public boolean dashboardActive;
	public boolean helpFromDashboard;
	public boolean tutorialMode;
	public boolean tutorialExitEnabled;

	// Keys of a user row (Database) and of a player map.
	public String idKey       = "user_id";
	public String nameKey     = "user_name";
	public String picKey      = "user_pic";
	public String chipsKey    = "user_chips";
	public String playedKey   = "user_played";
	public String wonKey      = "user_win";
	public String bigWinKey   = "user_big_win";
	// Keys of a daily-bonus record (DailyBonusStore).
	public String dateKey      = "date";
	public String monthKey     = "month";
	public String yearKey      = "year";
	public String dayOfYearKey = "day_of_year";
	// Key of the time (milliseconds, as text) of a stored record (RecordStore).
	public String timestampKey = "timestamp";
	// Keys of a table row in the table list.
	public String iconKey  = "icon";
	public String valueKey = "value";

	// The eight tables, from the lowest stakes to the highest; each has its boots in rising order.
	public String[] tableNames = {"Rookie", "Amateur", "Skilled", "Pro", "Expert", "Master", "Champion", "Legend"};
	public int[] tableIcons = {R.drawable.table_icon1, R.drawable.table_icon2, R.drawable.table_icon3,
			R.drawable.table_icon4, R.drawable.table_icon5, R.drawable.table_icon6, R.drawable.table_icon7,
			R.drawable.table_icon8};
	/**
	 * bootValues[t] holds the five boots of table t, indexed like tableNames and tableIcons. Each
	 * table starts at the previous table's highest boot, except Legend, which starts at 1000000
	 * after 750000.
	 */
	public long[][] bootValues = {
			{100L, 200L, 300L, 400L, 500L},
			{500L, 750L, 1000L, 1500L, 2000L},
			{2000L, 2500L, 3000L, 4000L, 5000L},
			{5000L, 7500L, 10000L, 15000L, 20000L},
			{20000L, 25000L, 30000L, 40000L, 50000L},
			{50000L, 75000L, 100000L, 150000L, 200000L},
			{200000L, 300000L, 400000L, 500000L, 750000L},
			{1000000L, 2000000L, 3000000L, 4000000L, 5000000L}};
	// Avatar pictures; a stored avatar number n shows avatarImages[n - 1].
	public int[] avatarImages = {R.drawable.u1, R.drawable.u2, R.drawable.u3, R.drawable.u4, R.drawable.u5,
			R.drawable.u6, R.drawable.u7, R.drawable.u8};

	// The game about to start: set by the table list or the dashboard, read by the game screen.
	public long bootValue;
	public int level;
	public String maxCard = "";
	public String suitName = "";
	public String gameType = "SingleSir";
	public String tableName = "";
	public int deck;
	public String mode = "";
	public long chipsBeforePlay;
	public ArrayList<HashMap<String, String>> players = new ArrayList<HashMap<String, String>>();

	// Today's date and the daily-bonus streak, filled by the dashboard.
	public int currentDate;
	public int currentMonth;
	public int currentYear;
	public int currentDayOfYear;
	public int dailyBonusDay;
	// The chip balance the daily-bonus screen counts up to.
	public long chipsLimit;

	/**
	 * This always groups with commas, whatever the device locale, so 1500000 shows as 1,500,000.
	 */
	public NumberFormat chipsFormat = NumberFormat.getNumberInstance(Locale.US);

	private ScreenScaler()
	{
		// The size is read at creation, so it is set before the first scale call.
		readScreenSize();
	}

	/**
	 * synchronized, so two threads can never create two instances.
	 */
	public static synchronized ScreenScaler getInstance()
	{
		if(instance == null)
		{
			instance = new ScreenScaler();
		}
		return instance;
	}

	private void readScreenSize()
	{
		// The system resources give the whole display's metrics, not those of one window.
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	/**
	 * Called first in a screen's onResume: the screen size is read again, as the display may have
	 * turned while the app was away.
	 */
	public static void onActivityResumed()
	{
		getInstance().readScreenSize();
	}

	public static boolean isOnline(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service counts as offline.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	// The day that the daily reset and the bonus date are kept by: year and day of the year.
	public int currentDay()
	{
		// The day of the year stays below 1000, so a later day always gives a larger number, also
		// across a new year. Day 365 gives year*1000+365, which is below the next year's day 1.
		return currentYear * 1000 + currentDayOfYear;
	}

	public void setUserBitmap(Bitmap bitmap)
	{
		userBitmap = bitmap;
	}

	// Sizes: a length of the 1280x720 design, in pixels of this screen.
	public int scaleByWidth(int size)
	{
		// Multiplying before dividing keeps precision. 200 on a 1920-wide screen gives 300, and
		// the result is truncated.
		return size * screenWidth / 1280;
	}

	public int scaleByHeight(int size)
	{
		// 100 on a 1080-high screen gives 150.
		return size * screenHeight / 720;
	}

	// Text sizes in pixels (for setTextSize(COMPLEX_UNIT_PX, ...)), scaled with the width.
	public float scaleTextSize(float size)
	{
		// Float division keeps the fraction, so 15 on a 1920-wide screen gives 22.5.
		return size * screenWidth / 1280f;
	}
}
