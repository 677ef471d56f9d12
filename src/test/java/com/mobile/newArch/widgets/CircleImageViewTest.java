/*
 * Checks a circular image view drawn into a 100 by 100 bitmap. Each test builds the view through
 * laidOut, which gives it a blue 4 px ring from attributes and fixed bounds. A test then either
 * sets a bitmap or a colour drawable and samples pixels of the drawn bitmap, or sends a single
 * touch down and reads whether the view takes it.
 */
package com.mobile.newArch.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.mobile.simplilearn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The round image: centre-cropped into a circle, with the ring its attributes give; touches outside the circle pass through. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleImageViewTest {

    @Test
    public void drawsTheImageInACircleWithItsRing() {
        CircleImageView view = laidOut();
        // The image is 50 by 200, taller than the square view, so only a centre crop can cover the
        // circle; its red fill makes any covered pixel read red.
        Bitmap image = Bitmap.createBitmap(50, 200, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        view.setImageBitmap(image);

        Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        assertEquals(Color.RED, screen.getPixel(50, 50));
        // Pixel (50, 2) lies within 4 px of the top of the circle of radius 50 centred at (50,
        // 50), so it falls on the ring and reads the stroke colour.
        assertEquals(Color.BLUE, screen.getPixel(50, 2));
        // Corner pixel (3, 3) is about 66 px from the centre, past the radius of 50, so nothing is
        // drawn there.
        assertEquals(Color.TRANSPARENT, screen.getPixel(3, 3));
    }

    @Test
    public void drawsAColourThatHasNoSizeOfItsOwn() {
        CircleImageView view = laidOut();
        // A ColorDrawable reports no intrinsic size, so this checks the view still fills its
        // circle from its own bounds.
        view.setImageDrawable(new ColorDrawable(Color.RED));

        Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        assertEquals(Color.RED, screen.getPixel(50, 50));
    }

    @Test
    public void takesTouchesInsideTheCircleOnly() {
        CircleImageView view = laidOut();
        // (5, 5) is outside the circle, so the view declines the event; the centre (50, 50) is
        // inside and is taken.
        assertFalse(view.onTouchEvent(down(5, 5)));
        assertTrue(view.onTouchEvent(down(50, 50)));
    }

    /**
     * The exact 100 by 100 measure and layout stand in for a parent, since the drawn circle and
     * the touch test both use the laid-out bounds.
     */
    private static CircleImageView laidOut() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.civ_strokeColor, "#0000FF")
                .addAttribute(R.attr.civ_strokeWidth, "4px")
                .build();
        CircleImageView view = new CircleImageView(RuntimeEnvironment.getApplication(), attrs);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        return view;
    }

    private static MotionEvent down(float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and the event time are equal, and the meta state is 0, as for a fresh
        // single tap.
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
    }
}
