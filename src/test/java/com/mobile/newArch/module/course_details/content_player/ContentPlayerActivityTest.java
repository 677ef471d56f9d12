/*
 * Runs ContentPlayerActivity under Robolectric against a fresh BackendServer, using
 * EnrolledCourseEndpoints to check what progress the server holds. Each test signs user 101 in and
 * starts the screen on a topic and course passed as intent extras. It then waits for the action
 * bar title, which shows that the course loaded. The tests cover completion being sent only when
 * the screen is torn down, the load-failure message for a course that cannot be loaded, and the
 * actions of the background playback notification.
 */
package com.mobile.newArch.module.course_details.content_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.EnrolledCourseEndpoints;

/** The content player against the back-end stand-in: it loads the course, opens the topic and sends the learner's progress. */
@RunWith(RobolectricTestRunner.class)
public class ContentPlayerActivityTest {
    private BackendServer backend;
    /**
     * Queries the server's per-user completion records for topics.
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
     * Mints a key from the running server and commits the login preferences before any activity is
     * built.
     */
    private void signIn(String userId) {
        String key = backend.data().newAccessKey(backend.data().findById(userId));
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("LOGGED_IN", true).putString("USER_ID", userId).putString("SERVER_ACCESS_KEY", key).commit();
    }

    /**
     * Each round advances the paused main looper's clock by 20 ms, so delayed posts come due; a
     * plain idle() would only run tasks already due. 250 rounds give 5 s of looper time, alongside
     * about 5 s of real sleep for replies arriving from other threads.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            // The screen tells the view model the player is ready 300 ms after it starts observing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens topic 311 of course 3502 in cohort "c-1". The title check maps a null title to an
     * empty string, because the action bar has no title until the course loads.
     */
    @Test
    public void aTopicMarkedDoneIsSentAsProgressWhenThePlayerCloses() throws Exception {
        signIn("101");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentPlayerActivity.class)
                .putExtra("TOPIC_ID", 311).putExtra("E_LEARNING_ID", 3502).putExtra("EXTRA_COHORT_ID", "c-1");
        ActivityController<ContentPlayerActivity> controller = Robolectric.buildActivity(ContentPlayerActivity.class, intent).setup();
        ContentPlayerActivity screen = controller.get();
        await(() -> "Welcome to Python".contentEquals(screen.getSupportActionBar().getTitle() == null ? "" : screen.getSupportActionBar().getTitle()));
        assertEquals("Welcome to Python", screen.getSupportActionBar().getTitle().toString());

        // The overlay's "next": the topic counts as done; the free course shows its card once, and skipping it opens the next topic.
        screen.findViewById(R.id.iv_center_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.layout_monetization).getVisibility());
        screen.findViewById(R.id.tv_monetization_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Variables and types", screen.getSupportActionBar().getTitle().toString());
        // Moving on does not send progress by itself: 311 is still not completed on the server at
        // this point.
        assertFalse(learning.isCompleted("101", 311));

        // Pausing, stopping and destroying the screen is what sends the progress. Only 311 must
        // become completed; 312 is expected to stay incomplete.
        controller.pause().stop().destroy();
        await(() -> learning.isCompleted("101", 311));
        assertTrue(learning.isCompleted("101", 311));
        assertFalse(learning.isCompleted("101", 312));
    }

    /**
     * Course 3501 cannot be loaded for user 101. The nudge text must be the load-failure string
     * rather than any other message.
     */
    @Test
    public void aCourseThatCannotBeLoadedSaysSoRatherThanBlamingTheLicence() throws Exception {
        signIn("101");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentPlayerActivity.class)
                .putExtra("TOPIC_ID", 411).putExtra("E_LEARNING_ID", 3501);
        ContentPlayerActivity screen = Robolectric.buildActivity(ContentPlayerActivity.class, intent).setup().get();
        android.widget.TextView message = screen.findViewById(R.id.tv_nudge_message);
        await(() -> screen.getString(R.string.content_player_load_failed).contentEquals(message.getText()));
        assertEquals(screen.getString(R.string.content_player_load_failed), message.getText().toString());
    }

    @Test
    public void theBackgroundPlaybackNotificationsButtonsReachThePlayer() throws Exception {
        signIn("101");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentPlayerActivity.class)
                .putExtra("TOPIC_ID", 311).putExtra("E_LEARNING_ID", 3502);
        ContentPlayerActivity screen = Robolectric.buildActivity(ContentPlayerActivity.class, intent).setup().get();
        // Any title text is taken as the course having loaded before background play is turned on.
        await(() -> screen.getSupportActionBar().getTitle() != null && screen.getSupportActionBar().getTitle().length() > 0);

        com.mobile.newArch.module.course_details.content_player.widget.CustomVideoPlayerView player = screen.findViewById(R.id.simplayer);
        // Turning on background play posts notification 110 with four actions. The test uses index
        // 2 as next and index 3 as stop.
        player.setPlayInBackGround(true);
        android.app.NotificationManager manager = (android.app.NotificationManager) screen.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification notification = shadowOf(manager).getNotification(110);
        assertEquals(4, notification.actions.length);

        // "Next" acts as the overlay's next: the topic is done and the free course's card shows.
        notification.actions[2].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.layout_monetization).getVisibility());

        // "Stop" stops the player and removes the notification.
        notification.actions[3].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Besides the notification being gone, the playback notification manager must no longer
        // hold a controller.
        assertNull(shadowOf(manager).getNotification(110));
        assertNull(com.microsoft.clarity.playback.PlaybackNotificationManager.INSTANCE.getController());
    }
}
