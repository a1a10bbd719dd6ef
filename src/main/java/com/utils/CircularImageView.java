/*
 * Draws its image as a circle cut from a square-scaled copy of the current drawable, with an
 * optional solid ring behind it. The constructor reads the border, color, width and shadow
 * settings from styled attributes into the two paints. onDraw turns the drawable into a bitmap on
 * every pass, shades a circle with it and records the square side in viewSize. onMeasure falls
 * back to viewSize when the parent gives no size. super.onDraw is never called, so only these two
 * circles appear.
 */
package com.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quavalio.courtpiece.R;
import com.quavalio.courtpiece.ResourceIds;

public class CircularImageView extends ImageView
{
    /**
     * Side of the drawn square, taken as the smaller canvas side on the last draw; it is 0 until
     * the first draw.
     */
    private int	   viewSize;
    private Paint     bitmapPaint, borderPaint;
    private int       borderWidth;
    private Bitmap    image;

    public CircularImageView(Context context)
    {
	this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs)
    {
	this(context, attrs, R.attr.circularImageViewStyle);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle)
    {
	super(context, attrs, defStyle);
	try
	{
	    bitmapPaint = new Paint();
	    bitmapPaint.setAntiAlias(true);

	    borderPaint = new Paint();
	    borderPaint.setAntiAlias(true);

	    // The indices below are positions in ResourceIds.primaryIds: 0 is border on or off, 1 is
	    // color, 2 is width and 3 is shadow.
	    TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIds.primaryIds, defStyle, 0);
	    boolean hasBorder = attributes.getBoolean(0, true);
	    if(hasBorder)
	    {
		// Four density-independent pixels rounded to whole pixels: density 2.0 gives 8.5, which
		// truncates to 8, and density 1.5 gives 6.
		int dp = (int) (4 * getContext().getResources().getDisplayMetrics().density + 0.5f);
		setBorderWidth(attributes.getDimensionPixelOffset(2, dp));
		setBorderColor(attributes.getColor(1, Color.WHITE));
	    }
	    boolean dropShadow = attributes.getBoolean(3, false);
	    // Recycled once every attribute has been read, since the shadow setup below needs none of
	    // them.
	    attributes.recycle();
	    if(dropShadow)
	    {
		// On older platform levels, shadow layers on shapes draw on hardware-accelerated views
		// only with software rendering. The layer is switched first, then the border paint gets a
		// 4 px black shadow offset 2 px down.
		setLayerType(View.LAYER_TYPE_SOFTWARE, borderPaint);
		borderPaint.setShadowLayer(4, 0, 2, Color.BLACK);
	    }
	}
	catch(OutOfMemoryError e)
	{
	}
    }

    /**
     * Drops only the cached reference; onDraw reassigns image from the drawable on its next pass.
     */
    public final void clearBitmap()
    {
	try
	{
	    image = null;
	}
	catch(Exception e)
	{
	}
    }

    public final void setBorderWidth(int borderWidth)
    {
	this.borderWidth = borderWidth;
	// A new width changes both circle radii, so the view is laid out and drawn again.
	requestLayout();
	invalidate();
    }

    public final void setBorderColor(int borderColor)
    {
	// borderPaint is null only when the constructor's OutOfMemoryError handler ran before the
	// paint was created.
	if(borderPaint != null)
	{
	    borderPaint.setColor(borderColor);
	}
	invalidate();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
	try
	{
	    // Sizes come from the canvas, not from the view's own getWidth and getHeight.
	    int viewWidth = canvas.getWidth();
	    int viewHeight = canvas.getHeight();
	    Drawable drawable = getDrawable();
	    Bitmap bitmap;
	    if(drawable == null)
	    {
		bitmap = null;
	    }
	    else if(drawable instanceof BitmapDrawable)
	    {
		bitmap = ((BitmapDrawable) drawable).getBitmap();
	    }
	    else
	    {
		// render any other drawable into a bitmap of its intrinsic size
		bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		// A drawable with no intrinsic size reports -1, so createBitmap above throws and the outer
		// catch leaves the view blank.
		Canvas temp = new Canvas(bitmap);
		drawable.setBounds(0, 0, temp.getWidth(), temp.getHeight());
		drawable.draw(temp);
	    }
	    // With no drawable, image becomes null and nothing is drawn at all.
	    image = bitmap;
	    if(image != null)
	    {
		try
		{
		    // Uses the smaller canvas side: a 200 x 150 canvas gives viewSize 150, so the circle
		    // fits the shorter side.
		    viewSize = viewWidth;
		    if(viewHeight < viewSize)
		    {
			viewSize = viewHeight;
		    }
		    // The image is scaled to a square without filtering, so a 300 x 100 image is squeezed
		    // to 150 x 150 rather than cropped.
		    Bitmap resizedBitmap = Bitmap.createScaledBitmap(image, viewSize, viewSize, false);
		    // The shader maps the bitmap from the canvas origin, so the square lines up with
		    // circles centred near viewSize / 2.
		    BitmapShader shader = new BitmapShader(resizedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		    bitmapPaint.setShader(shader);
		    // For viewSize 100 and borderWidth 11: innerRadius = (100 - 22) / 2 = 39, center =
		    // 50, border radius = 46, image radius = 35. Both circles are inset 4 px. Integer
		    // division drops half a pixel on odd sizes.
		    int innerRadius = (viewSize - borderWidth * 2) / 2;
		    canvas.drawCircle(borderWidth + innerRadius, borderWidth + innerRadius, (viewSize - borderWidth * 2) / 2 + borderWidth
			    - 4.0f, borderPaint);
		    // Drawn after the ring with a radius borderWidth smaller, so the ring shows only as a
		    // band around the image.
		    canvas.drawCircle(borderWidth + innerRadius, innerRadius + borderWidth, (viewSize - borderWidth * 2) / 2 - 4.0f,
			    bitmapPaint);

		}
		catch(Exception e)
		{
		    e.printStackTrace();
		}
	    }
	}
	catch(OutOfMemoryError e)
	{
	}
	catch(Exception e)
	{
	}
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
	// EXACTLY and AT_MOST take the parent's size as given. UNSPECIFIED falls back to viewSize,
	// which is 0 before the first draw.
	int width = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY
		|| View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.AT_MOST ? View.MeasureSpec.getSize(widthMeasureSpec) : viewSize;
	int height = View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY
		|| View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST ? View.MeasureSpec.getSize(heightMeasureSpec)
		: viewSize;
	// Height gets 2 extra pixels: an exact 100 x 100 spec measures as 100 x 102.
	setMeasuredDimension(width, height + 2);
    }
}
