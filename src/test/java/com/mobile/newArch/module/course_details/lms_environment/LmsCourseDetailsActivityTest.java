/*
 * Drives the enrolled-course screen against the local back end on port 8089. Course 3502 is shown
 * with its tabs, topic and certificate, and course 3501, which user 101 is not enrolled in, closes
 * the page. signIn writes the login flag, user id and a server-issued access key into preferences
 * before each screen is built. The screen loads in the background, so every check first polls
 * through await, which pumps the main looper while the work finishes. findText finds views by a
 * text prefix, so assertions follow what is displayed rather than view ids.
 */
package com.mobile.newArch.module.course_details.lms_environment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.EnrolledCourseEndpoints;

/** The enrolled-course page against the back-end stand-in: the course's tabs, a topic opening the player, the certificate's state. */
@RunWith(RobolectricTestRunner.class)
public class LmsCourseDetailsActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start(8089);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void signIn(String userId) {
        // The key is issued from the server's own data for this user, so the preferences match a
        // session the server knows.
        String key = backend.data().newAccessKey(backend.data().findById(userId));
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("LOGGED_IN", true).putString("USER_ID", userId).putString("SERVER_ACCESS_KEY", key).commit();
    }

    /**
     * Polls up to 250 times, idling the main looper and then sleeping 20 ms, about 5 seconds in
     * all. It returns without failing on timeout, so each caller asserts the condition itself. The
     * final idle runs callbacks posted by the last round of background work.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search matching by prefix, so "Complete 3 more video topics" also finds a longer
     * sentence that begins with those words. It returns the first match in child order, or null.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anEnrolledCourseShowsItsTabsAndATopicOpensThePlayer() throws Exception {
        signIn("101");
        LmsCourseDetailsActivity screen = Robolectric.buildActivity(LmsCourseDetailsActivity.class,
                LmsCourseDetailsActivity.Companion.createElearningIntent(RuntimeEnvironment.getApplication(), 3502, false)).setup().get();
        TabLayout tabs = screen.findViewById(R.id.lms_tabs);
        // Tabs appear only after the course has loaded, so their count is awaited before it is
        // checked.
        await(() -> tabs.getTabCount() > 0);
        assertTrue(tabs.getTabCount() >= 3);
        View pager = screen.findViewById(R.id.lms_pager);
        // The pager's pages fill in separately from the tabs, so the topic title is awaited on its
        // own.
        await(() -> findText(pager, "Welcome to Python") != null);

        findText(pager, "Welcome to Python").performClick();
        // Clicking the topic starts the player; its class name must equal the CONTENT_PLAYER
        // constant. Its extras carry topic 311, course 3502 and the course as JSON, checked here
        // by one field of that JSON.
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(LmsListFragment.CONTENT_PLAYER, player.getComponent().getClassName());
        assertEquals(311, player.getIntExtra("TOPIC_ID", -1));
        assertEquals(3502, player.getIntExtra("E_LEARNING_ID", -1));
        assertTrue(player.getStringExtra("COURSE_MODEL").contains("\"courseName\":\"Introduction to Python\""));

        // The certificate tab tells what is left before the certificate unlocks.
        assertEquals("Certificate", tabs.getTabAt(2).getText().toString());
        ((ViewPager) pager).setCurrentItem(2);
        // The certificate page's message appears after the pager switches to index 2, so it is
        // awaited before the assertion.
        await(() -> findText(pager, "Complete 3 more video topics") != null);
        assertTrue(findText(pager, "Complete 3 more video topics") != null);
    }

    @Test
    public void anUnlockedCertificateDownloadsFromItsTab() throws Exception {
        signIn("101");
        // Marks course 3502 complete for user 101 on the server before the screen is built, so the
        // screen's first load sees the finished course.
        EnrolledCourseEndpoints.of(backend).completeCourse("101", 3502);
        LmsCourseDetailsActivity screen = Robolectric.buildActivity(LmsCourseDetailsActivity.class,
                LmsCourseDetailsActivity.Companion.createElearningIntent(RuntimeEnvironment.getApplication(), 3502, false)).setup().get();
        ViewPager pager = screen.findViewById(R.id.lms_pager);
        // More than two tabs must exist before index 2 can be selected.
        await(() -> ((TabLayout) screen.findViewById(R.id.lms_tabs)).getTabCount() > 2);
        pager.setCurrentItem(2);
        await(() -> findText(pager, "Certificate unlocked") != null);

        findText(pager, "Certificate unlocked").performClick();
        // The click requests a permission first. The test answers with the requested permissions,
        // request code 1 and a granted result, then idles the looper before checking the download.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        screen.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager manager = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        // The first queued DownloadManager request must point at the certificate for user 101 and
        // course 3502.
        assertEquals("https://certificates.example.com/101/3502.pdf", shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
    }

    @Test
    public void aCourseTheLearnerIsNotEnrolledInClosesThePage() throws Exception {
        signIn("101");
        LmsCourseDetailsActivity screen = Robolectric.buildActivity(LmsCourseDetailsActivity.class,
                LmsCourseDetailsActivity.Companion.createElearningIntent(RuntimeEnvironment.getApplication(), 3501, false)).setup().get();
        // The method reference is the polled condition; the assert then fails if about 5 seconds
        // passed without the screen finishing.
        await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }
}
