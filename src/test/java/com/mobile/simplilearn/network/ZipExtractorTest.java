/*
 * Builds small zip archives in the cache, runs ZipExtractor into the external cache's unzipped
 * folder and waits for the integer code its callback reports. A full archive holds a file, a
 * folder entry, a nested file and an entry named with a leading ../. It must report 1, unpack the
 * real entries, write nothing beside the destination and clear a folder left there earlier. An
 * archive cut to half its bytes, inside its second entry, must report 0.
 */
package com.mobile.simplilearn.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** An HTML chapter archive is unpacked into its folder, and an entry that climbs out is skipped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZipExtractorTest {

    /**
     * Written by the extractor's callback and null until the task reports; JUnit builds a new
     * instance for each test, so it starts at null every time.
     */
    private Integer code;

    /** Runs the extractor as the course player does and waits for the code it reports. */
    private int extract(File zip, File dest) throws InterruptedException {
        // Constructing the extractor is enough to start the work, since no other method is called
        // on it; the destination is passed with a trailing slash.
        new ZipExtractor(zip.getPath(), dest.getPath() + "/", c -> code = c, RuntimeEnvironment.getApplication());
        // Polls 200 times at 25 ms, about 5 s, idling the main looper so a callback posted there
        // runs.
        for (int i = 0; i < 200 && code == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the extract task did not finish", code);
        return code;
    }

    @Test
    public void unpacksArchive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File zip = new File(app.getCacheDir(), "chapter.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("index.html"));
            out.write("<html>chapter</html>".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            // A directory entry, named with a trailing slash, comes before the file stored inside
            // it.
            out.putNextEntry(new ZipEntry("media/"));
            out.closeEntry();
            out.putNextEntry(new ZipEntry("media/slide1.txt"));
            out.write("slide one".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            // This name climbs one level above the destination, into the external cache itself,
            // where the test expects no outside.txt afterwards.
            out.putNextEntry(new ZipEntry("../outside.txt"));
            out.write("no".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        // the course player unpacks into <external cache>/unzipped/, which the extractor clears first
        File dest = new File(app.getExternalCacheDir(), "unzipped");
        // A folder from an earlier run is made before extraction so the test can check that the
        // extractor removed it; mkdirs returns true only if it created the folders.
        assertTrue(new File(dest, "old/stale.html").getParentFile().mkdirs());

        assertEquals(1, extract(zip, dest));
        assertEquals("<html>chapter</html>", new String(Files.readAllBytes(new File(dest, "index.html").toPath()), StandardCharsets.UTF_8));
        assertEquals("slide one", new String(Files.readAllBytes(new File(dest, "media/slide1.txt").toPath()), StandardCharsets.UTF_8));
        // dest.getParentFile() is the external cache, where ../outside.txt would have landed.
        assertFalse(new File(dest.getParentFile(), "outside.txt").exists());
        assertFalse(new File(dest, "old").exists());
    }

    @Test
    public void archiveCutShortIsNotReportedAsExtracted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File whole = new File(app.getCacheDir(), "whole.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(whole))) {
            out.putNextEntry(new ZipEntry("index.html"));
            out.write("<html>chapter</html>".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            out.putNextEntry(new ZipEntry("slides.txt"));
            // The 2,000 lines make the second entry large enough that cutting the archive in half
            // lands inside its data.
            for (int i = 0; i < 2000; i++) {
                out.write(("slide " + i + "\n").getBytes(StandardCharsets.UTF_8));
            }
            out.closeEntry();
        }
        // a download that stopped inside the second file
        byte[] bytes = Files.readAllBytes(whole.toPath());
        File zip = new File(app.getCacheDir(), "cut.zip");
        // Arrays.copyOf with half the length keeps only the first half of the bytes, which drops
        // the central directory stored at the end of a zip.
        Files.write(zip.toPath(), java.util.Arrays.copyOf(bytes, bytes.length / 2));
        File dest = new File(app.getExternalCacheDir(), "unzipped");

        // 0 means the archive is not reported as extracted.
        assertEquals(0, extract(zip, dest));
    }
}
