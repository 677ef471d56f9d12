/*
 * Runs CourseUpdateActivity for course 3502 against a fresh BackendServer, with user 101 signed in
 * during setUp. The single test first opens the screen with an update pending and takes it. It
 * checks the result handed to the caller and the upgrade recorded on the server. It then opens the
 * screen again for the now up-to-date course and expects a dialog. All waits go through a local
 * await that fails the test on its own after 10 s.
 */
package com.mobile.newArch.module.course_details.course_update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.EnrolledCourseEndpoints;

/** Course update: the newer version's notes from the stand-in, taking it, and a course already up to date. */
@RunWith(RobolectricTestRunner.class)
public class CourseUpdateActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start(8089);
        // The key is minted by the server started just above, so it is the one this test's
        // instance knows.
        String key = backend.data().newAccessKey(backend.data().findById("101"));
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("LOGGED_IN", true).putString("USER_ID", "101").putString("SERVER_ACCESS_KEY", key).commit();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Opened with the flag true, the screen is expected to show the required marker. The title is
     * awaited because its text arrives from the server.
     */
    @Test
    public void theUpdateIsShownAndTakenThenTheCourseIsUpToDate() {
        CourseUpdateActivity screen = Robolectric.buildActivity(CourseUpdateActivity.class,
                CourseUpdateActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), 3502, true)).setup().get();
        TextView title = screen.findViewById(R.id.cu_title);
        await(() -> title.getText().length() > 0);
        assertEquals("Introduction to Python, 2027 edition", title.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cu_required).getVisibility());

        // Taking the update must finish the screen with RESULT_OK, RELOAD_DATA set and 3502 under
        // EXTRA_ELEARNING_ID. The server must then record user 101 as upgraded for that course.
        screen.findViewById(R.id.cu_update).performClick();
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("RELOAD_DATA", false));
        assertEquals(3502, shadowOf(screen).getResultIntent().getIntExtra("EXTRA_ELEARNING_ID", -1));
        assertTrue(EnrolledCourseEndpoints.of(backend).isUpgraded("101", 3502));

        // Now the course has no pending update: the screen shows its blocking error dialog.
        CourseUpdateActivity again = Robolectric.buildActivity(CourseUpdateActivity.class,
                CourseUpdateActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), 3502, false)).setup().get();
        // The screen must stay open behind the dialog rather than finish.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(again.isFinishing());
    }

    /**
     * Unlike the 250-round helpers in the other tests, this one runs against a wall-clock deadline
     * of 10 000 ms and asserts the condition at the end, so a timeout fails right here.
     * InterruptedException is wrapped, so the test methods need no throws clause.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
