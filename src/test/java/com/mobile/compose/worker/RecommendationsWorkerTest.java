/*
 * Checks that the application's start-up enqueues RecommendationsWorker as unique periodic work
 * every 7 days, with a connected network as its constraint. It also checks that letting one period
 * fire changes the picker's first line from the resource title to the server's question. A test
 * WorkManager is set up with the app's own worker factory and a SynchronousExecutor before
 * onCreate is called again, so the scheduling lands in that instance. TestDriver then marks the
 * constraints and the period delay as met. A back end on port 8089 serves the data and is stopped
 * after the test.
 */
package com.mobile.compose.worker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.mobile.compose.ui.onboarding.recommendations.RecommendedCategoriesScreen;
import com.mobile.newArch.module.MyApplication;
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

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The application schedules the recommendations worker weekly; a due run refreshes what the picker offers. */
@RunWith(RobolectricTestRunner.class)
public class RecommendationsWorkerTest {
    private BackendServer backend;
    private MyApplication app;

    @Before
    public void startBackend() {
        backend = BackendServer.start(8089);
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private String pickerTitle() {
        RecommendedCategoriesScreen screen = Robolectric.buildActivity(RecommendedCategoriesScreen.class).setup().get();
        // Builds a fresh picker on each call and returns only the first line of its semantics
        // text, which is its title or question.
        return com.mobile.compose.ui.ComposeSemantics.texts(screen).split("\n")[0];
    }

    @Test
    public void theWeeklyRunRefreshesThePickersQuestion() throws Exception {
        String key = backend.data().newAccessKey(backend.data().findByEmail("newcomer@example.com"));
        AppPreferences.getPreferences(app).edit().putBoolean("LOGGED_IN", true)
                .putString("USER_ID", "102").putString("SERVER_ACCESS_KEY", key).commit();
        // This must come before app.onCreate: the test WorkManager takes the app's worker factory
        // so it builds workers the same way, and SynchronousExecutor runs WorkManager's internal
        // work inline.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder()
                .setWorkerFactory(app.getWorkManagerConfiguration().getWorkerFactory()).setExecutor(new SynchronousExecutor()).build());
        // The application's start-up, now against the test WorkManager.
        app.onCreate();

        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("RecommendationsWorker").get();
        // Exactly one entry under the unique name shows start-up enqueued the work once.
        assertEquals(1, work.size());
        assertEquals(TimeUnit.DAYS.toMillis(7), work.get(0).getPeriodicityInfo().getRepeatIntervalMillis());
        assertEquals(NetworkType.CONNECTED, work.get(0).getConstraints().getRequiredNetworkType());
        // Before any run, the picker still shows the title from resources.
        assertEquals(app.getString(R.string.recommended_categories_title), pickerTitle());

        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(app);
        // A periodic request runs under TestDriver only once both are met: one call clears the
        // network constraint, the other the wait for the period.
        driver.setAllConstraintsMet(work.get(0).getId());
        driver.setPeriodDelayMet(work.get(0).getId());
        // The worker's result may arrive after these calls return, so the main looper is idled and
        // the title read again every 25 ms, up to 200 times.
        for (int i = 0; i < 200 && !"Which areas interest you?".equals(pickerTitle()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals("Which areas interest you?", pickerTitle());
        // After a run a periodic request goes back to ENQUEUED rather than SUCCEEDED, which shows
        // the weekly schedule outlives the run.
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfoById(work.get(0).getId()).get().getState());
    }
}
