/*
 * Drives AccountActivity under Robolectric against a BackendServer on port 8089. Setup signs a
 * user in over HTTP and stores the returned access key in the app's preferences. The single test
 * then clicks through the phone and e-mail verification pages and presses back. Background work is
 * awaited by idling the main looper in a polling loop (await) while it reads the verification
 * message view (message). The server is started before each test and stopped after it, so the port
 * is shared between tests.
 */
package com.mobile.newArch.module.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import backend.SupportEndpoints;

/** The view-based account host: its account page opens the phone and e-mail verification pages, back returns. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    /**
     * Started in signIn and stopped in stop; it stays null until a start attempt succeeds, which
     * is what ends the retry loop.
     */
    private BackendServer backend;

    @Before
    public void signIn() throws Exception {
        // Retries while port 8089 is busy: up to 241 attempts 500 ms apart (about two minutes),
        // after which the last UncheckedIOException is rethrown.
        for (int i = 0; backend == null; i++) {
            try {
                backend = BackendServer.start(8089);
            } catch (java.io.UncheckedIOException busy) {
                if (i == 240) throw busy;
                Thread.sleep(500);
            }
        }
        // Signs in through the server's HTTP endpoint because the access key the app must send
        // comes only from the response's data.serverAccessKey.
        HttpURLConnection post = (HttpURLConnection) new URL("http://localhost:8089/looper/sign-in").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write("email=newcomer@example.com&password=newcomer123".getBytes(StandardCharsets.UTF_8));
        JsonObject answer = JsonParser.parseString(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // commit writes synchronously, so the activity built in the test already sees LOGGED_IN,
        // USER_ID, the e-mail and the key.
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("LOGGED_IN", true)
                .putString("USER_ID", "102").putString("USER_EMAIL", "newcomer@example.com")
                .putString("SERVER_ACCESS_KEY", answer.getAsJsonObject("data").get("serverAccessKey").getAsString()).commit();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Polls up to 200 times with 25 ms sleeps (about 5 s) and idles the main looper each round so
     * posted callbacks run; a final idle and assert fail the test if the condition still does not
     * hold.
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
     * Returns an empty string when the current page has no verification message view, so
     * conditions can call contains or equals without a null check.
     */
    private static String message(android.app.Activity screen) {
        TextView message = screen.findViewById(R.id.account_verify_message);
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void thePhoneAndEmailPagesVerifyAndBackReturnsToTheAccountPage() throws Exception {
        AccountActivity host = Robolectric.buildActivity(AccountActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("newcomer@example.com", ((TextView) host.findViewById(R.id.account_user_email)).getText().toString());
        host.findViewById(R.id.account_verify_phone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) host.findViewById(R.id.account_verify_country_code)).setText("44");
        ((EditText) host.findViewById(R.id.account_verify_phone_number)).setText("7700900123");
        host.findViewById(R.id.account_verify_send).performClick();
        // The sent-code message shows the number as plus code and number, so waiting for +44
        // 7700900123 confirms that the send request has returned.
        await(() -> message(host).contains("+44 7700900123"));
        ((EditText) host.findViewById(R.id.account_verify_code)).setText(SupportEndpoints.sentCode("102", "phone"));
        // The code typed above is read from SupportEndpoints for user 102 and channel phone, which
        // must match the USER_ID stored in signIn.
        host.findViewById(R.id.account_verify_submit).performClick();
        await(() -> message(host).equals("Verified: +44 7700900123 has been verified."));

        // Back returns to the account page: the code field disappears, and the e-mail page opened
        // next has no phone number field.
        host.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.findViewById(R.id.account_verify_code));
        host.findViewById(R.id.account_verify_email).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.findViewById(R.id.account_verify_phone_number));
        host.findViewById(R.id.account_verify_send).performClick();
        await(() -> message(host).contains("newcomer@example.com"));
        host.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(host.findViewById(R.id.account_verify_phone));
        // Back from a verification page must not finish the host activity.
        assertTrue(!host.isFinishing());
    }
}
