/*
 * Checks that a NotificationsAdapter row shows an Option's name, given as HTML, as plain text, and
 * shows its url field unchanged as the added date.
 */
package com.mobile.simplilearn.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mobile.simplilearn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.mobile.simplilearn.model.Option;

import java.util.ArrayList;
import java.util.Arrays;

/** A notification row: its text from HTML and the date it was added. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationsAdapterTest {
    private FrameLayout parent;

    @Before
    public void setUp() {
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void showsTheNotificationAndItsDate() {
        Option offer = new Option();
        // The bold tags are dropped while the surrounding text and its spaces are kept.
        offer.setName("<b>20% off</b> this week");
        // The url field carries the text shown in added_date, passed through as is.
        offer.setUrl("12 Mar 2024");
        NotificationsAdapter adapter = new NotificationsAdapter(new ArrayList<>(Arrays.asList(offer)));

        // With no recycled view, getView inflates a new row into the themed parent.
        View row = adapter.getView(0, null, parent);

        assertEquals("20% off this week", ((TextView) row.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("12 Mar 2024", ((TextView) row.findViewById(R.id.added_date)).getText().toString());
    }
}
