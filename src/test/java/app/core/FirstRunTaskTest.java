/*
 * Runs the first-run task twice on one directory and version, calling its background and
 * post-execute steps directly. The first run must return code -1, write both core files, store the
 * version and start the manifest update with flag 1. The second must pass flag 0 and leave one
 * entry in the directory.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** First run: the core files are copied from the APK assets once per SDK version. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirstRunTaskTest {

    /**
     * Stays -1 until the callback fires, so each assertion reads the flags of the latest run.
     */
    private byte startedWith = -1;

    private final FirstRunTask.Callback callback = new FirstRunTask.Callback() {
        @Override public void startManifestUpdate(byte flags) {
            startedWith = flags;
        }

        // Any reported error fails the test with the task's own message.
        @Override public void onFirstRunError(TaskResult errorTaskResult) {
            throw new AssertionError(errorTaskResult.message);
        }
    };

    @Test
    public void copiesCoreFilesOnceAndStartsTheManifestUpdate() {
        Application app = RuntimeEnvironment.getApplication();
        String baseDir = app.getFilesDir() + "/jwplayer";

        FirstRunTask first = new FirstRunTask(app, baseDir, "2.0", callback);
        Object result = first.doInBackground(new Object[0]);
        first.onPostExecute(result);

        assertEquals(-1, ((TaskResult) result).code);
        assertTrue(new File(baseDir + "/jw_core/jwplayer_container.html").isFile());
        assertTrue(new File(baseDir + "/jw_core/jwplayer.js").isFile());
        assertEquals("2.0", PrefsHelper.get(app, "version"));
        assertEquals(1, startedWith);

        // Same directory and version again: the flags drop to 0 and nothing else is added beside
        // the core folder.
        FirstRunTask again = new FirstRunTask(app, baseDir, "2.0", callback);
        again.onPostExecute(again.doInBackground(new Object[0]));
        assertEquals(0, startedWith);
        assertEquals(1, new File(baseDir).listFiles().length);
    }
}
