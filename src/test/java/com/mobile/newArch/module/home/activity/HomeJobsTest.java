/*
 * Drives HomeActivity and NotificationListActivity under Robolectric against a BackendServer that
 * is started on port 8089 before each test and stopped after it. Each test writes a session into
 * AppPreferences through signIn, so screens find a signed-in user without going through the login
 * UI. The test then builds the activity and pumps the main looper. await and started poll, idling
 * the looper and sleeping between checks, so that answers arriving on other threads get posted and
 * run. get reads the server over HTTP directly to check what it recorded.
 */
package com.mobile.newArch.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mobile.compose.ui.account.AccountScreen;
import com.mobile.newArch.module.notification.NotificationListActivity;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Home's jobs as the app runs them against the back-end stand-in: pages, inbox, deep links. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * A new instance is made for each test by startBackend, and stopBackend calls it without a
     * null check.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws InterruptedException {
        // the app's URLs name port 8089; another run on this machine may hold it for a while
        for (int i = 0; backend == null; i++) {
            try {
                backend = BackendServer.start(8089);
            } catch (java.io.UncheckedIOException e) {
                // With i starting at 0, the sixty-first failed attempt rethrows, so startup gives
                // up after about a minute of one-second waits.
                if (i == 60) throw e;
                Thread.sleep(1000);
            }
        }
    }

    @After
    public void stopBackend() {
        // Runs after every test, so no server instance is carried from one test into the next.
        backend.stop();
    }

    /** Signs the user in on the stand-in and stores the session as sign-in does. */
    private String signIn(String email, String userId) {
        // An access key is issued for the account found by e-mail. Storing it under
        // SERVER_ACCESS_KEY, with LOGGED_IN and USER_ID, is what the app reads as a session.
        // commit() writes synchronously, so an activity built right after reads these values.
        String key = backend.data().newAccessKey(backend.data().findByEmail(email));
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("LOGGED_IN", true).putString("USER_ID", userId).putString("SERVER_ACCESS_KEY", key).commit();
        // Returned so a test can call the server with the same key the app sends.
        return key;
    }

    /** Runs the main looper until the condition holds (back-end calls answer on other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 200 rounds of idling plus a 20 ms sleep, about 4 seconds, and stops early
        // once the condition holds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // A last idle runs anything posted during the final sleep before the condition is judged.
        // If it still fails, the test fails with "condition not reached".
        ShadowLooper.idleMainLooper();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static HomeActivity startHome(String deepLink) {
        Intent intent = HomeActivity.Companion.createIntent(RuntimeEnvironment.getApplication());
        // With a null deepLink Home launches plainly. Otherwise the link travels in the "branch"
        // extra, which the deep-link test expects Home to clear once used.
        if (deepLink != null) intent.putExtra("branch", deepLink);
        // setup() takes the activity through create, start and resume. The idle after it runs work
        // those steps posted to the main looper.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void homeOpensWithOnePagePerTabAndSwitchesThem() throws Exception {
        signIn("learner@example.com", "101");
        HomeActivity home = startHome(null);
        ViewPager pager = home.findViewById(R.id.view_pager);
        BottomNavigationView nav = home.findViewById(R.id.bottom_navigation);
        // One pager page per bottom-navigation item, and Home opens on page 0.
        assertEquals(nav.getMenu().size(), pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        // Setting the selected item goes through the same listener as a tap. After idling, the
        // pager is on page 1 and the header title follows it.
        nav.setSelectedItemId(R.id.navigation_my_courses);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(home.getString(R.string.my_courses), ((TextView) home.findViewById(R.id.tv_ha_title)).getText().toString());

        nav.setSelectedItemId(R.id.navigation_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(home.getString(R.string.home_title), ((TextView) home.findViewById(R.id.tv_ha_title)).getText().toString());
    }

    @Test
    public void theInboxListsTheUsersNotificationsAndReturnsTheChosenLink() throws Exception {
        String key = signIn("learner@example.com", "101");
        ActivityController<NotificationListActivity> controller =
                Robolectric.buildActivity(NotificationListActivity.class).setup();
        NotificationListActivity inbox = controller.get();
        RecyclerView list = inbox.findViewById(R.id.rv_nl_list);
        // The adapter may be attached only after the server answers, so the lambda checks for null
        // before expecting the three notifications of user 101.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Robolectric does not lay views out on its own. Measuring and laying out at 1080x1920
        // makes the RecyclerView create its row views, so getChildAt(0) returns a row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // newest first: n1, the course link
        assertEquals("New lesson added", ((TextView) list.getChildAt(0).findViewById(R.id.tv_notification_title)).getText().toString());

        // A click on the first row finishes the inbox with RESULT_OK. It hands back the row's link
        // in DEEPLINK_FROM_NOTIFICATION and "notification" in UTM_CAMPAIGN.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(inbox.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(inbox).getResultCode());
        Intent result = shadowOf(inbox).getResultIntent();
        assertEquals("https://example.com/course/12?utm_source=push", result.getStringExtra("DEEPLINK_FROM_NOTIFICATION"));
        assertEquals("notification", result.getStringExtra("UTM_CAMPAIGN"));

        // the stand-in recorded the click: the next list shows n1 read
        String answer = get("get-notifications?userId=101&serverAccessKey=" + key);
        // The click may reach the server after the inbox finishes, so the list is fetched again
        // until unreadCount reads 1. The earlier answer is only checked for a 200 status.
        await(() -> get("get-notifications?userId=101&serverAccessKey=" + key).contains("\"unreadCount\":1"));
        assertTrue(answer.contains("\"status\":200"));
    }

    @Test
    public void deepLinksOpenThePagesAndScreensTheyName() throws Exception {
        signIn("learner@example.com", "101");
        HomeActivity rising = startHome("https://example.com/rising-skills");
        // The rising-skills link selects page 3 and checks its navigation item, as a tap would.
        assertEquals(3, ((ViewPager) rising.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(((BottomNavigationView) rising.findViewById(R.id.bottom_navigation)).getMenu()
                .findItem(R.id.navigation_rising_skills).isChecked());

        HomeActivity course = startHome("https://example.com/course/12?utm_source=push");
        // A course link lands on page 1, the My Courses page.
        assertEquals(1, ((ViewPager) course.findViewById(R.id.view_pager)).getCurrentItem());
        // the link is used once: it is cleared from the intent
        assertNull(course.getIntent().getStringExtra("branch"));
        // not enrolled in 12: its sales page; enrolled in 502: the course in the player
        assertEquals(12, started(course, "com.mobile.newArch.module.pre_sales.course.activity.PreSalesCourseActivity").getIntExtra("EXTRA_COURSE_ID", 0));
        HomeActivity enrolled = startHome("https://example.com/course/502");
        // The player gets E_LEARNING_ID 3502 for course 502, a value that comes from the server's
        // course data rather than the link.
        assertEquals(3502, started(enrolled, "com.mobile.newArch.module.course_details.content_player.ContentPlayerActivity").getIntExtra("E_LEARNING_ID", 0));

        HomeActivity learning = startHome("https://example.com/my-courses");
        Intent next;
        String started = null;
        // Drains every intent Home queued right after startHome's idle and keeps the name only
        // when it is AccountScreen's. No polling is done, so the screen must already have been
        // started by then.
        while ((next = shadowOf(learning).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && AccountScreen.class.getName().equals(next.getComponent().getClassName())) {
                started = next.getComponent().getClassName();
            }
        }
        assertEquals(AccountScreen.class.getName(), started);
    }

    /** The screen of that class Home went on to start, once the back end has answered. */
    private static Intent started(Activity home, String screen) throws InterruptedException {
        // A one-element array lets the lambda keep its result, since a lambda can only capture
        // effectively final locals.
        Intent[] found = new Intent[1];
        await(() -> {
            // Intents of other classes are taken off the shadow's queue and dropped, so a later
            // call will not see them.
            for (Intent next; found[0] == null && (next = shadowOf(home).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && screen.equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String get(String path) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                    new java.net.URL("http://127.0.0.1:8089/looper/" + path).openConnection();
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            // HttpURLConnection.getInputStream throws IOException for error statuses as well.
            // Wrapping it unchecked lets get be called inside await's lambda.
            throw new java.io.UncheckedIOException(e);
        }
    }
}
