/*
 * Drives the password screens end to end under Robolectric against a BackendServer on port 8089.
 * Each test first writes a signed-in session into AppPreferences, using a key minted by the back
 * end. It then either runs the start-up session check fetched from Koin and watches which activity
 * is started, or opens a screen from a captured intent and works it through ComposeSemantics.
 * Back-end state is checked with real sign-in requests over HTTP, so a password change is proved
 * by the old password failing and the new one succeeding. Waits poll while idling the main looper,
 * since results are not there right after the call.
 */
package com.mobile.compose.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.mobile.compose.ui.change_password.ChangePasswordActivity;
import com.mobile.compose.ui.password_expired.PasswordExpiredActivity;
import com.mobile.compose.ui.password_expiring.PasswordExpiringSoonActivity;
import com.mobile.newArch.dialog.force_logout.ForceLogoutDialog;
import com.mobile.newArch.module.home.activity.HomeActivity;
import com.mobile.newArch.module.login.SignInTest;
import com.mobile.newArch.module.login.activity.LogInActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import app.data.model.login.LoginParams;
import backend.BackendData;
import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

/** The password screens as the app opens them: the start-up expiry check, the reminder, the change form and the expired notice. */
@RunWith(RobolectricTestRunner.class)
public class PasswordFlowsTest {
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

    /** Signs the user in on the back end and stores the session as the sign-in screens do. */
    private void signIn(String email) {
        BackendData.User user = backend.data().findByEmail(email);
        // The key is minted by the back end for the user found by e-mail, so the app's requests
        // carry a key the server issued.
        String key = backend.data().newAccessKey(user);
        // commit() writes synchronously, so the session is in place before the caller opens a
        // screen.
        AppPreferences.getPreferences(app).edit().putBoolean("LOGGED_IN", true)
                .putString("USER_ID", idOf(email))
                .putString("USER_EMAIL", email).putString("SERVER_ACCESS_KEY", key).commit();
    }

    private static String idOf(String email) {
        switch (email) {
            case "learner@example.com": return "101";
            case "newcomer@example.com": return "102";
            case "partner@example.com": return "103";
            default: return "104";
        }
    }

