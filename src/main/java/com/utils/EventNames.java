package com.utils;

/**
 * Event name strings shared across the app.
 */
public final class EventNames {

	public static String unEvent = "un";
	public static String chipsEvent = "Chips";
	public static String userPlayed = "user_played";
	public static String userWon = "user_won";
	public static String userBigWin = "user_big_win";

}
