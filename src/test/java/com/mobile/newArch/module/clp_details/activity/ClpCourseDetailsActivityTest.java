/*
 * Opens ClpCourseDetailsActivity for learning paths 71 and 72 from a BackendServer whose user 101
 * gets a fresh access key in setUp. The first test checks the path's title, course rows, progress
 * and one-time notice. A course with content must start LmsCourseDetailsActivity, which is then
 * built and loaded; one without content shows the unsupported-content dialog. The update and
 * validity actions of the path's dialogs are checked too. The second test presses continue, and
 * the course page it opens must select the Learn tab and start the content player on topic 314.
 * Each check on asynchronous work goes through await, which idles the main looper for up to ten
 * seconds.
 */
package com.mobile.newArch.module.clp_details.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.mobile.newArch.module.course_details.lms_environment.LmsCourseDetailsActivity;
import com.mobile.newArch.module.course_details.lms_environment.LmsListFragment;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** A learning path's page: its courses and progress from the stand-in, opening a course, and the dialogs' actions. */
@RunWith(RobolectricTestRunner.class)
public class ClpCourseDetailsActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        // Not retried: a busy port fails setUp.
        backend = BackendServer.start(8089);
        // The key is issued from the server's own data for user 101 and stored below together with
        // USER_ID 101.
        String key = backend.data().newAccessKey(backend.data().findById("101"));
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("LOGGED_IN", true).putString("USER_ID", "101").putString("SERVER_ACCESS_KEY", key).commit();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void thePathShowsItsCoursesOpensThemAndItsDialogsAct() {
        // Opens path 71 titled Learning path; the other arguments are false or null.
        Intent intent = ClpCourseDetailsActivity.IntentFactory.invoke(RuntimeEnvironment.getApplication(), false, false,
                "Learning path", null, 71, null, null);
        ClpCourseDetailsActivity screen = Robolectric.buildActivity(ClpCourseDetailsActivity.class, intent).setup().get();
        LinearLayout courses = screen.findViewById(R.id.clp_courses);
        // Two course rows appear once the path has loaded.
        await(() -> courses.getChildCount() == 2);
        assertEquals("Data Scientist Learning Path", ((TextView) screen.findViewById(R.id.clp_title)).getText().toString());
        assertEquals("Introduction to Python", ((TextView) courses.getChildAt(0).findViewById(R.id.clp_course_name)).getText().toString());
        assertEquals("0 of 2 courses completed", ((TextView) screen.findViewById(R.id.clp_progress_text)).getText().toString());
        // The path's own notice shows once
        assertEquals("The live sessions of step 2 move to Saturdays.", message(latest()));
        // Dismissed so that the next dialog checked is the one shown by the click below.
        latest().dismiss();

        // A course with content opens its course page
        courses.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.mobile.newArch.module.course_details.lms_environment.LmsCourseDetailsActivity", next.getComponent().getClassName());
        // The course model is passed as JSON text, so e-learning id 3502 is checked by substring.
        assertTrue(next.getStringExtra("COURSE_MODEL").contains("\"elearningId\":3502"));
        // The course page loads the whole course the path's entry names: its title and syllabus
        LmsCourseDetailsActivity page = Robolectric.buildActivity(LmsCourseDetailsActivity.class, next).setup().get();
        TextView title = page.findViewById(R.id.lms_title);
        // Waits for both the title and a syllabus text somewhere under the pager; hasText matches
        // by prefix at any depth.
        await(() -> "Introduction to Python".contentEquals(title.getText()) && hasText(page.findViewById(R.id.lms_pager), "Welcome to Python"));
        // One without content the app can open: the unsupported-content dialog
        courses.getChildAt(1).performClick();
        // Compared with the app's own string resource, not with literal text.
        assertEquals(screen.getString(R.string.unsupported_content), message(latest()));
        latest().dismiss();

        // The course's access dialog offers its pending update, which opens the update screen
        courses.getChildAt(0).findViewById(R.id.clp_course_info).performClick();
        // The info tap shows the access dialog, whose positive button is the update offer.
        idle();
        ((AlertDialog) latest()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.mobile.newArch.module.course_details.course_update.CourseUpdateActivity", next.getComponent().getClassName());
        // The update screen receives the same e-learning id, 3502, as the opened course.
        assertEquals(3502, next.getIntExtra("EXTRA_ELEARNING_ID", -1));

        // Options, validity: the path's access asked of the stand-in
        screen.findViewById(R.id.clp_options).performClick();
        idle();
        Dialog options = latest();
        ((AlertDialog) options).getListView().performItemClick(null, 0, 0);
        // Waits for a new dialog, other than the options one, whose message is the active-access
        // text.
        await(() -> latest() != options && screen.getString(R.string.program_access_active).equals(message(latest())));
    }

    @Test
    public void thePathsTestOpensOnTheCoursesSyllabusInThePlayer() {
        Intent intent = ClpCourseDetailsActivity.IntentFactory.invoke(RuntimeEnvironment.getApplication(), false, false,
                "Learning path", null, 72, null, null);
        ClpCourseDetailsActivity screen = Robolectric.buildActivity(ClpCourseDetailsActivity.class, intent).setup().get();
        LinearLayout courses = screen.findViewById(R.id.clp_courses);
        // Path 72 lists one course.
        await(() -> courses.getChildCount() == 1);
        // Dismisses the dialog shown on load before pressing continue.
        latest().dismiss();
        screen.findViewById(R.id.clp_continue).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("OPEN_TEST_TAB", false));

        // The syllabus holds the chapter tests: it is selected and the test opens in the player
        LmsCourseDetailsActivity page = Robolectric.buildActivity(LmsCourseDetailsActivity.class, next).setup().get();
        // The course page starts the player by itself, so the test waits for any started activity
        // before taking it.
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent player = shadowOf(page).getNextStartedActivity();
        assertEquals(LmsListFragment.CONTENT_PLAYER, player.getComponent().getClassName());
        assertEquals(314, player.getIntExtra("TOPIC_ID", -1));
        TabLayout tabs = page.findViewById(R.id.lms_tabs);
        assertEquals("Learn", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
    }

    /**
     * Depth-first search: true when this view or any descendant is a TextView whose text starts
     * with the given text.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Idles first so that a dialog shown by a preceding click is registered before the latest one
     * is read.
     */
    private static Dialog latest() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Null when the dialog has no standard message view, so callers can compare the result without
     * crashing.
     */
    private static String message(Dialog dialog) {
        TextView text = dialog.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 20 ms until the condition holds or ten seconds pass, idling the main looper each
     * round; an interruption becomes a RuntimeException so callers need not declare it.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
