/*
 * Runs ChapterQuizActivity under Robolectric against a fresh BackendServer, using
 * EnrolledCourseEndpoints to read back what the server recorded. Each test signs user 101 in and
 * builds the activity from ChapterQuizActivity.Companion.newIntent, with the same arguments and a
 * COURSE_MODEL bundle each time. It then waits for the first question's text to appear. The tests
 * cover three cases: a quiz answered, submitted and its score kept; the back-press exit dialog not
 * coming back after recreation; and a quiz that failed to load while the server was down loading
 * once the server returns and the screen is recreated.
 */
package com.mobile.newArch.module.course_details.chapter_quiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.EnrolledCourseEndpoints;

/** The chapter quiz against the back-end stand-in: questions loaded, answered, scored and the result kept. */
@RunWith(RobolectricTestRunner.class)
public class ChapterQuizActivityTest {
    private BackendServer backend;
    /**
     * Reads the server's records for a learner, here the best quiz score, keyed by user id and the
     * id passed to newIntent.
     */
    private EnrolledCourseEndpoints learning;

    @Before
    public void setUp() {
        backend = BackendServer.start(8089);
        learning = EnrolledCourseEndpoints.of(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Mints an access key on the running server and writes the login preferences with commit, so
     * they are stored before any activity is built.
     */
    private void signIn(String userId) {
        String key = backend.data().newAccessKey(backend.data().findById(userId));
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("LOGGED_IN", true).putString("USER_ID", userId).putString("SERVER_ACCESS_KEY", key).commit();
    }

    /**
     * Runs up to 250 rounds of looper idle plus a 20 ms sleep, about 5 s in all. On timeout it
     * returns quietly, and the caller's next assertion reports the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first TextView whose text starts with text. Prefix
     * matching is what lets short labels such as "def" or "Next" find their rows.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A missing view fails with its text in the message instead of a NullPointerException. The
     * idle afterwards lets the click's handlers run before the next step.
     */
    private static void click(View root, String text) {
        TextView view = findText(root, text);
        assertNotNull("no view showing " + text, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * 931 is the id the score is later read under. The answers picked give 2 correct out of 3; 2/3
     * is 66.67%, and the server is expected to hold 66.
     */
    @Test
    public void theLearnersAnswersAreScoredAndTheResultIsKept() throws Exception {
        signIn("101");
        Bundle course = new Bundle();
        course.putString("COURSE_MODEL", "{\"elearningId\":3502,\"courseId\":502,\"courseName\":\"Introduction to Python\"}");
        ChapterQuizActivity screen = Robolectric.buildActivity(ChapterQuizActivity.class, ChapterQuizActivity.Companion.newIntent(
                RuntimeEnvironment.getApplication(), 321, "Getting started quiz", 931, 31, 0, 0, course, false)).setup().get();
        View root = screen.getWindow().getDecorView();
        await(() -> findText(root, "1. Which keyword") != null);

        click(root, "def");
        click(root, "Next");
        click(root, "str");
        click(root, "Next");
        click(root, "print()");
        click(root, "Submit");
        assertNotNull(findText(root, "You scored 2 of 3"));
        // The test treats a score below zero as no result yet, so the wait ends once the submitted
        // result has been stored.
        await(() -> learning.bestScore("101", 931) >= 0);
        assertEquals(66, learning.bestScore("101", 931));
    }

    /**
     * Back on the first question opens the dialog tagged chapter_quiz_exit_dialog. After recreate,
     * the new fragment manager must not hold it.
     */
    @Test
    public void theExitQuestionIsNotLeftWithoutAnswersWhenTheScreenIsRecreated() throws Exception {
        signIn("101");
        Bundle course = new Bundle();
        course.putString("COURSE_MODEL", "{\"elearningId\":3502,\"courseId\":502,\"courseName\":\"Introduction to Python\"}");
        ActivityController<ChapterQuizActivity> screen = Robolectric.buildActivity(ChapterQuizActivity.class, ChapterQuizActivity.Companion.newIntent(
                RuntimeEnvironment.getApplication(), 321, "Getting started quiz", 931, 31, 0, 0, course, false)).setup();
        await(() -> findText(screen.get().getWindow().getDecorView(), "1. Which keyword") != null);
        screen.get().getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("chapter_quiz_exit_dialog"));

        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("chapter_quiz_exit_dialog"));
    }

    /**
     * The server is stopped before the activity is built, so loading fails and the screen shows
     * its empty-quiz message.
     */
    @Test
    public void aQuizThatCouldNotBeLoadedLoadsWhenTheScreenComesBack() throws Exception {
        signIn("101");
        backend.stop();
        Bundle course = new Bundle();
        course.putString("COURSE_MODEL", "{\"elearningId\":3502,\"courseId\":502,\"courseName\":\"Introduction to Python\"}");
        ActivityController<ChapterQuizActivity> screen = Robolectric.buildActivity(ChapterQuizActivity.class, ChapterQuizActivity.Companion.newIntent(
                RuntimeEnvironment.getApplication(), 321, "Getting started quiz", 931, 31, 0, 0, course, false)).setup();
        await(() -> findText(screen.get().getWindow().getDecorView(), "This quiz has no questions.") != null);
        assertNotNull(findText(screen.get().getWindow().getDecorView(), "This quiz has no questions."));

        // The field is reassigned so tearDown stops the restarted server. A new key is minted from
        // that server and saved before the screen is recreated and loads again.
        backend = BackendServer.start(8089);
        signIn("101");
        screen.recreate();
        View root = screen.get().getWindow().getDecorView();
        await(() -> findText(root, "1. Which keyword") != null);
        assertNotNull(findText(root, "1. Which keyword"));
    }
}
