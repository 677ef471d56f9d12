/*
 * Drives the course page's extra features end to end under Robolectric, against a BackendServer
 * started on port 8089 before each test and stopped after it. Tests set up server state by passing
 * parameter maps straight to named endpoints: time logs, ratings and a generated certificate. They
 * read back what the server kept through CoursePageEndpoints, ForumAndTestEndpoints or another
 * endpoint call. The page is opened through LegacyScreens, and most tests wait for the syllabus
 * and for a player fragment's view before selecting a tab by position. The download tests do
 * DownloadManager's part themselves: they write the file at the requested destination and
 * broadcast that the download is complete.
 */
package com.mobile.simplilearn.view.activity;

import static com.mobile.simplilearn.view.activity.LegacyScreens.idleFor;
import static com.mobile.simplilearn.view.activity.LegacyScreens.tab;
import static com.mobile.simplilearn.view.activity.LegacyScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.CalendarContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.mobile.simplilearn.MyApplication;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;
import com.mobile.simplilearn.content.storage.DatabaseHelper;
import com.mobile.simplilearn.course.fragment.CertificateFragment;
import com.mobile.simplilearn.course.fragment.ForumFragment;
import com.mobile.simplilearn.course.fragment.VideoPlayerFragment;
import com.mobile.simplilearn.dialogs.CourseRatingDialog;
import com.mobile.simplilearn.dialogs.LinkedInShareDialog;
import com.mobile.simplilearn.dialogs.NpsRatingDialog;
import com.mobile.simplilearn.liveclasses.LiveClassesFragment;
import com.mobile.simplilearn.model.ActionOption;
import com.mobile.simplilearn.model.Module;

