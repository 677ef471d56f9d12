/*
 * Robolectric tests that build a CourseDetailAdapter over one Course2 section and inflate its
 * first child row through getChildView, the way an expandable list would. In these tests the
 * section's subtitle goes with the kind of row: "Test" with assets gives a test row, and "video"
 * with lectures gives a lesson row. The listener stores an event name and a model for the two
 * callbacks the tests click, and its other callbacks are empty. The checks cover the formatted
 * counts and durations, the passed result, and which download control a running lesson shows.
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
import com.mobile.simplilearn.model.Course2;
import com.mobile.simplilearn.model.CourseSummary;
import com.mobile.simplilearn.model.Module;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The course's chapters: test rows with their result and lesson rows with their download state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CourseDetailAdapterTest {
    private FrameLayout parent;
    /**
     * Slot 0 names the callback that fired and slot 1 holds the model it received.
     */
    private final Object[] event = new Object[2];

    @Before
    public void setUp() {
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    private final CourseDetailAdapter.ChapterActionListener listener = new CourseDetailAdapter.ChapterActionListener() {
        @Override
        public void onGroupMoreClicked(int position, Course2 section, View view) {
        }

        @Override
        public void onTestClicked(int groupPosition, int childPosition, CourseSummary test) {
            event[0] = "test";
            event[1] = test;
        }

        @Override
        public void onLessonClicked(int groupPosition, int childPosition, Module lesson, int showPlayer) {
        }

        @Override
        public void onDownloadRunningClicked(int groupPosition, int childPosition, Module lesson) {
            event[0] = "running";
            event[1] = lesson;
        }

        @Override
        public void onDownloadCompleteClicked(int groupPosition, int childPosition, Module lesson) {
        }

        @Override
        public void onDownloadStarted(int groupPosition, int childPosition, Module lesson) {
        }
    };

    /**
     * Passes null as convertView so a new row is inflated, asking for child 0 of group 0 with the
     * last-child flag set.
     */
    private View child(Course2 section) {
        CourseDetailAdapter adapter = new CourseDetailAdapter(parent.getContext(), new ArrayList<>(Arrays.asList(section)), 0, listener);
        return adapter.getChildView(0, 0, true, null, parent);
    }

    @Test
    public void testRowShowsAttemptsDurationAndResult() {
        CourseSummary test = new CourseSummary();
        test.setImageUrl("Unit test 1");
        // The value 7200 is expected to read "2 hrs" (7200 / 3600 = 2); the completed count 7 and
        // the note 20 make "7/20".
        test.setThumbUrl("7200");
        test.setNote("20");
        test.setCompleted(7);
        // With status "0" and rank 1 the row should show the test_passed string; the test compares
        // against the resource, so the check holds whatever its wording.
        test.setStatus("0");
        test.setRank(1);
        Course2 section = new Course2();
        section.setSubtitle("Test");
        section.setAssets(new ArrayList<>(Arrays.asList(test)));

        View row = child(section);

        assertEquals("7/20", ((TextView) row.findViewById(R.id.test_question)).getText().toString());
        assertEquals("2 hrs", ((TextView) row.findViewById(R.id.test_duration)).getText().toString());
        assertEquals(row.getContext().getString(R.string.test_passed), ((TextView) row.findViewById(R.id.test_state)).getText().toString());
        row.findViewById(R.id.test_box).performClick();
        assertSame(test, event[1]);
    }

    @Test
    public void lessonRowShowsItsLengthAndItsRunningDownload() {
        Module lesson = new Module();
        lesson.setTitle("Intro");
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds, which the row should show as "1:02:05"
        // with minutes and seconds padded to two digits.
        lesson.setProgress(3725);
        lesson.setWeight(1);
        lesson.setContentType(Module.ContentType.MP4);
        // A RUNNING status should hide the start button and show the running indicator, whose
        // click reports onDownloadRunningClicked.
        lesson.setStatus(Module.ProgressStatus.RUNNING);
        Course2 section = new Course2();
        section.setSubtitle("video");
        section.setLectures(new ArrayList<>(Arrays.asList(lesson)));

        View row = child(section);

        assertEquals("1:02:05", ((TextView) row.findViewById(R.id.video_mins)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.start_download_btn).getVisibility());
        View running = row.findViewById(R.id.download_running);
        assertEquals(View.VISIBLE, running.getVisibility());
        running.performClick();
        // Checking the event name as well as the lesson shows that the running callback fired and
        // not another one.
        assertEquals("running", event[0]);
        assertSame(lesson, event[1]);
    }
}
