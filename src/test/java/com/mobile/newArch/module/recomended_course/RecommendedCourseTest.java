/*
 * Exercises the recommended-course screen against a BackendServer on port 8089, writing the
 * session and the picked categories to preferences before launch. In onboarding mode, the screen
 * lists the picked area's courses. Tapping a course opens its pre-sales page, and skip goes home
 * with the task cleared. A session key the back end rejects leaves the list empty and shows the
 * error container. When the screen is opened from home, back after a recreate finishes it without
 * starting another screen.
 */
package com.mobile.newArch.module.recomended_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.newArch.module.home.activity.HomeActivity;
import com.mobile.newArch.module.recomended_course.RecommendedCourseActivity.Companion.LaunchMode;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** After the picker: the courses of the picked areas from the back end, a course's page, then home. */
@RunWith(RobolectricTestRunner.class)
public class RecommendedCourseTest {
    private BackendServer backend;
    /**
     * The application that preferences and string resources are read from.
     */
    private Application app;

    @Before
    public void startBackend() {
        backend = BackendServer.start(8089);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Package-visible poll of up to 200 rounds, 25 ms apart (about 5 seconds), idling the main
     * looper each round. It does not assert, so callers check the outcome themselves.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a session for user 102 with the given key and the single category Cloud Computing,
     * then launches in onboarding mode. It waits until rows appear or the message shows something
     * other than the loading text. Either outcome ends the load, so both the list test and the
     * refusal test can use this helper.
     */
    private RecommendedCourseActivity open(String userKey) throws InterruptedException {
        // Only the key varies: a freshly minted one for the newcomer account, or a string the back
        // end did not issue.
        AppPreferences.getPreferences(app).edit().putBoolean("LOGGED_IN", true).putString("USER_ID", "102")
                .putString("SERVER_ACCESS_KEY", userKey)
                .putStringSet("RECOMMENDED_CATEGORIES", Collections.singleton("Cloud Computing")).commit();
        Intent intent = RecommendedCourseActivity.Companion.createIntent(app, LaunchMode.PL_ONBOARDING, null, null, null);
        RecommendedCourseActivity activity = Robolectric.buildActivity(RecommendedCourseActivity.class, intent).setup().get();
        TextView message = activity.findViewById(R.id.tv_recom_message);
        LinearLayout rows = activity.findViewById(R.id.rv_recom_course);
        String loading = app.getString(R.string.recommended_courses_loading);
        // && binds tighter than ||, so this reads: rows exist, or the message is non-empty and not
        // the loading text. An empty message alone does not end the wait.
        waitFor(() -> rows.getChildCount() > 0 || message.getText().length() > 0 && !message.getText().toString().equals(loading));
        return activity;
    }

    @Test
    public void thePickedAreasCoursesOpenTheirPageAndSkipGoesHome() throws Exception {
        RecommendedCourseActivity activity = open(backend.data().newAccessKey(backend.data().findByEmail("newcomer@example.com")));
        LinearLayout rows = activity.findViewById(R.id.rv_recom_course);
        String[] titles = new String[rows.getChildCount()];
        // Each row is a TextView whose first line is the course title; splitting on newline drops
        // the lines after it.
        for (int i = 0; i < titles.length; i++) titles[i] = ((TextView) rows.getChildAt(i)).getText().toString().split("\n")[0];
        // The catalogue's cloud courses, the better rated first.
        assertEquals(Arrays.asList("Cloud Architect Masters Program", "AWS Solutions Architect", "Introduction to Cloud Computing"),
                Arrays.asList(titles));

        // The second row is the AWS course, whose page is expected to open with course id 22.
        rows.getChildAt(1).performClick();
        Intent course = shadowOf(activity).getNextStartedActivity();
        // The target is compared by class name, so the test needs no compile-time reference to
        // that activity.
        assertEquals("com.mobile.newArch.module.pre_sales.course.activity.PreSalesCourseActivity", course.getComponent().getClassName());
        assertEquals(22, course.getIntExtra("EXTRA_COURSE_ID", 0));

        activity.findViewById(R.id.bt_recom_skip).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Masks out the other flags, so the check passes whatever else the intent sets, as long as
        // CLEAR_TASK is on.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void aStaleSessionShowsTheBackEndsRefusal() throws Exception {
        // The key stale was never minted by the back end, so the course load is refused.
        RecommendedCourseActivity activity = open("stale");
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.rv_recom_course)).getChildCount());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.error_container).getVisibility());
    }

    @Test
    public void backAfterARotationClosesTheScreenOpenedFromHome() {
        AppPreferences.getPreferences(app).edit().putBoolean("LOGGED_IN", true).putString("USER_ID", "102")
                .putString("SERVER_ACCESS_KEY", backend.data().newAccessKey(backend.data().findByEmail("newcomer@example.com")))
                .putStringSet("RECOMMENDED_CATEGORIES", Collections.singleton("Cloud Computing")).commit();
        Intent intent = RecommendedCourseActivity.Companion.createIntent(app, LaunchMode.PL_HOME, null, null, null);
        // recreate() destroys and rebuilds the activity as a rotation would, so back is handled by
        // the rebuilt instance.
        RecommendedCourseActivity activity = Robolectric.buildActivity(RecommendedCourseActivity.class, intent).setup().recreate().get();

        activity.getOnBackPressedDispatcher().onBackPressed();
        // Opened from home, back only finishes the screen; unlike skip in onboarding, it starts
        // nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
