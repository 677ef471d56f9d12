package com.mobile.simplilearn;

import static com.mobile.simplilearn.view.activity.LegacyScreens.idleFor;
import static com.mobile.simplilearn.view.activity.LegacyScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.mobile.simplilearn.content.storage.DatabaseHelper;
import com.mobile.simplilearn.dialogs.DownloadSizeDialog;
import com.mobile.simplilearn.model.Course2;
import com.mobile.simplilearn.model.MediaItem;
import com.mobile.simplilearn.model.Module;
import com.mobile.simplilearn.model.Notification2;
import com.mobile.simplilearn.network.DownloadHelper;
import com.mobile.simplilearn.network.DownloadNotifier;
import com.mobile.simplilearn.view.activity.CourseDetailsActivity;
import com.mobile.simplilearn.view.activity.LegacyScreens;
import com.mobile.simplilearn.view.activity.SettingsActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * Chapter downloads for offline use, queued from the syllabus of a course the learner opens from
 * My learning: the DownloadManager request with the content cookie, the progress notification and
 * its cancel service, the finished file encrypted in chunks once DownloadManager broadcasts that it
 * is done, and cancelling from the settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LegacyDownloadsTest {
    private Context context;
    private DownloadManager downloads;
    private DatabaseHelper db;
    private BackendServer backend;
    /**
     * Set by queueChapter and reused afterwards, for example to send the completion broadcast from
     * the course screen.
     */
    private CourseDetailsActivity page;

    @Before
    public void setUp() {
        backend = BackendServer.start(8089);
        context = RuntimeEnvironment.getApplication();
        // The shared helper is reset before getInstance fetches it for this test.
        DatabaseHelper.resetInstance();
        downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        db = DatabaseHelper.getInstance(context);
    }

    @After
    public void stopBackend() {
        // Each test starts its own server on the same fixed port, so it must be stopped before the
        // next setUp binds it again.
        backend.stop();
    }

    /** Signs in, opens the course from My learning and taps its chapter 60112's download button: the request's id. */
    private long queueChapter() {
        // DownloadManager's ids start at 1 (the app reads 0 as "no download"); the shadow's start at 0
        downloads.remove(downloads.enqueue(new DownloadManager.Request(android.net.Uri.parse("http://localhost/"))));
        page = LegacyScreens.openCourse("Data Science with Python").get();
        ExpandableListView list = page.findViewById(R.id.section_expandable_list);
        // Waits until the syllabus adapter is set and holds three groups, as the course data
        // arrives asynchronously.
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 3);
        // Child 1 of group 0 is chapter 60112. Its row is built straight from the adapter and its
        // download button is clicked, as a tap would.
        list.getExpandableListAdapter().getChildView(0, 1, false, null, list).findViewById(R.id.start_download_btn).performClick();
        idleFor(100);
        // The size dialog opened by that click is the newest dialog shown.
        android.app.Dialog size = ShadowDialog.getLatestDialog();
        waitFor(() -> size.findViewById(R.id.resolution_box).getVisibility() == android.view.View.VISIBLE);
        size.findViewById(R.id.download_btn).performClick();
        // Exactly one request must be queued, because the earlier placeholder request was removed
        // again.
        waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
        // Returns -1 if the app stored no id under the chapter's key.
        return android.preference.PreferenceManager.getDefaultSharedPreferences(page).getLong("60112", -1);
    }

    @Test
    public void aChapterDownloadCarriesTheCookieShowsProgressAndIsCancelledFromItsNotification() {
        long id = queueChapter();
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        String cookie = null;
        // Keeps the last Cookie header; the assertion message shows its value if the signature
        // part is missing.
        for (Pair<String, String> header : shadowOf(request).getRequestHeaders()) {
            if (header.first.equals("Cookie")) cookie = header.second;
        }
        assertTrue(cookie, cookie != null && cookie.contains("CloudFront-Signature="));

        // Starts the progress service with flags 0 and start id 1, as the system would start it.
        Robolectric.buildService(DownloadProgressService.class).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // the service polls the queue every 500 ms and then posts the progress with its cancel action
        waitFor(() -> shadowOf(notifications).getNotification(100).actions != null);
        Notification progress = shadowOf(notifications).getNotification(100);
        assertNotNull(progress);
        // The first action on the progress notification, expected to be the cancel action.
        Notification.Action cancel = progress.actions[0];
        assertEquals("Cancel Downloads", cancel.title.toString());
        // The intent saved in the action's PendingIntent, which must target the cancel service.
        Intent cancelIntent = shadowOf(cancel.actionIntent).getSavedIntent();
        assertEquals(DownloadCancelService.class.getName(), cancelIntent.getComponent().getClassName());

        // Running the cancel service with that intent must leave no queued request and no database
        // row with status 0.
        Robolectric.buildService(DownloadCancelService.class, cancelIntent).create().startCommand(0, 2);
        assertEquals(0, shadowOf(downloads).getRequestCount());
        assertEquals(0, db.getDownloadsByStatus(0).size());
    }

    @Test
    public void theProgressOfASingleQueuedChapterShowsItsTitle() {
        queueChapter();
        Robolectric.buildService(DownloadProgressService.class).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // the progress notification, the one with the cancel action, names the chapter
        waitFor(() -> shadowOf(notifications).getNotification(100).actions != null);
        // With one chapter queued, the notification's title is that chapter's title.
        assertEquals("Variables and types", String.valueOf(shadowOf(notifications).getNotification(100).extras.getCharSequence(Notification.EXTRA_TITLE)));
    }

    @Test
    public void aFinishedDownloadIsEncryptedInChunksMarkedAndAnnounced() throws Exception {
        long id = queueChapter();
        // The destination path the app gave its request. The shadow downloads nothing, so the test
        // writes the download's bytes there itself.
        File file = new File(shadowOf(shadowOf(downloads).getRequest(id)).getDestination().getPath());
        File folder = file.getParentFile();
        assertTrue(folder.mkdirs() || folder.isDirectory());
        byte[] video = new byte[700 * 1024];
        video[5] = 42;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(video);
        }
        // DownloadManager has the file and broadcasts that the download is done
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        page.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 101 is the completion notice, so waiting for it means the handling of the
        // finished file is done before the files are checked.
        waitFor(() -> shadowOf(notifications).getNotification(101) != null);
        // 700 KB in 500 KB chunks: two encrypted parts, the plain file gone
        assertTrue(new File(folder, "60112_0").exists());
        assertTrue(new File(folder, "60112_1").exists());
        assertFalse(file.exists());
        // The finished chapter's row now has status 1.
        assertEquals(1, db.getDownloadsByStatus(1).size());
        assertEquals("Chapter Download Complete", shadowOf(shadowOf(notifications).getNotification(101)).getContentText().toString());
    }

    @Test
    public void theSizeDialogShowsTheChosenResolutionsSizeAndStartsTheDownload() {
        ArrayList<Notification2> files = new ArrayList<>();
        // Two files: SD at 3 × 1048576 bytes and HD at 9 × 1048576 bytes, each with a path that
        // includes its quality.
        for (Object[] f : new Object[][]{{Course2.Quality.SD, 3L * 1048576L}, {Course2.Quality.HD, 9L * 1048576L}}) {
            Notification2 file = new Notification2();
            file.setType((Course2.Quality) f[0]);
            file.setTimestamp((Long) f[1]);
            file.setMessage("/501/sco14/" + f[0] + ".mp4");
            files.add(file);
        }
        Module chapter = new Module();
        // The title carries HTML markup, which the label shows stripped as "Chapter four".
        chapter.setTitle("Chapter <b>four</b>");
        chapter.setContentType(Module.ContentType.MP4);
        chapter.setActivities(files);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadSizeDialog dialog = new DownloadSizeDialog(host, false, null, files, "Data Analytics", "Lesson 1");
        boolean[] chosen = new boolean[1];
        dialog.setListener((download, cellular) -> chosen[0] = download);
        dialog.show();
        // The chapter is handed over after show, and the dialog fills its views from it.
        dialog.setSingleItem(new Course2(), chapter);
        // the content cookie is asked for first; the popup shows when that request returns, whatever its result
        waitFor(() -> dialog.findViewById(R.id.progress_box).getVisibility() == android.view.View.GONE);
        assertEquals(android.view.View.VISIBLE, dialog.findViewById(R.id.resolution_box).getVisibility());
        assertEquals("Chapter four", text(dialog, R.id.label_title));
        // HD is shown first: 9 × 1048576 bytes reads as "9 Mb".
        assertEquals("9 Mb", text(dialog, R.id.label_size));
        // Tapping the lower resolution switches the size to SD's "3 Mb" and stores "SD" as the
        // default resolution preference.
        dialog.findViewById(R.id.min_resolution).performClick();
        assertEquals("3 Mb", text(dialog, R.id.label_size));
        assertEquals("SD", com.mobile.simplilearn.content.storage.AppPreferences.getPreferences(context).getString("RESOLUTION_DEFAULT", null));
        dialog.findViewById(R.id.download_btn).performClick();
        // The download button reports true to the listener and dismisses the dialog.
        assertTrue(chosen[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void downloadingAllChaptersOfExactlyOneMegabyteShowsOneMb() {
        Notification2 file = new Notification2();
        // Exactly 1048576 bytes, the boundary of one megabyte, which must read as "1 Mb".
        file.setTimestamp(1048576L);
        file.setMessage("/501/sco15/content.zip");
        ArrayList<Notification2> files = new ArrayList<>();
        files.add(file);
        Module chapter = new Module();
        chapter.setContentType(Module.ContentType.WEB_CONTENT);
        chapter.setWeight(1);
        chapter.setTotalLessons(50115);
        chapter.setActivities(files);
        ArrayList<Module> chapters = new ArrayList<>();
        chapters.add(chapter);
        Course2 course = new Course2();
        course.setTitle("Data Analytics");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The true flag selects the whole-course form, which takes its sizes from setCourseItems
        // and has no single-file list.
        DownloadSizeDialog dialog = new DownloadSizeDialog(host, true, new ArrayList<>(), null, "Data Analytics", "Lesson 1");
        dialog.show();
        dialog.setCourseItems(course, chapters);
        assertEquals("1 Mb", text(dialog, R.id.label_size));
        // One chapter is shown padded to two digits, "01".
        assertEquals("01", text(dialog, R.id.label_chapter_count));
    }

    private static String text(android.app.Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsCancelTheQueuedDownloads() {
        queueChapter();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Half a second for the settings list to fill in.
        idleFor(500);
        ListView list = settings.findViewById(R.id.settings_list);
        int cancelRow = -1;
        // Scans every row for the DOWNLOAD_CANCEL action; if several rows match, the last one is
        // kept.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof com.mobile.simplilearn.model.ActionOption
                    && ((com.mobile.simplilearn.model.ActionOption) list.getAdapter().getItem(i)).getAction() == com.mobile.simplilearn.model.ActionOption.MenuAction.DOWNLOAD_CANCEL) {
                cancelRow = i;
            }
        }
        // The cancel row must exist and must not be the first row.
        assertTrue(cancelRow > 0);
        // Clicks the row through the list, as a tap would, so the list's item-click listener
        // handles it.
        list.performItemClick(list.getAdapter().getView(cancelRow, null, list), cancelRow, cancelRow);
        // The toast confirms the cancel; the DownloadManager queue and the status-0 rows are both
        // emptied.
        assertEquals("Downloads cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(downloads).getRequestCount());
        assertEquals(0, db.getDownloadsByStatus(0).size());
    }

}
