package com.mobile.compose.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mobile.simplilearn.R;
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
import backend.Issue19Endpoints;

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
                if (i == 240) throw busy;
                Thread.sleep(500);
            }
        }
        HttpURLConnection post = (HttpURLConnection) new URL("http://localhost:8089/looper/sign-in").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write("email=newcomer@example.com&password=newcomer123".getBytes(StandardCharsets.UTF_8));
        JsonObject answer = JsonParser.parseString(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("LOGGED_IN", true)
                .putString("USER_ID", "102").putString("USER_EMAIL", "newcomer@example.com")
                .putString("SERVER_ACCESS_KEY", answer.getAsJsonObject("data").get("serverAccessKey").getAsString()).commit();
    }

    @After
    public void stop() {
        backend.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private static String message(Activity screen) {
        TextView message = screen.findViewById(R.id.account_verify_message);
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void aPhoneNumberIsVerifiedWithTheCodeSentToIt() throws Exception {
        Activity screen = Robolectric.buildActivity(AccountScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.account_verify_phone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.account_verify_country_code)).setText("91");
        ((EditText) screen.findViewById(R.id.account_verify_phone_number)).setText("9876543210");
        screen.findViewById(R.id.account_verify_send).performClick();
        await(() -> message(screen).contains("+91 9876543210"));

        ((EditText) screen.findViewById(R.id.account_verify_code)).setText("000000".equals(Issue19Endpoints.sentCode("102", "phone")) ? "111111" : "000000");
        screen.findViewById(R.id.account_verify_submit).performClick();
        await(() -> message(screen).equals("The code you entered is incorrect."));

        ((EditText) screen.findViewById(R.id.account_verify_code)).setText(Issue19Endpoints.sentCode("102", "phone"));
        screen.findViewById(R.id.account_verify_submit).performClick();
        await(() -> message(screen).startsWith("Verified:"));
        assertEquals("Verified: +91 9876543210 has been verified.", message(screen));
    }

    @Test
    public void theEmailPageSendsTheCodeToTheAccountsAddress() throws Exception {
        Activity screen = Robolectric.buildActivity(AccountScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.account_verify_email).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.account_verify_send).performClick();
        await(() -> message(screen).contains("newcomer@example.com"));
        ((EditText) screen.findViewById(R.id.account_verify_code)).setText(Issue19Endpoints.sentCode("102", "email"));
        screen.findViewById(R.id.account_verify_submit).performClick();
        await(() -> message(screen).startsWith("Verified:"));
    }

    @Test
    public void theLogOutDialogEndsTheSessionAndOpensSignIn() {
        Activity screen = Robolectric.buildActivity(AccountScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.account_logout).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, AppPreferences.getPreferences(screen).getBoolean("LOGGED_IN", true));
        assertEquals("com.mobile.newArch.module.login.activity.LogInActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}

