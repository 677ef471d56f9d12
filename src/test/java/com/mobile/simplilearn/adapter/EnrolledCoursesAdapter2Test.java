/*
 * Exercises EnrolledCoursesAdapter2 under Robolectric by creating and binding single rows by hand,
 * without attaching a RecyclerView. Each test builds Question items and calls bind, which asks the
 * adapter for the view type at that position. It then reads the bound item view. The header test
 * drives a section row through its question type. The course test checks three things: the first
 * row's start button, the hidden button on later rows, and the row click callback, which writes
 * into the shared clicked field.
 */
package com.mobile.simplilearn.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.simplilearn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.mobile.simplilearn.model.Question;

import java.util.ArrayList;
import java.util.Arrays;

/** The offline course list: section headers, and a start button on the first course only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnrolledCoursesAdapter2Test {
    /**
     * Host view for inflation; its ContextThemeWrapper applies AppTheme, so the adapter's layouts
     * inflate with the app's theme attributes.
     */
    private FrameLayout parent;
    /**
     * Written by the click callback in the course test; stays null until a course row is clicked.
     */
    private Question clicked;

    @Before
    public void setUp() {
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    /**
     * Works like RecyclerView itself: the view type is taken from the adapter for the same
     * position before the holder is created, so header and course rows each get their own holder
     * kind.
     */
    private View bind(EnrolledCoursesAdapter2 adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void headerRowShowsItsAccessDays() {
        Question header = new Question();
        // The type string "Header" makes this a section row. Its pointValue of 30 is expected back
        // as the access-days text, with the access-days box visible.
        header.setQuestionType("Header");
        header.setText("Downloaded");
        header.setPointValue(30);
        header.setDisplayOrder(R.drawable.ic_my_courses);

        // The listener is null because the header row is never clicked.
        View row = bind(new EnrolledCoursesAdapter2(new ArrayList<>(Arrays.asList(header)), null), 0);

        assertEquals("Downloaded", ((TextView) row.findViewById(R.id.section_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.access_days_box).getVisibility());
        assertEquals("30", ((TextView) row.findViewById(R.id.access_days)).getText().toString());
    }

    @Test
    public void onlyTheFirstCourseOffersToResumeAndEachRowOpensItsCourse() {
        Question first = new Question();
        first.setText("Python");
        // Only the first course is given groupIndex 40. The test expects its button to read
        // resume_learning_clp.
        first.setGroupIndex(40);
        Question second = new Question();
        second.setText("Java");
        EnrolledCoursesAdapter2 adapter = new EnrolledCoursesAdapter2(
                new ArrayList<>(Arrays.asList(first, second)), (position, course) -> clicked = course);

        // Both rows are bound from the same adapter, in list order.
        View top = bind(adapter, 0);
        View next = bind(adapter, 1);

        TextView start = top.findViewById(R.id.start_learning_btn);
        assertEquals(top.getContext().getString(R.string.resume_learning_clp), start.getText().toString());
        assertEquals(View.GONE, next.findViewById(R.id.start_learning_btn).getVisibility());
        // The click goes to the whole second row, not a button, and must hand the listener that
        // exact Question instance.
        next.performClick();
        assertSame(second, clicked);
    }
}
