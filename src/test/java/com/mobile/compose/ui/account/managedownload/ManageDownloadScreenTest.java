/*
 * Tests the Compose download settings screen under Robolectric. It uses a test WorkManager and a
 * signed-in session whose preferences start with Wi-Fi only on and quality 1080. Helpers search
 * the unmerged semantics tree for a node whose text equals a string, either in the activity's
 * window or in the last dialog shown. They tap by climbing to the nearest clickable ancestor.
 * Tests then check the stored preferences, the unique download work, the Room download_queue
 * table, the files under DownloadedContent and the broadcasts sent.
 */
package com.mobile.compose.ui.account.managedownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.mobile.newArch.room.db.SimpliLearnRoom;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** The Compose download settings screen: Wi-Fi only, quality, delete all. */
@RunWith(RobolectricTestRunner.class)
public class ManageDownloadScreenTest {
    private Application app;
    private SharedPreferences prefs;
    private View screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Installs a test WorkManager, which runs work synchronously, so WorkManager.getInstance
        // works under Robolectric.
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        prefs = AppPreferences.getPreferences(app);
        // 1080 is the quality the first quality assertion expects to see shown.
        prefs.edit().putBoolean("LOGGED_IN", true).putString("USER_ID", "101").putString("SERVER_ACCESS_KEY", "k")
                .putBoolean("WIFI_ENABLED", true).putInt("DOWNLOAD_QUALITY", 1080).commit();
    }

    private void start() {
        // Keeps the activity's decor view as the root that find searches.
        screen = Robolectric.buildActivity(ManageDownloadScreen.class).setup().get().getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the clickable node that holds the text, on the screen or in the dialog shown last. */
    private void tap(String text, boolean inDialog) {
        View root = inDialog ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : screen;
        SemanticsNode node = find(root, text);
        assertNotNull(text, node);
        // The text usually sits on an unmerged child node, so the loop climbs parents until one
        // has OnClick.
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            node = node.getParent();
        }
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SemanticsNode find(View view, String text) {
        if (view instanceof RootForTest) {
            // Unmerged, so each Text node is found on its own rather than folded into its
            // clickable parent.
            return find(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SemanticsNode found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            // A node matches if any one of its texts equals the string exactly; children are
            // searched only after the node itself.
            for (AnnotatedString shown : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                if (shown.getText().equals(text)) return node;
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void wifiOnlySwitchedAfterTheAlertAndTheDownloadWorkRestarted() throws Exception {
        start();
        tap("Download over Wi-Fi only", false);
        // The tap alone leaves WIFI_ENABLED true; the change waits for the alert's OK.
        assertTrue(prefs.getBoolean("WIFI_ENABLED", false));
        tap("OK", true);
        assertFalse(prefs.getBoolean("WIFI_ENABLED", true));
        // Exactly one work entry exists under the unique name "downloadTopics" after the switch.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("downloadTopics").get().size());
    }

    @Test
    public void qualityChosenIsStoredForTheDownloadWork() {
        start();
        // Shows the 1080 stored in setUp.
        assertNotNull(find(screen, "Current quality: 1080p"));
        tap("480p", false);
        assertEquals(480, prefs.getInt("DOWNLOAD_QUALITY", 0));
        assertNotNull(find(screen, "Current quality: 480p"));
    }

    @Test
    public void deleteAllRemovesTheDownloadedContent() {
        // Writes a download_queue row straight through Room's open helper: topicId 31, lessonId 7
        // and elearningId 502, matching the path below.
        KoinJavaComponent.<SimpliLearnRoom>get(SimpliLearnRoom.class).getOpenHelper().getWritableDatabase().execSQL("INSERT INTO download_queue (topicId, "
                + "lessonId, elearningId, fileSize, duration, contentUrl, cookieUrl, downloadedFilePath, downloadPercent, downloadStatus, "
                + "createdTimestamp, updatedTimestamp, downloadedSize) VALUES (31, 7, 502, 0, 60, '', '', '', 100, 4, 1, 1, 0)");
        // The folders run elearningId/lessonId/topicId, here 502/7/31.
        File downloaded = new File(app.getFilesDir(), "DownloadedContent/502/7/31/master.m3u8");
        downloaded.getParentFile().mkdirs();
        try (java.io.FileWriter out = new java.io.FileWriter(downloaded)) {
            // Any content will do; the file only has to exist.
            out.write("#EXTM3U");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        start();
        tap("Delete all downloads", false);
        tap("E9", true);
        // The whole DownloadedContent folder must be gone, not just this file.
        assertFalse(new File(app.getFilesDir(), "DownloadedContent").exists());
        try (Cursor rows = KoinJavaComponent.<SimpliLearnRoom>get(SimpliLearnRoom.class).getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM download_queue")) {
            rows.moveToFirst();
            assertEquals(0, rows.getInt(0));
        }
        List<android.content.Intent> sent = shadowOf(app).getBroadcastIntents();
        // The delete must also send a broadcast with the CANCEL_ALL_DOWNLOADS action.
        assertTrue(sent.stream().anyMatch(i -> "com.mobile.newArch.utils.CANCEL_ALL_DOWNLOADS".equals(i.getAction())));
    }
}
