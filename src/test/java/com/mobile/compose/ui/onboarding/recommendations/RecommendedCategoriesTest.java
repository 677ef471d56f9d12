/*
 * Exercises the onboarding category picker together with RecommendationsWorker: the worker is
 * built by the application's own WorkerFactory and run once by hand, and then the picker is opened
 * to see what it lists. When the session for user 102 holds a key the server issued, a successful
 * run makes the picker show the server's question and categories. Choosing one and continuing then
 * opens RecommendedCourseActivity and stores the choice. With a stale key the run fails and the
 * picker falls back to the title and list in the app's resources. Each test gets a fresh back end
 * on port 8089, stopped afterwards.
 */
package com.mobile.compose.ui.onboarding.recommendations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import com.mobile.compose.ui.ComposeSemantics;
import com.mobile.compose.worker.RecommendationsWorker;
import com.mobile.newArch.module.recomended_course.RecommendedCourseActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.UUID;

/** The recommendations worker refreshes the onboarding questions, and the picker offers what it stored. */
@RunWith(RobolectricTestRunner.class)
public class RecommendedCategoriesTest {
    private BackendServer backend;
    private Application app;

    @Before
    public void startBackend() {
        backend = BackendServer.start(8089);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs one RecommendationsWorker made by the application's worker factory, as WorkManager does on its schedule. */
    private boolean runWorker() throws Exception {
        // One single-thread executor serves as both the background and the task executor for the
        // hand-built parameters, so the worker runs off the test thread.
        java.util.concurrent.Executor executor = java.util.concurrent.Executors.newSingleThreadExecutor();
        androidx.work.WorkerFactory factory = ((com.mobile.newArch.module.MyApplication) app).getWorkManagerConfiguration().getWorkerFactory();
        // Arguments in order: a random id, empty input Data, no tags, default runtime extras, run
        // attempt 1, generation 0, the executors, the factory, and null progress and foreground
        // updaters.
        androidx.work.WorkerParameters parameters = new androidx.work.WorkerParameters(UUID.randomUUID(), androidx.work.Data.EMPTY,
                new ArrayList<>(), new androidx.work.WorkerParameters.RuntimeExtras(), 1, 0, executor,
                new androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(executor), factory, null, null);
        // The app's factory is asked first, with reflection on the class name as the fallback, so
        // the worker gets whatever the factory supplies.
        androidx.work.ListenableWorker worker = factory.createWorkerWithDefaultFallback(app, RecommendationsWorker.class.getName(), parameters);
        // get blocks until the worker settles; only a Success result gives true, so both Failure
        // and Retry give false.
        return worker.startWork().get() instanceof androidx.work.ListenableWorker.Result.Success;
    }

    @Test
    public void thePickerOffersTheCategoriesTheWorkerFetched() throws Exception {
        // The server issues the key for the account it finds by that e-mail, and the key is stored
        // before the worker runs, because the worker's request depends on the session in these
        // preferences.
        String key = backend.data().newAccessKey(backend.data().findByEmail("newcomer@example.com"));
        AppPreferences.getPreferences(app).edit().putBoolean("LOGGED_IN", true)
                .putString("USER_ID", "102").putString("SERVER_ACCESS_KEY", key).commit();
        assertTrue(runWorker());

        // The picker is opened with is_login_flow set to true; the second test opens it without
        // this extra.
        Intent intent = new Intent(app, RecommendedCategoriesScreen.class).putExtra("is_login_flow", true);
        RecommendedCategoriesScreen screen = Robolectric.buildActivity(RecommendedCategoriesScreen.class, intent).setup().get();
        // The question, then the catalogue's active categories, the ones with more courses first.
        assertEquals("Which areas interest you?\nData Science\nSoftware Development\nCloud Computing\nCyber Security\n"
                + "Project Management\nDigital Marketing\nContinue\n", ComposeSemantics.texts(screen));

        // Clicks find nodes by their visible text: one category is selected, then Continue submits
        // it.
        ComposeSemantics.click(screen, "Cloud Computing");
        ComposeSemantics.click(screen, "Continue");
        Intent next = null;
        // Continue does not start the next screen at once, so every 20 ms the main looper is idled
        // and the started activity checked, up to 200 times; a null left after that makes the next
        // line throw.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(RecommendedCourseActivity.class.getName(), next.getComponent().getClassName());
        // The choice is stored in the RECOMMENDED_CATEGORIES string set; if the set were missing,
        // getStringSet would return null and this line would throw.
        assertTrue(AppPreferences.getPreferences(app).getStringSet("RECOMMENDED_CATEGORIES", null).contains("Cloud Computing"));
    }

    @Test
    public void aWorkerRunWithoutAValidSessionFailsAndThePickerKeepsTheAppsList() throws Exception {
        AppPreferences.getPreferences(app).edit().putBoolean("LOGGED_IN", true)
                .putString("USER_ID", "102").putString("SERVER_ACCESS_KEY", "stale").commit();
        // A key the server never issued makes the worker return a non-Success result, and the
        // picker below then shows the resource fallback.
        assertFalse(runWorker());

        RecommendedCategoriesScreen screen = Robolectric.buildActivity(RecommendedCategoriesScreen.class).setup().get();
        // The expected text is built from resources: the title string, every entry of the category
        // array joined by newlines, then Continue, each line ending in a newline as
        // ComposeSemantics.texts returns them.
        assertEquals(app.getString(R.string.recommended_categories_title) + "\n"
                + String.join("\n", app.getResources().getStringArray(R.array.recommended_categories)) + "\nContinue\n",
                ComposeSemantics.texts(screen));
    }
}
