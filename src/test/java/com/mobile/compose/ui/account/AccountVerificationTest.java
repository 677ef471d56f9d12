/*
 * Tests the account screen's phone and e-mail verification pages and its log-out dialog under
 * Robolectric. Set-up starts a BackendServer on port 8089, retrying while the port is busy. It
 * then signs the newcomer user in with a real HTTP post and stores the returned access key as the
 * session. Each test opens AccountScreen, works it through ComposeSemantics and waits on the
 * screen's text. Verification codes are read from SupportEndpoints.sentCode for user "102", so the
 * test types the code the back end issued.
 */
package com.mobile.compose.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.mobile.compose.ui.ComposeSemantics;
import com.google.gson.JsonParser;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.SupportEndpoints;

/** The account screen's phone and e-mail verification pages against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountVerificationTest {
    private BackendServer backend;

    @Before
    public void signIn() throws Exception {
        // The app's base URLs name port 8089; another run on this machine may hold it for a while.
        for (int i = 0; backend == null; i++) {
            try {
                backend = BackendServer.start(8089);
            } catch (java.io.UncheckedIOException busy) {
                // Up to 240 failures with 500 ms pauses, about two minutes, before the last
                // failure is rethrown.
                if (i == 240) throw busy;
                Thread.sleep(500);
            }
        }
        HttpURLConnection post = (HttpURLConnection) new URL("http://localhost:8089/looper/sign-in").openConnection();
        // setDoOutput(true) makes HttpURLConnection send a POST, carrying the form-encoded body
        // written next.
        post.setDoOutput(true);
        post.getOutputStream().write("email=newcomer@example.com&password=newcomer123".getBytes(StandardCharsets.UTF_8));
        // Reading the response completes the request; the access key is taken from
        // data.serverAccessKey in the JSON answer.
        JsonObject answer = JsonParser.parseString(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // USER_ID "102" is the same id the tests pass to SupportEndpoints.sentCode.
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("LOGGED_IN", true)
                .putString("USER_ID", "102").putString("USER_EMAIL", "newcomer@example.com")
                .putString("SERVER_ACCESS_KEY", answer.getAsJsonObject("data").get("serverAccessKey").getAsString()).commit();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Polls up to 200 times at 25 ms, about five seconds, then idles once more and asserts, so a
     * timeout fails the test here.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * The screen's texts, one node per line, searched with contains.
     */
    private static String message(Activity screen) {
        return ComposeSemantics.texts(screen);
    }

    @Test
    public void aPhoneNumberIsVerifiedWithTheCodeSentToIt() throws Exception {
        Activity screen = Robolectric.buildActivity(AccountScreen.class).setup().get();
        ComposeSemantics.click(screen, "Verify phone number");
        ComposeSemantics.type(screen, "Country code", "91");
        ComposeSemantics.type(screen, "Phone number", "9876543210");
        ComposeSemantics.click(screen, "Send code");
        await(() -> message(screen).contains("A verification code has been sent to +91 9876543210."));

        // Picks a code that cannot be the one sent: "111111" when the sent code is "000000",
        // otherwise "000000".
        ComposeSemantics.type(screen, "Verification code", "000000".equals(SupportEndpoints.sentCode("102", "phone")) ? "111111" : "000000");
        ComposeSemantics.click(screen, "Verify");
        await(() -> message(screen).contains("The code you entered is incorrect."));

        // The second attempt uses the code the back end recorded for user 102's phone.
        ComposeSemantics.type(screen, "Verification code", SupportEndpoints.sentCode("102", "phone"));
        ComposeSemantics.click(screen, "Verify");
        await(() -> message(screen).contains("Verified: +91 9876543210 has been verified."));
    }

    @Test
    public void theEmailPageSendsTheCodeToTheAccountsAddress() throws Exception {
        Activity screen = Robolectric.buildActivity(AccountScreen.class).setup().get();
        // Nothing is typed before Send code; the message must name the address stored at sign-in.
        ComposeSemantics.click(screen, "Verify e-mail");
        ComposeSemantics.click(screen, "Send code");
        await(() -> message(screen).contains("A verification code has been sent to newcomer@example.com."));
        ComposeSemantics.type(screen, "Verification code", SupportEndpoints.sentCode("102", "email"));
        ComposeSemantics.click(screen, "Verify");
        await(() -> message(screen).contains("Verified:"));
    }

    @Test
    public void theLogOutDialogEndsTheSessionAndOpensSignIn() {
        Activity screen = Robolectric.buildActivity(AccountScreen.class).setup().get();
        ComposeSemantics.click(screen, "Log out");
        // The log-out confirmation is a platform AlertDialog, fetched as the latest one shown.
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default is true, so only a stored false passes.
        assertEquals(false, AppPreferences.getPreferences(screen).getBoolean("LOGGED_IN", true));
        assertEquals("com.mobile.newArch.module.login.activity.LogInActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
