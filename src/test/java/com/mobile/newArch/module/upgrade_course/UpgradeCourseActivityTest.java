/*
 * Opens the upgrade screen for course 501 in category 3 against a local BackendServer and checks
 * its two offers. The first, a Master's programme button, shows a fragment tagged
 * MASTER_PG_COURSE_NPS_DIALOG; the second starts the sales screen for course 502. The test then
 * checks that the saved state keeps category id 3 and that destroying the activity leaves none of
 * its LogoutReceiver instances registered.
 */
package com.mobile.newArch.module.upgrade_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mobile.newArch.module.pre_sales.course.activity.PreSalesCourseActivity;
import com.mobile.simplilearn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import backend.BackendServer;

/** The upgrade offers of a course: a Master's programme opens its dialog, a bundle opens its course's sales page. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCourseActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start(8089);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theOffersOpenTheProgrammeDialogOrTheBundledCourse() throws Exception {
        Intent intent = UpgradeCourseActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 501,
                "Data Analytics Fundamentals", 3, "Data Science");
        ActivityController<UpgradeCourseActivity> controller = Robolectric.buildActivity(UpgradeCourseActivity.class, intent).setup();
        UpgradeCourseActivity screen = controller.get();
        LinearLayout offers = screen.findViewById(R.id.ll_upgrade_offers);
        // Up to 250 rounds, each advancing the looper clock 20 ms and sleeping 20 ms, so about 5 s
        // of real waiting for the offers to arrive; the loop ends as soon as two children exist.
        for (int i = 0; i < 250 && offers.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(2, offers.getChildCount());
        assertEquals("Cloud Architect Masters Program", ((Button) offers.getChildAt(0)).getText().toString());

        // Offers are laid out as children in the order checked: child 0 is the programme, child 1
        // the bundle.
        offers.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("MASTER_PG_COURSE_NPS_DIALOG"));

        offers.getChildAt(1).performClick();
        // The default of 0 makes a missing EXTRA_COURSE_ID fail the 502 check instead of throwing.
        Intent course = shadowOf(screen).getNextStartedActivity();
        assertEquals(PreSalesCourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(502, course.getIntExtra("EXTRA_COURSE_ID", 0));

        // rebuilt from its saved state, the screen keeps the course's category; closed, it stops listening
        Bundle saved = new Bundle();
        // The 3 checked here is the category passed to createIntent.
        controller.saveInstanceState(saved);
        assertEquals(3, saved.getInt("CATEGORY_ID"));
        // The full lifecycle down to destroy runs, then every receiver the application still holds
        // is scanned.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(w -> w.broadcastReceiver instanceof UpgradeCourseActivity.LogoutReceiver));
    }
}
