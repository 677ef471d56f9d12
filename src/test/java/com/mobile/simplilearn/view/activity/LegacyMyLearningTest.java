/*
 * Signs a user in through the LegacyScreens helpers and drives MainActivity's my-learning screen
 * with Robolectric against a BackendServer started before each test and stopped after it. The
 * tests click course rows, tabs, buttons and drawer items, then check either the dialog that
 * appeared or the Intent of the activity that was started. The detail and upgrade activities are
 * built directly from those captured Intents. Some tests call backend endpoints with the user id
 * and the stored access key to confirm the server-side state the UI produced. The private helpers
 * lay views out at a fixed size so list children exist, and they find course cards by their
 * course_name text.
 */
package com.mobile.simplilearn.view.activity;

import static com.mobile.simplilearn.view.activity.LegacyScreens.idleFor;
import static com.mobile.simplilearn.view.activity.LegacyScreens.waitFor;
import static com.mobile.simplilearn.view.activity.LegacyScreens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mobile.simplilearn.MyApplication;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.response.MyCoursesResponse;
import com.mobile.simplilearn.content.storage.AppPreferences;
import com.mobile.simplilearn.content.storage.DatabaseHelper;
import com.mobile.simplilearn.dialogs.CourseLockedDialog;
import com.mobile.simplilearn.dialogs.CourseUpdateDialog;
import com.mobile.simplilearn.dialogs.CourseUpdateSuccessDialog;
import com.mobile.simplilearn.dialogs.NotSupportedDialog;
import com.mobile.simplilearn.model.Question;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Legacy "my learning" against the back-end stand-in: the enrolled courses with their days left
 * and expired marks, the learning path and master program lists and details, the access gates in
 * front of a course, the start of the course page, and the course-edition upgrade.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LegacyMyLearningTest {
    /**
     * Fully qualified class name compared with the component of started Intents, to tell whether a
     * click reached the course page.
     */
    private static final String COURSE_PAGE = "com.mobile.simplilearn.view.activity.CourseDetailsActivity";
    /**
     * Created in startBackend and stopped in stopBackend, so each test gets its own server; tests
     * also use it to call endpoints and to change its data directly.
     */
    private BackendServer backend;
    /**
     * Read for SERVER_ACCESS_KEY, which direct endpoint calls need, and for the isAppOffline flag.
     */
    private SharedPreferences prefs;

    /**
     * Retries the start until it succeeds, sleeping 200 ms after each UncheckedIOException. The
     * failure at attempt 600 is rethrown, so the test fails after 601 tries and 600 sleeps, about
     * 120 s in total, rather than waiting forever.
     */
    @Before
    public void startBackend() {
        // another build on this machine may hold the app's port for a while
        for (int attempt = 0; backend == null; attempt++) {
            try {
                // A successful start makes backend non-null, which ends the loop.
                backend = BackendServer.start(8089);
            } catch (java.io.UncheckedIOException e) {
                if (attempt == 600) {
                    throw e;
                }
                try {
                    // An interrupt only cuts this pause short; the loop still tries again.
                    Thread.sleep(200);
                } catch (InterruptedException ignored) {
                }
            }
        }
        prefs = AppPreferences.getPreferences(RuntimeEnvironment.getApplication());
        // the helper is a singleton: drop the one of an earlier test's application
        DatabaseHelper.resetInstance();
    }

    @After
    public void stopBackend() {
        // Releases the port so the next test's startBackend can bind it again.
        backend.stop();
    }

    @Test
    public void myLearningListsTheCoursesWithDaysLeftAndExpiredMarksAndTheProgramTabs() {
        MainActivity main = openMyLearning();
        // Four rows at the start: two course rows, the "show more" row at index 2 and the
        // resources card.
        RecyclerView list = courseList(main, 4);
        // two courses, "show more" and the resources card
        assertEquals("120", text(list.getChildAt(0), R.id.access_days));
        assertEquals(main.getString(R.string.course_expired), text(list.getChildAt(1), R.id.course_expiry_txt));
        // Expanding grows the adapter from 4 to 6 items; the list is laid out again so that the
        // new rows exist as children.
        list.getChildAt(2).findViewById(R.id.show_more_btn).performClick();
        layout(list);
        assertEquals(6, list.getAdapter().getItemCount());
        // Index 3 is a course revealed by the expansion, with 3 days left.
        assertEquals("3", text(list.getChildAt(3), R.id.access_days));
        // learning paths and master programs get their tabs; each list covers the one under it
        TabLayout tabs = main.findViewById(R.id.tabs);
        // Three tabs: enrolled courses, master programs at index 1 and learning paths at index 2.
        assertEquals(3, tabs.getTabCount());
        assertEquals(View.VISIBLE, tabs.getVisibility());
        tabs.getTabAt(1).select();
        // The tab's fragment is attached and inflated after selection, so the test polls until its
        // view exists before reading the background.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("mp_list") != null
                && main.getSupportFragmentManager().findFragmentByTag("mp_list").getView() != null);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("mp_list").getView().getBackground());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("enrolled_courses").getView().getBackground());
    }

    @Test
    public void aCourseTheUserMayOpenStartsTheCoursePageAndTheGatesShowTheirDialogs() {
        MainActivity main = openMyLearning();
        RecyclerView list = courseList(main, 4);
        // Row 0 is the course with 120 days left, which the user may open.
        list.getChildAt(0).performClick();
        Intent page = waitForStart(main);
        assertEquals(COURSE_PAGE, page.getComponent().getClassName());
        // The COURSE_MODEL extra is deserialized as a Question; its getMaxScore must be 601 for
        // the right course to reach the page.
        assertEquals(601, ((Question) page.getSerializableExtra("COURSE_MODEL")).getMaxScore());

        // expired: the expiry message
        list.getChildAt(1).performClick();
        // Row 1 is the expired course: clicking it shows a dialog instead of starting an activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CourseLockedDialog);
        assertEquals(main.getString(R.string.course_expired_msg),
                text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message), android.R.id.message));
        // not supported on the phone
        list.getChildAt(2).findViewById(R.id.show_more_btn).performClick();
        layout(list);
        list.getChildAt(2).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NotSupportedDialog);
        // No activity was queued by either gate click.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anAffiliateWhoseViewingPeriodEndedGetsTheExpiredUpdateDialog() {
        MainActivity main = LegacyScreens.signInToMyLearning("partner@example.com", "partner123");
        // This account's list has two rows.
        RecyclerView list = courseList(main, 2);
        list.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CourseUpdateDialog);
        assertEquals(main.getString(R.string.course_update_str_b2b_expired), text(dialog.findViewById(R.id.updateText), R.id.updateText));
        // The disabled resume button leaves the user with no way into the course from this dialog.
        assertFalse(dialog.findViewById(R.id.resumeLearningButton).isEnabled());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theLearningPathListOpensItsDetailWhereOnlyCoursesWithAccessStart() {
        MainActivity main = openMyLearning();
        courseList(main, 4);
        TabLayout tabs = main.findViewById(R.id.tabs);
        tabs.getTabAt(2).select();
        Intent detail = openProgram(main, "clp_list", "Data Scientist Learning Path");
        // The default of true makes this pass only if the extra is present and false.
        assertFalse(detail.getBooleanExtra("IS_MP", true));
        // The default of 0 means a missing MP_ID fails the check.
        assertEquals(71, detail.getIntExtra("MP_ID", 0));

        // Robolectric only records started activities, so the detail screen is built by hand from
        // the captured Intent.
        ClpMpDetailActivity path = Robolectric.buildActivity(ClpMpDetailActivity.class, detail).setup().get();
        View content = path.findViewById(R.id.clp_frame);
        // The courses load asynchronously; findCourse lays the tree out again on each poll, so
        // nested lists fill in.
        waitFor(() -> findCourse(content, "Machine Learning Basics") != null);
        assertEquals("Data Scientist Learning Path", path.getSupportActionBar().getTitle().toString());
        findCourse(content, "Data Science with Python").performClick();
        assertEquals(COURSE_PAGE, waitForStart(path).getComponent().getClassName());
        // access ended: the update dialog instead of the course
        findCourse(content, "Machine Learning Basics").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CourseUpdateDialog);
        assertEquals(path.getString(R.string.course_update_str_b2c), text(dialog.findViewById(R.id.updateText), R.id.updateText));
        // Clicking the course with ended access starts nothing.
        assertEquals(null, shadowOf(path).getNextStartedActivity());
    }

    @Test
    public void theMasterProgramListOpensItsDetailWhoseCoursesStartAndOfferTheirUpdate() {
        MainActivity main = openMyLearning();
        courseList(main, 4);
        TabLayout tabs = main.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        Intent detail = openProgram(main, "mp_list", "Cloud Architect Master Program");
        // The default of false makes this pass only if the extra is present and true.
        assertTrue(detail.getBooleanExtra("IS_MP", false));
        assertEquals(81, detail.getIntExtra("MP_ID", 0));

        ClpMpDetailActivity program = Robolectric.buildActivity(ClpMpDetailActivity.class, detail).setup().get();
        View content = program.findViewById(R.id.clp_frame);
        waitFor(() -> findCourse(content, "Cloud Foundations") != null);
        findCourse(content, "Data Science with Python").performClick();
        assertEquals(COURSE_PAGE, waitForStart(program).getComponent().getClassName());
        // a course with a new edition offers the update dialog with the edition's title
        View card = findCourse(content, "Cloud Foundations");
        // The card returned by findCourse may not contain the update button, so this climbs the
        // ancestors until one does.
        while (card.findViewById(R.id.updateButton) == null) {
            card = (View) card.getParent();
        }
        card.findViewById(R.id.updateButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CourseUpdateDialog);
        assertEquals("Cloud Foundations", text(ShadowDialog.getLatestDialog().findViewById(R.id.coursetitleText), R.id.coursetitleText));
    }

    @Test
    public void theUpgradeMovesTheCourseToTheNewEditionWithItsProjectedProgress() {
        MainActivity main = openMyLearning();
        RecyclerView list = courseList(main, 4);
        list.getChildAt(2).findViewById(R.id.show_more_btn).performClick();
        layout(list);
        // Index 3 after the expansion is the course that has a new edition, so its update layout
        // is visible.
        View cloud = list.getChildAt(3);
        assertEquals(View.VISIBLE, cloud.findViewById(R.id.updateButtonLayout).getVisibility());
        cloud.findViewById(R.id.updateButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CourseUpdateDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.course_update_str_b2c), text(offer.findViewById(R.id.updateText), R.id.updateText));
        // The button inside the offer dialog, not the one on the list row, starts
        // CourseUpdateDetailsActivity.
        offer.findViewById(R.id.updateButton).performClick();
        Intent details = waitForStart(main);
        assertEquals(CourseUpdateDetailsActivity.class.getName(), details.getComponent().getClassName());

        CourseUpdateDetailsActivity update = Robolectric.buildActivity(CourseUpdateDetailsActivity.class, details).setup().get();
        assertEquals("Cloud Foundations", text(update.findViewById(R.id.course_update_details_title), R.id.course_update_details_title));
        assertEquals(update.getString(R.string.new_edition_date, "01 Mar 2024"), text(update.findViewById(R.id.new_edition_date), R.id.new_edition_date));
        update.findViewById(R.id.updateButtonFinal).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CourseUpdateSuccessDialog);
        // The success dialog's progress text is formatted with 40.0; the server row checked below
        // reports the same 40.
        assertEquals(update.getString(R.string.your_new_course_progress_is_percent, 40.0),
                text(ShadowDialog.getLatestDialog().findViewById(R.id.progress_text), R.id.progress_text));
        // a second upgrade is refused, and the wait, which cannot be cancelled, ends with it
        update.findViewById(R.id.updateButtonFinal).performClick();
        // The dialog shown by the second click; polling for it to close shows that the refused
        // request still ends the wait.
        Dialog wait = ShadowDialog.getLatestDialog();
        waitFor(() -> !wait.isShowing());

        // the back end now lists the course on the new edition with nothing left to update
        Map<String, String> params = new HashMap<>();
        params.put("userId", "101");
        params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
        // Reads the course list straight from the endpoint; index 3 of coursesData is the upgraded
        // course.
        com.google.gson.JsonObject cloudRow = backend.endpoint("get-my-course-list").handle(params)
                .getAsJsonArray("coursesData").get(3).getAsJsonObject();
        assertEquals(0, cloudRow.get("needToUpdate").getAsInt());
        assertEquals(40, cloudRow.get("progress").getAsInt());
        // Asking the upgrade endpoint again for course 604 returns status -1, so a repeated
        // upgrade is rejected on the server too.
        assertEquals(-1, backend.endpoint("course-upgrade-upgrade-course").handle(withCourse(params, "604")).get("status").getAsInt());
    }

    @Test
    public void theParsedCourseListIsKeptForTheNextStart() throws Exception {
        MainActivity main = openMyLearning();
        Map<String, String> params = new HashMap<>();
        params.put("userId", "101");
        params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
        // Feeds the endpoint's JSON through parse2, which is expected to leave a serialized copy
        // in the files directory.
        new MyCoursesResponse(main).parse2(new org.json.JSONObject(backend.endpoint("get-my-course-list").handle(params).toString()));
        assertTrue(new File(main.getFilesDir(), "my-course-list-serialised.ser").exists());
    }

    @Test
    public void goingOfflineWithoutADownloadIsRefused() {
        // with a downloaded chapter it is allowed: LegacyCourseExtrasTest downloads one and goes offline
        MainActivity main = openMyLearning();
        courseList(main, 4);
        // The test waits for the cached course list, so the refusal below happens with the list
        // already saved and only the download missing.
        File cached = new File(main.getFilesDir(), "get-my-course-list");
        waitFor(cached::exists);
        TextView toggle = main.findViewById(R.id.online_offline_button);
        // The toggle click must leave isAppOffline false.
        toggle.performClick();
        assertFalse(prefs.getBoolean("isAppOffline", false));
    }

    @Test
    public void myCoursesAfterASignInOnAnotherDeviceAsksToSignInAgain() {
        MainActivity main = openMyLearning();
        courseList(main, 4);
        // another device signs in: the key this one holds ends
        backend.data().newAccessKey(backend.data().findById("101"));
        ListView drawer = main.findViewById(R.id.left_drawer);
        // Clicks drawer entry 0, then runs pending main-looper work so it settles before entry 2
        // is clicked.
        drawer.getAdapter().getView(0, null, drawer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This click loads data with the key that has just been replaced, which brings up the
        // sign-in-again alert.
        drawer.getAdapter().getView(2, null, drawer).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("You are logged in on another device. Please Log In Again.", message.getText().toString());
    }

    /**
     * Returns a copy so the caller's map keeps no elearningId and can be reused for other
     * endpoints.
     */
    private static Map<String, String> withCourse(Map<String, String> params, String id) {
        Map<String, String> copy = new HashMap<>(params);
        copy.put("elearningId", id);
        return copy;
    }

    private MainActivity openMyLearning() {
        // Signs in with the account that has the four-row course list, the program tabs and an
        // upgradable course.
        MainActivity main = LegacyScreens.signInToMyLearning("learner@example.com", "learner123");
        // The my_courses_main fragment must be attached right after sign-in, or later lookups have
        // nothing to search.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("my_courses_main"));
        return main;
    }

    private RecyclerView courseList(MainActivity main, int rows) {
        // Delegates to LegacyScreens, passing the number of rows this test expects.
        return LegacyScreens.courseList(main, rows);
    }

    /** The list fragment under the tag shows one program; its "view courses" opens the detail. */
    private Intent openProgram(MainActivity main, String tag, String title) {
        // Waits until the fragment's view exists and its adapter holds exactly one program; the
        // checks below assume that single row.
        waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null
                    && ((RecyclerView) f.getView().findViewById(R.id.my_recycler_view)).getAdapter().getItemCount() == 1;
        });
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.my_recycler_view);
        // A RecyclerView only creates children during layout, so getChildAt(0) needs this first.
        layout(list);
        assertEquals(title, text(list.getChildAt(0), R.id.clp_name));
        list.getChildAt(0).findViewById(R.id.view_courses_btn).performClick();
        Intent detail = waitForStart(main);
        assertEquals(ClpMpDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The title extra must match the name shown on the row, since the detail screen's bar
        // title is checked against it.
        assertEquals(title, detail.getStringExtra("TITLE"));
        return detail;
    }

    /** The card of the course with that name, after laying out the nested lists; null if none. */
    private static View findCourse(View root, String name) {
        // Lays out first, so nested lists that have items but no children yet get their rows
        // before the search.
        layout(root);
        TextView title = findText(root, name);
        if (title == null) {
            return null;
        }
        View card = title;
        // Climbs from the title. At each level, findViewById on the parent returns the first
        // card_view in that parent's subtree, or the parent itself if none. The loop stops at a
        // view whose id is card_view, or at a view whose parent is not a View, such as the window
        // root.
        while (card.getId() != R.id.card_view && card.getParent() instanceof View) {
            View parent = (View) card.getParent();
            View inParent = parent.findViewById(R.id.card_view);
            card = inParent != null ? inParent : parent;
        }
        return card;
    }

    private static TextView findText(View view, String text) {
        // Matches only views with the course_name id; contentEquals compares the displayed
        // characters, so styled text still matches a plain String.
        if (view.getId() == R.id.course_name && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // A depth-first, pre-order search: the first match in child order wins, and the result
            // is null if nothing matches.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        // Accepts the TextView itself, as findViewById on a dialog returns, or any ancestor of it.
        TextView text = view.getId() == id ? (TextView) view : view.findViewById(id);
        return text.getText().toString();
    }

    private static void layout(View view) {
        // The EXACTLY specs force a 1080 by 4000 px size whatever the parent, and the tall height
        // lets several rows of a list be laid out at once.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }
}
