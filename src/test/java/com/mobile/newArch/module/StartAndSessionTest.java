/*
 * Covers the app at start and across a session under Robolectric. It checks that MyApplication
 * starts dependency injection, stores the looper API URL and enqueues the weekly worker, and how
 * SplashScreenActivity routes with and without a stored session or a push deep link. It also
 * checks when UpdateDialog can be dismissed, how a replaced access key leads to ForceLogoutDialog
 * and back to LogInActivity, and what CancelDownloadsDialog broadcasts. Activities do not start
 * one another under Robolectric, so each step builds the next activity from the Intent the
 * previous one recorded. Only tests that need the network start a back end on port 8089, and the
 * waiting and sign-in helpers come from SignInTest.
 */
package com.mobile.newArch.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import com.mobile.newArch.dialog.cancel_downloads.CancelDownloadsDialog;
import com.mobile.newArch.dialog.force_logout.ForceLogoutDialog;
import com.mobile.newArch.dialog.update.UpdateDialog;
import com.mobile.newArch.module.home.activity.HomeActivity;
import com.mobile.newArch.module.login.SignInTest;
import com.mobile.newArch.module.login.activity.LogInActivity;
import com.mobile.newArch.module.splash.SplashScreenActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;

/** The newer application's start, the splash's routing and the start dialogs, as the app runs them. */
@RunWith(RobolectricTestRunner.class)
public class StartAndSessionTest {
    private BackendServer backend;

    @After
    public void stopBackend() {
        // Only some tests start a back end, so stopping is skipped when none was started.
        if (backend != null) backend.stop();
    }

