/*
 * Builds a CustomBoldTextView in code with a null attribute set and checks that its typeface
 * reports bold; native graphics gives it a real Typeface to query.
 */
package com.mobile.customwidgets;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The bold text view draws its text bold whatever the layout gives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomBoldTextViewTest {

    @Test
    public void drawsBold() {
        // With a null AttributeSet no layout styling applies, so the bold has to come from the
        // view itself.
        CustomBoldTextView text = new CustomBoldTextView(RuntimeEnvironment.getApplication(), null);

        assertTrue(text.getTypeface().isBold());
    }
}
