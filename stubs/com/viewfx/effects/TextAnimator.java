// Stand-in for a text-effect library: start() makes the view (a score label just given new text) pop,
// growing to 1.4 times its size and back in 400 ms.
package com.viewfx.effects;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class TextAnimator {
	private final View view;

	public TextAnimator(View view) {
		this.view = view;
	}

	public void start() {
		ObjectAnimator.ofPropertyValuesHolder(view,
				PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.4f, 1f),
				PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.4f, 1f)).setDuration(400L).start();
	}
}
