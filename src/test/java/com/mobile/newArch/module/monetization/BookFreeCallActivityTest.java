/*
 * Runs the book-a-free-call screen for a signed-in account against a local BackendServer. It taps
 * through the three steps, submits a name and phone, and waits for the fourth step, which appears
 * after the server answers. The lead the server recorded is then checked for its source, course id
 * and answers, and the Done button must close the screen.
 */
package com.mobile.newArch.module.monetization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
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

/** The book-a-free-call flow: its steps end in a lead the stand-in stores with the answers. */
@RunWith(RobolectricTestRunner.class)
public class BookFreeCallActivityTest {
    private BackendServer backend;
    private CourseSalesEndpoints sales;

    @Before
    public void setUp() {
        backend = BackendServer.start(8089);
        sales = CourseSalesEndpoints.of(backend);
        // Mints an access key for account "102" and stores it as the session, so the lead request
        // is made as that user. commit() finishes the write before the screen is built.
        String key = backend.data().newAccessKey(backend.data().findById("102"));
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("LOGGED_IN", true).putString("USER_ID", "102").putString("SERVER_ACCESS_KEY", key).commit();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theStepsEndInAStoredLead() throws Exception {
        // The course id 501 must come back as the lead's courseId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookFreeCallActivity.class)
                .putExtra("E_LEARNING_ID", 501).putExtra("COURSE_NAME", "Data Analytics Fundamentals")
                .putExtra("CATAGORY_NAME", "Data Science");
        BookFreeCallActivity screen = Robolectric.buildActivity(BookFreeCallActivity.class, intent).setup().get();
        // Idling applies the first layout before the step visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.step_one).getVisibility());
        screen.findViewById(R.id.cv_step_one).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.cv_step_two).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.step_three).getVisibility());
        ((EditText) screen.findViewById(R.id.et_book_call_name)).setText("New Learner");
        ((EditText) screen.findViewById(R.id.et_book_call_phone)).setText("5550123456");
        // Counting the leads first lets the test find the new one at that index, even if the
        // server already holds some.
        int before = sales.leads().size();
        screen.findViewById(R.id.cv_step_three).performClick();
        // Runs up to 250 rounds of 20 ms of looper time plus a 20 ms sleep, about 5 s of real
        // time, for the request to return and show step four.
        for (int i = 0; i < 250 && screen.findViewById(R.id.step_four).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.step_four).getVisibility());
        assertEquals(before + 1, sales.leads().size());
        JsonObject lead = sales.leads().get(before).getAsJsonObject();
        assertEquals("book-free-call", lead.get("source").getAsString());
        assertEquals(501, lead.get("courseId").getAsInt());
        // The answers string doubles as the assertion message, so a failure prints what was
        // stored.
        assertTrue(lead.get("answers").getAsString(), lead.get("answers").getAsString().startsWith("current=300000;expected=600000"));

        screen.findViewById(R.id.bt_book_call_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Done finishes the screen.
        assertTrue(screen.isFinishing());
    }
}
