/*
 * Waits out the splash screen and then, unless the Splash activity is already finishing, moves on:
 * on API level 23 or higher it asks for the next permission, below that it goes straight to the
 * dashboard.
 */
package com.quavalio.courtpiece;

import android.os.Build;
import android.os.CountDownTimer;
import android.support.logging.DebugLog;

final class SplashCountDownTimer extends CountDownTimer {
	private Splash splash;
	// The passed durations are ignored; the timer always runs 5 s with 1 s ticks.
	SplashCountDownTimer(Splash context, long millisInFuture, long countDownInterval) {
		
		
		super(5000, 1000);
		this.splash = context;
	}

	@Override
	public final void onFinish() {
		if (!this.splash.isFinishing()) {

			if (Build.VERSION.SDK_INT >= 23) {
				DebugLog.log( "WWW : : POST END ANIMATION 1 CALLED");
				splash.requestNextPermission();
			} else {
				DebugLog.log( "WWW : : POST END ANIMATION else 2 CALLED");
				splash.goToDashboard();
			}
		}
	}

	@Override
	public final void onTick(long millisUntilFinished) { }
}
