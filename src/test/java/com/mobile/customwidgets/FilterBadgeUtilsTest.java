/*
 * Checks FilterBadgeUtils.setBadgeCount on a two-layer drawable whose second layer has the
 * ic_badge id. With a count of 3 the icon draws red near its top right, and after the count is set
 * to 0 that pixel is no longer red. topRightPixel renders the icon into a fresh 40 by 40 bitmap
 * each time, and native graphics lets the colour be read back.
 */
package com.mobile.customwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.mobile.simplilearn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The filter icon's badge: a red dot at the top right while filters are chosen, none at 0. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterBadgeUtilsTest {

    @Test
    public void drawsTheCountOnlyWhileFiltersAreChosen() {
        // Both layers start transparent, so any red read back comes from the badge.
        LayerDrawable icon = new LayerDrawable(new Drawable[]{new ColorDrawable(Color.TRANSPARENT),
                new ColorDrawable(Color.TRANSPARENT)});
        // Layer 1 is tagged with R.id.ic_badge, the id setBadgeCount is given to work on.
        icon.setId(1, R.id.ic_badge);

        FilterBadgeUtils.setBadgeCount(icon, 3);
        assertEquals(Color.RED, topRightPixel(icon));

        FilterBadgeUtils.setBadgeCount(icon, 0);
        // The same drawable is reused, so setting 0 after 3 must also remove the dot drawn before.
        assertNotEquals(Color.RED, topRightPixel(icon));
    }

    private static int topRightPixel(LayerDrawable icon) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, 40, 40);
        icon.draw(new Canvas(bitmap));
        // (32,4) sits near the top right corner of the 40 by 40 area, where the dot is expected.
        return bitmap.getPixel(32, 4);
    }
}
