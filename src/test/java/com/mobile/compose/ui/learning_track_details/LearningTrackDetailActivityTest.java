/*
 * Checks, under Robolectric, that the learning track detail screen opened for one pair of ids
 * loads its lesson from a local back end on port 8089. It checks that the screen shows the lesson
 * title, a completion count and a to-do topic, and that its Back control finishes the activity.
 * setUp must run before the activity is built, because it starts the server and stores a signed-in
 * session for user 101, and tearDown stops the server after each test.
 */
package com.mobile.compose.ui.learning_track_details;

import static org.junit.Assert.assertTrue;

import com.mobile.compose.ui.ComposeSemantics;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The learning track's details: the lesson of an enrolled course with its topics from the stand-in; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class LearningTrackDetailActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start(8089);
        // The server issues a fresh key for user 101, and the key goes into the same preferences
        // the screen reads, with LOGGED_IN set, so the screen's requests go out as that user.
        String key = backend.data().newAccessKey(backend.data().findById("101"));
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("LOGGED_IN", true).putString("USER_ID", "101").putString("SERVER_ACCESS_KEY", key).commit();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theLessonShowsItsTopicsAndBackCloses() throws InterruptedException {
        LearningTrackDetailActivity screen = Robolectric.buildActivity(LearningTrackDetailActivity.class, LearningTrackDetailActivity.companion
                .createIntent(RuntimeEnvironment.getApplication(), "3502", "31")).setup().get();
        String texts = ComposeSemantics.texts(screen);
        // The lesson loads after the screen is set up, so the text is read again every 20 ms for
        // up to 200 tries, about 4 seconds, until a known topic heading shows; if it never does,
        // the assertions below fail with the whole text as their message.
        for (int i = 0; i < 200 && !texts.contains("Getting started"); i++) {
            Thread.sleep(20);
            texts = ComposeSemantics.texts(screen);
        }
        assertTrue(texts, texts.contains("Introduction to Python"));
        assertTrue(texts, texts.contains("0 of 4 topics completed"));
        assertTrue(texts, texts.contains("To do: Welcome to Python"));

        ComposeSemantics.click(screen, "Back");
        // Clicking the node labelled Back must have called finish, which isFinishing reports.
        assertTrue(screen.isFinishing());
    }
}
