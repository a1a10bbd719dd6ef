// Stand-in for the Play Games entry point: API tokens, sign-out and the saved games (Snapshots) API.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.snapshot.Snapshots;

public final class Games {
	public static final Api API = new Api("Games.API");
	public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
	public static final Snapshots Snapshots = new Snapshots();

	public static void signOut(GoogleApiClient client) {
		// No account is signed in with the stand-in, so there is nothing to clear; the caller disconnects.
	}
}
