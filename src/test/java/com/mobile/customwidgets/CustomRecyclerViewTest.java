/*
 * Inflates the custom_recycler_view layout under AppTheme and checks that its root is a
 * CustomRecyclerView. The list must intercept a down event yet not consume it in onTouchEvent, so
 * the app's resources are shown to resolve under Robolectric as well.
 */
package com.mobile.customwidgets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.mobile.simplilearn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource pipeline: a first-commit view inflated from the app's res under the app theme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomRecyclerViewTest {

    @Test
    public void inflatesFromLayoutAndSwallowsTouches() {
        // Inflating through AppTheme lets the theme attributes the layout refers to resolve as
        // they do in the app.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.custom_recycler_view, null);

        assertTrue(view instanceof CustomRecyclerView);
        CustomRecyclerView list = (CustomRecyclerView) view;
        // One ACTION_DOWN at (1,1) with no meta state is passed straight to both handlers, with no
        // dispatch through a parent.
        MotionEvent down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1f, 1f, 0);
        assertTrue(list.onInterceptTouchEvent(down));
        // Together these show the list takes the gesture from its children while reporting it
        // unhandled itself.
        assertFalse(list.onTouchEvent(down));
    }
}
