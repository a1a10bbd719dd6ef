/*
 * Shows a non-cancelable, transparent, title-less dialog holding an animated loader image and a
 * hidden text label, sized from ScreenScaler against a 1280 by 720 reference layout. The
 * constructor builds and sizes everything once, show starts the image's frame animation, and
 * dismiss closes the dialog only while its host activity is still alive. An exception in the
 * constructor is printed and leaves the later fields null; show returns early when the dialog
 * itself was never created.
 */
package com.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.logging.DebugLog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalio.courtpiece.R;

public final class LoaderDialog {

	private Dialog dialog;

	private AnimationDrawable animation;
	private ScreenScaler screen = ScreenScaler.getInstance();
	private TextView loadingText;
	private Typeface typeface;
	private Activity activity;

	public LoaderDialog(Activity activity) {
		try {
			this.activity = activity;
			typeface = Typeface.createFromAsset(
					activity.getAssets(),
					"fonts/PoetsenOne-Regular.otf");
			dialog = new Dialog(activity, R.style.Theme_Transparent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.loader);

			loadingText = (TextView) dialog
					.findViewById(R.id.reloading_text);
			loadingText.setVisibility(View.GONE);
			loadingText.setTypeface(typeface);

			dialog.setCancelable(false);
			// Width is 286 of 1280 reference pixels, and height keeps the 286:113 ratio; on a
			// 1920-wide screen that is 429 by 169.
			int width = (286 * screen.screenWidth) / 1280;
			int height = (width * 113) / 286;

			LayoutParams imageParams = new LayoutParams(width, height, Gravity.CENTER);
			// The negative margins move the image up and the label down by 38 of 720 reference
			// pixels, so the two sit apart around the centre.
			imageParams.topMargin = -((38 * screen.screenHeight) / 720);
			
			LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, Gravity.CENTER);
			textParams.bottomMargin = -((38 * screen.screenHeight) / 720);
			loadingText.setLayoutParams(textParams);			
			ImageView loaderImage = (ImageView) dialog.findViewById(R.id.loader_image);
			loaderImage.setLayoutParams(imageParams);

			// The layout must give the loader image an AnimationDrawable background, or this cast
			// throws and the catch below absorbs it.
			animation = (AnimationDrawable) loaderImage.getBackground();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void show() {
		try {
			if (dialog == null) {
				DebugLog.log("www Dialog nUll");
				return;
			} else {
				DebugLog.log("www Dialog not Null");
			}
			if (!dialog.isShowing()) {
				DebugLog.log("www Dialog not SHOWING");
				try {
					DebugLog.log("www Dialog SHOW ");
					// Every frame of the current call stack is logged before the dialog opens.
					StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

	                for(int i = 0; i < stackTrace.length; ++i) {
                    DebugLog.log("wwwwww SHOWWWWWWWWWWWWWW::::::::::::::::: "+i+" : " + stackTrace[i].toString());
	                }
					loadingText.setVisibility(View.GONE);
					dialog.show();
				} catch (Exception e) {
				}

				// Read again here when the constructor left it null; if this still fails, the
				// outer catch absorbs it and nothing animates.
				if (animation == null) {
					ImageView loaderImage = (ImageView) dialog.findViewById(R.id.loader_image);
					animation = (AnimationDrawable) loaderImage.getBackground();

				}
				animation.start();
			} else {
				DebugLog.log("www Dialog SHOW");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unwraps the dialog's context to reach its owning activity. When the activity is finishing or
	 * destroyed, the dismiss is skipped; isDestroyed is checked only from API 17, where it exists.
	 */
	public final void dismiss() {
		Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
		if (!(context instanceof Activity)) {
            try {
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!((Activity) context).isFinishing() && this.dialog.isShowing()) {
                try {
                    this.dialog.dismiss();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } else if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed() && this.dialog.isShowing()) {
            try {
				StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

	                for(int i = 0; i < stackTrace.length; ++i) {
                    DebugLog.log("wwwwww DISSSSSSSMISSSSS:::::::::::::::::::::::::::: "+i+" : " + stackTrace[i].toString());
	                }
            
				this.dialog.dismiss();
				
            } catch (Exception e22) {
                e22.printStackTrace();
            }
        }
	}
}
