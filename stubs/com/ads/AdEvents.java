// Stand-in for the ads helper's event codes: the Message.what an ad error is reported under.
package com.ads;

public final class AdEvents {
	/** Chosen to clash with no other Message.what the app's handlers use (1005-1083, 2009-2027, 3001-3002, 7777). */
	public static final int adErrorCode = 3100;
}
