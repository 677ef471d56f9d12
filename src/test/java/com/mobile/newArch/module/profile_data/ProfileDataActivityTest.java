/*
 * Tests the profile-data form against a BackendServer on port 8089, with user 101 signed in
 * through preferences in setUp. The form is prefilled from the back end's profile for that user. A
 * valid submit sends the edited fields, finishes with RESULT_OK and leaves a stored profile with a
 * digits-only phone and the opening course in its course list. Invalid input sets field errors and
 * sends nothing. The local await polls the main looper and, unlike the pricing test's helper,
 * fails the test if the condition is not met within 10 seconds.
 */
package com.mobile.newArch.module.profile_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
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

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.ProfileDataEndpoints;

/** The profile-data form: filled from the stand-in, checked, sent and stored; the caller gets RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class ProfileDataActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start(8089);
        // An access key for user 101, written with the session flags so the app treats user 101 as
        // signed in.
        String key = backend.data().newAccessKey(backend.data().findById("101"));
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("LOGGED_IN", true).putString("USER_ID", "101").putString("SERVER_ACCESS_KEY", key).commit();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Opens for course 3502, which is passed twice: inside the qr.a object and as its own
     * argument. The submit test expects that id in the stored courseIds.
     */
    private ProfileDataActivity open() {
        return Robolectric.buildActivity(ProfileDataActivity.class, ProfileDataActivity.Companion.createIntent(
                RuntimeEnvironment.getApplication(), new com.microsoft.clarity.qr.a(3502, 3502, "Python", false, -1),
                null, "Course Detail", 3502, false, false)).setup().get();
    }

    @Test
    public void theFormIsSentStoredAndTheCallerGetsItsResult() {
        ProfileDataActivity screen = open();
        EditText first = screen.findViewById(R.id.profile_data_first_name);
        // A non-empty first name shows the prefill from the back end has arrived before the
        // assertions and edits below.
        await(() -> first.getText().length() > 0);
        assertEquals("Alex", first.getText().toString());
        assertEquals("Learner", ((EditText) screen.findViewById(R.id.profile_data_last_name)).getText().toString());

        ((EditText) screen.findViewById(R.id.profile_data_phone)).setText("+1 555 010 2030");
        // The phone was typed with a plus sign and spaces; the stored value checked below is its
        // digits only, so +1 555 010 2030 becomes 15550102030.
        screen.findViewById(R.id.profile_data_submit).performClick();
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject stored = ProfileDataEndpoints.of(backend).profile("101");
        assertEquals("15550102030", stored.get("phone").getAsString());
        assertEquals("Alex", stored.get("firstName").getAsString());
        // courseIds holds the opening course id as a string.
        assertEquals("3502", stored.getAsJsonArray("courseIds").get(0).getAsString());
    }

    @Test
    public void aBlankFirstNameOrAShortPhoneIsNotSent() {
        ProfileDataActivity screen = open();
        EditText first = screen.findViewById(R.id.profile_data_first_name);
        EditText phone = screen.findViewById(R.id.profile_data_phone);
        await(() -> first.getText().length() > 0);
        // A single space counts as blank, so the name check ignores whitespace.
        first.setText(" ");
        phone.setText("5550102030");
        screen.findViewById(R.id.profile_data_submit).performClick();
        // Validation happens within the click itself: the error is set without any looper idle.
        assertEquals("Enter your first name", first.getError().toString());

        first.setText("Alex");
        // 555-01 is six characters long but has only five digits, one short of the six required.
        phone.setText("555-01");
        screen.findViewById(R.id.profile_data_submit).performClick();
        assertEquals("Enter a phone number of at least 6 digits", phone.getError().toString());
        // Runs anything the clicks posted, so a queued send would have taken place before the
        // checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!screen.isFinishing());
        // No stored profile for user 101 means neither rejected submit reached the back end.
        assertNull(ProfileDataEndpoints.of(backend).profile("101"));
    }

    /**
     * Polls every 20 ms for at most 10 seconds, idling the main looper each round. An interrupt is
     * rethrown unchecked, so callers need no throws clause, and a timeout fails with the message
     * below.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
