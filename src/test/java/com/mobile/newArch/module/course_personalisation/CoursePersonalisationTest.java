/*
 * Walks the two-step personalisation screen for user 102 against the local back end. An empty
 * first step is refused with the server's message, two categories and one goal are then sent, and
 * the last step starts the recommended-courses screen. The answers are read back with a direct
 * OkHttp form POST that uses the same user id and access key. The test therefore checks what the
 * server stored, not only what the screen showed.
 */
package com.mobile.newArch.module.course_personalisation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.newArch.module.recomended_course.RecommendedCourseActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import backend.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** The personalisation steps: each step's answers go to the back end, the last one opens the recommended courses. */
@RunWith(RobolectricTestRunner.class)
public class CoursePersonalisationTest {
    private BackendServer backend;
    private Application app;
    private String key;

    @Before
    public void startBackend() {
        backend = BackendServer.start(8089);
        app = RuntimeEnvironment.getApplication();
        // The key is issued for the account looked up by email and stored under user id 102. The
        // read-back request reuses this pair, so both must refer to the same account.
        key = backend.data().newAccessKey(backend.data().findByEmail("newcomer@example.com"));
        AppPreferences.getPreferences(app).edit().putBoolean("LOGGED_IN", true)
                .putString("USER_ID", "102").putString("SERVER_ACCESS_KEY", key).commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Runs up to 200 rounds of looper idle plus a 25 ms sleep, about 5 seconds. It does not fail
     * on timeout, so callers assert after it.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks every child whose text equals the choice exactly, and a missing choice clicks
     * nothing. Each child is cast to TextView, so a child of another type throws
     * ClassCastException.
     */
    private static void pick(LinearLayout choices, String choice) {
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (((TextView) choices.getChildAt(i)).getText().toString().equals(choice)) choices.getChildAt(i).performClick();
        }
    }

    @Test
    public void theStepsSaveTheirAnswersAndOpenTheRecommendedCourses() throws Exception {
        CoursePersonalisationActivity activity = Robolectric.buildActivity(CoursePersonalisationActivity.class).setup().get();
        TextView step = activity.findViewById(R.id.tv_cp_step);
        LinearLayout choices = activity.findViewById(R.id.ll_cp_choices);
        // The step label stays empty until the first question has loaded.
        waitFor(() -> step.getText().length() > 0);
        assertEquals("Step 1 of 2", step.getText().toString());
        assertEquals("Which areas interest you?", ((TextView) activity.findViewById(R.id.tv_cp_question)).getText().toString());

        // Nothing picked: the back end asks for at least one, and the step stays.
        activity.findViewById(R.id.bt_cp_next).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Please pick 1 to 3.", ShadowToast.getTextOfLatestToast());

        pick(choices, "Cyber Security");
        pick(choices, "Cloud Computing");
        activity.findViewById(R.id.bt_cp_next).performClick();
        // The label changing to step 2 shows the first answers were accepted; the next assertion
        // checks the second question.
        waitFor(() -> step.getText().toString().equals("Step 2 of 2"));
        assertEquals("What do you want to achieve?", ((TextView) activity.findViewById(R.id.tv_cp_question)).getText().toString());
        pick(choices, "Learn something new");
        activity.findViewById(R.id.bt_cp_next).performClick();

        // A one-element array lets the lambda keep the intent it polls for, because a lambda can
        // capture only effectively final locals. getNextStartedActivity removes the intent it
        // returns, so the value must be saved on the poll that finds it.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(RecommendedCourseActivity.class.getName(), next[0].getComponent().getClassName());

        // The back end keeps the answers.
        okhttp3.RequestBody body = new okhttp3.FormBody.Builder().add("userId", "102").add("serverAccessKey", key).build();
        // The request uses the server's actual port from port() rather than a fixed number.
        okhttp3.Request request = new okhttp3.Request.Builder().url("http://127.0.0.1:" + backend.port() + "/looper/get-course-personalisation").post(body).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            JSONObject answers = new JSONObject(response.body().string()).getJSONObject("data");
            // The arrays are compared as JSON text, so order matters: the categories must appear
            // in the order they were picked.
            assertEquals("[\"Cyber Security\",\"Cloud Computing\"]", answers.getJSONArray("categories").toString());
            assertEquals("[\"Learn something new\"]", answers.getJSONArray("single").toString());
        }
    }
}
