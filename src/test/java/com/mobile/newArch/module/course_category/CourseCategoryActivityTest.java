/*
 * Opens CourseCategoryActivity for category 3 against a BackendServer and checks the first entries
 * of its sections and where each tap goes. open waits until either the content or the error layout
 * is visible. Taps on a certification course, the second resource, the first video and
 * see-all-free must each start a specific activity with the extras checked. A postgraduate
 * programme tap must instead add the master/PG NPS dialog fragment.
 */
package com.mobile.newArch.module.course_category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.newArch.module.all_courses.SeeAllCoursesActivity;
import com.mobile.newArch.module.all_courses.SeeAllCoursesViewModel.Companion.PriceSetup;
import com.mobile.newArch.module.frs.frs_details.FrsDetailsActivity;
import com.mobile.newArch.module.video_player.VideoPlayerActivity;
import com.mobile.simplilearn.R;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A category's page from the stand-in: its courses, programmes, free resources and videos, and where each tap leads. */
@RunWith(RobolectricTestRunner.class)
public class CourseCategoryActivityTest {
    /**
     * Started for each test without retry.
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
     * Builds the activity with source home and polls up to 200 rounds of 25 ms until the content
     * or the error layout is visible, then idles once more; it returns in either case, so a failed
     * load shows up in the assertions.
     */
    private CourseCategoryActivity open(int categoryId) throws InterruptedException {
        CourseCategoryActivity activity = Robolectric.buildActivity(CourseCategoryActivity.class,
                CourseCategoryActivity.Companion.createIntent(app, categoryId, "home")).setup().get();
        View content = activity.findViewById(R.id.nested);
        View error = activity.findViewById(R.id.error_layout);
        for (int i = 0; i < 200 && content.getVisibility() != View.VISIBLE && error.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The first row's title, the text before its first newline; the list must have at least one
     * TextView child.
     */
    private static String first(LinearLayout list) {
        return ((TextView) list.getChildAt(0)).getText().toString().split("\n")[0];
    }

    @Test
    public void theCategoryShowsItsSectionsAndEachTapOpensItsScreen() throws Exception {
        CourseCategoryActivity activity = open(3);
        assertEquals("Data Science with Python", first(activity.findViewById(R.id.ll_cc_certification)));
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.ll_cc_free)).getChildCount());
        assertEquals("Data Science in 10 minutes", first(activity.findViewById(R.id.ll_cc_videos)));
        // The masters list's parent container is hidden for this category.
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.ll_cc_masters).getParent()).getVisibility());

        ((LinearLayout) activity.findViewById(R.id.ll_cc_certification)).getChildAt(0).performClick();
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.mobile.newArch.module.pre_sales.course.activity.PreSalesCourseActivity", course.getComponent().getClassName());
        assertEquals(12, course.getIntExtra("EXTRA_COURSE_ID", 0));
        // A course opened from the category list carries the list's UTM medium.
        assertEquals("skillup_app_list", course.getStringExtra("EXTRA_UTM_MEDIUM"));

        ((LinearLayout) activity.findViewById(R.id.ll_cc_resources)).getChildAt(1).performClick();
        Intent resource = shadowOf(activity).getNextStartedActivity();
        assertEquals(FrsDetailsActivity.class.getName(), resource.getComponent().getClassName());
        // The second resource row opens the free resource page with its id and type.
        assertEquals("statistics-ebook", resource.getStringExtra("EXTRA_FRS_ID"));
        assertEquals("ebook", resource.getStringExtra("EXTRA_FRS_TYPE"));

        ((LinearLayout) activity.findViewById(R.id.ll_cc_videos)).getChildAt(0).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        // A video row opens the player with that item's video id.
        assertEquals("ua-CiDNNj30", video.getStringExtra("EXTRA_VIDEO_ID"));

        activity.findViewById(R.id.tv_cc_see_all_free).performClick();
        Intent seeAll = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeeAllCoursesActivity.class.getName(), seeAll.getComponent().getClassName());
        // See-all-free opens the see-all screen already filtered to free courses in this category.
        assertEquals(PriceSetup.FREE_COURSES, seeAll.getSerializableExtra("FILTER_BY"));
        assertEquals(3, seeAll.getIntExtra("CATEGORY_ID", 0));

        ((LinearLayout) activity.findViewById(R.id.ll_cc_pg)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The programme tap shows the NPS dialog fragment, found by its tag after idling.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("MASTER_PG_COURSE_NPS_DIALOG"));
    }
}
