/*
 * Runs the download worker directly with TestWorkerBuilder against a BackendServer on port 8089,
 * with user 101 signed in, Wi-Fi downloads on and 720 as the chosen quality. Each test inserts a
 * queue row with raw SQL whose transcodedVideoJson comes from model, then calls doWork. The files
 * are still being fetched after doWork returns, so tests poll the row with waitFor before
 * checking. Outcomes are read from three places: the files under filesDir, the row's status,
 * percent and path columns, and the worker's broadcasts and notifications. The last test calls
 * DownloadJobCoroutine alone, with a signed request built from the back end's signed URL.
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

import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.mobile.newArch.room.db.SimpliLearnRoom;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The download worker against the back-end stand-in: a queued topic's signed URL is fetched, its
 * five files land under filesDir/DownloadedContent/course/lesson/topic with the master playlist
 * cut to the chosen quality, and the queue row, the broadcast and the notifications follow; cancel,
 * Wi-Fi-only, a refused signed URL and a resumed file.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadWorkManagerTest {
    /**
     * Base of every file URL in the model JSON. The same file names are read from test resources
     * under /backend/media/intro/ for comparison.
     */
    private static final String MEDIA = "http://localhost:8089/media/intro/";

    private BackendServer backend;
    private Application app;
    private SimpliLearnRoom room;

    @Before
    public void setUp() {
        backend = BackendServer.start(8089);
        app = RuntimeEnvironment.getApplication();
        // Installs the test WorkManager, so WorkManager.getInstance works and enqueued work can be
        // inspected, as the Wi-Fi test does.
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        String key = backend.data().newAccessKey(backend.data().findById("101"));
        // DOWNLOAD_QUALITY 720 selects the 720p video; one test changes it to 480.
        AppPreferences.getPreferences(app).edit().putBoolean("LOGGED_IN", true).putString("USER_ID", "101")
                .putString("SERVER_ACCESS_KEY", key).putBoolean("WIFI_ENABLED", true).putInt("DOWNLOAD_QUALITY", 720).commit();
        network(ConnectivityManager.TYPE_WIFI);
        room = KoinJavaComponent.get(SimpliLearnRoom.class);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Reports a connected network of the given type as active; the Wi-Fi test calls it again to
     * switch to mobile before the worker runs.
     */
    private void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED));
    }

    /** The topic's files as the syllabus gives them; videoDone bytes of the 720p video already fetched. */
    private static String model(long videoDone) {
        // Built by string concatenation, so videoDone is written as a bare JSON number. Three
        // videos are offered, at 1080, 720 and 360, and only the 720 entry carries a
        // downloadedSize.
        return "{\"master\":{\"url\":\"" + MEDIA + "master.m3u8\",\"fileName\":\"master.m3u8\"},"
                + "\"audio\":{\"url\":\"" + MEDIA + "audio.aac\",\"fileName\":\"audio.aac\"},"
                + "\"videos\":[{\"url\":\"" + MEDIA + "video_1080.ts\",\"fileName\":\"video_1080.ts\",\"quality\":1080},"
                + "{\"url\":\"" + MEDIA + "video_720.ts\",\"fileName\":\"video_720.ts\",\"quality\":720,\"downloadedSize\":" + videoDone + "},"
                + "{\"url\":\"" + MEDIA + "video_360.ts\",\"fileName\":\"video_360.ts\",\"quality\":360}],"
                + "\"subtitle\":{\"url\":\"" + MEDIA + "subtitles.vtt\",\"fileName\":\"subtitles.vtt\"},"
                + "\"thumbnail\":{\"url\":\"" + MEDIA + "thumbnail.jpg\",\"fileName\":\"thumbnail.jpg\"}}";
    }

    /**
     * Binds topic, course, quality and the m3U8DownloadData column as parameters; quality is an
     * Integer so it may be null. transcodedVideoJson is always model(0), so a resumed download
     * passes its partial model through downloadModel. The row starts at status 0.
     */
    private void queue(int topicId, int courseId, Integer quality, String downloadModel) {
        room.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO download_queue (topicId, lessonId, elearningId, topicName, "
                + "lessonName, courseName, fileSize, duration, contentUrl, cookieUrl, downloadedFilePath, downloadPercent, "
                + "downloadStatus, createdTimestamp, updatedTimestamp, downloadedSize, transcodedVideoJson, selectedResolution, "
                + "m3U8DownloadData) VALUES (?, 7, ?, 'Setting up', 'Lesson 1', 'Course', 0, 60, '', '', '', 0, 0, 1, 1, 0, ?, ?, ?)",
                new Object[]{topicId, courseId, model(0), quality, downloadModel});
    }

    /** The row's downloadStatus, downloadPercent and downloadedFilePath, or null when it is gone. */
    private String[] row(int topicId) {
        // All three columns are read as strings, so the status compares against values such as 4
        // and the percent against 100.
        try (Cursor c = room.getOpenHelper().getWritableDatabase().query(
                "SELECT downloadStatus, downloadPercent, downloadedFilePath FROM download_queue WHERE topicId = ?", new Object[]{topicId})) {
            return c.moveToFirst() ? new String[]{c.getString(0), c.getString(1), c.getString(2)} : null;
        }
    }

    /** How many of the download worker's receivers are registered. */
    private long workerReceivers() {
        // Counts registered receivers whose class is declared inside DownloadWorkManager; zero
        // after a run shows they were unregistered.
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.getBroadcastReceiver().getClass().getEnclosingClass() == DownloadWorkManager.class).count();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // A 15-second limit and no assertion on timeout, so waitFor(() -> false) waits the full 15
        // seconds.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ListenableWorker.Result runWorker() {
        // Builds a fresh worker on its own single-thread executor for each call; doWork is called
        // directly, not through WorkManager.
        DownloadWorkManager worker = TestWorkerBuilder.from(app, DownloadWorkManager.class, Executors.newSingleThreadExecutor()).build();
        return worker.doWork();
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = DownloadWorkManagerTest.class.getResourceAsStream("/backend/media/intro/" + name)) {
            // ISO-8859-1 maps each byte to one char and back, so binary files compare exactly as
            // strings.
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    }

    /**
     * The last DOWNLOAD_QUEUE_UPDATED broadcast in send order, or null if none was sent.
     */
    private Intent lastQueueBroadcast() {
        Intent last = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.mobile.newArch.utils.DOWNLOAD_QUEUE_UPDATED".equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    @Test
    public void queuedTopicDownloadsInTheChosenQuality() throws Exception {
        // Topic 31 in course 502, with 720 chosen and no saved download data.
        queue(31, 502, 720, null);

        assertEquals(ListenableWorker.Result.success(), runWorker());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The progress notification is already posted when doWork returns.
        assertNotNull(shadowOf(notifications).getNotification(DownloadWorkManager.NOTIFICATION_ID));
        // Waits for both status 4 and the release of the receivers, so the later checks of each do
        // not race the worker.
        waitFor(() -> "4".equals(row(31)[0]) && workerReceivers() == 0);

        File dir = new File(app.getFilesDir(), "DownloadedContent/502/7/31");
        String master = read(new File(dir, "master.m3u8"));
        // The master playlist keeps only the 720p variant, with its 1280x720 resolution line, and
        // drops the other variants and the I-frame entries.
        assertTrue(master.contains("RESOLUTION=1280x720") && master.contains("video_720.ts"));
        assertFalse(master.contains("video_1080.ts") || master.contains("video_360.ts") || master.contains("I-FRAME"));
        assertEquals(resource("video_720.ts"), read(new File(dir, "video_720.ts")));
        // Qualities other than the chosen one are not fetched.
        assertFalse(new File(dir, "video_1080.ts").exists());
        for (String name : new String[]{"audio.aac", "subtitles.vtt", "thumbnail.jpg"}) {
            assertEquals(resource(name), read(new File(dir, name)));
        }
        // The row reaches 100 percent, and its file path points at the master playlist rather than
        // the video.
        assertEquals("100", row(31)[1]);
        assertEquals(new File(dir, "master.m3u8").getAbsolutePath(), row(31)[2]);
        Intent done = lastQueueBroadcast();
        assertEquals(31, done.getIntExtra("TOPIC_ID", 0));
        assertEquals(4, done.getIntExtra("DOWNLOAD_STATE", 0));
        // The progress notification is removed once the run ends, while a separate completion
        // notification remains.
        assertNull(shadowOf(notifications).getNotification(DownloadWorkManager.NOTIFICATION_ID));
        // the run is over: its receivers are released
        assertEquals(0, workerReceivers());
        assertEquals(app.getString(R.string.download_complete_title), shadowOf(
                shadowOf(notifications).getNotification(DownloadWorkManager.COMPLETE_NOTIFICATION_ID)).getContentTitle());
    }

    @Test
    public void aTopicWithoutSubtitlesIsFetchedOnceAndMarkedDownloaded() throws Exception {
        // The regex removes the subtitle object, from its leading comma to the first closing
        // brace, which works because that object has no nested braces. The trimmed model is stored
        // as the row's saved download data.
        queue(33, 502, 720, model(0).replaceFirst(",\"subtitle\":\\{[^}]*}", ""));

        runWorker();
        waitFor(() -> "4".equals(row(33)[0]));

        assertEquals("4", row(33)[0]);
        assertEquals(new File(app.getFilesDir(), "DownloadedContent/502/7/33/master.m3u8").getAbsolutePath(), row(33)[2]);
        // fetched once: the topic is not started again before it is marked downloaded
        assertEquals(1, shadowOf(app).getBroadcastIntents().stream().filter(intent -> intent.getIntExtra("TOPIC_ID", 0) == 33
                && intent.getIntExtra("DOWNLOAD_STATE", 0) == 1 && intent.getLongExtra("DOWNLOADED_FILE_SIZE", -1) == 0).count());
    }

    @Test
    public void aQualityTheTopicLacksKeepsThePlaylistOnTheVideoFetched() throws Exception {
        // 480 is not among the model's videos (1080, 720 and 360); the checks below show the 1080
        // video is fetched, and the playlist names it.
        AppPreferences.getPreferences(app).edit().putInt("DOWNLOAD_QUALITY", 480).commit();
        queue(33, 502, 480, null);

        runWorker();
        waitFor(() -> "4".equals(row(33)[0]));

        File dir = new File(app.getFilesDir(), "DownloadedContent/502/7/33");
        String master = read(new File(dir, "master.m3u8"));
        assertTrue(master.contains("RESOLUTION=1920x1080") && master.contains("video_1080.ts"));
        assertFalse(master.contains("video_480.ts"));
        assertEquals(resource("video_1080.ts"), read(new File(dir, "video_1080.ts")));
    }

    @Test
    public void cancelAllBroadcastStopsTheDownload() throws Exception {
        queue(31, 502, 720, null);

        runWorker();
        // Sent right after doWork returns, while the download is still running.
        app.sendBroadcast(new Intent("com.mobile.newArch.utils.CANCEL_ALL_DOWNLOADS"));
        // A condition that never holds makes waitFor sit out its full 15 seconds, giving the
        // cancel time to act before the checks.
        waitFor(() -> false);

        assertNull(row(31));
        File[] files = new File(app.getFilesDir(), "DownloadedContent/502/7/31").listFiles();
        // listFiles returns null when the directory does not exist, so both a removed directory
        // and an empty one pass.
        assertTrue(files == null || files.length == 0);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(notifications).getNotification(DownloadWorkManager.NOTIFICATION_ID));
    }

    @Test
    public void wifiOnlyWaitsForAnUnmeteredNetwork() throws Exception {
        // Mobile data while WIFI_ENABLED is on.
        network(ConnectivityManager.TYPE_MOBILE);
        queue(31, 502, 720, null);

        runWorker();
        waitFor(() -> false);

        // The row stays at status 0, and no topic directory is created.
        assertEquals("0", row(31)[0]);
        assertFalse(new File(app.getFilesDir(), "DownloadedContent/502/7/31").exists());
        assertEquals(app.getString(R.string.download_waiting_for_wifi), ShadowToast.getTextOfLatestToast());
        // Lists the work tagged with the worker's class name.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(DownloadWorkManager.class.getName()).get();
        // the retry waits for Wi-Fi: it is not cancelled with the rest of the work
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }

    @Test
    public void refusedSignedUrlMarksTheTopicFailed() throws Exception {
        // Topic 32 in course 501, whose signed URL the back end refuses.
        queue(32, 501, 720, null);

        runWorker();
        waitFor(() -> "5".equals(row(32)[0]));

        assertEquals("5", row(32)[0]);
        // The failure shows as status 5 in both the row and the last queue broadcast.
        assertEquals(5, lastQueueBroadcast().getIntExtra("DOWNLOAD_STATE", 0));
        assertFalse(new File(app.getFilesDir(), "DownloadedContent/501/7/32/master.m3u8").exists());
    }

    @Test
    public void partlyDownloadedVideoResumesFromItsSize() throws Exception {
        String video = resource("video_720.ts");
        File dir = new File(app.getFilesDir(), "DownloadedContent/502/7/31");
        dir.mkdirs();
        // Writes the first 40 bytes of the video to disk, and the saved model records 40 bytes
        // done. The check below shows the finished file equals the whole resource, with the first
        // 40 bytes neither lost nor written twice.
        Files.write(new File(dir, "video_720.ts").toPath(), video.substring(0, 40).getBytes(StandardCharsets.ISO_8859_1));
        queue(31, 502, 720, model(40));

        runWorker();
        waitFor(() -> "4".equals(row(31)[0]));

        assertEquals(video, read(new File(dir, "video_720.ts")));
    }

    @Test
    public void helperJobDownloadsAPlainVideoThroughTheWorker() throws Exception {
        // Fetches the signed URL for topic 31 through the app's own API service and unwraps two
        // layers: the outer data string is parsed as JSON into SignedUrlResponse, whose data is
        // the signed string.
        String signed = new com.google.gson.Gson().fromJson(new com.microsoft.clarity.downloads.SLApiService(app).getSignedUrl(31)
                .blockingFirst().getData(), com.microsoft.clarity.response.SignedUrlResponse.class).getData();
        // The signed string is split into key pair id, policy and signature, which are passed to b
        // in that order.
        com.microsoft.clarity.signing.SignedCookies cookies = new com.microsoft.clarity.signing.SignedCookies(signed);
        com.microsoft.clarity.zr.b request = new com.microsoft.clarity.zr.b(cookies.getKeyPairId(), cookies.getPolicy(), cookies.getSignature());
        // The task pairs a queue item for topic 31 in course 502 with the 720p video URL.
        com.microsoft.clarity.dr.c task = new com.microsoft.clarity.dr.c(new com.microsoft.clarity.queue.DownloadQueueItem(31, 7, 502, 31,
                "Setting up", 720, 0L, 0, null), MEDIA + "video_720.ts", null);
        // The worker is built only to be handed to the coroutine; doWork is not called.
        DownloadWorkManager worker = TestWorkerBuilder.from(app, DownloadWorkManager.class, Executors.newSingleThreadExecutor()).build();
        File dir = new File(app.getFilesDir(), "helper");
        dir.mkdirs();

        // runBlocking returns only when the coroutine finishes, so the file is complete when
        // checked; the lambda adapts invoke to Kotlin's function type.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new DownloadJobCoroutine(task, worker, request, dir).invoke(scope, continuation));

        // The file is named after the topic id with an mp4 extension, in the directory passed to
        // the coroutine.
        assertEquals(resource("video_720.ts"), read(new File(dir, "31.mp4")));
    }
}
