/*
 * Drives the paid booking screen with Robolectric against a local back end on port 8089, signed in
 * as user 102. The test opens the screen with a launch intent that carries a callback, fills in
 * both steps of the form, and waits for the confirmation panel. It then checks that exactly one
 * new lead was recorded with the expected source and answers. Finally, pressing Done must finish
 * the screen and run the callback.
 */
package com.mobile.newArch.module.monetization_new_flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.microsoft.clarity.course.CourseInfo;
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

import backend.BackendServer;
import backend.CourseSalesEndpoints;

/** The newer booking flow: its lead is stored by the stand-in, and closing tells the listener of the booking. */
@RunWith(RobolectricTestRunner.class)
public class PaidBookFreeActivityTest {
    private BackendServer backend;
    private CourseSalesEndpoints sales;
    /**
     * Set only by the lambda passed to newIntent. JUnit makes a fresh instance for each test, so
     * this starts false and true proves the screen ran the callback.
     */
    private boolean heard;

    @Before
    public void setUp() {
        // Each test starts its own server on the fixed port, and tearDown stops it.
        backend = BackendServer.start(8089);
        sales = CourseSalesEndpoints.of(backend);
        // The server issues the access key for its own record 102, and the key is stored beside
        // USER_ID 102, so the app's requests carry a matching id and key.
        String key = backend.data().newAccessKey(backend.data().findById("102"));
        // commit() writes synchronously, so the signed-in state is in place before the activity is
        // built.
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("LOGGED_IN", true).putString("USER_ID", "102").putString("SERVER_ACCESS_KEY", key).commit();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aBookingStoresTheLeadAndTellsTheListener() throws Exception {
        Intent intent = PaidBookFreeActivity.IntentLauncher.newIntent(RuntimeEnvironment.getApplication(), 7, 501,
                new CourseInfo("Data Analytics Fundamentals", "Data Science"), "40", null, false, true, () -> heard = true,
                "my courses", null);
        PaidBookFreeActivity screen = Robolectric.buildActivity(PaidBookFreeActivity.class, intent).setup().get();
        // Drains the tasks posted during setup so the first visibility check sees the settled
        // layout.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.scroll_view_1).getVisibility());
        screen.findViewById(R.id.cv_step_one).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(2);
        ((EditText) screen.findViewById(R.id.et_paid_book_name)).setText("New Learner");
        ((EditText) screen.findViewById(R.id.et_paid_book_phone)).setText("5550123456");
        shadowOf(Looper.getMainLooper()).idle();
        // Counting first means the assertion checks the one lead this submit adds, whatever
        // earlier tests stored; index before is where that lead lands.
        int before = sales.leads().size();
        screen.findViewById(R.id.cv_step_two).performClick();
        // Polls at most 250 rounds; each advances the looper clock 20 ms and sleeps 20 ms of real
        // time, about 5 s in all, so the server's reply can arrive. The loop stops as soon as the
        // confirmation panel shows.
        for (int i = 0; i < 250 && screen.findViewById(R.id.ll_paid_confirmation).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(before + 1, sales.leads().size());
        JsonObject lead = sales.leads().get(before).getAsJsonObject();
        assertEquals("paid-book-free-call", lead.get("source").getAsString());
        // The message argument prints the whole answers string on failure; spinner position 2 is
        // expected to come out as "team=2 to 5".
        assertTrue(lead.get("answers").getAsString(), lead.get("answers").getAsString().contains("team=2 to 5"));

        screen.findViewById(R.id.bt_paid_book_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertTrue(heard);
    }
}
