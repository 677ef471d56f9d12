/*
 * Checks the master's programme course list screen against a local back end, signed in as user
 * 101. Each test builds the screen from the same intent for programme 81. The await helper
 * alternates draining the main looper with 20 ms real sleeps for up to ten seconds, because the
 * course data arrives asynchronously. The tests cover the default electives tab, switching to the
 * core tab with its progress texts, the intent that opens a course, and the options dialog, both
 * before and after the screen is recreated.
 */
package com.mobile.newArch.module.mp_pg_courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.microsoft.clarity.lb0.l;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** A master's programme's course list: courses by tab, progress, validity, opening a course, the cohort from the options. */
@RunWith(RobolectricTestRunner.class)
public class MpPgCourseListActivityTest {
    /**
     * Created fresh in setUp and stopped in tearDown, so a server lives only as long as its test.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start(8089);
        // The key comes from the server's record 101 and is stored beside USER_ID 101.
        String key = backend.data().newAccessKey(backend.data().findById("101"));
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("LOGGED_IN", true).putString("USER_ID", "101").putString("SERVER_ACCESS_KEY", key).commit();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theProgramListsItsCoursesByTabAndOpensThem() {
        Intent intent = MpPgCourseListActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                "Cloud Architect Master Program", l.h.MASTER, 81, false, 300, false, null, null, null, null, null, false);
        MpPgCourseListActivity screen = Robolectric.buildActivity(MpPgCourseListActivity.class, intent).setup().get();
        LinearLayout courses = screen.findViewById(R.id.mp_courses);
        TabLayout tabs = screen.findViewById(R.id.mp_tabs);
        // The list opens on the electives tab: its one course, no progress card
        await(() -> tabs.getTabCount() == 2 && tabs.getSelectedTabPosition() == 1 && courses.getChildCount() == 1);
        assertEquals("Serverless Design", ((TextView) courses.getChildAt(0).findViewById(R.id.clp_course_name)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.mp_progress_card).getVisibility());
        // Awaited on its own because this text can fill in after the rows do; only the prefix is
        // pinned.
        await(() -> text(screen, R.id.mp_validity).startsWith("Valid till "));

        // The core courses with the programme's progress
        tabs.getTabAt(0).select();
        // Selecting a tab posts work to the main looper; draining it rebuilds the rows before they
        // are counted.
        idle();
        assertEquals(2, courses.getChildCount());
        // Row 1 is checked by name because row 0 is the one clicked further down.
        assertEquals("Cloud Basics", ((TextView) courses.getChildAt(1).findViewById(R.id.clp_course_name)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mp_progress_card).getVisibility());
        // "0 of 2" means that neither core course is complete for user 101 in the server's data.
        assertEquals("0 of 2 completed", text(screen, R.id.mp_courses_progress));
        assertEquals("0/2 test(s) completed", text(screen, R.id.mp_tests_completed));

        // A course with content opens its course page within the programme
        courses.getChildAt(0).performClick();
        // getNextStartedActivity removes the recorded intent from the shadow's queue. The target
        // class is matched by its name string.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.mobile.newArch.module.course_details.lms_environment.LmsCourseDetailsActivity", next.getComponent().getClassName());
        assertEquals(81, next.getIntExtra("PROGRAM_ID", -1));
        // COURSE_MODEL carries the course as JSON text, and only its elearningId field is checked.
        assertTrue(next.getStringExtra("COURSE_MODEL").contains("\"elearningId\":3502"));

        // Options, cohort details: the learner's cohort from the stand-in
        screen.findViewById(R.id.mp_options).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // message() gives "" while the latest dialog has no message view, so polling continues
        // until the cohort dialog replaces the list.
        await(() -> message(ShadowDialog.getLatestDialog()).startsWith("Cloud Architect cohort, February 2027"));
    }

    @Test
    public void theValidityAnswerLeavesTheListUncovered() {
        Intent intent = MpPgCourseListActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                "Cloud Architect Master Program", l.h.MASTER, 81, false, 300, false, null, null, null, null, null, false);
        MpPgCourseListActivity screen = Robolectric.buildActivity(MpPgCourseListActivity.class, intent).setup().get();
        LinearLayout courses = screen.findViewById(R.id.mp_courses);
        await(() -> courses.getChildCount() == 1);

        // Options, validity: the programme's status shows and the list is not left under the overlay
        screen.findViewById(R.id.mp_options).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        await(() -> !message(ShadowDialog.getLatestDialog()).isEmpty());
        // Checked only after the reply's message is showing, so the overlay has had its chance to
        // be hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.mp_refresh_overlay).getVisibility());
    }

    @Test
    public void theOptionsStillAnswerAfterTheScreenIsRecreated() {
        Intent intent = MpPgCourseListActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                "Cloud Architect Master Program", l.h.MASTER, 81, false, 300, false, null, null, null, null, null, false);
        ActivityController<MpPgCourseListActivity> screen = Robolectric.buildActivity(MpPgCourseListActivity.class, intent).setup();
        // recreate tears down the activity and builds a new one; screen.get() is called afresh
        // afterwards so the new instance is used, not the destroyed one.
        screen.recreate();
        await(() -> ((LinearLayout) screen.get().findViewById(R.id.mp_courses)).getChildCount() == 1);

        screen.get().findViewById(R.id.mp_options).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        await(() -> !message(ShadowDialog.getLatestDialog()).isEmpty());
    }

    private static String text(MpPgCourseListActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String message(Dialog dialog) {
        TextView text = dialog.findViewById(android.R.id.message);
        // Dialogs without the standard message view, such as the options list, yield "" instead of
        // a NullPointerException.
        return text == null ? "" : text.getText().toString();
    }

    private static void idle() {
        // Runs every task due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) {
        // Wall-clock deadline of ten seconds, measured from the call.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round drains posted tasks and then sleeps 20 ms, so replies from the server
            // thread can land between checks.
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Wrapped as unchecked, so the tests that call await need no throws clause.
                throw new RuntimeException(e);
            }
        }
        // Re-evaluates once after the loop, so a timeout fails with this message instead of
        // passing silently.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
