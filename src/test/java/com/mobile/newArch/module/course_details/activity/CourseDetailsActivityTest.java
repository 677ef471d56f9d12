/*
 * Drives CourseDetailsActivity under Robolectric against a BackendServer that each test starts
 * fresh and stops afterwards. Every test signs user 101 in through open, which writes the login
 * preferences and builds the activity. It then polls with await until text from the server shows
 * in the ViewPager, found by findText's depth-first prefix search. The tests cover the syllabus
 * tab and bottom menu of course 3502, switching tabs by menu or by deep link, which fragment a
 * topic click puts in the player container, and that course 3501 makes the screen finish.
 */
package com.mobile.newArch.module.course_details.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jwplayer.pub.api.PlayerState;
import com.mobile.newArch.module.course_details.fragments.html.HtmlFragment;
import com.mobile.newArch.module.course_details.fragments.jwplayer.CustomJWPlayerFragment;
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

/** The course page of the older build against the back-end stand-in: opening a course, its tabs, a topic in its player. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsActivityTest {
    /**
     * Assigned anew in setUp for each test, so no server state carries from one test to the next;
     * tearDown stops this same instance.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start(8089);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Opens the course with no deep link, so the "branch" extra is null.
     */
    private CourseDetailsActivity open(String userId, int elearningId) throws InterruptedException {
        return open(userId, elearningId, null);
    }

    /**
     * The access key is minted by the running server for the user. The preferences are written
     * with commit rather than apply, so they are stored before setup() runs the activity through
     * create, start and resume. The course id travels as ELEARNING_ID and the optional deep link
     * as "branch".
     */
    private CourseDetailsActivity open(String userId, int elearningId, String deepLink) throws InterruptedException {
        String key = backend.data().newAccessKey(backend.data().findById(userId));
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("LOGGED_IN", true).putString("USER_ID", userId).putString("SERVER_ACCESS_KEY", key).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class)
                .putExtra("ELEARNING_ID", elearningId).putExtra("branch", deepLink);
        return Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
    }

    /**
     * Checks done up to 250 times, draining the main looper and sleeping 20 ms between checks, so
     * replies posted from other threads get run; this caps the wait near 250 × 20 ms = 5 s. It
     * returns without failing when time runs out, so each caller asserts afterwards. The final
     * idle runs whatever the last reply posted.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView whose text starts with text, or null if none does.
     * Because matching is by prefix, "Welcome to Python" would also find a row reading "Welcome to
     * Python basics". Children are visited in index order, so when several views match, the
     * earliest in the tree wins.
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

    /**
     * User 101 is enrolled in 3502, so the pager fills with the syllabus, and both the topic and
     * its lesson title must appear. The menu's fourth item, at index 3, must be upgrade.
     */
    @Test
    public void anEnrolledCourseOpensOnItsSyllabus() throws Exception {
        CourseDetailsActivity screen = open("101", 3502);
        View pager = screen.findViewById(R.id.view_pager);
        await(() -> findText(pager, "Welcome to Python") != null);
        assertNotNull(findText(pager, "Getting started"));
        // A freemium course: syllabus, resources, certificate and upgrade.
        BottomNavigationView menu = screen.findViewById(R.id.bnvw_cd);
        assertEquals(4, menu.getMenu().size());
        assertEquals(R.id.upgrade, menu.getMenu().getItem(3).getItemId());
    }

    /**
     * Selecting a menu item must move the pager: resources to page 1 and certificate to page 2.
     * Each page index is checked only once that page's text from the server has shown.
     */
    @Test
    public void theBottomMenuOpensTheResourcesAndCertificateTabs() throws Exception {
        CourseDetailsActivity screen = open("101", 3502);
        ViewPager pager = screen.findViewById(R.id.view_pager);
        await(() -> findText(pager, "Welcome to Python") != null);
        BottomNavigationView menu = screen.findViewById(R.id.bnvw_cd);

        menu.setSelectedItemId(R.id.resources);
        await(() -> findText(pager, "Python cheat sheet") != null);
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(findText(pager, "Python cheat sheet"));

        menu.setSelectedItemId(R.id.certificate);
        await(() -> findText(pager, "Complete 3 more video topics") != null);
        assertEquals(2, pager.getCurrentItem());
    }

    /**
     * Same course, but the deep link's last path segment names the resources tab, so the pager is
     * expected to start on page 1 without any menu click.
     */
    @Test
    public void aDeepLinkOpensItsTab() throws Exception {
        CourseDetailsActivity screen = open("101", 3502, "https://app.example.com/course/T_POST_MORE_RESOURCES");
        ViewPager pager = screen.findViewById(R.id.view_pager);
        await(() -> findText(pager, "Python cheat sheet") != null);
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Clicking a video topic must add a CustomJWPlayerFragment under FRAGMENT_TAG_MP4. Checking
     * the id of its view's parent confirms it sits in fl_cd_jw_player_container. The idle after
     * each click runs the fragment transaction, which is committed asynchronously.
     */
    @Test
    public void aVideoTopicOpensThePlayerWhoseLicenceIsRefused() throws Exception {
        CourseDetailsActivity screen = open("101", 3502);
        View pager = screen.findViewById(R.id.view_pager);
        await(() -> findText(pager, "Welcome to Python") != null);

        findText(pager, "Welcome to Python").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment head = screen.getSupportFragmentManager().findFragmentByTag(CourseDetailsActivity.FRAGMENT_TAG_MP4);
        assertTrue(head instanceof CustomJWPlayerFragment);
        assertEquals(R.id.fl_cd_jw_player_container, ((View) head.getView().getParent()).getId());
        // The player stand-in refuses its licence: the syllabus says the video can't be played.
        assertEquals(View.VISIBLE, findText(pager, "This video can't be played").getVisibility());
        assertEquals(PlayerState.IDLE, ((CustomJWPlayerFragment) head).getPlayer().getState());

        // Interactive content goes to the html head instead.
        findText(pager, "Try it: your first program").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag(CourseDetailsActivity.FRAGMENT_TAG_HTML) instanceof HtmlFragment);
        // Opening the interactive topic removes the MP4 player, so only one head fragment is held
        // at a time.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(CourseDetailsActivity.FRAGMENT_TAG_MP4));
        // It is served with the topic's signed cookies, set before the page loads.
        String cookies = android.webkit.CookieManager.getInstance().getCookie("content.example.com");
        // The whole cookie string doubles as the failure message, so a failing run shows what
        // CookieManager held for the content host.
        assertTrue(cookies, cookies.contains("CloudFront-Key-Pair-Id=STANDIN-KEY") && cookies.contains("CloudFront-Signature="));
    }

    /**
     * User 101 isn't enrolled in 3501, so the screen is expected to finish itself. await stops as
     * soon as the screen is finishing, and the assertion fails if about 5 s pass first.
     */
    @Test
    public void aCourseTheLearnerIsNotEnrolledInClosesThePage() throws Exception {
        CourseDetailsActivity screen = open("101", 3501);
        await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }
}
