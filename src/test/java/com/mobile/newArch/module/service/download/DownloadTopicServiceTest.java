/*
 * Starts the download service the way the app does, through startIfNotRunning, with user 101
 * signed in, Wi-Fi downloads allowed and a connected Wi-Fi network reported. It runs against a
 * BackendServer on port 8089. setUp inserts one queue row, topic 31 of lesson 7 in course 502,
 * pointing at the 720p video on that server. The tests check three paths. A normal start downloads
 * the video, marks the row and the last queue broadcast with state 4, and posts a completion
 * notification. A cancel-all broadcast before the first start command empties the queue and stops
 * the service. A logout broadcast stops it. status and lastQueueState read the row and the last
 * queue broadcast.
 */
package com.mobile.newArch.module.service.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.mobile.newArch.room.db.SimpliLearnRoom;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The download service, started as the app starts it, against the stand-in: download, cancel all, logout. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTopicServiceTest {
    private BackendServer backend;
    private Application app;
    /**
     * The app's Room database, taken from the Koin container; the test reads and writes
     * download_queue through its raw SQLite helper.
     */
    private SimpliLearnRoom room;

    @Before
    public void setUp() {
        backend = BackendServer.start(8089);
        app = RuntimeEnvironment.getApplication();
        String key = backend.data().newAccessKey(backend.data().findById("101"));
        // WIFI_ENABLED is on and the active network below is Wi-Fi, so a Wi-Fi-only rule is
        // satisfied.
        AppPreferences.getPreferences(app).edit().putBoolean("LOGGED_IN", true).putString("USER_ID", "101")
                .putString("SERVER_ACCESS_KEY", key).putBoolean("WIFI_ENABLED", true).commit();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's ConnectivityManager reports this as the active network: Wi-Fi, connected
        // and available.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        room = KoinJavaComponent.get(SimpliLearnRoom.class);
        // Inserted before the service exists, so the row is already queued when the service
        // starts, with downloadStatus and downloadPercent at 0.
        room.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO download_queue (topicId, lessonId, elearningId, topicName, "
                + "lessonName, courseName, fileSize, duration, contentUrl, cookieUrl, downloadedFilePath, downloadPercent, "
                + "downloadStatus, createdTimestamp, updatedTimestamp, downloadedSize) VALUES (31, 7, 502, 'Setting up', 'Lesson 1', "
                + "'Course', 0, 60, 'http://localhost:8089/media/intro/video_720.ts', '', '', 0, 0, 1, 1, 0)");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private String status() {
        // Reads the status column as text, so callers compare it against strings such as 4; null
        // means the row for topic 31 is gone.
        try (Cursor c = room.getOpenHelper().getWritableDatabase().query("SELECT downloadStatus FROM download_queue WHERE topicId = 31", new Object[]{})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Polls for at most 10 seconds, 20 ms apart, idling the main looper each round; it does not
     * assert on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the service as the app does (startIfNotRunning): the intent it sends, the service created from it. */
    private org.robolectric.android.controller.ServiceController<DownloadTopicService> create() throws InterruptedException {
        // startIfNotRunning only asks the system to start the service. Robolectric records the
        // intent instead of creating the service, so the loop fetches the intent and the service
        // is built by hand.
        DownloadTopicService.Companion.startIfNotRunning(app);
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda hand the intent out, because lambdas capture only
        // effectively final locals. getNextStartedService also removes the intent it returns.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(DownloadTopicService.class.getName(), started[0].getComponent().getClassName());
        // create() runs only onCreate and leaves onStartCommand to the caller;
        // cancelAllEmptiesTheQueueAndStops sends its broadcast in between.
        return Robolectric.buildService(DownloadTopicService.class, started[0]).create();
    }

    private DownloadTopicService start() throws InterruptedException {
        // startCommand(0, 1) passes flags 0 and start id 1, the first start.
        return create().startCommand(0, 1).get();
    }

    /**
     * The DOWNLOAD_STATE extra of the most recent queue broadcast, or -1 if none was sent; reduce
     * keeps the last element of the ordered stream.
     */
    private int lastQueueState() {
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> "com.mobile.newArch.utils.DOWNLOAD_QUEUE_UPDATED".equals(i.getAction()))
                .reduce((a, b) -> b).map(i -> i.getIntExtra("DOWNLOAD_STATE", -1)).orElse(-1);
    }

    @Test
    public void queuedTopicDownloadsWithProgressNotification() throws Exception {
        DownloadTopicService service = start();
        // A foreground notification is present as soon as the start command has run.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // The service stopping itself marks the end of its work on the queue.
        waitFor(() -> shadowOf(service).isStoppedBySelf());

        // The path is course, lesson and topic, with the topic id as the file name:
        // 502/7/31/31.mp4 for the inserted row.
        File video = new File(app.getFilesDir(), "DownloadedContent/502/7/31/31.mp4");
        try (InputStream in = getClass().getResourceAsStream("/backend/media/intro/video_720.ts")) {
            // A byte-for-byte comparison with the resource the server serves.
            assertTrue(Arrays.equals(in.readAllBytes(), Files.readAllBytes(video.toPath())));
        }
        assertEquals("4", status());
        assertEquals(4, lastQueueState());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 109 carries the completion title.
        assertEquals(app.getString(R.string.download_complete),
                shadowOf(shadowOf(notifications).getNotification(109)).getContentTitle());
    }

    @Test
    public void cancelAllEmptiesTheQueueAndStops() throws Exception {
        org.robolectric.android.controller.ServiceController<DownloadTopicService> controller = create();
        // Sent after onCreate but before the first start command; idling delivers it to any
        // receiver registered by then.
        app.sendBroadcast(new Intent("com.mobile.newArch.utils.CANCEL_ALL_DOWNLOADS"));
        shadowOf(Looper.getMainLooper()).idle();
        DownloadTopicService service = controller.startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());

        assertTrue(shadowOf(service).isStoppedBySelf());
        // The row is deleted, and no file is left for the topic.
        assertNull(status());
        assertFalse(new File(app.getFilesDir(), "DownloadedContent/502/7/31/31.mp4").exists());
    }

    @Test
    public void logoutStopsTheService() throws Exception {
        DownloadTopicService service = start();
        // The idle below delivers the logout broadcast, so the self-stop is visible right after
        // it.
        app.sendBroadcast(new Intent("com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
