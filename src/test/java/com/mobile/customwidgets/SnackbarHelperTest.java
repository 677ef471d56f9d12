/*
 * Checks that SnackbarHelper.show, given a CoordinatorLayout on an activity, puts the app's
 * sorry-something-went-wrong text in a snackbar. The layout is created with AppTheme wrapped
 * around the activity, so the Material snackbar finds the attributes it reads from the theme. The
 * layout is made the content view so the snackbar has a window to appear in.
 */
package com.mobile.customwidgets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.mobile.simplilearn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A screen whose content failed to load says so in a snackbar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SnackbarHelperTest {

    @Test
    public void showsTheErrorOverTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout root = new CoordinatorLayout(new ContextThemeWrapper(activity, R.style.AppTheme));
        activity.setContentView(root);

        new SnackbarHelper(activity).show(root);
        // The snackbar is shown through a message posted to the main looper, so the looper is
        // idled before its text view is looked up.
        ShadowLooper.idleMainLooper();

        // snackbar_text is the Material library's id for the message view inside a snackbar.
        TextView message = root.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.sorry_something_went_wrong), message.getText().toString());
    }
}
