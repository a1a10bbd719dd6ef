/*
 * Flips a FlipImageView about whichever axes its flipX, flipY and flipZ flags select, and swaps in
 * the drawable given to setNextDrawable at the midpoint. Android calls initialize first, which
 * creates the camera and pivot that every later frame uses.
 */
package com.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation {


	private Camera camera;
	private FlipImageView imageView;
	private Drawable drawable;
	private boolean drawableSet;
	private float centerX;
	private float centerY;

	public FlipAnimation(FlipImageView imageView) {
		this.imageView = imageView;
		setFillAfter(true);
	}

	/**
	 * Clears the swap flag, so the flip that follows swaps the image exactly once.
	 */
	public final void setNextDrawable(Drawable drawable) {
		this.drawable = drawable;
		this.drawableSet = false;
	}

	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
		final double angle = Math.PI * interpolatedTime;
		float degrees = (float) (180.0D * angle / Math.PI);
		if (this.imageView.reverseOnFlip)
			degrees = -degrees;
		// In the second half the angle shifts by 180 so the view turns from edge-on back to flat
		// instead of showing its mirrored back; at time 0.75 the 135 degrees become -45.
		if (interpolatedTime >= 0.5f) {
			if (this.imageView.reverseOnFlip)
				degrees += 180.0F;
			else
				degrees -= 180.0F;

			// swap to the next drawable once, at the halfway point of the flip
			if (!this.drawableSet) {
				this.imageView.setImageDrawable(this.drawable);
				this.drawableSet = true;
			}
		}
		final Matrix matrix = transformation.getMatrix();
		this.camera.save();
		// Moves the view away by up to 150 camera units, most at the halfway point where sin is 1.
		this.camera.translate(0.0F, 0.0F, (float) (150.0D * Math.sin(angle)));
		this.camera.rotateX(this.imageView.flipX ? degrees : 0.0F);
		this.camera.rotateY(this.imageView.flipY ? degrees : 0.0F);
		this.camera.rotateZ(this.imageView.flipZ ? degrees : 0.0F);
		this.camera.getMatrix(matrix);
		this.camera.restore();
		// Rotates about the view centre rather than its top-left corner.
		matrix.preTranslate(-this.centerX, -this.centerY);
		matrix.postTranslate(this.centerX, this.centerY);

	}

	@Override
	public final void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		this.camera = new Camera();
		this.centerX = width / 2;
		this.centerY = height / 2;
	}
}
