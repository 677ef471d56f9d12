/*
 * Checks the skill-up credentials screen for course 3502 of user 101 against a local
 * BackendServer. While the course is incomplete, the status text asks for more video topics and
 * the menu item R.id.Ab is hidden. After the server marks the course complete, a freshly opened
 * screen shows 100% progress and that item. Selecting it asks for storage permission and, once
 * granted, queues exactly one DownloadManager request. open builds the screen from a JSON course
 * extra and waits for its progress text; await polls the looper and fails after ten seconds.
 */
package com.mobile.newArch.module.skillup_credentials.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.EnrolledCourseEndpoints;

/** Skill-up credentials: the certificate locked until the course is complete, then downloaded from the menu. */
@RunWith(RobolectricTestRunner.class)
public class SkillUpCredentialsActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start(8089);
        // A fresh key for user 101 from the server's data, so the screen's requests are accepted.
        String key = backend.data().newAccessKey(backend.data().findById("101"));
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("LOGGED_IN", true).putString("USER_ID", "101").putString("SERVER_ACCESS_KEY", key).commit();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private SkillUpCredentialsActivity open() {
        // The course arrives as a JSON string holding only elearningId 3502, which must match the
        // id completeCourse marks below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkillUpCredentialsActivity.class)
                .putExtra("COURSE_MODEL", "{\"elearningId\":3502}").putExtra("PREVIOUS_SCREEN", "my courses");
        SkillUpCredentialsActivity screen = Robolectric.buildActivity(SkillUpCredentialsActivity.class, intent).setup().get();
        TextView progress = screen.findViewById(R.id.sc_progress);
        // The progress text stays empty until the server's reply is shown, so any text means the
        // screen has loaded.
        await(() -> progress.getText().length() > 0);
        return screen;
    }

    @Test
    public void theCertificateUnlocksWithTheCourseAndDownloadsFromTheMenu() {
        SkillUpCredentialsActivity locked = open();
        assertTrue(((TextView) locked.findViewById(R.id.sc_status)).getText().toString().startsWith("Complete 3 more video topics"));
        // RoboMenu gives onCreateOptionsMenu a menu the test can inspect without an action bar.
        RoboMenu lockedMenu = new RoboMenu(locked);
        locked.onCreateOptionsMenu(lockedMenu);
        assertFalse(lockedMenu.findItem(R.id.Ab).isVisible());

        // The change is made on the server and a new screen is opened to fetch it; the first
        // screen is not refreshed.
        EnrolledCourseEndpoints.of(backend).completeCourse("101", 3502);
        SkillUpCredentialsActivity screen = open();
        assertEquals("Course progress: 100%", ((TextView) screen.findViewById(R.id.sc_progress)).getText().toString());
        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        MenuItem download = menu.findItem(R.id.Ab);
        assertTrue(download.isVisible());

        screen.onOptionsItemSelected(download);
        // Idling runs the work posted by the selection, which ends in the permission request read
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // Request code 1 with a granted result acts as the user allowing the permission, which is
        // what lets the download be queued.
        screen.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager manager = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals("https://certificates.example.com/101/3502.pdf", shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
    }

    /**
     * Unlike waitFor in the sync test, this fails with a message once the ten-second limit passes,
     * and it wraps an interrupt in an unchecked exception so callers need not declare it.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
