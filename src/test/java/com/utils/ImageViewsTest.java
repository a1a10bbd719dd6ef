/*
 * Draws CircularImageView into a bitmap with native graphics and checks single pixels, then runs
 * FlipImageView's flip on the main looper to see the drawable swap. The mdpi qualifier makes one
 * dp equal one pixel, so the border size is in plain pixels.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mdpi")
public class ImageViewsTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void circularImageDrawsTheAvatarInACircleInsideAWhiteBorder() {
        CircularImageView view = new CircularImageView(RuntimeEnvironment.getApplication());
        Bitmap avatar = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        avatar.eraseColor(Color.RED);
        view.setImageBitmap(avatar);
        int exactly = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        // Measured and laid out at exactly 100 by 100, because a view that was never laid out
        // draws at zero size.
        view.measure(exactly, exactly);
        view.layout(0, 0, 100, 100);
        Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        // 4 px border at mdpi: border circle radius 46, picture radius 42, both centred at 50.
        assertEquals(Color.RED, out.getPixel(50, 50));
        // (50, 6) is 44 px from the centre: outside the picture radius of 42 but inside the border
        // radius of 46, so it is border white.
        assertEquals(Color.WHITE, out.getPixel(50, 6));
        // (2, 2) is about 68 px from the centre (√(48² + 48²)), outside both circles, so the new
        // bitmap's transparent start shows through.
        assertEquals(Color.TRANSPARENT, out.getPixel(2, 2));
    }

    @Test
    public void flipShowsTheBackDrawableOnceAFlipOfTheSetDurationHasRun() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlipImageView view = new FlipImageView(activity);
        Drawable front = new ColorDrawable(Color.BLUE);
        Drawable back = new ColorDrawable(Color.GREEN);
        view.setImageDrawable(front);
        view.setBackDrawable(back);
        // The view is attached to a window before flip so its animation can run on the main
        // looper.
        activity.setContentView(view, new FrameLayout.LayoutParams(100, 100));
        view.setFlipDuration(300);
        view.flip();
        assertEquals(300, view.getAnimation().getDuration());
        // The front drawable is still shown right after flip starts.
        assertSame(front, view.getDrawable());
        // Twice the 300 ms duration, so the flip has fully run before the back drawable is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertSame(back, view.getDrawable());
    }
}
