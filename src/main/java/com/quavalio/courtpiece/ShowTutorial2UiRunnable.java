/*
 * Shows a tutorial hint on the Playing2 table for the current tutorialStep and sets
 * nextTutorialStep. Steps 1, 2 and 4 each size tutorialFrame to the screen, show it with a plain
 * background, enable tutorialButton, set the hint text and pick the next step (3, 9 and 12). Any
 * other step changes nothing. Nothing runs while the activity is finishing, and exceptions are
 * swallowed.
 */
package com.quavalio.courtpiece;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

class ShowTutorial2UiRunnable implements Runnable {
	private ShowTutorial2Runnable parent;

	ShowTutorial2UiRunnable(ShowTutorial2Runnable parent) {
		this.parent = parent;
	}

	public void run() {
		try {
			if (!parent.table.isFinishing()) {

				if (parent.table.tutorialStep == 1) {
					// The base box is 227/1280 of the screen width, with height in a 146:227
					// ratio; a 1280 px screen gives 227 by 146, doubled to a centred 454 by 292
					// frame.
					int twidth = ((parent.table.screenInfo.screenWidth) * 227 / 1280);
					int theight = twidth * 146 / 227;
					FrameLayout.LayoutParams lpp = new FrameLayout.LayoutParams(
							twidth * 2, theight * 2, Gravity.CENTER);
					parent.table.tutorialFrame.setLayoutParams(lpp);

					parent.table.tutorialFrame.setVisibility(View.VISIBLE);
					parent.table.tutorialFrame
							.setBackgroundResource(R.drawable.tutorial_back_nothing);
					parent.table.tutorialButton.setVisibility(View.VISIBLE);
					parent.table.tutorialButton.setEnabled(true);
					parent.table.tutorialText
							.setText("Keep your eyes on MINDI. Always try to win Hands with MINDI. Opponent team gets their first MINDI.");
					parent.table.nextTutorialStep = 3;

				} else if (parent.table.tutorialStep == 2) {
					// Uses the same sizing and setup as step 1; only the hint text and the next
					// step differ.
					int twidth = ((parent.table.screenInfo.screenWidth) * 227 / 1280);
					int theight = twidth * 146 / 227;
					FrameLayout.LayoutParams lpp = new FrameLayout.LayoutParams(
							twidth * 2, theight * 2, Gravity.CENTER);
					parent.table.tutorialFrame.setLayoutParams(lpp);

					parent.table.tutorialFrame.setVisibility(View.VISIBLE);
					parent.table.tutorialFrame
							.setBackgroundResource(R.drawable.tutorial_back_nothing);
					parent.table.tutorialButton.setVisibility(View.VISIBLE);
					parent.table.tutorialButton.setEnabled(true);
					parent.table.tutorialText
							.setText("Congratulation! You have won your first MINDI.");
					parent.table.nextTutorialStep = 9;

				} else if (parent.table.tutorialStep == 4) {
					// Step 4 differs from step 1 only in its text and in next step 12.
					int twidth = ((parent.table.screenInfo.screenWidth) * 227 / 1280);
					int theight = twidth * 146 / 227;
					FrameLayout.LayoutParams lpp = new FrameLayout.LayoutParams(
							twidth * 2, theight * 2, Gravity.CENTER);
					parent.table.tutorialFrame.setLayoutParams(lpp);

					parent.table.tutorialFrame.setVisibility(View.VISIBLE);
					parent.table.tutorialFrame
							.setBackgroundResource(R.drawable.tutorial_back_nothing);
					parent.table.tutorialButton.setVisibility(View.VISIBLE);
					parent.table.tutorialButton.setEnabled(true);
					parent.table.tutorialText
							.setText("In case of Katte HUKAM, you will be able to declare HUKAM of your choice when you're out of current suite being played.");
					parent.table.nextTutorialStep = 12;

				}

			}
		} catch (Exception e) {
		}
	}
}
