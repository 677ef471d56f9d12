/*
 * Binds a single support message through SupportMessageAdapter, creating the holder with the view
 * type the adapter itself reports for position 0. The message body arrives as HTML and is expected
 * as plain text. The stored date-time string is expected to be reformatted into a short day label.
 * A message without an attachment hides the attachment image, and a tap on the row returns the
 * same SectionItem to the listener.
 */
package com.mobile.simplilearn.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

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

import com.mobile.simplilearn.model.SectionItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/** A support ticket's messages: the learner's on one side, support's on the other, with the day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportMessageAdapterTest {
    private FrameLayout parent;

    @Before
    public void setUp() {
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void textMessageShowsItsTextAndDayAndReportsTaps() throws Exception {
        SectionItem reply = new SectionItem();
        reply.setCount(1);
        // The name carries the message as HTML; the assertion trims the shown text because
        // converting a paragraph tag can leave line breaks around it.
        reply.setName("<p>We have reset your access.</p>");
        // The description holds the time in the dd-MM-yyyy HH:mm:ss form, the same pattern the
        // expected label is parsed with below.
        reply.setDescription("05-03-2024 14:30:00");
        SectionItem[] tapped = new SectionItem[1];
        SupportMessageAdapter adapter = new SupportMessageAdapter(new ArrayList<>(Arrays.asList(reply)), (position, item) -> tapped[0] = item);

        // Passing adapter.getItemViewType(0) instead of a constant makes onCreateViewHolder
        // inflate the layout the adapter picks for this message.
        SupportMessageAdapter.MessageViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);

        assertEquals("We have reset your access.", ((TextView) holder.itemView.findViewById(R.id.description)).getText().toString().trim());
        // The day is read first by the dd-MM-yyyy pattern, and the output pattern keeps only the
        // weekday, short month and day, dropping the year and time. Both patterns use the default
        // locale, so the expected text follows whatever language the machine runs in.
        String day = new SimpleDateFormat("EEE, MMM d", Locale.getDefault())
                .format(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).parse("05-03-2024 14:30:00"));
        assertEquals(day, ((TextView) holder.itemView.findViewById(R.id.time)).getText().toString());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.attach_img).getVisibility());
        holder.itemView.performClick();
        assertSame(reply, tapped[0]);
    }
}
