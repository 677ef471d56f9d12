/*
 * Checks AvatarTransformation on a plain 60 by 40 blue bitmap: the result is a 40 by 40 square,
 * blue at its centre and transparent in its corners. Native graphics mode makes Robolectric really
 * draw pixels, so getPixel can read them.
 */
package com.mobile.customwidgets;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A round avatar: the centre square of the picture, clear outside the circle. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTransformationTest {

    @Test
    public void cutsTheCentreSquareIntoACircle() {
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);

        Bitmap avatar = new AvatarTransformation().transform(photo);

        // The side of the square is the shorter edge, 40 of 60 and 40.
        assertEquals(40, avatar.getWidth());
        assertEquals(40, avatar.getHeight());
        assertEquals(Color.BLUE, avatar.getPixel(20, 20));
        // Opposite corners (0,0) and (39,39) lie outside the circle of radius 20 centred at
        // (20,20), so both must be clear.
        assertEquals(Color.TRANSPARENT, avatar.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, avatar.getPixel(39, 39));
    }
}
