/*
 * Inflates a progress layout into a transparent dialog, with a rotating image and a message label
 * sized through ScreenScaler. The context passed in supplies the dialog and the rotation
 * animation, and the activity supplies the layout inflater.
 */
package com.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalio.courtpiece.R;

/**
 * This builds a fresh, non-cancelable progress dialog on every show call, closing the one shown
 * before, so dismiss closes the only one on screen.
 */
public final class ProgressDialogHelper {
	private Context context;
	private ScreenScaler screen;
	private Dialog dialog;
	private String message;
	private ImageView progressImage;
	private TextView messageView;

	private Activity activity;

	public ProgressDialogHelper(final Context context, Activity activity) {
		this.context = context;
		this.screen = ScreenScaler.getInstance();
		this.activity = activity;
	}

	/**
	 * Stops the rotation before closing so the image does not keep animating; any exception here
	 * is swallowed without a trace.
	 */
	public final void dismiss() {
		try {
			if (dialog != null)
				if (dialog.isShowing()) {
					if (progressImage.getAnimation() != null)
						progressImage.clearAnimation();
					dialog.dismiss();
				}
		} catch (Exception e) {

		}
	}

	public final void show(final String msg) {

		message = msg;

		// The earlier dialog is closed before the field is replaced, so calling show twice leaves
		// one on screen.
		dismiss();
		dialog = new Dialog(context, R.style.Theme_Transparent);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		View view = activity.getLayoutInflater().inflate(R.layout.progress,
				null, false);
		progressImage = (ImageView) view.findViewById(R.id.progessimg);
		messageView = (TextView) view.findViewById(R.id.tvLodingText);
		messageView.setText(msg);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				screen.scaleByWidth(30));
		messageView.setTypeface(screen.typeface, Typeface.BOLD);

		// Width and height are scaled separately from 100 reference units, one against screen
		// width and one against height.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view
				.findViewById(R.id.progessimg).getLayoutParams();
		params.width = screen.scaleByWidth(100);
		params.height = screen.scaleByHeight(100);

		Animation rotateAnimation = AnimationUtils.loadAnimation(context,
				R.anim.progress);
		// A linear interpolator keeps the rotation at a constant speed.
		rotateAnimation.setInterpolator(new LinearInterpolator());

		progressImage.startAnimation(rotateAnimation);

		dialog.setContentView(view);
		dialog.setCancelable(false);

		// A failed show is printed, and the dialog stays assigned, so a later dismiss still checks
		// it.
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
