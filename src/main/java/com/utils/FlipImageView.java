/*
 * Shows a front or a back drawable and switches to the back one, either directly or through a
 * FlipAnimation. init lays styled attributes over resource defaults and keeps the drawable set
 * during construction as the front. It also wires the animation to report its start and end back
 * to this view, which keeps the animating flag. The view is its own click listener, with an empty
 * handler.
 */
package com.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.quavalio.courtpiece.R;
import com.quavalio.courtpiece.ResourceIds;

public class FlipImageView extends ImageView implements View.OnClickListener, Animation.AnimationListener
{

    private int	      duration, rotations;
    private boolean   animated, flipped, defaultAnimated, defaultFlipped;
    private boolean   animating;
    private Drawable  backDrawable;
    private Drawable  frontDrawable;
    /**
     * Package-private, so classes in com.utils can read the rotation axes.
     */
    boolean	  flipX, flipY, flipZ;
    boolean	  reverseOnFlip;
    private boolean   rotationReversed;
    private FlipAnimation flipAnimation;
    /**
     * Bit masks over the rotations value: 5 sets flipX and flipZ and leaves flipY off.
     */
    private final int flipXBit	     = 1;
    private final int flipYBit	     = 2;
    private final int flipZBit	     = 4;
    private final Interpolator interpolator  = new DecelerateInterpolator();

    public FlipImageView(Context context)
    {
	super(context);
	init(context, null, 0);
    }

    public FlipImageView(Context context, AttributeSet attrs)
    {
	super(context, attrs);
	init(context, attrs, 0);
    }

    public FlipImageView(Context context, AttributeSet attrs, int defStyle)
    {
	super(context, attrs, defStyle);
	init(context, attrs, defStyle);

    }

    private void init(Context context, AttributeSet attrs, int defStyle)
    {

	// Resource defaults are read first, and each styled attribute below overrides its own default.
	duration = context.getResources().getInteger(R.integer.default_fiv_duration);
	rotations = context.getResources().getInteger(R.integer.default_fiv_rotations);
	defaultAnimated = context.getResources().getBoolean(R.bool.default_fiv_isAnimated);
	defaultFlipped = context.getResources().getBoolean(R.bool.default_fiv_isFlipped);
	rotationReversed = context.getResources().getBoolean(R.bool.default_fiv_isRotationReversed);
	int interpolatorId;

	// The indices are positions in ResourceIds.secondaryIds: 0 back drawable, 1 duration, 2
	// interpolator, 3 rotations, 4 animated, 5 flipped and 6 reverse.
	final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, ResourceIds.secondaryIds, defStyle, 0);
	animated = styledAttributes.getBoolean(4, defaultAnimated);
	flipped = styledAttributes.getBoolean(5, defaultFlipped);
	backDrawable = styledAttributes.getDrawable(0);
	int dur = styledAttributes.getInt(1, duration);
	interpolatorId = styledAttributes.getResourceId(2, 0);
	// Resource id 0 means no interpolator was given, so the shared DecelerateInterpolator field is
	// used.
	final Interpolator interp = (interpolatorId > 0) ? AnimationUtils.loadInterpolator(context, interpolatorId) : interpolator;
	int rot = styledAttributes.getInteger(3, rotations);
	flipX = (rot & flipXBit) != 0;
	flipY = (rot & flipYBit) != 0;
	flipZ = (rot & flipZBit) != 0;
	// Captures the drawable set by the superclass constructor before setImageDrawable below can
	// replace it with the back one.
	frontDrawable = getDrawable();
	reverseOnFlip = styledAttributes.getBoolean(6, rotationReversed);
	flipAnimation = new FlipAnimation(this);
	flipAnimation.setAnimationListener(this);
	flipAnimation.setInterpolator(interp);
	flipAnimation.setDuration(dur);
	// Registering a listener also makes the view clickable, while onClick itself does nothing.
	setOnClickListener(this);
	setImageDrawable(flipped ? backDrawable : frontDrawable);
	animating = false;
	styledAttributes.recycle();
    }

    public final void flip()
    {
	// resets to the front side before flipping
	flipped = false;
	if(animated)
	{
	    // flipped is false at this point, so this branch and the one below both pick backDrawable,
	    // and flipped ends true after every call.
	    flipAnimation.setNextDrawable(flipped ? frontDrawable : backDrawable);
	    startAnimation(flipAnimation);
	}
	else
	{
	    setImageDrawable(flipped ? frontDrawable : backDrawable);
	}
	flipped = !flipped;
    }

    @Override
    public void onClick(View v)
    {
    }

    /**
     * Changes only the animation's duration, replacing the value set in init.
     */
    public final void setFlipDuration(int duration)
    {
	flipAnimation.setDuration(duration);
    }

    public final void setBackDrawable(Drawable d)
    {
	backDrawable = d;
	// The new drawable is shown at once only while the back side is showing; otherwise the next
	// flip uses it.
	if(flipped)
	{
	    setImageDrawable(backDrawable);
	}
    }

    public final void disableFlipX(boolean enable)
    {
	// The argument is not read; each call clears flipX.
	flipX = false;
    }

    public final void enableFlipY(boolean enable)
    {
	// The argument is not read; each call sets flipY.
	flipY = true;
    }

    public final void disableFlipZ(boolean enable)
    {
	// The argument is not read; each call clears flipZ.
	flipZ = false;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
	// animating stays true from the animation's start callback until its end callback.
	animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
	animating = true;
    }
}
