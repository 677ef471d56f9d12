/*
 * Runs progress sync end to end under Robolectric against a local BackendServer on port 8089.
 * setUp logs user 101 in with a fresh access key and seeds two sync_progress rows, then each test
 * runs a worker or the sync service and checks both the table and what the server recorded.
 * storedRows counts the table through the same database the app uses, and waitFor pumps the main
 * looper until a condition holds or ten seconds pass. The expected counts of 2 and 3 rest on setUp
 * inserting exactly scomIds 41 and 42.
 */
package com.mobile.newArch.module.service.sync_progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;

import com.google.gson.JsonObject;
import com.mobile.newArch.room.db.SimpliLearnRoom;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.DownloadEndpoints;

/** Progress sync against the stand-in: the worker starts the sync service, which sends the stored rows and clears them. */
@RunWith(RobolectricTestRunner.class)
public class SyncWorkManagerTest {
    private BackendServer backend;
    private Application app;
    private SimpliLearnRoom room;

    @Before
    public void setUp() {
        backend = BackendServer.start(8089);
        app = RuntimeEnvironment.getApplication();
        // The key is minted from the server's own data for user 101, so requests carrying it are
        // accepted; the refused-session test overwrites it with a key the server never issued.
        String key = backend.data().newAccessKey(backend.data().findById("101"));
        // commit() writes synchronously, so the login values are stored before the worker or
        // service reads them.
        AppPreferences.getPreferences(app).edit().putBoolean("LOGGED_IN", true).putString("USER_ID", "101")
                .putString("SERVER_ACCESS_KEY", key).commit();
        // Koin supplies the app's database instance, so rows written here are the ones the worker
        // and service read.
        room = KoinJavaComponent.get(SimpliLearnRoom.class);
        // The two rows differ only in scomId; the first test expects them as the first two entries
        // on the server, with spendTime '35'.
        for (int scomId : new int[]{41, 42}) {
            room.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO sync_progress (scomId, sectionId, startTime, spendTime, "
                    + "currentSlideNo, totalSlides, type, sessionId, updatedTimestamp, retryCount, flip, oslId) "
                    + "VALUES (?, 7, '100', '35', '3', '9', 'video', 's1', 1, 0, 0, 0)", new Object[]{scomId});
        }
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Counts through the writable database so the service's deletes are visible;
     * try-with-resources closes the cursor.
     */
    private int storedRows() {
        try (Cursor c = room.getOpenHelper().getWritableDatabase().query("SELECT COUNT(*) FROM sync_progress", new Object[]{})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * Polls every 20 ms, idling the main looper each round so posted callbacks run, for at most
     * 10000 ms. It does not fail on timeout, so callers assert afterwards. The final idle drains
     * work posted after the last check.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void workerStartsTheServiceWhichSendsAndClearsTheStoredProgress() throws Exception {
        SyncWorkManager worker = TestWorkerBuilder.from(app, SyncWorkManager.class, Executors.newSingleThreadExecutor()).build();
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        Intent[] started = new Intent[1];
        // The one-slot array lets the lambda store the intent. getNextStartedService hands each
        // intent out once, so it is kept on the first non-null read.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(SyncProgressService.class.getName(), started[0].getComponent().getClassName());

        // By this point the seeded rows are already gone, before the service has been built by
        // hand.
        assertEquals(0, storedRows());
        // A third row, scomId 43, must be sent by the service run below, giving 3 entries on the
        // server in the order 41, 42, 43.
        room.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO sync_progress (scomId, sectionId, startTime, spendTime, currentSlideNo, "
                + "totalSlides, type, sessionId, updatedTimestamp, retryCount, flip, oslId) VALUES (43, 7, '1', '2', '1', '9', 'video', 's1', 1, 0, 0, 0)");
        // The service is created from the very intent the worker started and given one start
        // command, with flags 0 and startId 1.
        SyncProgressService service = Robolectric.buildService(SyncProgressService.class, started[0]).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // Stopping itself is the signal that sending and clearing are done.
        waitFor(() -> shadowOf(service).isStoppedBySelf());

        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(0, storedRows());
        List<JsonObject> synced = DownloadEndpoints.of(backend).syncedProgress("101");
        assertEquals(3, synced.size());
        assertEquals("41", synced.get(0).get("scomId").getAsString());
        assertEquals("35", synced.get(0).get("spendTime").getAsString());
        assertEquals("43", synced.get(2).get("scomId").getAsString());
    }

    @Test
    public void refusedSessionKeepsTheStoredProgress() throws Exception {
        AppPreferences.getPreferences(app).edit().putString("SERVER_ACCESS_KEY", "stale").commit();
        SyncProgressService service = Robolectric.buildService(SyncProgressService.class).create().startCommand(0, 1).get();
        // A condition that is never true makes this run the looper for the full 10 s, giving the
        // service time to act before the checks.
        waitFor(() -> false);

        assertEquals(2, storedRows());
        assertEquals(0, DownloadEndpoints.of(backend).syncedProgress("101").size());
        // After the refusal the service has not stopped itself.
        assertTrue(!shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void progressWorkerShowsItsNotificationUntilTheSyncIsDone() throws Exception {
        SyncProgressWorkManager worker = TestWorkerBuilder.from(app, SyncProgressWorkManager.class, Executors.newSingleThreadExecutor()).build();
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        android.app.NotificationManager notifications = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // 125 is the notification id checked here. It must be present as soon as doWork returns,
        // and its removal is what the wait below watches for.
        assertNotNull(shadowOf(notifications).getNotification(125));
        waitFor(() -> shadowOf(notifications).getNotification(125) == null);

        assertEquals(0, storedRows());
        // Only the two seeded rows exist in this test, so two entries reach the server.
        assertEquals(2, DownloadEndpoints.of(backend).syncedProgress("101").size());
        assertTrue(shadowOf(notifications).getNotification(125) == null);
    }
}
