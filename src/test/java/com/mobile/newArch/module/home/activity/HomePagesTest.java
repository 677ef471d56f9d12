/*
 * Signs in through LogInActivity's own screens against a BackendServer on port 8089, then drives
 * HomeActivity's bottom-navigation pages and the screens their rows open. Robolectric does not
 * start activities by itself. Each started screen is read from the shadow's queue of started
 * intents, and the test builds it from that intent. await polls a supplier, advancing the main
 * looper in 20 ms steps, until it gives a non-null value. row, started and tap build on it, and
 * intents of other classes read from the queue along the way are dropped. The ids, names and
 * counts asserted depend on the accounts, courses and resources the server's data holds.
 */
package com.mobile.newArch.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.mobile.newArch.dialog.force_logout.ForceLogoutDialog;
import com.mobile.newArch.module.all_courses.SeeAllCoursesActivity;
import com.mobile.newArch.module.clp_details.activity.ClpCourseDetailsActivity;
import com.mobile.newArch.module.course_category.CourseCategoryActivity;
import com.mobile.newArch.module.course_details.lms_environment.LmsCourseDetailsActivity;
import com.mobile.newArch.module.course_details.content_player.ContentPlayerActivity;
import com.mobile.newArch.module.course_details.content_player.widget.CustomVideoPlayerView;
import com.mobile.newArch.module.enterprise.activity.EnterpriseLoginActivity;
import com.mobile.newArch.module.frs.all_resources.AllResourcesActivity;
import com.mobile.newArch.module.frs.frs_details.FrsDetailsActivity;
import com.mobile.newArch.module.frs.popular_resource.activity.PopularResourcesActivity;
import com.mobile.newArch.module.login.activity.LogInActivity;
import com.mobile.newArch.module.mp_pg_courses.MpPgCourseListActivity;
import com.mobile.newArch.module.pre_sales.course.activity.PreSalesCourseActivity;
import com.mobile.newArch.module.pre_sales.course.activity.PreSalesCourseActivityTest;
import com.mobile.newArch.module.pre_sales.master_pg.MasterAndPGProgramActivity;
import com.mobile.newArch.module.splash.SplashScreenActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Supplier;

import backend.BackendServer;

