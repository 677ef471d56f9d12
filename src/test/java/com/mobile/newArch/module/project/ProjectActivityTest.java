/*
 * Opens the project screen for project PY-1 of course 3502 as signed-in user 101 against a
 * BackendServer on port 8089. It checks the title, attempt count and status the back end returns.
 * A link without a scheme is refused with the back end's message and is not recorded as a
 * submission. A full https link is accepted, moves the attempt count to 1 and becomes the user's
 * only stored submission. The shown helper searches the whole window's view tree, so a message is
 * found without knowing which view holds it. await fails after 10 seconds.
 */
package com.mobile.newArch.module.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.EnrolledCourseEndpoints;

/** A course project from the stand-in: its brief and attempts, and a submission that uses one. */
@RunWith(RobolectricTestRunner.class)
public class ProjectActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start(8089);
        String key = backend.data().newAccessKey(backend.data().findById("101"));
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("LOGGED_IN", true).putString("USER_ID", "101").putString("SERVER_ACCESS_KEY", key).commit();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theProjectIsShownAndASubmissionUsesAnAttempt() {
        ProjectActivity screen = Robolectric.buildActivity(ProjectActivity.class, ProjectActivity.Companion
                .createIntent(RuntimeEnvironment.getApplication(), "PY-1", 3502, new Bundle())).setup().get();
        TextView attempts = screen.findViewById(R.id.pj_attempts);
        // A non-empty attempts line marks the project data as loaded.
        await(() -> attempts.getText().length() > 0);
        assertEquals("Text adventure game", ((TextView) screen.findViewById(R.id.pj_title)).getText().toString());
        // 0 of 2 means the project allows two attempts and none were used before this test.
        assertEquals("0 of 2 attempts used", attempts.getText().toString());

        // The back end's reasons show as it gives them
        ((EditText) screen.findViewById(R.id.pj_link)).setText("code.example.com/adventure");
        screen.findViewById(R.id.pj_submit).performClick();
        // Searched for across the whole window, because the view that shows the refusal is not
        // looked up by id here.
        await(() -> shown(screen.getWindow().getDecorView(), "Give the link to your work (http or https)"));

        ((EditText) screen.findViewById(R.id.pj_link)).setText("https://code.example.com/adventure");
        screen.findViewById(R.id.pj_submit).performClick();
        // The count reaching 1 shows the accepted submission was processed; the confirmation text
        // may appear later, hence a second wait.
        await(() -> attempts.getText().toString().startsWith("1 "));
        await(() -> shown(screen.getWindow().getDecorView(), "Project submitted"));
        assertEquals("Submitted, awaiting review", ((TextView) screen.findViewById(R.id.pj_status)).getText().toString());
        // Only the https link is listed, so the refused link was not stored.
        assertEquals(List.of("https://code.example.com/adventure"), EnrolledCourseEndpoints.of(backend).submissions("101", "PY-1"));
    }

    /**
     * Depth-first search of the view tree for a TextView whose entire text equals the given
     * string. contentEquals compares against the CharSequence, so styled text also matches. For a
     * view that is not a group, the loop ends at once because the instanceof test is part of its
     * condition.
     */
    private static boolean shown(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shown(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Polls every 20 ms for at most 10 seconds, idling the main looper each round, and fails with
     * an assertion on timeout; an interrupt is rethrown unchecked.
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