    /**
     * Returns the first broadcast with that action among all those the application has sent in
     * this test so far, or null if there is none.
     */
    private static Intent broadcast(String action) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (Intent intent : sent) {
            if (action.equals(intent.getAction())) return intent;
        }
        return null;
    }

    @Test
    public void theApplicationStartsItsServicesAndSession() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Robolectric runs the application's onCreate before the test, and the Koin context exists
        // only if that start-up began it.
        assertNotNull(GlobalContext.INSTANCE.getOrNull());
        SharedPreferences prefs = AppPreferences.getPreferences(app);
        // On fresh preferences, start-up has written the production looper URL from resources.
        assertEquals(app.getString(R.string.prod_looper_url), prefs.getString("API_URL_LOOPER", null));
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("RecommendationsWorker").get().size());

        // Android creates the manifest's providers at start: androidx.startup's starts the process lifecycle.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // Any activity will do: after the provider has started the process lifecycle, opening one
        // should lead to an APP_STATE broadcast whose extra is true.
        Robolectric.buildActivity(CancelDownloadsDialog.class).setup();
        // Lifecycle callbacks are posted to the main looper, so it is idled before the broadcasts
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent state = broadcast("com.mobile.simplilearn.APP_STATE");
        assertNotNull(state);
        assertTrue(state.getBooleanExtra("com.mobile.simplilearn.app_state", false));
    }

    @Test
    public void theSplashRoutesBySession() {
        // Fresh preferences hold no session, so once the looper runs the splash starts
        // LogInActivity.
        SplashScreenActivity signedOut = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LogInActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());

        // No back end runs in this test, so only the stored flags can decide the routing below.
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("LOGGED_IN", true).putString("USER_ID", "101").putString("SERVER_ACCESS_KEY", "key").commit();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class).putExtra("PUSH_NOTIFICATION_DL", "course/12");
        SplashScreenActivity signedIn = Robolectric.buildActivity(SplashScreenActivity.class, push).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(signedIn).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("course/12", home.getStringExtra("branch"));
        // The push extra's value reaches HomeActivity as the branch extra, with
        // branch_force_new_session set to true.
        assertTrue(home.getBooleanExtra("branch_force_new_session", false));
    }

    @Test
    public void theUpdatePromptCanBePutOffOnlyWhenOptional() throws Exception {
        Intent optional = UpdateDialog.Companion.newIntent(RuntimeEnvironment.getApplication(), false, "4.3.0");
        // With false as the second argument, the later button closes the dialog.
        UpdateDialog later = Robolectric.buildActivity(UpdateDialog.class, optional).setup().get();
        later.findViewById(R.id.bt_update_later).performClick();
        assertTrue(later.isFinishing());

        // The back end's latest version is newer, and this one (4.2.0) is below its minimum: the splash's check forces the update.
        backend = BackendServer.start(8089);
        // The server's android version record is changed in place before the splash starts, so its
        // check sees versionCode 121 and a minimum of 4.3.0.
        backend.data().appVersion("android").addProperty("versionCode", 121);
        backend.data().appVersion("android").addProperty("minVersionName", "4.3.0");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // await polls until the splash has recorded a start of UpdateDialog.
        SignInTest.await(() -> SignInTest.started(splash, UpdateDialog.class) != null);
        // The dialog is built from the exact Intent the splash sent, so it carries the splash's
        // arguments.
        UpdateDialog update = Robolectric.buildActivity(UpdateDialog.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        update.getOnBackPressedDispatcher().onBackPressed();
        // In this case back is swallowed and the dialog stays open.
        assertFalse(update.isFinishing());
        update.findViewById(R.id.bt_update_now).performClick();
        // Update now starts an ACTION_VIEW intent; only the action is checked.
        assertEquals(Intent.ACTION_VIEW, shadowOf(update).getNextStartedActivity().getAction());
    }

    @Test
    public void signingInElsewhereEndsTheSessionWithTheForceLogoutPrompt() throws Exception {
        backend = BackendServer.start(8089);
        // These helpers drive the real e-mail sign-in screen against the server with the account's
        // e-mail and password.
        Activity signIn = SignInTest.openMailSignIn();
        SignInTest.signIn(signIn, "learner@example.com", "learner123");
        SignInTest.await(() -> SignInTest.started(signIn, HomeActivity.class) != null);
        // the same user signs in on a second device, which ends this one's key
        backend.data().newAccessKey(backend.data().findByEmail("learner@example.com"));
        // HomeActivity is built from the Intent sign-in started after the key was replaced, so its
        // calls to the server carry a key the server no longer accepts.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(signIn).getNextStartedActivity()).setup().get();
        SignInTest.await(() -> SignInTest.started(home, ForceLogoutDialog.class) != null);
        // By the time the prompt is started, the stored session flag has already been cleared.
        assertFalse(AppPreferences.getPreferences(home).getBoolean("LOGGED_IN", false));

        Activity logout = Robolectric.buildActivity(ForceLogoutDialog.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // OK on the prompt starts LogInActivity and sends a LOGOUT_FINISH_SCREEN broadcast.
        logout.findViewById(R.id.bt_dlg_fl_ok).performClick();
        Intent login = shadowOf(logout).getNextStartedActivity();
        assertEquals(LogInActivity.class.getName(), login.getComponent().getClassName());
        // Masking the flags checks that both NEW_TASK and CLEAR_TASK are set, whatever other flags
        // the Intent has.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertNotNull(broadcast("com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN"));
    }

    @Test
    public void theCancelDownloadsDialogDoesWhatItsButtonsSay() {
        Activity keep = Robolectric.buildActivity(CancelDownloadsDialog.class).setup().get();
        keep.findViewById(R.id.bt_dlg_cd_no).performClick();
        // Each button gets its own dialog instance; since broadcasts add up, checking for null
        // here before yes is clicked shows the no button sent none.
        assertNull(broadcast("com.mobile.newArch.utils.CANCEL_ALL_DOWNLOADS"));
        Activity cancel = Robolectric.buildActivity(CancelDownloadsDialog.class).setup().get();
        cancel.findViewById(R.id.bt_dlg_cd_yes).performClick();
        assertNotNull(broadcast("com.mobile.newArch.utils.CANCEL_ALL_DOWNLOADS"));
        // Besides broadcasting, the yes button closes its dialog.
        assertTrue(cancel.isFinishing());
    }
}
