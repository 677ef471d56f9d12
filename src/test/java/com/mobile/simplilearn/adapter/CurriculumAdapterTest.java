/*
 * Robolectric tests that bind a single Section in CurriculumAdapter and inspect the step row it
 * produces. The section's question groups supply both the course count and the nested list: one
 * group of two questions counts as "2 courses" yet gives the inner adapter one item. The first
 * test uses a published, locked step with a slug and checks the completed mark, the visible inner
 * list, the hidden bottom link and the arrow's tap. The second test leaves out the slug and the
 * lock and expects the singular count with no completed mark.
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

import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.model.Section;

import java.util.ArrayList;
import java.util.Arrays;

/** A learning path's curriculum: an opened step lists its course groups; its arrow reports taps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CurriculumAdapterTest {
    private FrameLayout parent;

    @Before
    public void setUp() {
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void openedStepShowsItsCoursesAndItsArrowReportsTheStep() {
        Section step = new Section();
        step.setName("Step 1");
        step.setSlug("step");
        step.setPublished(true);
        step.setLocked(true);
        step.setPosition(2);
        // The groups are a list of lists, here a single inner list holding two questions.
        step.setQuestionGroups(new ArrayList<>(Arrays.asList(
                new ArrayList<>(Arrays.asList(new Question(), new Question())))));
        Section[] tapped = new Section[1];
        // The listener stores the Section it receives so the arrow tap below can be checked
        // against the step.
        CurriculumAdapter adapter = new CurriculumAdapter(new ArrayList<>(Arrays.asList(step)),
                (position, section) -> tapped[0] = section, null, false);

        // The view type comes from the adapter, so the row layout is the one the adapter picks for
        // this step.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        View row = holder.itemView;
        RecyclerView courses = row.findViewById(R.id.inside_recycler_view);

        assertEquals("2 courses", ((TextView) row.findViewById(R.id.step_course_count)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.stepCompleted).getVisibility());
        assertEquals(View.VISIBLE, courses.getVisibility());
        // The inner list is filled at bind time, so its adapter can be read without a layout pass.
        assertEquals(1, courses.getAdapter().getItemCount());
        assertEquals(View.GONE, row.findViewById(R.id.bottom_link).getVisibility());
        // The tap goes on the header_drop_img arrow, and the listener should get the Section
        // object itself.
        row.findViewById(R.id.header_drop_img).performClick();
        assertSame(step, tapped[0]);
    }

    @Test
    public void aSectionWithoutSlugShowsAsAStepWithoutTheCompletedMark() {
        Section step = new Section();
        step.setName("Step 1");
        step.setPublished(true);
        step.setPosition(1);
        // One group holding one question, so the count should use the singular "1 course".
        step.setQuestionGroups(new ArrayList<>(Arrays.asList(new ArrayList<>(Arrays.asList(new Question())))));
        CurriculumAdapter adapter = new CurriculumAdapter(new ArrayList<>(Arrays.asList(step)),
                (position, section) -> { }, null, false);

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);

        assertEquals("1 course", ((TextView) holder.itemView.findViewById(R.id.step_course_count)).getText().toString());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.stepCompleted).getVisibility());
    }
}
