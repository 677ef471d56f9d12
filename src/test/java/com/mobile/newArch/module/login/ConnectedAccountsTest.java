/*
 * Drives the connected-accounts screen for a learner who is already signed in. Before each test,
 * the app is pointed at a fresh local BackendServer and signed in through the login repository
 * directly, without the UI. The test then reads each provider's row, unlinks one account and
 * deletes the whole account. It checks both the app's stored session and the server's data.
 * Waiting and clicking come from SignInTest, so timing follows its await and frames rules.
 */
package com.mobile.newArch.module.login;

import static com.mobile.newArch.module.login.SignInTest.await;
import static com.mobile.newArch.module.login.SignInTest.click;
import static com.mobile.newArch.module.login.SignInTest.frames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.newArch.module.connected_accounts.ConnectedAccountsActivity;
import com.mobile.newArch.module.login.activity.LogInActivity;
import com.mobile.newArch.module.login.repository.LoginRepository;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendServer;
import kotlin.jvm.JvmClassMappingKt;

/** The connected-accounts screen of a signed-in learner, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConnectedAccountsTest {
    private BackendServer backend;
    private SharedPreferences prefs;

    @Before
    public void signIn() throws Exception {
        backend = BackendServer.start(0);
        prefs = AppPreferences.getPreferences(RuntimeEnvironment.getApplication());
        // The API base must be stored before the repository sends anything, so its requests reach
        // this server. The URL uses the port the server reports, not the argument given to start.
        prefs.edit().putString("API_URL_LOOPER", "http://localhost:" + backend.port() + "/looper/").apply();
        // Fetches the repository from Koin's global container, so the session it stores is the one
        // the activity later reads.
        LoginRepository repository = (LoginRepository) GlobalContext.INSTANCE.get()
                .get(JvmClassMappingKt.getKotlinClass(LoginRepository.class), null, null);
        AtomicBoolean done = new AtomicBoolean();
        // done turns true only on a successful result. A failed sign-in leaves it false, and await
        // then fails with "timed out".
        repository.signIn("learner@example.com", "learner123", result -> {
            done.set(result.getOk());
            return kotlin.Unit.INSTANCE;
        });
        await(done::get);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static String rowText(Activity activity, String type) {
        // Rows are found through their button's tag, the provider name. Returns null when no view
        // carries it.
        View button = activity.getWindow().getDecorView().findViewWithTag(type);
        // Walks from the button to its parent, takes the parent's first child, and reads that
        // group's second child as the row's status text.
        return button == null ? null : ((TextView) ((ViewGroup) ((ViewGroup) button.getParent()).getChildAt(0)).getChildAt(1)).getText().toString();
    }

    /**
     * Assumes the latest dialog is an AlertDialog and presses its positive button. frames() then
     * lets the action that button starts run.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames();
    }

    @Test
    public void aLinkedAccountCanBeRemovedAndTheAccountDeleted() throws Exception {
        Activity activity = Robolectric.buildActivity(ConnectedAccountsActivity.class,
                ConnectedAccountsActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Waiting for the Google row to show the e-mail proves the screen has loaded the links
        // from the server before anything is asserted.
        await(() -> "learner@example.com".equals(rowText(activity, "google")));
        assertEquals(activity.getString(R.string.ca_not_connected), rowText(activity, "facebook"));

        // Tapping the linked row asks for confirmation first. frames() lets the dialog appear
        // before confirm() presses it.
        activity.getWindow().getDecorView().findViewWithTag("google").performClick();
        frames();
        confirm();
        await(() -> activity.getString(R.string.ca_not_connected).equals(rowText(activity, "google")));

        click(activity, R.id.bt_ca_delete_account);
        confirm();
        // Deleting the account must send the user back to the login screen.
        // peekNextStartedActivity leaves that intent queued.
        await(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && LogInActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertFalse(prefs.getBoolean("LOGGED_IN", false));
        assertNull(backend.data().findByEmail("learner@example.com"));
        assertTrue(activity.isFinishing());
    }
}
