/*
 * Follows the same hint flow as the Playing2 variant, but acts on the Playing game reached through
 * ShowTutorialRunnable. On the UI thread it checks isFinishing; the matching step's branch then
 * resizes and shows tutorialFrame with a plain background, enables tutorialButton and sets
 * tutorialText. An exception from any view call is swallowed, so a null view leaves the hint
 * partly shown.
 */
package com.quavalio.courtpiece;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows a tutorial hint chosen by tutorialStep and sets nextTutorialStep for the step that follows.
 */
class ShowTutorialUiRunnable implements Runnable {
	/**
	 * Gives access to the Playing game that the hint is drawn on.
	 */
	private ShowTutorialRunnable parent;

	ShowTutorialUiRunnable(ShowTutorialRunnable parent) {
		this.parent = parent;
	}

	public void run() {
		try {
			if (!parent.game.isFinishing()) {

				// Only steps 1, 2 and 4 show a hint; any other value changes nothing.
				if (parent.game.tutorialStep == 1) {
					// Width is 227/1280 of the screen and height keeps 146:227; at 1920 px that is
					// 340 by 218, doubled to 680 by 436.
					int twidth = ((parent.game.screenInfo.screenWidth) * 227 / 1280);
					int theight = twidth * 146 / 227;
					FrameLayout.LayoutParams lpp = new FrameLayout.LayoutParams(
							twidth * 2, theight * 2, Gravity.CENTER);
					parent.game.tutorialFrame.setLayoutParams(lpp);

					parent.game.tutorialFrame.setVisibility(View.VISIBLE);
					parent.game.tutorialFrame
							.setBackgroundResource(R.drawable.tutorial_back_nothing);
					parent.game.tutorialButton.setVisibility(View.VISIBLE);
					// Enabling the button as well as showing it makes it accept taps even if it
					// was disabled before.
					parent.game.tutorialButton.setEnabled(true);
					parent.game.tutorialText
							.setText("Keep your eyes on MINDI. Always try to win Hands with MINDI. Opponent team gets their first MINDI.");
					// Each branch sets nextTutorialStep for the next step: 1 to 3, 2 to 9, 4 to 12.
					parent.game.nextTutorialStep = 3;

				} else if (parent.game.tutorialStep == 2) {
					// Uses the same sizing and setup as step 1; only the hint text differs.
					int twidth = ((parent.game.screenInfo.screenWidth) * 227 / 1280);
					int theight = twidth * 146 / 227;
					FrameLayout.LayoutParams lpp = new FrameLayout.LayoutParams(
							twidth * 2, theight * 2, Gravity.CENTER);
					parent.game.tutorialFrame.setLayoutParams(lpp);

					parent.game.tutorialFrame.setVisibility(View.VISIBLE);
					parent.game.tutorialFrame
							.setBackgroundResource(R.drawable.tutorial_back_nothing);
					parent.game.tutorialButton
							.setVisibility(View.VISIBLE);
					parent.game.tutorialButton.setEnabled(true);
					parent.game.tutorialText
							.setText("Congratulation! You have won your first MINDI.");
					parent.game.nextTutorialStep = 9;

				} else if (parent.game.tutorialStep == 4) {
					// Uses the same sizing and setup again; only the Katte hint text differs.
					int twidth = ((parent.game.screenInfo.screenWidth) * 227 / 1280);
					int theight = twidth * 146 / 227;
					FrameLayout.LayoutParams lpp = new FrameLayout.LayoutParams(
							twidth * 2, theight * 2, Gravity.CENTER);
					parent.game.tutorialFrame.setLayoutParams(lpp);

					parent.game.tutorialFrame.setVisibility(View.VISIBLE);
					parent.game.tutorialFrame
							.setBackgroundResource(R.drawable.tutorial_back_nothing);
					parent.game.tutorialButton
							.setVisibility(View.VISIBLE);
					parent.game.tutorialButton.setEnabled(true);
					parent.game.tutorialText
							.setText("In case of Katte HUKAM, you will be able to declare HUKAM of your choice when you're out of current suite being played.");
					parent.game.nextTutorialStep = 12;

				}

			}
		} catch (Exception e) {
		}
	}
}
