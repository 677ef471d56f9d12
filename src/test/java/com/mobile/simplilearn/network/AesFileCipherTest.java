/*
 * Writes 1,200 KB of seeded random bytes as lesson.mp4 under the app's external files folder, then
 * runs AesFileCipher's encodeFile and decodeFile in turn. Each one reports through a callback, and
 * the test polls until that callback sets status. Encoding must report true with the file's path,
 * remove the plain file and leave three chunk files whose first bytes differ from the plain ones.
 * Decoding the folder must report true and write the original bytes, unchanged, to temp.mp4 in the
 * external cache.
 */
package com.mobile.simplilearn.network;

import static org.junit.Assert.assertArrayEquals;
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
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

/** A downloaded file is encrypted into 500 KB chunks in place, then decrypted back into one file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AesFileCipherTest {

    /**
     * Set by the cipher callbacks and polled by await; null means the task has not reported yet.
     */
    private String status;
    /**
     * Receives the path handed to the encode callback.
     */
    private String path;

    @Test
    public void encryptsIntoChunksAndDecryptsBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File folder = new File(app.getExternalFilesDir(""), "course1/chapter1");
        assertTrue(folder.mkdirs());
        // At 500 KB per chunk, 1,200 KB splits as 500 + 500 + 200, hence three names ending in _0,
        // _1 and _2.
        byte[] content = new byte[1200 * 1024];
        // The fixed seed makes the content the same on every run.
        new Random(5).nextBytes(content);
        File original = new File(folder, "lesson.mp4");
        Files.write(original.toPath(), content);

        new AesFileCipher(app, (s, p) -> { status = s; path = p; }, "MP4")
                .encodeFile("/course1/chapter1/", "lesson.mp4", "/course1/chapter1/lesson.mp4");
        await();
        assertEquals("true", status);
        assertEquals("/course1/chapter1/lesson.mp4", path);
        assertFalse(original.exists());
        String[] chunks = folder.list();
        Arrays.sort(chunks);
        assertArrayEquals(new String[] {"lesson.mp4_0", "lesson.mp4_1", "lesson.mp4_2"}, chunks);
        byte[] firstChunk = Files.readAllBytes(new File(folder, "lesson.mp4_0").toPath());
        // Comparing the first 500 KB shows the chunk is not a plain copy of the start of the file.
        assertFalse(Arrays.equals(Arrays.copyOf(content, 500 * 1024), Arrays.copyOf(firstChunk, 500 * 1024)));

        // status is cleared so that await waits for the decode callback and not the earlier encode
        // result.
        status = null;
        new AesFileCipher(app, (s, p) -> status = s, "MP4").decodeFile("/course1/chapter1", "");
        await();
        assertEquals("true", status);
        // The decoded file is read from temp.mp4 in the external cache and must equal the original
        // bytes exactly.
        byte[] decrypted = Files.readAllBytes(new File(app.getExternalCacheDir(), "temp.mp4").toPath());
        assertArrayEquals(content, decrypted);
    }

    private void await() throws InterruptedException {
        // Polls up to 200 times at 25 ms, about 5 s, running main looper tasks each time so a
        // callback posted to the main thread is delivered.
        for (int i = 0; i < 200 && status == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the cipher task did not finish", status);
    }
}
