/*
 * Binds one-item LiveClassAdapter lists under Robolectric to check project mentoring rows in two
 * states. The session helper builds a CourseDetail with the badge FRI, an empty subject and the
 * given lessons. The bind helper wraps it in a list, then creates and binds position 0. One test
 * marks the session owned and locked and checks the attendance text and day marker. The other
 * marks it locked only, taps the row, and checks that the mentoring listener receives the next
 * lesson and a type string.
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

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.simplilearn.model.ContentItem;
import com.mobile.simplilearn.model.CourseDetail;
import com.mobile.simplilearn.model.NamedItem;

import java.util.ArrayList;
import java.util.Arrays;

/** Project mentoring sessions: attendance once over, and the next session for a registered one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveClassAdapterTest {
    private FrameLayout parent;

    @Before
    public void setUp() {
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    /**
     * The second constructor argument is null. The mentoring listener may also be null when the
     * test makes no click.
     */
    private View bind(CourseDetail session, BatchAdapter.BatchClickListener mentoringListener) {
        LiveClassAdapter adapter = new LiveClassAdapter(new ArrayList<NamedItem>(Arrays.asList(session)), null, mentoringListener);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    /**
     * The badge "FRI" is expected to turn on the fri day marker. The lessons are copied into a
     * fresh ArrayList for the session.
     */
    private static CourseDetail session(ContentItem... lessons) {
        CourseDetail session = new CourseDetail();
        session.setBadge("FRI");
        session.setSubject("");
        session.setLessons(new ArrayList<>(Arrays.asList(lessons)));
        return session;
    }

    @Test
    public void aSessionOverShowsWhetherItWasAttended() {
        ContentItem attended = new ContentItem();
        // A visible lesson on an owned, locked session is expected to show the pm_attended text.
        attended.setVisible(true);
        CourseDetail over = session(attended);
        over.setOwned(true);
        over.setLocked(true);

        View row = bind(over, null);

        assertEquals(row.getContext().getString(R.string.pm_attended), ((TextView) row.findViewById(R.id.start_learning_btn)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.fri).getVisibility());
    }

    @Test
    public void aRegisteredSessionOpensItsNextDate() {
        ContentItem next = new ContentItem();
        // Only enabled is set on this lesson, and it is the lesson the listener must receive.
        next.setEnabled(true);
        CourseDetail registered = session(next);
        registered.setLocked(true);
        Object[] picked = new Object[2];

        View row = bind(registered, (position, item, s, type) -> {
            picked[0] = item;
            picked[1] = type;
        });
        // The click is sent to the batch wrapper section, not to the whole row.
        row.findViewById(R.id.batch_wrapper_section).performClick();

        assertEquals(View.VISIBLE, row.findViewById(R.id.add_to_calendar_txt).getVisibility());
        assertSame(next, picked[0]);
        // The listener's last argument is the fixed type string project_mentoring.
        assertEquals("project_mentoring", picked[1]);
    }
}