/** Each page of Home's bottom navigation, reached by signing in, and the screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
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
                // With i starting at 0, the sixty-first failed attempt rethrows, so startup waits
                // about a minute at most.
                if (i == 60) throw e;
                Thread.sleep(1000);
            }
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until [found] gives a value (back-end calls answer on other threads). */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T value = found.get();
        // Runs at most 250 rounds, about 5 seconds. Each round advances the looper clock 20 ms,
        // running tasks due by then, and sleeps 20 ms for threads. Null means not yet, so callers
        // turn a false check into null with "? true : null". A Boolean false is not null and would
        // end the wait as a success.
        for (int i = 0; i < 250 && value == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            value = found.get();
        }
        // Still null after the last round fails the test with "not reached".
        assertNotNull("not reached", value);
        return value;
    }

    /** The next screen the activity started (other intents, such as a permission request, are passed over). */
    private static Intent next(Activity activity) {
        // Intents without a component, such as a permission request, are consumed and skipped.
        // Each call removes what it reads from the queue.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) return next;
        }
        return null;
    }

    private static Intent started(Activity activity, Class<?> screen) {
        for (Intent next; (next = next(activity)) != null; ) {
            // next only returns intents with a component, so getComponent is non-null here.
            // Screens of other classes are consumed. Null comes back when the queue is empty,
            // which await treats as "try again".
            if (screen.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Advancing 100 ms runs what the click posts, including tasks delayed up to 100 ms, before
        // the next step reads the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Signs in with e-mail on the login screen (an enterprise account goes on through its screen) and opens Home. */
    private static HomeActivity signIn(String email, String password) throws InterruptedException {
        Activity login = Robolectric.buildActivity(LogInActivity.class,
                LogInActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        // The clicks follow the login screen's path: get started, choose e-mail, fill both fields,
        // sign in.
        click(login, R.id.bt_onb_get_started);
        click(login, R.id.bt_ssi_email);
        ((EditText) login.findViewById(R.id.et_siwm_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_siwm_password)).setText(password);
        click(login, R.id.bt_siwm_sign_in);
        // The server answers on another thread, so the first screen started after sign-in is
        // awaited.
        Intent home = await(() -> next(login));
        // An enterprise account is sent to EnterpriseLoginActivity first, and its Continue button
        // leads to Home. Here started is not awaited, so Home must be queued within click's 100 ms
        // idle.
        if (EnterpriseLoginActivity.class.getName().equals(home.getComponent().getClassName())) {
            Activity enterprise = Robolectric.buildActivity(EnterpriseLoginActivity.class, home).setup().get();
            click(enterprise, R.id.bt_ea_continue);
            home = started(enterprise, HomeActivity.class);
        }
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home is built from the intent the app produced, so its extras are the ones sign-in set.
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    /** Opens the page of a bottom-navigation item as a tap does. */
    private static void openPage(HomeActivity home, int item, int page) {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's index must equal the page expected for that item.
        assertEquals(page, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** The row of a page that shows exactly [text], once it is there. */
    private static View row(Activity activity, String text) throws InterruptedException {
        return await(() -> find(activity.getWindow().getDecorView(), text));
    }

    private static View find(View view, String text) {
        // Depth-first search from the decor view. The first TextView, in child order, whose whole
        // text equals the string wins. A row text such as a name, newline, rating and duration
        // must therefore be given in full.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static Intent tap(Activity activity, String text, Class<?> screen) throws InterruptedException {
        row(activity, text).performClick();
        // Waits until an activity of that class is queued and returns its intent, so the caller
        // can check extras or build the screen.
        return await(() -> started(activity, screen));
    }

    @Test
    public void homeListsTheCategoriesWhoseResourcesOpenAndTheWholeCatalogue() throws Exception {
        HomeActivity home = signIn("learner@example.com", "learner123");
        Intent category = tap(home, "Data Science", CourseCategoryActivity.class);
        // The Data Science category is opened with CATEGORY_ID 3.
        assertEquals(3, category.getIntExtra("CATEGORY_ID", 0));
        // a free resource the category lists opens its own page
        Activity categoryPage = Robolectric.buildActivity(CourseCategoryActivity.class, category).setup().get();
        // The category page is only trusted once its resource list holds exactly two children.
        LinearLayout resources = await(() -> {
            LinearLayout list = categoryPage.findViewById(R.id.ll_cc_resources);
            return list.getChildCount() == 2 ? list : null;
        });
        // The state view is hidden once content has loaded.
        assertEquals(View.GONE, categoryPage.findViewById(R.id.state_view).getVisibility());
        resources.getChildAt(0).performClick();
        Activity resource = Robolectric.buildActivity(FrsDetailsActivity.class, started(categoryPage, FrsDetailsActivity.class)).setup().get();
        // The details screen counts as loaded once its title shows the resource's name.
        await(() -> "What is Data Science?".equals(((TextView) resource.findViewById(R.id.tv_fd_title)).getText().toString()) ? true : null);
        // a course of the category opens its sales page, whose loading text goes once the course is there
        Activity sales = Robolectric.buildActivity(PreSalesCourseActivity.class, tap(categoryPage, "Data Science with Python\n4.6 · 3 months", PreSalesCourseActivity.class)).setup().get();
        // Text in the title is the sign that the course has loaded.
        await(() -> ((TextView) sales.findViewById(R.id.tv_psc_title)).getText().length() > 0 ? true : null);
        assertEquals(View.GONE, sales.findViewById(R.id.shimmer_psc).getVisibility());

        // "See all courses" lists what "All courses" says: the paid and the free ones
        Activity seeAll = Robolectric.buildActivity(SeeAllCoursesActivity.class, tap(home, home.getString(R.string.cc_see_all_courses), SeeAllCoursesActivity.class)).setup().get();
        assertTrue(((RadioButton) seeAll.findViewById(R.id.rbAllCourses)).isChecked());
        // The All courses filter is checked on opening. getChildCount counts the row views laid
        // out, and 8 rows means the paid and free courses together.
        await(() -> ((RecyclerView) seeAll.findViewById(R.id.rvSac)).getChildCount() == 8 ? true : null);
    }

    @Test
    public void aMastersProgrammeOfACategoryOpensItsProgrammePageFromItsDialog() throws Exception {
        HomeActivity home = signIn("learner@example.com", "learner123");
        Activity category = Robolectric.buildActivity(CourseCategoryActivity.class, tap(home, "Cloud Computing", CourseCategoryActivity.class)).setup().get();
        row(category, "Cloud Architect Masters Program\n4.7 · 12 months").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row click shows a dialog fragment under this tag, and its neutral button starts the
        // programme page.
        DialogFragment dialog = (DialogFragment) ((CourseCategoryActivity) category).getSupportFragmentManager().findFragmentByTag("MASTER_PG_COURSE_NPS_DIALOG");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // the page gets what the dialog holds: the programme's course id, name and type (no page address here)
        Intent programme = await(() -> started(category, MasterAndPGProgramActivity.class));
        assertEquals(21, programme.getIntExtra("COURSE_ID", 0));
        assertEquals("Cloud Architect Masters Program", programme.getStringExtra("COURSE_NAME"));
        assertEquals("master_program", programme.getStringExtra("PROGRAM_TYPE"));
        // Building the page checks that it sets up from these extras alone.
        Robolectric.buildActivity(MasterAndPGProgramActivity.class, programme).setup();
    }

    /** The player the intent opens, once it has loaded [topics] topics into its playlist. */
    private static void playsTopics(Intent player, int topics) throws InterruptedException {
        ContentPlayerActivity screen = Robolectric.buildActivity(ContentPlayerActivity.class, player).setup().get();
        // Polls until the player's playlist holds the expected number of topics.
        await(() -> ((CustomVideoPlayerView) screen.findViewById(R.id.simplayer)).getPlayerView().getPlayer().getPlaylist().size() == topics ? true : null);
    }

    @Test
    public void myCoursesAndACourseLinkOpenTheCourseWithItsTopicsAndAProgrammeOnItsPage() throws Exception {
        HomeActivity home = signIn("learner@example.com", "learner123");
        openPage(home, R.id.navigation_my_courses, 1);
        // On My Courses a course row opens the player with 3 topics, a learning path opens
        // ClpCourseDetailsActivity with CLP_ID 71, and a programme opens MpPgCourseListActivity
        // with PROGRAM_ID 81.
        playsTopics(tap(home, "Introduction to Python", ContentPlayerActivity.class), 3);
        assertEquals(71, tap(home, "Data Scientist Learning Path", ClpCourseDetailsActivity.class).getIntExtra("CLP_ID", 0));
        assertEquals(81, tap(home, "Cloud Architect Master Program", MpPgCourseListActivity.class).getIntExtra("PROGRAM_ID", 0));
        // a pushed course link: the splash opens Home with it, and Home the enrolled course
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, new Intent(home, SplashScreenActivity.class)
                .putExtra("PUSH_NOTIFICATION_DL", "https://example.com/course/502")).setup().get();
        // The splash passes the link in PUSH_NOTIFICATION_DL on to the Home it starts, and that
        // Home starts the player for course 502.
        HomeActivity linked = Robolectric.buildActivity(HomeActivity.class, await(() -> started(splash, HomeActivity.class))).setup().get();
        playsTopics(await(() -> started(linked, ContentPlayerActivity.class)), 3);
    }

    @Test
    public void aSessionEndedElsewhereEndsWhenMyCoursesReloads() throws Exception {
        HomeActivity home = signIn("learner@example.com", "learner123");
        // Waits for My Courses' content before the key changes, so the reload later is the request
        // that meets it.
        row(home, "Introduction to Python");
        // the same user signs in on a second device, which ends this one's key
        backend.data().newAccessKey(backend.data().findByEmail("learner@example.com"));
        openPage(home, R.id.navigation_my_courses, 1);
        // The ForceLogoutDialog is started as an activity, so it is found in the started-intent
        // queue like a screen.
        await(() -> started(home, ForceLogoutDialog.class));
        // The default of true means the check passes only if LOGGED_IN was stored as false.
        assertFalse(AppPreferences.getPreferences(home).getBoolean("LOGGED_IN", true));
    }

    /** From the first page on, round to it again, Home's header shows the title of each page's menu item. */
    private static void showsEachPagesTitle(HomeActivity home) {
        Menu menu = ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).getMenu();
        // i runs from 0 to size, one more than the item count. i % size wraps the last step back
        // to item 0. With four items: 0 as opened, then 1, 2, 3 and 0 again. Item i is expected on
        // page i.
        for (int i = 0; i <= menu.size(); i++) {
            if (i > 0) openPage(home, menu.getItem(i % menu.size()).getItemId(), i % menu.size());
            assertEquals(menu.getItem(i % menu.size()).getTitle().toString(), ((TextView) home.findViewById(R.id.tv_ha_title)).getText().toString());
        }
    }

    @Test
    public void homesHeaderShowsTheTitleOfEachPagesMenuItem() throws Exception {
        showsEachPagesTitle(signIn("learner@example.com", "learner123"));
    }

    @Test
    public void aFreeEnrolmentShowsInMyCoursesOnThePageRefresh() throws Exception {
        HomeActivity home = signIn("newcomer@example.com", "newcomer123");
        openPage(home, R.id.navigation_my_courses, 1);
        // A new account with no enrolments shows the empty-list text on My Courses.
        row(home, home.getString(R.string.my_courses_empty));
        openPage(home, R.id.navigation_home, 0);
        // Home's catalogue, the free course's sales page, Enrol, then the course page it opens
        Activity seeAll = Robolectric.buildActivity(SeeAllCoursesActivity.class, tap(home, home.getString(R.string.cc_see_all_courses), SeeAllCoursesActivity.class)).setup().get();
        RecyclerView courses = seeAll.findViewById(R.id.rvSac);
        await(() -> {
            for (int i = 0; i < courses.getChildCount(); i++) {
                // The catalogue's rows are TextViews whose text starts with the course name and a
                // newline.
                if (((TextView) courses.getChildAt(i)).getText().toString().startsWith("Python for Beginners\n")) return courses.getChildAt(i);
            }
            return null;
        }).performClick();
        PreSalesCourseActivity sales = Robolectric.buildActivity(PreSalesCourseActivity.class, await(() -> started(seeAll, PreSalesCourseActivity.class))).setup().get();
        // Tabs appear once the course has loaded, and Enrol is only pressed after that.
        await(() -> ((TabLayout) sales.findViewById(R.id.tl_psc)).getTabCount() > 0 ? true : null);
        sales.findViewById(R.id.bt_psc_enrol).performClick();
        // The confirmation step is done by a helper shared with the sales page's tests.
        PreSalesCourseActivityTest.confirmEnrolment(sales);
        LmsCourseDetailsActivity course = Robolectric.buildActivity(LmsCourseDetailsActivity.class, await(() -> started(sales, LmsCourseDetailsActivity.class))).setup().get();
        // leaving the course page sends the page refresh: My Courses lists the course before its tab opens again
        course.getOnBackPressedDispatcher().onBackPressed();
        // row searches Home's own window, so My Courses must list the course without its tab being
        // selected again.
        row(home, "Python for Beginners");
    }

    @Test
    public void skillUpOpensTheFreeResources() throws Exception {
        HomeActivity home = signIn("learner@example.com", "learner123");
        openPage(home, R.id.navigation_skill_up, 2);
        // Skill Up is page 2. Its webinars row opens AllResourcesActivity with EXTRA_FRS_TYPE
        // "webinar".
        assertEquals("webinar", tap(home, home.getString(R.string.webinars), AllResourcesActivity.class).getStringExtra("EXTRA_FRS_TYPE"));
        tap(home, home.getString(R.string.popular_resources), PopularResourcesActivity.class);
    }

    @Test
    public void anEnterpriseLearnersPagesShowTheirTitlesAndItsSearchPageOpensTheCatalogueSearch() throws Exception {
        HomeActivity home = signIn("partner@example.com", "partner123");
        // This account passes through the enterprise branch of signIn. Its pages are checked with
        // the same round of titles.
        showsEachPagesTitle(home);
        openPage(home, R.id.navigation_search, 3);
        // For this account the search page is page 3. Its search-hint row opens the catalogue with
        // OPEN_SEARCH set.
        Intent search = tap(home, home.getString(R.string.sac_search_hint), SeeAllCoursesActivity.class);
        assertTrue(search.getBooleanExtra("OPEN_SEARCH", false));
    }
}
