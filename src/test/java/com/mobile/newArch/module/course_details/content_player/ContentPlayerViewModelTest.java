/*
 * Tests ContentPlayerViewModel directly on a plain Application, built with an LmsCourseRepository
 * and a session object, and fed COURSE. Every ContentPlayerState the view model emits is appended
 * to states, and last picks the latest one with a given action, so assertions read the most recent
 * emission of each kind. The first test walks from the second video through the interactive topic
 * to the lesson quiz and checks the course model handed back. The second wires a
 * CustomVideoPlayerView to the view model and checks the message emitted when the player cannot
 * play.
 */
package com.mobile.newArch.module.course_details.content_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.mobile.newArch.module.course_details.content_player.state.ContentPlayerState;
import com.mobile.newArch.module.course_details.content_player.widget.CustomVideoPlayerView;
import com.mobile.newArch.module.course_details.lms_environment.LmsCourseRepository;
import com.mobile.simplilearn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The content player's view model: it opens the topic it was given, moves on through the course
 * (interactive content and chapter quiz hand over to their screens), shows the card of a free
 * course once, and reports the stand-in player's refused licence to the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentPlayerViewModelTest {
    /**
     * One freemium course with a single lesson, id 3 with quizId 91. The lesson holds videos 11
     * and 12, interactive topic 13 with its launch and content URLs, and quiz topic 14.
     */
    private static final String COURSE = "{\"elearningId\":7,\"courseId\":70,\"courseName\":\"Data Basics\","
            + "\"productType\":\"freemium\",\"lessons\":[{\"lessonId\":3,\"lessonName\":\"Intro\",\"quizId\":91,"
            + "\"quizTitle\":\"Intro quiz\",\"topics\":["
            + "{\"topicId\":11,\"topicName\":\"Welcome\",\"contentType\":\"video\",\"videoUrl\":\"http://v/11.m3u8\",\"duration\":60},"
            + "{\"topicId\":12,\"topicName\":\"Tables\",\"contentType\":\"video\",\"videoUrl\":\"http://v/12.m3u8\",\"duration\":90},"
            + "{\"topicId\":13,\"topicName\":\"Try it\",\"contentType\":\"interactive\",\"contentUrl\":\"http://c/13\",\"launchUrl\":\"http://l/13\",\"learningObjectId\":\"lo-13\"},"
            + "{\"topicId\":14,\"topicName\":\"Intro quiz\",\"contentType\":\"quiz\"}]}]}";

    private Application app;
    private ContentPlayerViewModel viewModel;
    /**
     * Filled in emission order by the subscription in setUp and never cleared; JUnit makes a new
     * instance for each test, so every test starts with an empty list.
     */
    private final List<ContentPlayerState> states = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        com.microsoft.clarity.pa0.c session = new com.microsoft.clarity.pa0.c(app);
        viewModel = new ContentPlayerViewModel(app, new LmsCourseRepository(app, session), session);
        // The subscription is made before any setter runs, so no emitted state is missed.
        viewModel.getContentPlayerState().subscribe(states::add);
    }

    /** The session's preferences singleton is bound to this test's application: later tests get their own. */
    @After
    public void forgetPreferences() throws Exception {
        java.lang.reflect.Field instance = com.mobile.simplilearn.content.storage.AppPreferences.class.getDeclaredField("instance");
        // setAccessible lets the static field be reset to null whatever its access modifier is.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Scans the whole list and overwrites found on each match, so the result is the latest state
     * with that action, or null when none was emitted.
     */
    private ContentPlayerState last(ContentPlayerState.Action action) {
        ContentPlayerState found = null;
        for (ContentPlayerState s : states) if (s.getAction() == action) found = s;
        return found;
    }

    @Test
    public void opensTheGivenTopicAndMovesThroughTheCourse() {
        // Topic 12 is the second of the two video topics. With a play list of 2 entries, PLAY_ITEM
        // is expected at index 1 once the player is ready.
        viewModel.setTopicId(12);
        viewModel.setCourseModelJson(COURSE);
        assertNotNull(last(ContentPlayerState.Action.PLAY_LIST_UPDATED));
        assertEquals(2, viewModel.getPlayList().size());

        viewModel.onPlayerReady();
        assertEquals("Tables", last(ContentPlayerState.Action.TITLE_CHANGED).getActionBarTitle());
        assertEquals(1, last(ContentPlayerState.Action.PLAY_ITEM).getItemIndex());
        assertTrue(viewModel.canPlayInBackground());

        // The free course shows its card once before the next topic; J0 goes on to it.
        viewModel.X2(new com.jwplayer.pub.api.events.CompleteEvent(null, com.jwplayer.pub.api.PlayerState.PLAYING));
        assertTrue(viewModel.p4());
        assertNotNull(viewModel.getMonetizationCard().getValue());
        viewModel.b6(true, true);
        viewModel.J0();
        assertFalse(viewModel.p4());
        // The next topic handed over is the interactive one, 13, and its launch and content URLs
        // must match COURSE.
        assertNotNull(last(ContentPlayerState.Action.OPEN_INTERACTIVE_CONTENT));
        InteractiveContent content = viewModel.getInteractiveContent();
        assertEquals(13, content.getContentId());
        assertEquals("http://l/13", content.getLaunchUrl());
        assertEquals("http://c/13", content.getTopic().d());

        // After the interactive content, the chapter quiz of the lesson.
        viewModel.O5("13");
        // The quiz opened is the lesson's quizId 91, and the chapter id is the lessonId 3.
        assertNotNull(last(ContentPlayerState.Action.OPEN_CHAPTER_QUIZ));
        assertEquals(91, viewModel.getInteractiveContent().getContentId());
        assertEquals(3, viewModel.getChapterId());

        // The model handed back to the course page is the course, with the last topic.
        com.mobile.newArch.utils.FileUtils.prepareCourseModel(viewModel.getCourseModel());
        String json = new com.google.gson.Gson().toJson(viewModel.getCourseModel());
        assertTrue(json, json.contains("\"courseName\":\"Data Basics\"") && json.contains("\"lastTopicId\":14"));
    }

    @Test
    public void playerViewReportsTheRefusedLicence() {
        // The activity is only built, not set up, and serves as the view's Context. Its theme is
        // set first so the view is constructed under the app's style.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.AppTheme);
        CustomVideoPlayerView view = new CustomVideoPlayerView(activity, null);
        view.setPlayerListener(viewModel);
        viewModel.setCourseModelJson(COURSE);
        view.setPlayList(viewModel.getPlayList());
        // Runs the work that setPlayList posted to the main looper before the emitted states are
        // read.
        ShadowLooper.idleMainLooper();

        ContentPlayerState message = last(ContentPlayerState.Action.SHOW_MESSAGE);
        assertNotNull(message);
        assertEquals(app.getString(R.string.content_player_unavailable), message.getMessage());
        assertEquals(com.jwplayer.pub.api.PlayerState.IDLE, view.getPlayerView().getPlayer().getState());
    }
}
