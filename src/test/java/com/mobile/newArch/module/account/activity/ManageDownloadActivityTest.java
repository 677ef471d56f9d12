/*
 * Tests ManageDownloadActivity with a test WorkManager, with preferences seeded for a logged-in
 * user with Wi-Fi only and 720 quality, and with rows written straight into the Room
 * download_queue table. The first test toggles the settings, deletes everything, and checks that
 * the downloaded folder is gone and that one downloadTopics unique work exists. The second queues
 * a row with status 1 and checks that a quality change is held back until the confirmation dialog
 * is accepted, which also broadcasts the cancel-all action.
 */
package com.mobile.newArch.module.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Switch;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.mobile.newArch.room.db.SimpliLearnRoom;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

/** The download settings screen: Wi-Fi only, quality, delete all; a change while topics download asks to cancel them. */
@RunWith(RobolectricTestRunner.class)
public class ManageDownloadActivityTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The test WorkManager must be initialised before the activity enqueues any work, so that
        // getWorkInfosForUniqueWork can be queried later.
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        prefs = AppPreferences.getPreferences(app);
        // These are the values the screen reads on start: the switch is checked and the 720 button
        // is selected.
        prefs.edit().putBoolean("LOGGED_IN", true).putString("USER_ID", "101").putString("SERVER_ACCESS_KEY", "k")
                .putBoolean("WIFI_ENABLED", true).putInt("DOWNLOAD_QUALITY", 720).commit();
    }

    /**
     * Inserts one download_queue row for lesson 7 and e-learning 502 through raw SQL on the
     * Koin-provided Room database; topicId and downloadStatus are bound parameters.
     */
    private void queue(int topicId, int status) {
        KoinJavaComponent.<SimpliLearnRoom>get(SimpliLearnRoom.class).getOpenHelper().getWritableDatabase().execSQL("INSERT INTO download_queue (topicId, "
                + "lessonId, elearningId, fileSize, duration, contentUrl, cookieUrl, downloadedFilePath, downloadPercent, downloadStatus, "
                + "createdTimestamp, updatedTimestamp, downloadedSize) VALUES (?, 7, 502, 0, 60, '', '', '', 0, ?, 1, 1, 0)",
                new Object[]{topicId, status});
    }

    /**
     * Idles first so the dialog shown by the preceding click exists, takes the most recent
     * AlertDialog, presses its positive button, and idles again so the button's handler runs.
     */
    private static AlertDialog clickPositive() {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void wifiOnlyQualityAndDeleteAll() throws Exception {
        queue(31, 4);
        // The path mirrors the queued row: e-learning 502, lesson 7 and topic 31 under
        // DownloadedContent in the app's files directory.
        File downloaded = new File(app.getFilesDir(), "DownloadedContent/502/7/31/master.m3u8");
        downloaded.getParentFile().mkdirs();
        downloaded.createNewFile();
        Activity screen = Robolectric.buildActivity(ManageDownloadActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Switch wifiOnly = screen.findViewById(R.id.sw_md_wifi_only);
        assertTrue(wifiOnly.isChecked());
        assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.rb_md_720)).isChecked());

        wifiOnly.performClick();
        screen.findViewById(R.id.rb_md_480).performClick();
        // Preference writes from the click handlers are checked only after the looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("WIFI_ENABLED", true));
        assertEquals(480, prefs.getInt("DOWNLOAD_QUALITY", 0));

        screen.findViewById(R.id.bt_md_delete_all).performClick();
        clickPositive();
        // Delete all removes the whole DownloadedContent folder, not just the topic's file.
        assertFalse(new File(app.getFilesDir(), "DownloadedContent").exists());
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("downloadTopics").get();
        // Exactly one work entry is expected under the unique name downloadTopics.
        assertEquals(1, work.size());
    }

    @Test
    public void qualityChangeWhileDownloadingAsksToCancelFirst() throws Exception {
        queue(32, 1);
        Activity screen = Robolectric.buildActivity(ManageDownloadActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.rb_md_360).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With a status-1 row queued, the click alone leaves the quality at 720 and keeps the 720
        // button checked until the dialog is confirmed.
        assertEquals(720, prefs.getInt("DOWNLOAD_QUALITY", 0));
        assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.rb_md_720)).isChecked());

        clickPositive();
        assertEquals(360, prefs.getInt("DOWNLOAD_QUALITY", 0));
        // After confirmation 360 is saved, and the cancel-all action is looked for among every
        // intent the application broadcast.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.mobile.newArch.utils.CANCEL_ALL_DOWNLOADS".equals(i.getAction())));
    }
}
