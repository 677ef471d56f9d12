/*
 * Opens SeeAllCoursesActivity through Companion.createIntent against a BackendServer on port 8089
 * and checks the titles the RecyclerView shows after sorting by price, applying the free-courses
 * filter and searching. Lists are read from the first line of each child TextView and polled until
 * they match, because loading is asynchronous. A course tap must start the course sales page with
 * the course id and UTM source. A launch with a null rating must still list the courses. A logout
 * broadcast sent after a stop and restart must finish the screen.
 */
package com.mobile.newArch.module.all_courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.newArch.module.all_courses.SeeAllCoursesViewModel.Companion.CoursesAndProgramSortBy;
import com.mobile.newArch.module.all_courses.SeeAllCoursesViewModel.Companion.PreSalesCourseRating;
import com.mobile.newArch.module.all_courses.SeeAllCoursesViewModel.Companion.PriceSetup;
import com.mobile.simplilearn.R;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The see-all screen: its sort buttons, filter panel and search bar narrow the stand-in's catalogue; a course opens its page. */
@RunWith(RobolectricTestRunner.class)
public class SeeAllCoursesActivityTest {
    /**
     * Started fresh for each test; start is not retried here, so a busy port fails setup.
     */
    private BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() {
        backend = BackendServer.start(8089);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Reads only the children currently laid out and takes each row's text before its first
     * newline as the title, so rows outside the visible area are not counted.
     */
    private static List<String> titles(SeeAllCoursesActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rvSac);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i)).getText().toString().split("\n")[0]);
        }
        return titles;
    }

    /** The listed titles once they are the expected ones, or after a few seconds. */
    private static List<String> listed(SeeAllCoursesActivity activity, List<String> expected) throws InterruptedException {
        // Polls up to 200 times, 25 ms apart, idling the main looper; it returns the current
        // titles either way, so the caller's assertEquals reports any mismatch.
        for (int i = 0; i < 200 && !titles(activity).equals(expected); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return titles(activity);
    }

    @Test
    public void sortFilterAndSearchNarrowTheListAndACourseOpensItsPage() throws Exception {
        // Best-selling sort, all prices and category 3 with rating ANY and UTM source app; the
        // remaining flags are false and the other values null.
        Intent intent = SeeAllCoursesActivity.Companion.createIntent(app, CoursesAndProgramSortBy.SORT_BY_BEST_SELLING,
                PriceSetup.ALL_COURSES, 3, false, false, false, PreSalesCourseRating.ANY, null, null, null, "app", null, null);
        SeeAllCoursesActivity activity = Robolectric.buildActivity(SeeAllCoursesActivity.class, intent).setup().get();
        List<String> best = List.of("Python for Beginners", "Machine Learning Basics", "Data Science with Python",
                "Post Graduate Program in Data Analytics");
        // Best-selling order of the server's catalogue: four titles.
        assertEquals(best, listed(activity, best));

        activity.findViewById(R.id.rbPriceLowToHigh).performClick();
        List<String> cheapest = List.of("Machine Learning Basics", "Python for Beginners", "Data Science with Python",
                "Post Graduate Program in Data Analytics");
        // Sorting by price from low to high swaps the first two titles.
        assertEquals(cheapest, listed(activity, cheapest));

        activity.findViewById(R.id.tvSacFilter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The filter link shows the filterAndSort panel, and applying the filter hides it again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.filterAndSort).getVisibility());
        activity.findViewById(R.id.rbFreeCourses).performClick();
        activity.findViewById(R.id.btSacApply).performClick();
        List<String> free = List.of("Machine Learning Basics", "Python for Beginners");
        // Free courses keep two titles, still in price order.
        assertEquals(free, listed(activity, free));
        assertEquals(View.GONE, activity.findViewById(R.id.filterAndSort).getVisibility());

        activity.findViewById(R.id.ivSacSearch).performClick();
        ((EditText) activity.findViewById(R.id.etSacSearch)).setText("python");
        List<String> python = List.of("Python for Beginners");
        // Search narrows the free list, and python matches one title.
        assertEquals(python, listed(activity, python));

        ((RecyclerView) activity.findViewById(R.id.rvSac)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.mobile.newArch.module.pre_sales.course.activity.PreSalesCourseActivity", course.getComponent().getClassName());
        // The remaining row is course 44, and the UTM source given to createIntent is carried into
        // the course page's extras.
        assertEquals(44, course.getIntExtra("EXTRA_COURSE_ID", 0));
        assertEquals("app", course.getStringExtra("EXTRA_UTM_SOURCE"));
    }

    @Test
    public void aLaunchWithoutARatingListsTheCourses() throws Exception {
        // The same launch with a null rating, which must give the same list as ANY.
        Intent intent = SeeAllCoursesActivity.Companion.createIntent(app, CoursesAndProgramSortBy.SORT_BY_BEST_SELLING,
                PriceSetup.ALL_COURSES, 3, false, false, false, null, null, null, null, "app", null, null);
        SeeAllCoursesActivity activity = Robolectric.buildActivity(SeeAllCoursesActivity.class, intent).setup().get();
        List<String> best = List.of("Python for Beginners", "Machine Learning Basics", "Data Science with Python",
                "Post Graduate Program in Data Analytics");
        assertEquals(best, listed(activity, best));
    }

    @Test
    public void aLogoutAfterLeavingAndComingBackClosesTheScreen() {
        Intent intent = SeeAllCoursesActivity.Companion.createIntent(app, CoursesAndProgramSortBy.SORT_BY_BEST_SELLING,
                PriceSetup.ALL_COURSES, 3, false, false, false, PreSalesCourseRating.ANY, null, null, null, "app", null, null);
        ActivityController<SeeAllCoursesActivity> screen = Robolectric.buildActivity(SeeAllCoursesActivity.class, intent).setup();
        // Goes through pause, stop, restart, start and resume so that the logout receiver must
        // still be active after the screen comes back.
        screen.pause().stop().restart().start().resume();
        // The broadcast is limited to the app's own package.
        app.sendBroadcast(new Intent("com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().isFinishing());
    }
}