import backend.BackendServer;
import backend.CoursePageEndpoints;
import backend.ForumAndTestEndpoints;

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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The course page's extras against the back-end stand-in: rating the course and NPS, editing and
 * deleting a forum thread, adding a live class to the calendar, sharing the certificate to a
 * profile, downloading a chapter from the syllabus and playing it decrypted once the app is offline.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LegacyCourseExtrasTest {
    /**
     * The server for the current test; endpoints are called on it directly to create state that
     * the app then reads.
     */
    private BackendServer backend;
    /**
     * Set by whichever helper opens the course page, so a test can later pause, stop or destroy
     * that same activity.
     */
    private ActivityController<CourseDetailsActivity> controller;

    @Before
    public void startBackend() {
        DatabaseHelper.resetInstance();
        // Port 8089 matches the content URLs the tests expect, such as the download URI checked in
        // downloadChapter.
        backend = BackendServer.start(8089);
    }

    @After
    public void stopBackend() {
        // Stopping the server here frees the port so that the next test's start can bind it again.
        backend.stop();
    }

    /** The signed-in learner's (101) request parameters for the course 601, as the app sends them. */
    private static Map<String, String> courseRequest(MainActivity main) {
        // Keys follow the parameter names the endpoints read, and sectionId repeats the course id
        // 601. The access key comes from the app's preferences, so this must run after sign-in has
        // stored it.
        Map<String, String> p = new HashMap<>();
        p.put("userId", "101");
        p.put("serverAccessKey", AppPreferences.getPreferences(main).getString("SERVER_ACCESS_KEY", ""));
        p.put("elearningId", "601");
        p.put("sectionId", "601");
        return p;
    }

    /**
     * Signs in, logs 300 s on each chapter (past the 80% the certificate asks for) and sends the
     * scores of the given rating endpoints, then opens the course from My learning on its unlocked
     * Certificate tab, with the storage permission given.
     */
    private View unlockedCertificate(String... rated) {
        // Three chapters at 300 s each log 900 s, more than the course's 720 s, so the completion
        // criterion is met.
        MainActivity main = LegacyScreens.signInToMyLearning("learner@example.com", "learner123");
        Map<String, String> p = courseRequest(main);
        p.put("spendTime", "300");
        for (String chapter : new String[]{"60111", "60112", "60121"}) {
            // The same map is reused and only scoId changes, so every chapter is logged with 300
            // s.
            p.put("scoId", chapter);
            backend.endpoint("update-time-log").handle(p);
        }
        // npsRating is put into the map before the loop, so every rating endpoint passed in
        // receives it. With no endpoints passed, nothing is rated and the download asks for the
        // NPS dialog first.
        p.put("npsRating", "9");
        for (String endpoint : rated) {
            backend.endpoint(endpoint).handle(p);
        }
        controller = LegacyScreens.openCourse(main, "Data Science with Python");
        CourseDetailsActivity page = controller.get();
        syllabus(page);
        // A tab is selected only once the last played chapter's player fragment has a view,
        // whether it is the HTML or the MP4 player; tab 4 is the Certificate tab.
        waitFor(() -> player(page, "html_fragment") || player(page, "mp4_fragment"));
        ((TabLayout) page.findViewById(R.id.tabs)).getTabAt(4).select();
        View certificate = tab(page, CertificateFragment.class);
        // The state text equals the certificate_unlocked string once the page has read the logged
        // time.
        waitFor(() -> page.getString(R.string.certificate_unlocked).equals(
                ((TextView) certificate.findViewById(R.id.certificate_state_txt)).getText().toString()));
        // The permission is granted before any download click, since the certificate download
        // writes to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return certificate;
    }

    @Test
    public void myLearningAndTheCoursePageShowOneProgressComputedFromTheTimeLogs() {
        MainActivity main = LegacyScreens.signInToMyLearning("learner@example.com", "learner123");
        // Before any new log, My learning shows 35%: 252 s of the course's 720 s is exactly 35%.
        assertEquals("35%", progressInMyLearning(main));
        Map<String, String> log = courseRequest(main);
        log.put("scoId", "60121");
        log.put("spendTime", "240");
        // The log goes to the server directly, not through the app, so the app sees it only after
        // it refetches.
        backend.endpoint("update-time-log").handle(log);
        // My learning again from the drawer: 252 s and now 240 s more of the course's 720 s
        ListView drawer = main.findViewById(R.id.left_drawer);
        // Opening drawer item 0 and then item 2 leaves My learning and reopens it, which reloads
        // progress. 492 s of 720 s is 68.3%, shown as 68%.
        drawer.getAdapter().getView(0, null, drawer).performClick();
        idleFor(100);
        drawer.getAdapter().getView(2, null, drawer).performClick();
        waitFor(() -> "68%".equals(progressInMyLearning(main)));

        controller = LegacyScreens.openCourse(main, "Data Science with Python");
        CourseDetailsActivity page = controller.get();
        syllabus(page);
        waitFor(() -> player(page, "html_fragment") || player(page, "mp4_fragment"));
        ((TabLayout) page.findViewById(R.id.tabs)).getTabAt(4).select();
        View certificate = tab(page, CertificateFragment.class);
        RecyclerView criteria = certificate.findViewById(R.id.certificate_unlock_criteria_list);
        // Two criteria are listed, and row 1 holds the completion percentage, which must match My
        // learning's 68%.
        waitFor(() -> criteria.getAdapter().getItemCount() == 2);
        assertEquals("You have completed 68%", ((TextView) row(criteria, 1).findViewById(R.id.certificate_subtitle)).getText().toString());
    }

    /** The progress My learning shows on its first course. */
    private static String progressInMyLearning(MainActivity main) {
        // Reads the first laid-out child of the course list, so the list must already have laid
        // out that child.
        return ((TextView) LegacyScreens.courseList(main, 4).getChildAt(0).findViewById(R.id.course_progress_txt)).getText().toString();
    }

    @Test
    public void aCourseRatingIsAskedForSentAndThankedBeforeTheCertificateDownloads() {
        // Only the NPS score is on the server, so the click brings up the star-rating dialog
        // rather than the NPS one.
        View certificate = unlockedCertificate("elearning-set-nps-ratings");
        certificate.findViewById(R.id.downloadCertificateButton).performClick();
        // The dialog shows only after the click has been processed, hence the short idle before
        // reading the latest dialog.
        idleFor(100);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CourseRatingDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) dialog.findViewById(R.id.ratingEditText)).setText("Clear chapters");
        dialog.findViewById(R.id.submitButton).performClick();
        // The thanks layout showing means the server has answered; the server stores the 4 stars
        // as 4.0, together with the review.
        waitFor(() -> dialog.findViewById(R.id.thanks_layout).getVisibility() == View.VISIBLE);
        assertEquals("4.0", rating().get("rating"));
        assertEquals("Clear chapters", rating().get("review"));
        // The download starts only after OK closes the dialog, which the download toast and the
        // single request then confirm.
        dialog.findViewById(R.id.okButton).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> "Downloading in your downloads folder".equals(ShadowToast.getTextOfLatestToast()));
        // and the certificate is handed to the download manager
        assertEquals(1, shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void npsBelowTheMinimumNeedsAReasonAndIsSentAfterTheStarRating() {
        // Nothing is rated on the server, so the NPS dialog comes first, with the star-rating box
        // inside it.
        View certificate = unlockedCertificate();
        certificate.findViewById(R.id.downloadCertificateButton).performClick();
        idleFor(100);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NpsRatingDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView options = dialog.findViewById(R.id.nps_options_list);
        SeekBar score = dialog.findViewById(R.id.ratingSeekBar);
        // The dialog is ready once three reason options are listed and the score bar starts at 6.
        waitFor(() -> options.getAdapter().getItemCount() == 3 && score.getProgress() == 6);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.course_rating_box).getVisibility());
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5);
        // A score of 3 is below the minimum, so the first submit is refused with a toast until a
        // reason is chosen. That submit still sends the star rating, while npsRating stays unset.
        score.setProgress(3);
        assertEquals("3", ((TextView) dialog.findViewById(R.id.rating_text)).getText().toString());
        dialog.findViewById(R.id.submitButton).performClick();
        waitFor(() -> "Please select an option".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5.0", rating().get("rating"));
        assertEquals(null, rating().get("npsRating"));

        // Option 1 is the chosen reason. The server keeps each chosen label followed by a comma,
        // so one choice gives "Video quality,".
        row(options, 1).findViewById(R.id.nps_option_checkbox).performClick();
        ((EditText) dialog.findViewById(R.id.npsEditText)).setText("Some videos stutter");
        dialog.findViewById(R.id.submitButton).performClick();
        // sent: the dialog closes and the certificate downloads
        waitFor(() -> "Downloading in your downloads folder".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertEquals("3", rating().get("npsRating"));
        assertEquals("Video quality,", rating().get("npsReason"));
        assertEquals("Some videos stutter", rating().get("npsReview"));
    }

    @Test
    public void aForumThreadIsEditedAndDeletedByItsAuthor() {
        // Tab 3 is the forum. The first click on the new-question button opens the question box,
        // and the second posts the typed text.
        CourseDetailsActivity page = openTab(3);
        View forum = tab(page, ForumFragment.class);
        forum.findViewById(R.id.new_question_btn).performClick();
        ((EditText) forum.findViewById(R.id.post_question_box)).setText("Is a tuple faster?");
        forum.findViewById(R.id.new_question_btn).performClick();
        ListView threads = forum.findViewById(R.id.forumListView);
        // The adapter is set only after the threads have loaded, hence the null check.
        waitFor(() -> threads.getAdapter() != null && threads.getAdapter().getCount() == 1);

        // Tapping write_comment on the thread row puts the question box into edit mode for that
        // thread, so the next post updates the thread instead of adding one.
        threads.getAdapter().getView(0, null, threads).findViewById(R.id.write_comment).performClick();
        ((EditText) forum.findViewById(R.id.post_question_box)).setText("Is a tuple faster than a list?");
        forum.findViewById(R.id.new_question_btn).performClick();
        waitFor(() -> "Thread Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The server holds exactly one thread with the new title, which shows the post was an
        // update and not a second thread.
        assertEquals("[Is a tuple faster than a list?]", threadsOnServer().toString());
        // A fresh row view is built from the adapter, so it shows the refreshed thread rather than
        // a view made earlier.
        View row = threads.getAdapter().getView(0, null, threads);
        assertEquals("Is a tuple faster than a list?", ((TextView) row.findViewById(R.id.forumTopic)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.createdAt)).getText().toString().startsWith("Posted on "));

        // Delete asks for confirmation first, and the request is sent by the dialog's OK button.
        threads.getAdapter().getView(0, null, threads).findViewById(R.id.delete_thread).performClick();
        idleFor(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        waitFor(() -> "Thread Deleted".equals(ShadowToast.getTextOfLatestToast()));
        // threadsOnServer returns an empty list when the answer has no threads array.
        assertTrue(threadsOnServer().isEmpty());
    }

    @Test
    public void aRegisteredLiveClassDateIsAddedToTheCalendarAndTheLockedBatchUnregisters() {
        // Tab 1 holds the live classes, which list three items before any registration.
        CourseDetailsActivity page = openTab(1);
        RecyclerView classes = tab(page, LiveClassesFragment.class).findViewById(R.id.lvc_list);
        waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getItemCount() == 3);
        // Item 1's button registers for that batch once the confirm alert's positive button is
        // pressed.
        row(classes, 1).findViewById(R.id.start_learning_btn).performClick();
        idleFor(100);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Registering adds two items, from 3 to 5, and item 1 then holds the batch's list of
        // dates.
        waitFor(() -> classes.getAdapter().getItemCount() == 5);
        RecyclerView dates = row(classes, 1).findViewById(R.id.batch_list);
        // Tapping a date starts an ACTION_INSERT calendar intent, which is read back from the
        // application's started activities.
        row(dates, 0).findViewById(R.id.batch_box).performClick();
        Intent event = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        // the batch name stands first, as the code builds the title
        assertTrue(event.getStringExtra(CalendarContract.Events.TITLE).startsWith("February weekdays : "));
        // Begin and end times are in milliseconds, so their difference divided by 3 600 000 gives
        // whole hours, here 2.
        long hours = (event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0) - event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0)) / 3600000;
        assertEquals(2, hours);

        // a registered batch is locked: its button now offers to unregister
        row(classes, 1).findViewById(R.id.start_learning_btn).performClick();
        idleFor(100);
        // The alert's title shows the unregister path rather than a new registration; confirming
        // it drops the list back to three items.
        assertEquals(page.getString(R.string.unregister_alert_txt), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> classes.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aMadeCertificateIsSharedToTheProfilePage() {
        // The page is opened first so that sign-in has stored the access key that the direct
        // endpoint calls need.
        CourseDetailsActivity page = openTab(4);
        SharedPreferences prefs = AppPreferences.getPreferences(RuntimeEnvironment.getApplication());
        Map<String, String> p = new HashMap<>();
        p.put("userId", "101");
        p.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", ""));
        p.put("elearningId", "601");
        p.put("sectionId", "601");
        // Logging 900 s over three chapters unlocks the certificate, and the name is then sent
        // along when the certificate is generated.
        p.put("spendTime", "300");
        for (String chapter : new String[]{"60111", "60112", "60121"}) {
            p.put("scoId", chapter);
            backend.endpoint("update-time-log").handle(p);
        }
        p.put("nameOnCertificate", "Alex Learner");
        backend.endpoint("certificate-generate-certificate").handle(p);
        // The page is torn down and reopened so the certificate tab loads the generated
        // certificate with its name.
        controller.pause().stop().destroy();

        page = openTab(4);
        View certificate = tab(page, CertificateFragment.class);
        waitFor(() -> "Alex Learner".equals(((EditText) certificate.findViewById(R.id.nameTitle)).getText().toString()));
        certificate.findViewById(R.id.add_to_linkedin).performClick();
        idleFor(100);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof LinkedInShareDialog);
        WebView web = share.findViewById(R.id.linkedin_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://www.linkedin.com/profile/add?_ed=601101&pfCertificationName=Data%20Science%20with%20Python&"));
        assertTrue(url, url.contains("&pfLicenseNo=601101&") && url.endsWith("&trk=certificate"));
        // The web view client is handed a profile URL reporting success, as the profile page would
        // redirect; the app then shows a toast and closes the dialog.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.linkedin.com/profile/add?success=1");
        assertEquals("Added to profile", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());

        // not rated yet: the stand-in asks for the rating and NPS, so the download waits for them
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        certificate.findViewById(R.id.downloadCertificateButton).performClick();
        idleFor(100);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NpsRatingDialog);
    }

    @Test
    public void aChapterDownloadedFromTheSyllabusPlaysDecryptedOnceTheAppIsOffline() throws Exception {
        MainActivity main = LegacyScreens.signInToMyLearning("learner@example.com", "learner123");
        controller = LegacyScreens.openCourse(main, "Data Science with Python");
        CourseDetailsActivity page = controller.get();
        // Child 1 of lesson 0, scoId 60112, is a video; its downloaded body is 600 × 1024 = 614
        // 400 zero bytes.
        downloadChapter(page, 1, "60112", new byte[600 * 1024]);
        // Once the download is handled, the syllabus row's status turns COMPLETE.
        waitFor(() -> ((Module) syllabus(page).getChild(0, 1)).getStatus() == Module.ProgressStatus.COMPLETE);
        // The page is paused and stopped but not destroyed, so main can take the switch to
        // offline.
        controller.pause().stop();

        // offline, My learning lists the downloaded course, whose page plays the chapter from the device
        main.findViewById(R.id.online_offline_button).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("offline_courses") != null
                && main.getSupportFragmentManager().findFragmentByTag("offline_courses").getView() != null);
        RecyclerView offline = main.getSupportFragmentManager().findFragmentByTag("offline_courses").getView()
                .findViewById(R.id.enrolled_courses_grid);
        // The grid has two items and the course sits at position 1. layout() is needed so that
        // getChildAt returns real children.
        waitFor(() -> offline.getAdapter().getItemCount() == 2);
        LegacyScreens.layout(offline);
        assertEquals("Data Science with Python", ((TextView) offline.getChildAt(1).findViewById(R.id.enrolle_course_grid_title)).getText().toString());
        offline.getChildAt(1).performClick();
        // The tap only starts an intent, so the test builds the course page itself from the intent
        // main started.
        CourseDetailsActivity offlinePage = Robolectric.buildActivity(CourseDetailsActivity.class, LegacyScreens.waitForStart(main)).setup().get();
        ExpandableListView list = offlinePage.findViewById(R.id.section_expandable_list);
        // Offline, the syllabus holds a single lesson, and the video that was child 1 online is
        // child 0 here.
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("Variables and types", ((Module) list.getExpandableListAdapter().getChild(0, 0)).getTitle());
        list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.topic_box).performClick();
        // The video is decrypted into temp.mp4 in the external cache, and the player is pointed at
        // that file.
        String temp = RuntimeEnvironment.getApplication().getExternalCacheDir() + "/temp.mp4";
        waitFor(() -> {
            VideoPlayerFragment video = (VideoPlayerFragment) offlinePage.getSupportFragmentManager().findFragmentByTag("mp4_fragment");
            return video != null && video.getPlayerView() != null && video.getPlayerView().getConfig() != null
                    && temp.equals(video.getPlayerView().getConfig().getFile());
        });
        // The decrypted file has the original 614 400 bytes, so the chunked encryption restores
        // the full length.
        assertEquals(600 * 1024, new File(temp).length());
    }

    @Test
    public void theTimeSpentOnAChapterOfflineIsSentWhenTheAppIsOnlineAgain() throws Exception {
        MainActivity main = LegacyScreens.signInToMyLearning("learner@example.com", "learner123");
        controller = LegacyScreens.openCourse(main, "Data Science with Python");
        // An HTML chapter is downloaded as a zip holding story_html5.html, the file name the HTML
        // player loads online.
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream entries = new java.util.zip.ZipOutputStream(zip)) {
            entries.putNextEntry(new java.util.zip.ZipEntry("story_html5.html"));
            entries.write("<html><body>What Python is</body></html>".getBytes("UTF-8"));
        }
        // Child 0 of lesson 0, scoId 60111, is the HTML chapter that was played last.
        downloadChapter(controller.get(), 0, "60111", zip.toByteArray());
        controller.pause().stop();
        main.findViewById(R.id.online_offline_button).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("offline_courses") != null
                && main.getSupportFragmentManager().findFragmentByTag("offline_courses").getView() != null);
        RecyclerView offline = main.getSupportFragmentManager().findFragmentByTag("offline_courses").getView()
                .findViewById(R.id.enrolled_courses_grid);
        waitFor(() -> offline.getAdapter().getItemCount() == 2);
        LegacyScreens.layout(offline);
        offline.getChildAt(1).performClick();
        ActivityController<CourseDetailsActivity> offlinePage = Robolectric.buildActivity(CourseDetailsActivity.class, LegacyScreens.waitForStart(main)).setup();
        // the chapter played last opens from the device; the learner reads it, then leaves the page
        waitFor(() -> player(offlinePage.get(), "html_fragment"));
        WebView web = offlinePage.get().getSupportFragmentManager().findFragmentByTag("html_fragment").getView().findViewById(R.id.fragment_webview);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null && shadowOf(web).getLastLoadedUrl().startsWith("file:"));
        // Robolectric's web view does not finish loading by itself, so onPageFinished is called as
        // a real page load would.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        offlinePage.pause().stop();
        // Leaving the page while offline sends nothing to the server.
        assertTrue(CoursePageEndpoints.of(backend).timeLogs().isEmpty());

        // Going online again sends the log kept while offline, carrying the chapter, the section
        // and the type web.
        main.findViewById(R.id.online_offline_button).performClick();
        waitFor(() -> !CoursePageEndpoints.of(backend).timeLogs().isEmpty());
        Map<String, String> log = CoursePageEndpoints.of(backend).timeLogs().get(0);
        assertEquals("60111", log.get("scoId"));
        assertEquals("601", log.get("sectionId"));
        assertEquals("web", log.get("type"));
    }

    @Test
    public void settingsClearTheDownloadedChapters() throws Exception {
        // A chapter downloaded as in the offline test gives Settings a size to show.
        downloadChapter(open(), 1, "60112", new byte[600 * 1024]);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = settings.findViewById(R.id.settings_list);
        // An array, so that the lambda can store the index it finds.
        int[] clearRow = {-1};
        // Scans every row for the delete-downloads action whose label holds a size with a decimal
        // point followed by " Mb". The check is > 0, so a match at row 0 would not end the wait.
        waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof ActionOption && ((ActionOption) item).getAction() == ActionOption.MenuAction.DOWNLOAD_DELETE
                        && ((ActionOption) item).label.matches(".*\\d\\.\\d+ Mb.*")) {
                    clearRow[0] = i;
                }
            }
            return clearRow[0] > 0;
        });
        // performItemClick takes a row view, a position and an id; the position is also passed as
        // the id.
        list.performItemClick(list.getAdapter().getView(clearRow[0], null, list), clearRow[0], clearRow[0]);
        idleFor(100);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        // Both the encrypted chunk under 601/601/60112 and the database count for 60112 must be
        // gone after confirming.
        assertFalse(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "601/601/60112/60112_0").exists());
        assertEquals(0, DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).countDownloadedByScoId("60112"));
    }

    /**
     * A chapter of the first lesson downloaded from the syllabus: the request carries the signed cookie; then
     * DownloadManager has the file and broadcasts that it is done, and the app encrypts it in chunks.
     */
    private void downloadChapter(CourseDetailsActivity page, int child, String scoId, byte[] content) throws Exception {
        // Uses the page's DownloadManager, the same service the app enqueues into.
        DownloadManager downloads = (DownloadManager) page.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // DownloadManager's ids start at 1 (the app reads 0 as "no download"); the shadow's start at 0
        downloads.remove(downloads.enqueue(new DownloadManager.Request(android.net.Uri.parse("http://localhost/"))));
        ExpandableListView list = page.findViewById(R.id.section_expandable_list);
        // The child's download button opens a dialog, and its resolution box must be showing
        // before its download button is used.
        syllabus(page).getChildView(0, child, false, null, list).findViewById(R.id.start_download_btn).performClick();
        idleFor(100);
        Dialog size = ShadowDialog.getLatestDialog();
        waitFor(() -> size.findViewById(R.id.resolution_box).getVisibility() == View.VISIBLE);
        size.findViewById(R.id.download_btn).performClick();
        waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
        // The app keeps the download id in default shared preferences under the chapter's scoId;
        // -1 means none was found.
        long id = android.preference.PreferenceManager.getDefaultSharedPreferences(page).getLong(scoId, -1);
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        String cookie = null;
        // If several Cookie headers are present, the last one is kept; it must carry the key-pair
        // id and the signature.
        for (android.util.Pair<String, String> header : shadowOf(request).getRequestHeaders()) {
            if (header.first.equals("Cookie")) cookie = header.second;
        }
        assertTrue(cookie, cookie != null && cookie.contains("CloudFront-Key-Pair-Id=KSTANDIN0001") && cookie.contains("CloudFront-Signature="));
        // The request goes to the server's content path for course 601 and this chapter.
        assertTrue(shadowOf(request).getUri().toString().startsWith("http://localhost:8089/content/601/" + scoId + "/"));

        // The test does the manager's work: it writes the content at the requested destination,
        // creating the folder, and marks the request successful before broadcasting completion
        // with the id.
        File file = new File(shadowOf(request).getDestination().getPath());
        assertTrue(file.getParentFile().mkdirs() || file.getParentFile().isDirectory());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        page.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // The download is handled once the first chunk scoId_0 sits beside the destination and the
        // plain file has been removed.
        waitFor(() -> new File(file.getParentFile(), scoId + "_0").exists() && !file.exists());
    }

    /** Signs in, opens My learning and taps the course there. */
    private CourseDetailsActivity open() {
        // Keeps the controller so that tests can pause or destroy this page later.
        controller = LegacyScreens.openCourse("Data Science with Python");
        return controller.get();
    }

    private static android.widget.ExpandableListAdapter syllabus(CourseDetailsActivity page) {
        ExpandableListView list = page.findViewById(R.id.section_expandable_list);
        // Waits for the adapter and all three lessons before returning the adapter.
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 3);
        return list.getExpandableListAdapter();
    }

    /** Opens the course page on the tab at this position, once the chapter played last is open. */
    private CourseDetailsActivity openTab(int position) {
        CourseDetailsActivity page = open();
        syllabus(page);
        // As in unlockedCertificate, the tab is selected only after a player fragment has a view.
        waitFor(() -> player(page, "html_fragment") || player(page, "mp4_fragment"));
        ((TabLayout) page.findViewById(R.id.tabs)).getTabAt(position).select();
        idleFor(100);
        return page;
    }

    private static boolean player(CourseDetailsActivity page, String tag) {
        // True only when a fragment with this tag exists and has created its view.
        return page.getSupportFragmentManager().findFragmentByTag(tag) != null && page.getSupportFragmentManager().findFragmentByTag(tag).getView() != null;
    }

    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Builds and binds a fresh holder off screen, so rows can be tapped without laying out the
        // list. Each call yields a new view, so state set on one returned view is not kept.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** What the stand-in keeps of the learner's rating of the course. */
    private Map<String, String> rating() {
        // The rating is looked up by user 101 and course 601.
        return ForumAndTestEndpoints.of(backend).rating("101", "601");
    }

    /** The titles of the course's threads as the stand-in now lists them. */
    private List<String> threadsOnServer() {
        Map<String, String> p = new HashMap<>();
        p.put("userId", "101");
        p.put("serverAccessKey", AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).getString("SERVER_ACCESS_KEY", ""));
        p.put("elearningId", "601");
        List<String> titles = new ArrayList<>();
        // Calls the thread-listing endpoint directly, with the same user and course the app uses.
        com.google.gson.JsonObject answer = backend.endpoint("forum-get-threads").handle(p);
        // If the answer has no threads array, the method returns an empty list.
        if (answer.has("threads")) {
            answer.getAsJsonArray("threads").forEach(t -> titles.add(t.getAsJsonObject().get("topic_title").getAsString()));
        }
        return titles;
    }
}
