// Stand-in for the game library's message codes the table sends to the Dashboard's handler.
package com.game;

public final class MessageCodes {
	// Chosen to clash with no other Message.what the app's handlers use (1005-1083, 2009-2027, 3100, 7777).
	public static final int GAME_FINISHED = 3001;
	public static final int GAME_EXIT = 3002;
}
