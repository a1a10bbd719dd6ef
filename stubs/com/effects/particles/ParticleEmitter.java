// Stand-in for a particle-system library (a burst of small images flying out of a view). emit() adds
// maxParticles ImageViews of the drawable over the activity's content, at the given rate, each moving
// with a random speed in the range plus the acceleration, turning, scaled by the modifiers and fading
// out at the end of its time to live, then removed.
package com.effects.particles;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.effects.particles.modifiers.ScaleChange;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleEmitter {
	private final Activity activity;
	private final int maxParticles;
	private final int drawableResId;
	private final long timeToLive;
	private final List<ScaleChange> modifiers = new ArrayList<>();
	private final Random random = new Random();
	private float minSpeedX, maxSpeedX, minSpeedY, maxSpeedY;
	private float acceleration;
	private int accelerationAngle;
	private int minRotation, maxRotation;
	private float rotationSpeed;
	private long fadeOut;

	public ParticleEmitter(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
		this.activity = activity;
		this.maxParticles = maxParticles;
		this.drawableResId = drawableResId;
		this.timeToLive = timeToLive;
	}

	/** Speeds in dp per millisecond. */
	public ParticleEmitter setSpeedRange(float minX, float maxX, float minY, float maxY) {
		minSpeedX = minX;
		maxSpeedX = maxX;
		minSpeedY = minY;
		maxSpeedY = maxY;
		return this;
	}

	/** Acceleration in dp per ms squared, towards the angle in degrees (90 = down). */
	public ParticleEmitter setAcceleration(float value, int angle) {
		acceleration = value;
		accelerationAngle = angle;
		return this;
	}

	public ParticleEmitter setRotationRange(int minAngle, int maxAngle) {
		minRotation = minAngle;
		maxRotation = maxAngle;
		return this;
	}

	/** Degrees per second. */
	public ParticleEmitter setRotationSpeed(float degreesPerSecond) {
		rotationSpeed = degreesPerSecond;
		return this;
	}

	public ParticleEmitter setFadeOut(long millis) {
		fadeOut = millis;
		return this;
	}

	public ParticleEmitter addModifier(ScaleChange modifier) {
		modifiers.add(modifier);
		return this;
	}

	public void emit(View emitter, int particlesPerSecond) {
		final ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
		int[] parentPos = new int[2];
		int[] pos = new int[2];
		parent.getLocationInWindow(parentPos);
		emitter.getLocationInWindow(pos);
		final float x = pos[0] - parentPos[0] + emitter.getWidth() / 2f;
		final float y = pos[1] - parentPos[1] + emitter.getHeight() / 2f;
		for (int i = 0; i < maxParticles; i++) {
			parent.postDelayed(new Runnable() {
				@Override
				public void run() {
					launch(parent, x, y);
				}
			}, i * 1000L / particlesPerSecond);
		}
	}

	private void launch(final ViewGroup parent, float x, float y) {
		final ImageView particle = new ImageView(activity);
		particle.setImageResource(drawableResId);
		parent.addView(particle, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Drawable drawable = particle.getDrawable();
		final float x0 = x - (drawable == null ? 0 : drawable.getIntrinsicWidth()) / 2f;
		final float y0 = y - (drawable == null ? 0 : drawable.getIntrinsicHeight()) / 2f;
		float density = activity.getResources().getDisplayMetrics().density;
		final float vx = (minSpeedX + random.nextFloat() * (maxSpeedX - minSpeedX)) * density;
		final float vy = (minSpeedY + random.nextFloat() * (maxSpeedY - minSpeedY)) * density;
		final float ax = (float) (acceleration * Math.cos(Math.toRadians(accelerationAngle))) * density;
		final float ay = (float) (acceleration * Math.sin(Math.toRadians(accelerationAngle))) * density;
		final float rotation0 = minRotation + random.nextInt(maxRotation - minRotation + 1);

		ValueAnimator life = ValueAnimator.ofFloat(0f, timeToLive);
		life.setDuration(timeToLive);
		life.setInterpolator(new LinearInterpolator());
		life.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float t = (Float) animation.getAnimatedValue();
				particle.setTranslationX(x0 + vx * t + ax * t * t / 2f);
				particle.setTranslationY(y0 + vy * t + ay * t * t / 2f);
				particle.setRotation(rotation0 + rotationSpeed * t / 1000f);
				for (ScaleChange modifier : modifiers) {
					particle.setScaleX(modifier.valueAt(t));
					particle.setScaleY(modifier.valueAt(t));
				}
				particle.setAlpha(fadeOut > 0 && t > timeToLive - fadeOut ? (timeToLive - t) / fadeOut : 1f);
			}
		});
		life.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				parent.removeView(particle);
			}
		});
		life.start();
	}
}
