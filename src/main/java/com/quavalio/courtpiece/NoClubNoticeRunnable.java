/*
 * The notice size scales with screen height from a 1280-pixel design base, and the notice is drawn
 * above the other layers.
 */
package com.quavalio.courtpiece;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows the no-Club notice only when tutorialStep is 3; any other step ends the hand and updates the
 * tutorial.
 */
final class NoClubNoticeRunnable implements Runnable {
	private Playing playing;

	NoClubNoticeRunnable(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final void run() {
		try {
			if (this.playing.tutorialStep == 3) {
				// Example: screenHeight 720 gives width 720*227/1280 = 127 and height 127*146/227
				// = 81, so the frame is 254 by 162 pixels and keeps the 227:146 ratio.
				int width = playing.screenInfo.screenHeight * 227 / 1280;
				int height = width * 146 / 227;
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						2 * width, 2 * height, Gravity.CENTER);
				this.playing.tutorialFrame.setLayoutParams(params);
				this.playing.messageText.setVisibility(View.GONE);
				this.playing.tutorialFrame.setVisibility(View.VISIBLE);
				this.playing.tutorialText
						.setText("Oops! You don't have a card of Club. It's times to open Suprem color card.");
				this.playing.tutorialFrame.bringToFront();
				this.playing.boardLayout.invalidate();
				this.playing.refreshLayers();
				// new Handler() binds to the looper of the thread running this code, so the
				// dismiss step runs on that same thread 5000 ms later.
				new Handler().postDelayed(new NoClubNoticeDismissRunnable(this), 5000L);
			}
			else {
			// handOver is one of the flags CardClickListener requires before it lets a card be
			// played.
			this.playing.handOver = true;
			this.playing.updateTutorial();
			}
		} catch (Exception e) {
		}
	}
}