    /** The status of a sign-in with the password on the back end. */
    private int signInStatus(String email, String password) throws Exception {
        okhttp3.RequestBody body = new okhttp3.FormBody.Builder().add("email", email).add("password", password).build();
        // Posts the form to the server's actual port. The tests expect status 200 when the
        // password is accepted and -1 when it is refused.
        okhttp3.Request request = new okhttp3.Request.Builder().url("http://127.0.0.1:" + backend.port() + "/looper/sign-in").post(body).build();
        // try-with-resources closes the response and its body.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return new org.json.JSONObject(response.body().string()).getInt("status");
        }
    }

    /**
     * Up to 200 times, idles the main looper and reads the value, sleeping 25 ms after each null
     * (about five seconds in all). It returns null on timeout, so callers assert non-null. Boolean
     * waits pass "" for true and null for false.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(25);
        }
        return null;
    }

    /** The session checker at start-up asks the back end about the password. */
    private static void runStartUpSessionCheck() {
        ((com.microsoft.clarity.va0.c) GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.microsoft.clarity.va0.c.class), null, null)).a();
    }

    @Test
    public void aPasswordNearExpiryOpensTheReminderWhichLeadsToTheChangeForm() throws Exception {
        signIn("learner@example.com");
        // An activity in front to start the reminder from; the started intent is read from this
        // activity's shadow.
        Activity front = Robolectric.buildActivity(ForceLogoutDialog.class).setup().get();
        runStartUpSessionCheck();
        Intent reminder = await(() -> shadowOf(front).getNextStartedActivity());
        assertNotNull(reminder);
        assertEquals(PasswordExpiringSoonActivity.class.getName(), reminder.getComponent().getClassName());
        assertEquals("Your password expires in 5 days. Change it now to keep your account safe.", reminder.getStringExtra("extra_message"));

        // The reminder intent is built into two separate activities, because "Later" finishes the
        // first one and "Change password" needs a fresh one.
        PasswordExpiringSoonActivity later = Robolectric.buildActivity(PasswordExpiringSoonActivity.class, reminder).setup().get();
        assertTrue(ComposeSemantics.texts(later).contains("Your password expires in 5 days."));
        ComposeSemantics.click(later, "Later");
        assertTrue(later.isFinishing());
        // "Later" only closes the reminder; nothing else is started.
        assertNull(shadowOf(later).getNextStartedActivity());

        PasswordExpiringSoonActivity change = Robolectric.buildActivity(PasswordExpiringSoonActivity.class, reminder).setup().get();
        ComposeSemantics.click(change, "Change password");
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertTrue(change.isFinishing());
    }

    @Test
    public void theChangeFormShowsTheServersRefusalAndKeepsANewPassword() throws Exception {
        signIn("learner@example.com");
        ChangePasswordActivity form = Robolectric.buildActivity(ChangePasswordActivity.class, ChangePasswordActivity.Companion.createIntent(app)).setup().get();
        ComposeSemantics.type(form, "Current password", "wrong-one");
        ComposeSemantics.type(form, "New password", "fresh-pass1");
        ComposeSemantics.click(form, "Change password");
        // The refusal shows on the form, and the sign-in check below proves the old password still
        // works.
        assertNotNull(await(() -> ComposeSemantics.texts(form).contains("The current password you entered is incorrect.") ? "" : null));
        assertEquals(200, signInStatus("learner@example.com", "learner123"));

        ComposeSemantics.type(form, "Current password", "learner123");
        ComposeSemantics.click(form, "Change password");
        assertNotNull(await(() -> form.isFinishing() ? "" : null));
        // After success the old password is refused with status -1 and the new one accepted with
        // 200.
        assertEquals(-1, signInStatus("learner@example.com", "learner123"));
        assertEquals(200, signInStatus("learner@example.com", "fresh-pass1"));
        // Writes a fresh session with a newly minted key before the start-up check runs again.
        signIn("learner@example.com");

        // The new password counts from now: the start-up check no longer warns.
        Activity front = Robolectric.buildActivity(ForceLogoutDialog.class).setup().get();
        runStartUpSessionCheck();
        // There is nothing to poll for when no activity is expected, so the test waits a fixed 300
        // ms and drains the looper before checking.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(front).getNextStartedActivity());
    }

    @Test
    public void anExpiredPasswordEndsTheSessionAndSignInLeadsOnlyToTheChangeForm() throws Exception {
        signIn("expired@example.com");
        runStartUpSessionCheck();
        // With no activity in front, the notice is read from the application's started activities.
        Intent notice = await(() -> shadowOf(app).getNextStartedActivity());
        assertNotNull(notice);
        assertEquals(PasswordExpiredActivity.class.getName(), notice.getComponent().getClassName());
        // The flags must equal NEW_TASK | CLEAR_TASK exactly, with no other bit set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, notice.getFlags());

        PasswordExpiredActivity expired = Robolectric.buildActivity(PasswordExpiredActivity.class, notice).setup().get();
        assertTrue(ComposeSemantics.texts(expired).contains("Your password has expired"));
        ComposeSemantics.click(expired, "Go to sign in");
        Intent login = shadowOf(expired).getNextStartedActivity();
        assertEquals(LogInActivity.class.getName(), login.getComponent().getClassName());
        // The sign-in intent carries LoginParams whose source marks the session expiry.
        LoginParams params = login.getParcelableExtra("EXTRA_OB_TRACKING_KEY");
        assertEquals("session expiry", params.getSource());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(expired.isFinishing());
        // The default passed is true, so this passes only if LOGGED_IN was stored as false, not
        // merely removed.
        assertFalse(AppPreferences.getPreferences(app).getBoolean("LOGGED_IN", true));

        // The old password opens the change form with the back end's message, and no session.
        Activity page = Robolectric.buildActivity(LogInActivity.class, login).setup().get();
        SignInTest.frames();
        // Clicks through the sign-in screens' buttons by view id before entering the e-mail and
        // password.
        SignInTest.click(page, R.id.bt_onb_get_started);
        SignInTest.click(page, R.id.bt_ssi_email);
        SignInTest.signIn(page, "expired@example.com", "expired123");
        // Waits until the page has started the change form, then reads that intent from the page's
        // shadow.
        SignInTest.await(() -> SignInTest.started(page, ChangePasswordActivity.class) != null);
        Intent change = shadowOf(page).getNextStartedActivity();
        // The old password led to the change form without storing a session.
        assertFalse(AppPreferences.getPreferences(app).getBoolean("LOGGED_IN", true));
        ChangePasswordActivity form = Robolectric.buildActivity(ChangePasswordActivity.class, change).setup().get();
        assertTrue(ComposeSemantics.texts(form).contains("Passwords last 90 days. Set a new one to sign in."));
        ComposeSemantics.type(form, "Current password", "expired123");
        ComposeSemantics.type(form, "New password", "renewed123");
        ComposeSemantics.click(form, "Change password");
        assertNotNull(await(() -> form.isFinishing() ? "" : null));

        // Back on the sign-in page, the new password signs in.
        SignInTest.signIn(page, "expired@example.com", "renewed123");
        // The same page signs in with the new password and reaches HomeActivity.
        SignInTest.await(() -> SignInTest.started(page, HomeActivity.class) != null);
    }
}
