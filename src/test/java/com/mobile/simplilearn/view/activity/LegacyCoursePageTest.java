/*
 * Checks the course page's main screens end to end under Robolectric, against a BackendServer on
 * port 8089 that is started before each test and stopped after it. Tests open the page through
 * LegacyScreens and wait for the syllabus's three lessons. Where a tab is needed, they also wait
 * for the HTML player's view before selecting the tab by position. List rows are read by building
 * views straight from the adapters, and server state is set by calling endpoints with parameter
 * maps and checked through CoursePageEndpoints or a read endpoint.
 */
package com.mobile.simplilearn.view.activity;

import static com.mobile.simplilearn.view.activity.LegacyScreens.idleFor;
import static com.mobile.simplilearn.view.activity.LegacyScreens.tab;
import static com.mobile.simplilearn.view.activity.LegacyScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.mobile.simplilearn.MyApplication;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;
import com.mobile.simplilearn.course.fragment.CertificateFragment;
import com.mobile.simplilearn.course.fragment.CourseDetailFragment;
import com.mobile.simplilearn.course.fragment.CoursePlayerFragment;
import com.mobile.simplilearn.course.fragment.DownloadsFragment;
import com.mobile.simplilearn.course.fragment.ForumFragment;
import com.mobile.simplilearn.course.fragment.NotesFragment;
import com.mobile.simplilearn.course.fragment.VideoPlayerFragment;
import com.mobile.simplilearn.liveclasses.LiveClassesFragment;
import com.mobile.simplilearn.model.Course2;
import com.mobile.simplilearn.content.storage.DatabaseHelper;

import backend.BackendServer;
import backend.CoursePageEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.core.PlayerState;

