/*
 * Robolectric tests that bind one ClpListAdapter row at a chosen position and read its text and
 * buttons. The shared listener writes the position and model it receives into clicked, so each
 * test can check which row and item a button reported; onUpdateClicked records nothing. Each
 * Answer is a row, and a Question set on it is that row's current course. The tests check the
 * completed-steps text, the course progress, the label beside the access days, and which views
 * hide when a row has no course.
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

import com.mobile.simplilearn.model.Answer;
import com.mobile.simplilearn.model.Question;

import java.util.ArrayList;
import java.util.Arrays;

/** A learning-path row: steps completed, its current course's progress, and its buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClpListAdapterTest {
    private FrameLayout parent;
    /**
     * Slot 0 holds the reported position and slot 1 the reported model; JUnit makes a new test
     * instance for each test, so every test starts with both slots empty.
     */
    private final Object[] clicked = new Object[2];
    private final ClpListAdapter.ClpActionListener listener = new ClpListAdapter.ClpActionListener() {
        @Override
        public void onViewCoursesClicked(int position, Answer clp) {
            clicked[0] = position;
            clicked[1] = clp;
        }

        @Override
        public void onResumeClicked(int position, Question course) {
            clicked[0] = position;
            clicked[1] = course;
        }

        @Override
        public void onUpdateClicked(int position, Question course) {
        }
    };

    @Before
    public void setUp() {
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    /**
     * Binds the given position of the list, so a test can place the row under test at an index
     * other than 0 and check that this index reaches the listener.
     */
    private View bind(ArrayList<Answer> clps, int position) {
        ClpListAdapter adapter = new ClpListAdapter(clps, listener);
        ClpListAdapter.ClpViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void showsCompletedOfAllStepsAndResumesTheCurrentCourse() {
        Question course = new Question();
        course.setText("Statistics");
        course.setGroupIndex(25);
        // A point value of 1 is expected to give the singular " day" label, with its leading
        // space.
        course.setPointValue(1);
        Answer clp = new Answer();
        clp.setText("Data path");
        // Score 2 and points 5 should render as "2/5 courses completed", and the course's group
        // index 25 should render as "25%".
        clp.setScore(2);
        clp.setPoints(5);
        clp.setQuestion(course);

        View row = bind(new ArrayList<>(Arrays.asList(clp)), 0);

        assertEquals("2/5 courses completed", text(row, R.id.steps_completed));
        assertEquals("25%", text(row, R.id.course_progress_txt));
        assertEquals(" day", text(row, R.id.access_days_day_txt));
        row.findViewById(R.id.resume_learning_btn).performClick();
        assertSame(course, clicked[1]);
    }

    @Test
    public void aPathWithoutCourseHidesTheCourseButStillOpensItsCourses() {
        // Neither Answer has a Question set, which is the case where the row is expected to hide
        // the course container and the resume button.
        Answer first = new Answer();
        Answer second = new Answer();

        // Position 1 is bound so that a reported index of 1 together with the second Answer shows
        // the row passes its own position and item.
        View row = bind(new ArrayList<>(Arrays.asList(first, second)), 1);

        assertEquals(View.GONE, row.findViewById(R.id.course_container).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.resume_learning_btn).getVisibility());
        row.findViewById(R.id.view_courses_btn).performClick();
        assertEquals(1, clicked[0]);
        assertSame(second, clicked[1]);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
