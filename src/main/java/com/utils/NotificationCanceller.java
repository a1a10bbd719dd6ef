/*
 * Application-wide lifecycle listener that clears all of this app's notifications whenever any
 * activity stops or is destroyed. It gets the notification service through the PreferenceManager
 * it is built with, and its other callbacks do nothing.
 */
package com.utils;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import android.support.logging.DebugLog;
import com.quavalio.courtpiece.Dashboard;

final class NotificationCanceller implements
		Application.ActivityLifecycleCallbacks {

	private PreferenceManager app;

	NotificationCanceller(PreferenceManager app) {
		this.app = app;
	}

	@Override
	public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	/**
	 * The cancel runs before the try block, so only the logging below is guarded; a Dashboard
	 * activity adds one more log line.
	 */
	@Override
    public final void onActivityDestroyed(Activity activity) {
        ((NotificationManager) this.app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        try {
            DebugLog.log("AVTIVITY PREFER DESTROY : 2 ");
            if (activity instanceof Dashboard) {
                DebugLog.log("AVTIVITY PREFER DESTROY : ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
	public final void onActivityPaused(Activity activity) {
	}

	@Override
	public final void onActivityResumed(Activity activity) {
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity,
			Bundle outState) {
	}

	@Override
	public final void onActivityStarted(Activity activity) {
	}

	@Override
	public final void onActivityStopped(Activity activity) {
		try {

			((NotificationManager) this.app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