/**
 * The legacy course page against the back-end stand-in: the syllabus loads, the chapter played last
 * (an HTML one) opens in the web player with the signed cookies, its time is logged when the page
 * pauses, and a video chapter hands its URL to the player, which stays idle without a licence.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LegacyCoursePageTest {
    /**
     * The base of every content URL the server serves for course 601; its port must match the one
     * started in startBackend.
     */
    private static final String CONTENT = "http://localhost:8089/content/601/";

    private BackendServer backend;
    /**
     * Set by open and by the notification test, and used to pause or tear down that page.
     */
    private ActivityController<CourseDetailsActivity> controller;

    @Before
    public void startBackend() {
        backend = BackendServer.start(8089);
        DatabaseHelper.resetInstance();
    }

    @After
    public void stopBackend() {
        // Stopping the server frees the port for the next test's start.
        backend.stop();
    }

    /** Signs in, opens My learning and taps the course there. */
    private CourseDetailsActivity open() {
        controller = LegacyScreens.openCourse("Data Science with Python");
        return controller.get();
    }

    private ExpandableListAdapter syllabus(CourseDetailsActivity page) {
        ExpandableListView list = page.findViewById(R.id.section_expandable_list);
        // Waits until all three lessons are listed.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 3);
        return list.getExpandableListAdapter();
    }

    private WebView htmlPlayer(CourseDetailsActivity page) {
        // The HTML player is ready once the fragment tagged html_fragment has a view holding the
        // web view.
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("html_fragment") != null
                && page.getSupportFragmentManager().findFragmentByTag("html_fragment").getView() != null);
        CoursePlayerFragment html = (CoursePlayerFragment) page.getSupportFragmentManager().findFragmentByTag("html_fragment");
        return html.getView().findViewById(R.id.fragment_webview);
    }

    @Test
    public void theSyllabusLoadsAndTheLastPlayedHtmlChapterPlaysWithTheSignedCookies() {
        CourseDetailsActivity page = open();
        ExpandableListAdapter syllabus = syllabus(page);
        // Lesson 1 has two chapters: the HTML chapter played last and a video.
        assertEquals("Lesson 1 - Getting started", ((Course2) syllabus.getGroup(0)).getTitle());
        assertEquals(2, syllabus.getChildrenCount(0));

        WebView web = htmlPlayer(page);
        // The chapter played last, 60111, loads its story_html5.html from the content path.
        String url = CONTENT + "60111/sd/story_html5.html";
        waitFor(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
        // The signed cookies are set for localhost, so the web view's requests to the content path
        // carry them.
        String cookies = CookieManager.getInstance().getCookie("localhost");
        assertTrue(cookies, cookies.contains("CloudFront-Key-Pair-Id=KSTANDIN0001"));
        assertTrue(cookies, cookies.contains("CloudFront-Signature="));
        // The title bar shows the chapter being played.
        assertEquals("What Python is", ((TextView) page.findViewById(R.id.topic_title)).getText().toString());
    }

    @Test
    public void theTimeSpentOnAChapterIsLoggedWhenThePagePauses() {
        CourseDetailsActivity page = open();
        syllabus(page);
        WebView web = htmlPlayer(page);
        // Waits for the http URL, so the finished-page call below refers to the loaded chapter.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null && shadowOf(web).getLastLoadedUrl().startsWith("http"));
        // Robolectric's web view never finishes a load by itself, so the test reports the page as
        // finished.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // Pausing the page sends the time log, and exactly one log is expected.
        controller.pause();
        waitFor(() -> CoursePageEndpoints.of(backend).timeLogs().size() == 1);
        Map<String, String> log = CoursePageEndpoints.of(backend).timeLogs().get(0);
        assertEquals("60111", log.get("scoId"));
        assertEquals("601", log.get("sectionId"));
        assertEquals("web", log.get("type"));
    }

    @Test
    public void aVideoChapterHandsItsUrlToThePlayerWhichStaysIdleWithoutALicence() {
        CourseDetailsActivity page = open();
        ExpandableListAdapter syllabus = syllabus(page);
        ExpandableListView list = page.findViewById(R.id.section_expandable_list);
        // Child 1 of lesson 0 is the video chapter.
        View row = syllabus.getChildView(0, 1, false, null, list);
        // the row's title is part of the box that takes the tap
        assertEquals("Variables and types", ((TextView) row.findViewById(R.id.topic_box).findViewById(R.id.lblListItem)).getText().toString());
        // Tapping the box switches the player to the fragment tagged mp4_fragment.
        row.findViewById(R.id.topic_box).performClick();
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("mp4_fragment") != null);
        VideoPlayerFragment video = (VideoPlayerFragment) page.getSupportFragmentManager().findFragmentByTag("mp4_fragment");
        assertNotNull(video.getPlayerView());
        // The config and its playlist are set later, so the test waits for them; the first item's
        // file is the chapter's hd.mp4.
        waitFor(() -> video.getPlayerView().getConfig() != null && video.getPlayerView().getConfig().getPlaylist() != null);
        assertEquals(CONTENT + "60112/hd.mp4", video.getPlayerView().getConfig().getPlaylist().get(0).getFile());
        // After 500 ms, the player has still not left IDLE.
        idleFor(500);
        assertEquals(PlayerState.IDLE, video.getPlayerView().getState());
        assertEquals("Variables and types", ((TextView) page.findViewById(R.id.topic_title)).getText().toString());
    }

    /** Opens the course page on the tab at this position, once the chapter played last is open. */
    private CourseDetailsActivity openTab(int position) {
        // Tab positions used in these tests: 1 live classes, 2 notes, 3 forum, 4 certificate, 5
        // course materials.
        CourseDetailsActivity page = open();
        syllabus(page);
        htmlPlayer(page);
        ((TabLayout) page.findViewById(R.id.tabs)).getTabAt(position).select();
        idleFor(100);
        return page;
    }

    /** The title text of a list row. */
    private static String row(ListView list, int position) {
        // Reads the notesTitle view, so this overload suits the notes list only.
        return text(list, position, R.id.notesTitle);
    }

    /** A row of a recycler view, bound as the adapter binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Builds and binds a fresh holder off screen, and each call gives a new view.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The text of a view in a list row. */
    private static String text(ListView list, int position, int id) {
        // Asks the adapter for a new row view instead of reading a laid-out child, so the list
        // needs no layout.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void notesAreListedAddedEditedAndDeleted() {
        CourseDetailsActivity page = openTab(2);
        View notes = tab(page, NotesFragment.class);
        ListView list = notes.findViewById(R.id.notesListView);
        // One note exists on the server before the test adds any.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("Type conversions", row(list, 0));

        // notesButton opens the form, and updateButton saves it, whether it holds a new note or an
        // edited one.
        notes.findViewById(R.id.notesButton).performClick();
        type(notes, R.id.notesTitle, "Lists and tuples");
        type(notes, R.id.notesDetail, "A tuple cannot change.");
        notes.findViewById(R.id.updateButton).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The new note is appended as row 1.
        assertEquals("Lists and tuples", row(list, 1));

        // Editing row 0 loads that note into the form, and only its title is changed.
        list.getAdapter().getView(0, null, list).findViewById(R.id.editNote).performClick();
        type(notes, R.id.notesTitle, "Type casts");
        notes.findViewById(R.id.updateButton).performClick();
        waitFor(() -> "Type casts".equals(row(list, 0)));

        // Row 1 is the note just added. The confirm dialog's OK deletes it, leaving only the
        // renamed note on the server.
        list.getAdapter().getView(1, null, list).findViewById(R.id.deleteNote).performClick();
        idleFor(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        waitFor(() -> notesOnServer().size() == 1);
        assertEquals("Type casts", notesOnServer().get(0));
    }

    @Test
    public void theForumListsTheCoursesThreadsPostsANewQuestionAndCommentsOnIt() {
        CourseDetailsActivity page = openTab(3);
        View forum = tab(page, ForumFragment.class);
        TextView heading = forum.findViewById(R.id.forum_loading_txt);
        // The heading shows there are no threads yet. The first button click opens the question
        // box, and the second posts the question.
        waitFor(() -> "No Threads Found".equals(heading.getText().toString()));
        forum.findViewById(R.id.new_question_btn).performClick();
        type(forum, R.id.post_question_box, "When is a tuple better than a list?");
        forum.findViewById(R.id.new_question_btn).performClick();
        ListView threads = forum.findViewById(R.id.forumListView);
        waitFor(() -> threads.getAdapter() != null && threads.getAdapter().getCount() == 1);
        assertEquals("When is a tuple better than a list?", text(threads, 0, R.id.forumTopic));

        // the thread opens; a comment is posted and shows as a row under the thread's header, then is edited
        threads.getAdapter().getView(0, null, threads).performClick();
        // The button shows the comment string once the thread view is open.
        TextView send = forum.findViewById(R.id.commentButton);
        waitFor(() -> page.getString(R.string.comment).contentEquals(send.getText()));
        type(forum, R.id.commentEditText, "When it must not change.");
        send.performClick();
        ListView comments = forum.findViewById(R.id.forumCommentsListView);
        // The list then has two rows: the thread's header and the new comment.
        waitFor(() -> comments.getAdapter().getCount() == 2);
        assertEquals("When it must not change.", text(comments, 1, R.id.forumComment));
        // Editing reuses the same box and send button, and the changed text replaces the comment
        // in row 1.
        comments.getAdapter().getView(1, null, comments).findViewById(R.id.edit_comment).performClick();
        type(forum, R.id.commentEditText, "When it must stay the same.");
        send.performClick();
        waitFor(() -> "When it must stay the same.".equals(text(comments, 1, R.id.forumComment)));
    }

    @Test
    public void theTabsShowOnALightBackgroundBelowThePlayer() {
        CourseDetailsActivity page = open();
        syllabus(page);
        View behind = tab(page, CourseDetailFragment.class);
        // Walks up from the tab's view to the first ancestor that has a background, and expects
        // plain white.
        while (behind.getBackground() == null) {
            behind = (View) behind.getParent();
        }
        assertEquals(Color.WHITE, ((ColorDrawable) behind.getBackground()).getColor());
    }

    @Test
    public void theCastItemIsTheMediaRouteButtonShownOnlyOnceACastDeviceIsFound() {
        CourseDetailsActivity page = open();
        Toolbar bar = page.findViewById(R.id.action_bar);
        // The cast item may be added after the page starts, so the test waits for it; with no cast
        // device found, it stays hidden.
        waitFor(() -> bar.getMenu().findItem(R.id.media_route_menu_item) != null);
        MenuItem cast = bar.getMenu().findItem(R.id.media_route_menu_item);
        assertTrue(cast.getActionView() instanceof MediaRouteButton);
        assertFalse(cast.isVisible());
    }

    @Test
    public void theCourseMaterialsAreListed() {
        CourseDetailsActivity page = openTab(5);
        ListView materials = tab(page, DownloadsFragment.class).findViewById(R.id.downloadsListView);
        // There are two materials, and the second one's type text begins with DOCX.
        waitFor(() -> materials.getAdapter() != null && materials.getAdapter().getCount() == 2);
        assertEquals("Python cheat sheet", text(materials, 0, R.id.downloadFileName));
        assertTrue(text(materials, 1, R.id.downloadFileType).startsWith("DOCX"));
    }

    @Test
    public void liveClassBatchesAreListedAndOneIsRegistered() {
        CourseDetailsActivity page = openTab(1);
        RecyclerView classes = tab(page, LiveClassesFragment.class).findViewById(R.id.lvc_list);
        waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getItemCount() == 3);
        // Row 0 is a header, and before registering it shows the attend-batch text.
        assertEquals(page.getString(R.string.attend_batch_txt), text(classes, 0, R.id.class_header));
        row(classes, 1).findViewById(R.id.start_learning_btn).performClick();
        idleFor(100);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Registering turns three rows into five, with the registered header first and the
        // upcoming header at row 3.
        waitFor(() -> classes.getAdapter().getItemCount() == 5);
        assertEquals(page.getString(R.string.registered_batch_txt), text(classes, 0, R.id.class_header));
        assertEquals(page.getString(R.string.upcoming_batch_txt), text(classes, 3, R.id.class_header));
    }

    @Test
    public void theCertificateShowsItsCriteriaUntilUnlockedAndIsThenGenerated() {
        CourseDetailsActivity page = openTab(4);
        View certificate = tab(page, CertificateFragment.class);
        TextView header = certificate.findViewById(R.id.certificate_criteria_list_header);
        // Text in the header shows the criteria have loaded; two criteria are listed while the
        // certificate is locked.
        waitFor(() -> header.getText().length() > 0);
        RecyclerView criteria = certificate.findViewById(R.id.certificate_unlock_criteria_list);
        assertEquals(2, criteria.getAdapter().getItemCount());

        SharedPreferences prefs = AppPreferences.getPreferences(RuntimeEnvironment.getApplication());
        // Three chapters at 300 s each are logged straight on the server, which unlocks the
        // certificate.
        for (String chapter : new String[]{"60111", "60112", "60121"}) {
            Map<String, String> log = new java.util.HashMap<>();
            log.put("userId", "101");
            log.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", ""));
            log.put("sectionId", "601");
            log.put("scoId", chapter);
            log.put("spendTime", "300");
            backend.endpoint("update-time-log").handle(log);
        }
        // rated already, so the certificate downloads without asking (LegacyCourseExtrasTest asks)
        Map<String, String> rating = new java.util.HashMap<>();
        rating.put("userId", "101");
        rating.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", ""));
        rating.put("elearningId", "601");
        // The same map is sent for both the star and the NPS rating, so the download asks for
        // neither.
        rating.put("rating", "5");
        rating.put("npsRating", "9");
        backend.endpoint("elearning-set-ratings").handle(rating);
        backend.endpoint("elearning-set-nps-ratings").handle(rating);
        // The page is destroyed and reopened so that the certificate tab reloads in its unlocked
        // state.
        controller.pause().stop().destroy();
        CourseDetailsActivity again = openTab(4);
        View unlocked = tab(again, CertificateFragment.class);
        waitFor(() -> again.getString(R.string.certificate_unlocked).equals(
                ((TextView) unlocked.findViewById(R.id.certificate_state_txt)).getText().toString()));
        // The name field is filled in from the server.
        assertEquals("Alex Learner", ((EditText) unlocked.findViewById(R.id.nameTitle)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After the name is changed, the download sends the new name to the server before the
        // download toast shows.
        type(unlocked, R.id.nameTitle, "Alex M. Learner");
        unlocked.findViewById(R.id.downloadCertificateButton).performClick();
        waitFor(() -> "Alex M. Learner".equals(CoursePageEndpoints.of(backend).certificateName("101", "601")));
        waitFor(() -> "Downloading in your downloads folder".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCertificateUnlockNotificationOpensTheCoursePageOnItsCertificateTab() {
        LegacyScreens.signInToMyLearning("learner@example.com", "learner123");
        // These are the extras a certificate-unlock notification carries.
        // CustomNotificationActivity starts the course page, which the test builds from the intent
        // it started.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), CustomNotificationActivity.class)
                .putExtra("type", "certificate-unlock").putExtra("elearningId", "601").putExtra("elearningName", "Data Science with Python");
        CustomNotificationActivity notification = Robolectric.buildActivity(CustomNotificationActivity.class, tap).setup().get();
        controller = Robolectric.buildActivity(CourseDetailsActivity.class, LegacyScreens.waitForStart(notification)).setup();
        CourseDetailsActivity page = controller.get();
        syllabus(page);
        TabLayout tabs = page.findViewById(R.id.tabs);
        // The page selects tab 4, the Certificate tab, by itself.
        waitFor(() -> tabs.getSelectedTabPosition() == 4);
        assertEquals("Certificate", tabs.getTabAt(4).getText().toString());
    }

    /** The titles of the learner's notes of the course, as the stand-in now lists them. */
    private List<String> notesOnServer() {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        SharedPreferences prefs = AppPreferences.getPreferences(RuntimeEnvironment.getApplication());
        params.put("userId", "101");
        params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", ""));
        params.put("elearningId", "601");
        List<String> titles = new java.util.ArrayList<>();
        // Titles are collected in the order the server returns the notes.
        backend.endpoint("notes-read-notes").handle(params).getAsJsonArray("notes")
                .forEach(note -> titles.add(note.getAsJsonObject().get("title").getAsString()));
        return titles;
    }
}
