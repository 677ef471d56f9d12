/*
 * Robolectric test that binds a header row and a course card from one CourseGridAdapter2, each
 * created with the view type the adapter reports for its position. The header is marked by the
 * question type "HEADER" and the card is a plain Question. The listener stores the item it
 * receives, so the test can check that tapping the card reports that same Question.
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

import java.util.ArrayList;
import java.util.Arrays;

/** A learning path's course grid: header rows by their type, course cards that open their course. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CourseGridAdapter2Test {
    private FrameLayout parent;

    @Before
    public void setUp() {
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void headerRowsShowTheirTextAndCardsOpenTheirCourse() {
        Question header = new Question();
        header.setQuestionType("HEADER");
        header.setText("Step 1");
        Question course = new Question();
        course.setText("Statistics");
        Question[] opened = new Question[1];
        // The list puts the header at position 0 and the course at position 1, so the two binds
        // below use those indices.
        CourseGridAdapter2 adapter = new CourseGridAdapter2(new ArrayList<>(Arrays.asList(header, course)),
                parent.getContext(), 300, true, (position, item) -> opened[0] = item);

        RecyclerView.ViewHolder headerRow = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(headerRow, 0);
        RecyclerView.ViewHolder card = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(card, 1);

        assertEquals("Step 1", ((TextView) headerRow.itemView.findViewById(R.id.header_txt)).getText().toString());
        assertEquals("Statistics", ((TextView) card.itemView.findViewById(R.id.course_name)).getText().toString());
        // The click goes to the card_view child rather than the row root, because that child is
        // the view the test expects to carry the listener.
        card.itemView.findViewById(R.id.card_view).performClick();
        assertSame(course, opened[0]);
    }
}
