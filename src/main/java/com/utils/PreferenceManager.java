/*
 * Acts as the application class. onCreate starts crash reporting, opens the private preference
 * file and one shared editor, and registers activity lifecycle callbacks. The static accessors
 * then read and write game counters, flags and profile values under fixed keys. Every setter
 * commits synchronously through the shared editor, and many ignore their argument and store a
 * constant. prefs and editor stay null until onCreate runs, so no accessor may be called earlier.
 * The class also formats chip counts for display and shows or dismisses dialogs only while their
 * Activity is still usable.
 */
package com.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Build;

import android.support.logging.DebugLog;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class PreferenceManager extends android.support.multidex.MultiDexApplication
{
    /**
     * Static and shared by every accessor; assigned once in onCreate.
     */
    private static SharedPreferences  prefs;
    /**
     * A single editor serves all setters, so pending edits from any caller are written by
     * whichever setter commits next.
     */
    private static SharedPreferences.Editor editor;
    /**
     * Obtained when the class is loaded, which is before onCreate runs.
     */
    static ScreenScaler 	  helper     = ScreenScaler.getInstance();

    @Override
    public void onCreate()
    {
	super.onCreate();
	// Runs before the preference file is opened, so prefs and editor are still null during this
	// call.
	app.kit.core.KitHost.with(this, new com.b.a.a.CrashReportingAddOnKit(), new com.b.a.CrashReportingKit());
	// MODE_PRIVATE limits the file to this app.
	prefs = this.getSharedPreferences("MindiOfflinePreference", Context.MODE_PRIVATE);

	editor = prefs.edit();
	try
	{
	    // A registration failure is only logged, and startup goes on with the preferences already
	    // open.
	    registerActivityLifecycleCallbacks(new NotificationCanceller(this));
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
    }

    /**
     * Quest values use keys starting with quest_: lifetime and today counts, a claim-today value
     * that its reset method always sets to 0, and a claim-life count. Each defaults to 0.
     */
    public static void setQuest52Court(int count)
    {
	// commit writes to disk on the calling thread, and its boolean result is not checked here or
	// in any other setter.
	editor.putInt("quest_52court", count).commit();

    }

    public static int getQuest52Court()
    {
	return prefs.getInt("quest_52court", 0);

    }

    public static void setQuest52CourtToday(int count)
    {
	editor.putInt("quest_52court_today", count).commit();

    }

    public static int getQuest52CourtToday()
    {
	return prefs.getInt("quest_52court_today", 0);

    }

    public static void resetQuest52CourtCalimToday(int count)
    {
	// The count argument is not read, so the claim-today value is always set to 0; the other reset
	// methods for today's claims work the same way.
	editor.putInt("quest_52court_calim_today", 0).commit();

    }

    public static void setQuest52CourtCalimLife(int count)
    {
	editor.putInt("quest_52court_calim_life", count).commit();
    }

    public static int getQuest52CourtCalimLife()
    {
	return prefs.getInt("quest_52court_calim_life", 0);

    }

    public static void setQuestWonGame(int count)
    {
	editor.putInt("quest_wongame", count).commit();
    }

    public static int getQuestWonGame()
    {
	return prefs.getInt("quest_wongame", 0);

    }

    public static void setQuestWonToday(int count)
    {
	editor.putInt("quest_won_today", count).commit();
    }

    public static int getQuestWonToday()
    {
	return prefs.getInt("quest_won_today", 0);
    }

    public static void resetQuestWonCalimToday(int count)
    {
	editor.putInt("quest_won_calim_today", 0).commit();
    }

    public static void setQuestWonCalimLife(int count)
    {
	editor.putInt("quest_won_calim_life", count).commit();
    }

    public static int getQuestWonCalimLife()
    {
	return prefs.getInt("quest_won_calim_life", 0);
    }

    public static void setQuestWatchVideoToday(int count)
    {
	editor.putInt("quest_watchvideo_today", count).commit();
    }

    public static int getQuestWatchVideo()
    {
	return prefs.getInt("quest_watchvideo", 0);

    }

    public static int getQuestWatchVideoToday()
    {
	return prefs.getInt("quest_watchvideo_today", 0);
    }

    public static void resetQuestVideoCalimToday(int count)
    {
	editor.putInt("quest_video_calim_today", 0).commit();
    }

    public static void setQuestVideoCalimLife(int count)
    {
	editor.putInt("quest_video_calim_life", count).commit();
    }

    public static int getQuestVideoCalimLife()
    {
	return prefs.getInt("quest_video_calim_life", 0);
    }

    public static void setQuestShare(int count)
    {
	editor.putInt("quest_share", count).commit();
    }

    public static int getQuestShare()
    {
	return prefs.getInt("quest_share", 0);
    }

    public static void setQuestShareToday(int count)
    {
	editor.putInt("quest_share_today", count).commit();
    }

    public static int getQuestShareToday()
    {
	return prefs.getInt("quest_share_today", 0);
    }

    public static void resetQuestShareCalimToday(int count)
    {
	editor.putInt("quest_share_calim_today", 0).commit();
    }

    public static void setQuestShareCalimLife(int count)
    {
	editor.putInt("quest_share_calim_life", count).commit();
    }

    public static int getQuestShareCalimLife()
    {
	return prefs.getInt("quest_share_calim_life", 0);
    }

    public static void setQuestPackOneDollar(int court)
    {
	// The court argument is not read and 1 is always stored; the other pack and remove-ads setters
	// below do the same.
	editor.putInt("quest_PackOneDoller", 1).commit();
    }

    public static void setQuestPackThreeDollar(int court)
    {
	editor.putInt("quest_PackThreeDoller", 1).commit();
    }

    public static void setQuestPackFiveDollar(int court)
    {
	editor.putInt("quest_PackFiveDoller", 1).commit();
    }

    public static void setQuestPackTenDollar(int court)
    {
	editor.putInt("quest_PackTenDoller", 1).commit();
    }

    public static void setQuestRemoveAds(int court)
    {
	editor.putInt("quest_RemoveAds", 1).commit();
    }

    public static void setQuestRemoveAdsClaimLife(int court)
    {
	editor.putInt("quest_removeads_calim_life", 1).commit();
    }

    public static void setPlayServicesConnected(boolean connected)
    {
	editor.putBoolean("isPlayServicesConnected", connected).commit();
    }

    public static boolean isPlayServicesConnected()
    {
	// Defaults to true when nothing has been stored yet.
	return prefs.getBoolean("isPlayServicesConnected", true);
    }

    /**
     * Both flags default to false when unset.
     */
    public static boolean isAuto()
    {
	return prefs.getBoolean("Auto", false);

    }

    public static boolean isRate()
    {
	return prefs.getBoolean("RATE", false);
    }

    public static void setId(String id)
    {
	editor.putString("ID", id).commit();
    }

    public static void setMac(String macAddress)
    {
	editor.putString("MAC", macAddress).commit();

    }

    public static void setPushNotifications(boolean checked)
    {
	editor.putBoolean("PushNotifications", checked).commit();

    }

    public static void setSound(boolean checked)
    {
	editor.putBoolean("SOUND", checked).commit();

    }

    public static void setVibrate(boolean checked)
    {
	editor.putBoolean("VIBRATE", checked).commit();

    }

    public static void setChips(long chips)
    {
	editor.putLong("CHIPS", chips).commit();

    }

    public static void setUserName(String name)
    {
	editor.putString("USER_NAME", name).commit();

    }

    public static void setUserPicture(String url)
    {
	editor.putString("USER_PICTURE", url).commit();
    }

    public static void setFirstTime(int set)
    {
	// The argument is not read, so FIRST_TIME only ever moves from its default 0 to 1.
	editor.putInt("FIRST_TIME", 1).commit();
    }

    public static void setDate(int day)
    {
	editor.putInt("DATE", day).commit();
    }

    public static void setFirstTimePlus(int set)
    {
	editor.putInt("FIRST_TIME_PLUS", set).commit();
    }

    public static int getFirstTimePlus()
    {
	return prefs.getInt("FIRST_TIME_PLUS", 0);
    }

    public static void setFirstTimeChipForRate(boolean set)
    {
	// Always stores true, whatever is passed; setRemoveAdPurchased, setRemoveAdPurchasedDash and
	// setRestoreBtnClicked behave the same way.
	editor.putBoolean("GetFirstTimeChipForRate", true).commit();
    }

    public static boolean isFirstTimeChipForRate()
    {
	return prefs.getBoolean("GetFirstTimeChipForRate", false);
    }

    public static void setInstallDay(int day)
    {
	editor.putInt("INSTALL_DAY", day).commit();

    }

    public static void setInstallYear(int year)
    {
	editor.putInt("INSTALL_YEAR", year).commit();
    }

    public static void setRemoveAdPurchased(boolean purchased)
    {
	editor.putBoolean("removeAdPurchased", true).commit();

    }

    public static void clearPack099(boolean set)
    {
	// Each clear method ignores its argument and stores false.
	editor.putBoolean("pack_0.99", false).commit();
    }

    public static void clearPack299(boolean set)
    {
	editor.putBoolean("pack_2.99", false).commit();
    }

    public static void clearPack499(boolean set)
    {
	editor.putBoolean("pack_4.99", false).commit();
    }

    public static void clearPack999(boolean set)
    {
	editor.putBoolean("pack_9.99", false).commit();
    }

    public static void clearPlayServicePopup(boolean set)
    {
	editor.putBoolean("isPlayServicePopupShow", false).commit();
    }

    public static void setRemoveAdPurchasedDash(boolean purchased)
    {
	editor.putBoolean("removeAdPurchasedDash", true).commit();
    }

    public static void setLaunchCount(int count)
    {
	editor.putInt("LAUNCH_COUNT", count).commit();
    }

    public static void setDbCount(int count)
    {
	editor.putInt("DB_COUNT", count).commit();

    }

    public static void setDbDate(int date)
    {
	editor.putInt("DB_DATE", date).commit();
    }

    public static void setTotalLaunchCount(int count)
    {
	editor.putInt("TOTAL_LAUNCH_COUNT", count).commit();

    }

    public static void resetDailyNotiCount(int daily_noti_count)
    {
	// Always stores 0, whatever is passed.
	editor.putInt("daily_noti_count", 0).commit();

    }

    public static void clearFacebookShareBonus(boolean set)
    {
	editor.putBoolean("isShareBonushCollected_Facebook", false).commit();
    }

    public static void clearWhatsAppShareBonus(boolean set)
    {
	editor.putBoolean("isShareBonushCollected_WhatsApp", false).commit();
    }

    public static void setRestoreBtnClicked(boolean restored)
    {
	editor.putBoolean("GetRestoreBtnClicked", true).commit();

    }

    public static void setDbCollectDay(int db_collected_day)
    {
	editor.putInt("DB_COLLECT_DAY", db_collected_day).commit();
    }

    public static void clearPendingChips(long currentChips)
    {
	// currentChips is not read, and pending chips drop to 0.
	editor.putLong("PendingChips", 0).commit();

    }

    public static boolean isSound()
    {
	// Sound, vibrate and push-notification flags default to true until a setter stores false.
	return prefs.getBoolean("SOUND", true);
    }

    public static boolean isVibrate()
    {
	return prefs.getBoolean("VIBRATE", true);

    }

    public static String getId()
    {
	// Falls back to a fixed string when no ID has been stored.
	return prefs.getString("ID", "ifjaffiggb7777");
    }

    public static String getUserName()
    {
	// Falls back to "Self User" until setUserName stores a name.
	return prefs.getString("USER_NAME", "Self User");
    }

    public static String getUserPicture()
    {
	return prefs.getString("USER_PICTURE", "");
    }

    public static long getChips()
    {
	// A fresh install reports 10000 chips until setChips stores a value.
	return prefs.getLong("CHIPS", 10000);
    }

    public static boolean isRemoveAdPurchased()
    {
	return prefs.getBoolean("removeAdPurchased", false);
    }

    public static boolean isRemoveAdPurchasedDash()
    {
	return prefs.getBoolean("removeAdPurchasedDash", false);

    }

    public static boolean isRestoreBtnClicked()
    {
	return prefs.getBoolean("GetRestoreBtnClicked", false);
    }

    public static int getLaunchCount()
    {
	return prefs.getInt("LAUNCH_COUNT", 0);

    }

    public static int getDbCount()
    {
	return prefs.getInt("DB_COUNT", 0);

    }

    public static int getDbDate()
    {
	return prefs.getInt("DB_DATE", 0);
    }

    public static int getTotalLaunchCount()
    {
	return prefs.getInt("TOTAL_LAUNCH_COUNT", 0);

    }

    public static int getInstallDay()
    {
	return prefs.getInt("INSTALL_DAY", 0);
    }

    public static int getInstallYear()
    {
	return prefs.getInt("INSTALL_YEAR", 0);
    }

    public static boolean isPushNotifications()
    {
	return prefs.getBoolean("PushNotifications", true);
    }

    public static int getDate()
    {
	return prefs.getInt("DATE", 0);
    }

    /**
     * Reads the SetDBcollected key, which setDbCollected writes.
     */
    public static boolean isDbCollected()
    {
	return prefs.getBoolean("SetDBcollected", false);
    }

    public static int getFirstTime()
    {
	return prefs.getInt("FIRST_TIME", 0);
    }

    public static int getDbCollectDay()
    {
	return prefs.getInt("DB_COLLECT_DAY", 0);
    }

    public static long getPendingChips()
    {
	return prefs.getLong("PendingChips", 0);
    }

    /**
     * Four task slots share one key pattern, ORDINAL_TASK_COUNT, _START, _DAILY and _LEVEL, and
     * each defaults to 0.
     */
    public static int getFirstTaskCount()
    {
	return prefs.getInt("FIRST_TASK_COUNT", 0);
    }

    public static void setFirstTaskCount(int value)
    {
	editor.putInt("FIRST_TASK_COUNT", value).commit();
    }

    public static void setFirstTaskStart(int value)
    {
	editor.putInt("FIRST_TASK_START", value).commit();
    }

    public static int getFirstTaskDaily()
    {
	return prefs.getInt("FIRST_TASK_DAILY", 0);
    }

    public static void setFirstTaskDaily(int value)
    {
	editor.putInt("FIRST_TASK_DAILY", value).commit();
    }

    public static int getFirstTaskLevel()
    {
	return prefs.getInt("FIRST_TASK_LEVEL", 0);
    }

    public static void setFirstTaskLevel(int value)
    {
	editor.putInt("FIRST_TASK_LEVEL", value).commit();
    }

    public static int getSecondTaskCount()
    {
	return prefs.getInt("SECOND_TASK_COUNT", 0);
    }

    public static void setSecondTaskCount(int value)
    {
	editor.putInt("SECOND_TASK_COUNT", value).commit();
    }

    public static void setSecondTaskStart(int value)
    {
	editor.putInt("SECOND_TASK_START", value).commit();
    }

    public static int getSecondTaskDaily()
    {
	return prefs.getInt("SECOND_TASK_DAILY", 0);
    }

    public static void setSecondTaskDaily(int value)
    {
	editor.putInt("SECOND_TASK_DAILY", value).commit();
    }

    public static int getSecondTaskLevel()
    {
	return prefs.getInt("SECOND_TASK_LEVEL", 0);
    }

    public static void setSecondTaskLevel(int value)
    {
	editor.putInt("SECOND_TASK_LEVEL", value).commit();
    }

    public static int getThirdTaskCount()
    {
	return prefs.getInt("THIRD_TASK_COUNT", 0);
    }

    public static void setThirdTaskCount(int value)
    {
	editor.putInt("THIRD_TASK_COUNT", value).commit();
    }

    public static void setThirdTaskStart(int value)
    {
	editor.putInt("THIRD_TASK_START", value).commit();
    }

    public static int getThirdTaskDaily()
    {
	return prefs.getInt("THIRD_TASK_DAILY", 0);
    }

    public static void setThirdTaskDaily(int value)
    {
	editor.putInt("THIRD_TASK_DAILY", value).commit();
    }

    public static int getThirdTaskLevel()
    {
	return prefs.getInt("THIRD_TASK_LEVEL", 0);
    }

    public static void setThirdTaskLevel(int value)
    {
	editor.putInt("THIRD_TASK_LEVEL", value).commit();
    }

    public static int getFourthTaskCount()
    {
	return prefs.getInt("FOURTH_TASK_COUNT", 0);
    }

    public static void setFourthTaskCount(int value)
    {
	editor.putInt("FOURTH_TASK_COUNT", value).commit();
    }

    public static void setFourthTaskStart(int value)
    {
	editor.putInt("FOURTH_TASK_START", value).commit();
    }

    public static int getFourthTaskDaily()
    {
	return prefs.getInt("FOURTH_TASK_DAILY", 0);
    }

    public static void setFourthTaskDaily(int value)
    {
	editor.putInt("FOURTH_TASK_DAILY", value).commit();
    }

    public static int getFourthTaskLevel()
    {
	return prefs.getInt("FOURTH_TASK_LEVEL", 0);
    }

    public static void setFourthTaskLevel(int value)
    {
	editor.putInt("FOURTH_TASK_LEVEL", value).commit();
    }

    public static void setDailyBonusEnabled(boolean value)
    {
	editor.putBoolean("DailyBonusEnabled", value).commit();
    }

    public static void setBonusNotified(boolean value)
    {
	editor.putBoolean("BonusNotified", value).commit();
    }

    public static void setBonusProgress(int value)
    {
	editor.putInt("BonusProgress", value).commit();
    }

    public static void setSnapshotLoading(boolean value)
    {
	editor.putBoolean("SnapshotLoading", value).commit();
    }

    public static void setRate(boolean value)
    {
	editor.putBoolean("RATE", value).commit();
    }

    /**
     * Defaults to false until setHasPurchase stores a value.
     */
    public static boolean hasPurchase()
    {
	return prefs.getBoolean("HasPurchase", false);
    }

    public static void setHasPurchase(boolean value)
    {
	editor.putBoolean("HasPurchase", value).commit();
    }

    public static String firstWord(String s)
    {
	try
	{
	    // Splits on runs of whitespace, so "Ann  Lee" gives ["Ann", "Lee"] and the method returns
	    // "Ann". A leading space gives an empty first element, so " Ann" returns "", and so does
	    // "".
	    String[] words = s.split("\\s+");
	    String firstName = words[0];
	    if(words.length >= 2)
	    {
		firstName = words[0];
	    }
	    return firstName;
	}
	catch(Exception e)
	{
	}
	// Reached only when s is null, because split then throws; null is returned.
	return s;
    }

    public static void setDbCollected(boolean checked)
    {
	editor.putBoolean("SetDBcollected", checked).commit();

    }

    public static String formatNumber(String number)
    {
	// null and the literal text "null" both read as zero.
	if(number == null || number.equals("null"))
	{
	    return "0";
	}
	else
	{
	    NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
	    // Valid input gets US digit grouping, so "1234567" becomes "1,234,567". Long.valueOf
	    // throws NumberFormatException on text such as "1.5" or "", and this method lets it pass.
	    return formatter.format(Long.valueOf(number));
	}
    }

    // abbreviates billions and millions as " B" / " M", otherwise groups digits
    public static String formatChips(long chips)
    {
	String value = "0";
	// Counts of 1000000000 and above are shown in billions, and counts of 1000000 and above in
	// millions.
	if(chips >= 1000000000)
	{
	    value = " B";
	    double tempChip = (double) chips / 1000000000;
	    try
	    {
		// True only for whole quotients: 2000000000 gives 2.0, 20 % 10 == 0, and the result is
		// "2.0 B".
		if((tempChip * 10) % 10 == 0)
		{
		    // Multiplying then dividing by 10 leaves the double as it was, so the text is Java's
		    // double form, such as 2.0.
		    return "" + (tempChip * 10f / 10f) + value;
		}
		else
		{
		    // DecimalFormat prints US symbols, so Double.valueOf reads its point decimal separator
		    // whatever the default locale.
		    DecimalFormat df = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));
		    // Rounds to at most two decimals: 1234567890 gives 1.23456789, which is formatted as
		    // "1.23" and returned as "1.23 B".
		    String newValue = df.format(tempChip);
		    // Parsing back adds ".0" again when rounding leaves a whole number: 1001000 chips
		    // formats as "1", which becomes "1.0 M".
		    double nValue = Double.valueOf(newValue);
		    return "" + nValue + value;
		}
	    }
	    catch(Exception e)
	    {
		e.printStackTrace();
	    }
	}
	else if(chips >= 1000000)
	{
	    value = " M";
	    // Same steps as the billion branch: 1500000 gives 1.5, which is not whole, so the result
	    // is "1.5 M".
	    double tempChip = (double) chips / 1000000;
	    try
	    {
		if((tempChip * 10) % 10 == 0)
		{
		    return "" + (tempChip * 10f / 10f) + value;
		}
		else
		{
		    DecimalFormat df = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));
		    String newValue = df.format(tempChip);
		    double nValue = Double.valueOf(newValue);
		    return "" + nValue + value;
		}
	    }
	    catch(Exception e)
	    {
		e.printStackTrace();
	    }
	}
	else
	{
	    try
	    {
		// Below a million, digits are grouped: 999999 becomes "999,999" and -5 stays "-5".
		return formatNumber(String.valueOf(chips));
	    }
	    catch(Exception e3)
	    {
		e3.printStackTrace();
	    }
	}
	// Fallback when a branch's try block throws: the plain digits are returned.
	return String.valueOf(chips);
    }

    /**
     * Shows the dialog only when showing cannot hit a finishing or destroyed Activity, and never
     * shows it twice; every failure is logged and swallowed.
     */
    public static final void showDialog(Dialog dialog)
    {
	try
	{
	    // Unwraps one ContextWrapper layer to reach the Activity. A context that is not a
	    // ContextWrapper throws ClassCastException, which the outer handler logs without showing
	    // the dialog.
	    Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
	    DebugLog.log("_ERROR_DIALOG 11 : ");
	    if(context instanceof Activity)
	    {

		// Activity.isDestroyed exists from API 17 (JELLY_BEAN_MR1), so older devices check only
		// isFinishing.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{

		    // This logging has its own handler, so a failure here cannot skip the show check
		    // below.
		    try
		    {
			DebugLog.log("_ERROR_DIALOG c1 : " + !((Activity) context).isFinishing());
			DebugLog.log("_ERROR_DIALOG c2 : " + !((Activity) context).isDestroyed());
			DebugLog.log("_ERROR_DIALOG c2 : " + !dialog.isShowing());
		    }
		    catch(Exception ct)
		    {
			ct.printStackTrace();
		    }
		    // Shows only while the Activity is neither finishing nor destroyed and the dialog is
		    // not already up.
		    if(!((Activity) context).isFinishing() && !((Activity) context).isDestroyed() && !dialog.isShowing())
		    {
			try
			{
			    DebugLog.log("_ERROR_DIALOG 12 : ");
			    // Exceptions from show, such as one for a window token that is no longer valid,
			    // are logged and swallowed.
			    dialog.show();
			}
			catch(Exception e2)
			{
			    e2.printStackTrace();
			}
		    }
		    else
		    {
			DebugLog.log("_ERROR_DIALOG 22 : ");
		    }
		}
		else
		{
		    if(!((Activity) context).isFinishing() && !dialog.isShowing())
		    {
			try
			{
			    DebugLog.log("_ERROR_DIALOG 13 : ");
			    dialog.show();
			}
			catch(Exception e2)
			{
			    e2.printStackTrace();
			}
		    }
		    else
		    {
			DebugLog.log("_ERROR_DIALOG 23 : ");
		    }
		}
	    }
	    else
	    {
		// With no Activity to check, only the already-showing test applies.
		try
		{
		    if(!dialog.isShowing())
		    {
			DebugLog.log("_ERROR_DIALOG 14 : ");
			dialog.show();
		    }
		    else
		    {
			DebugLog.log("_ERROR_DIALOG 24 : ");
		    }
		}
		catch(Exception e)
		{
		    e.printStackTrace();
		}
	    }
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
    }

    /**
     * Works like showDialog: it dismisses only a dialog that is showing and, when the base context
     * is an Activity, only while that Activity is alive.
     */
    public static final void dismissDialog(Dialog dialog)
    {
	try
	{
	    Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
	    if(context instanceof Activity)
	    {

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
		    // Skips dismiss once the Activity is finishing or destroyed, or when the dialog is not
		    // showing.
		    if(!((Activity) context).isFinishing() && !((Activity) context).isDestroyed() && dialog.isShowing())
		    {
			try
			{
			    dialog.dismiss();
			}
			catch(Exception e2)
			{
			    e2.printStackTrace();
			}
		    }
		}
		else
		{
		    if(!((Activity) context).isFinishing() && dialog.isShowing())
		    {
			try
			{
			    dialog.dismiss();
			}
			catch(Exception e2)
			{
			    e2.printStackTrace();
			}
		    }
		}
	    }
	    else
	    {
		try
		{
		    if(dialog.isShowing())
		    {
			dialog.dismiss();
		    }
		}
		catch(Exception e)
		{
		    e.printStackTrace();
		}
	    }
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
    }
}
