package com.mobile.simplilearn.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

/** What the legacy screen tests share: running the main looper until something holds, and finding what a screen shows. */
final class LegacyScreens {

    private LegacyScreens() {
    }

    /** Runs the main looper, clock included, until the condition holds (at most 1,000 rounds). */
    static void waitFor(BooleanSupplier condition) {
        for (int round = 0; round < 1000 && !condition.getAsBoolean(); round++) {
            idleFor(100);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        try {
            Thread.sleep(10);
        } catch (InterruptedException ignored) {
        }
    }

    /** The next activity the given one starts, once it has started one. */
    static Intent waitForStart(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lays the view out on a 1080 x 1920 screen. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The view of the course page's tab fragment of that type. */
    static View tab(CourseDetailsActivity page, Class<?> type) {
        for (androidx.fragment.app.Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
