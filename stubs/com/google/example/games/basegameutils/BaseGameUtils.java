// Stand-in for the Play Games samples' BaseGameUtils sign-in failure helper. With no Play Games app to
// resolve a failed sign-in, it shows the fallback message and reports the failure as unresolved.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class BaseGameUtils {
	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result,
			int requestCode, String fallbackErrorMessage) {
		new AlertDialog.Builder(activity).setMessage(fallbackErrorMessage).setNeutralButton(android.R.string.ok, null)
				.create().show();
		return false;
	}
}
