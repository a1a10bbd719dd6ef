package com.utils;

/**
 * Keys of the user's record in the cloud save (a JSON object).
 */
public final class EventNames {

	public static String userName = "un";
	public static String chips = "Chips";
	public static String userPlayed = "user_played";
	public static String userWon = "user_won";
	public static String userBigWin = "user_big_win";

}
