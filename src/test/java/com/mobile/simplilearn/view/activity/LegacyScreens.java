package com.mobile.simplilearn.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** What the legacy screen tests share: running the main looper until something holds, and finding what a screen shows. */
public final class LegacyScreens {

    private LegacyScreens() {
    }

    /** Runs the main looper, clock included, until the condition holds (at most 1,000 rounds). */
    public static void waitFor(BooleanSupplier condition) {
        for (int round = 0; round < 1000 && !condition.getAsBoolean(); round++) {
            idleFor(100);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static void idleFor(long millis) {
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

    /**
     * Starts the splash, signs in on the sign-in pager it opens (past onboarding) as a new user would and opens "My learning"
     * from the drawer of the home it starts.
     */
    static MainActivity signInToMyLearning(String email, String password) {
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("FRS_ONBOARDING", true).putBoolean("LOGGED_IN", false).commit();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, waitForStart(splash)).setup().get();
        shadowOf(login).setIsTaskRoot(true);
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.login_view_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.idUsername)).setText(email);
        ((EditText) login.findViewById(R.id.idPassword)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, waitForStart(login)).setup().get();
        ListView drawer = main.findViewById(R.id.left_drawer);
        drawer.getAdapter().getView(2, null, drawer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** My learning's list of enrolled courses, once it shows that many rows, laid out. */
    static RecyclerView courseList(MainActivity main, int rows) {
        waitFor(() -> {
            Fragment list = main.getSupportFragmentManager().findFragmentByTag("enrolled_courses");
            return list != null && list.getView() != null
                    && ((RecyclerView) list.getView().findViewById(R.id.enrolled_courses_grid)).getAdapter().getItemCount() == rows;
        });
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("enrolled_courses").getView()
                .findViewById(R.id.enrolled_courses_grid);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * The learner (learner@example.com) signs in, opens My learning and taps the course of that
     * title; the course page it starts, created and resumed.
     */
    public static ActivityController<CourseDetailsActivity> openCourse(String title) {
        return openCourse(signInToMyLearning("learner@example.com", "learner123"), title);
    }

    /** Taps the course of that title in My learning; the course page it starts, created and resumed. */
    static ActivityController<CourseDetailsActivity> openCourse(MainActivity main, String title) {
        RecyclerView list = courseList(main, 4);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.enrolle_course_grid_title);
            if (name != null && title.contentEquals(name.getText())) {
                list.getChildAt(i).performClick();
                Intent page = waitForStart(main);
                return Robolectric.buildActivity(CourseDetailsActivity.class, page).setup();
            }
        }
        throw new AssertionError("My learning lists no " + title);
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
