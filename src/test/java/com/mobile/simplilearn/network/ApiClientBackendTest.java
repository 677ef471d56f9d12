/*
 * Sends real posts through ApiClient to a local BackendServer and reads back the status code the
 * callback gets. The post helper turns name-value pairs into the request map and takes the base
 * URL from the saved preference named by its first argument. It then runs the main looper until
 * the callback fires or ten seconds pass. The tests cover a refused and an accepted sign-in, a
 * repeated sign-up, wrong and spent keys, and the frontend's version answer.
 */
package com.mobile.simplilearn.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.mobile.simplilearn.MyApplication;
import com.mobile.simplilearn.content.storage.AppPreferences;
import com.mobile.simplilearn.response.ApiResponse;
import com.mobile.simplilearn.response.ProfileResponse;
import com.mobile.simplilearn.response.RawResponse;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/**
 * The legacy network layer against the back-end stand-in: the application writes the base URLs
 * from the app's strings, ApiClient posts through Volley, the response class parses the answer
 * and the callback gets the status on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ApiClientBackendTest {
    private BackendServer backend;
    private SharedPreferences prefs;

    @Before
    public void startBackend() {
        // Started before each test and stopped after it, so every test talks to a server that this
        // test started.
        backend = BackendServer.start(8089);
        prefs = AppPreferences.getPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void signInChecksThePasswordAndHandsOutAKey() throws Exception {
        ProfileResponse refused = new ProfileResponse();
        // A wrong password gives -1 and leaves the key null, so a refused sign-in yields no key.
        assertEquals(-1, post("API_URL_LOOPER", "sign-in", refused, "email", "learner@example.com", "password", "wrong"));
        assertNull(refused.getServerAccessKey());

        ProfileResponse profile = new ProfileResponse();
        // The right password gives 200, user id 101 and a key, which the log-out test sends back.
        assertEquals(200, post("API_URL_LOOPER", "sign-in", profile, "email", "learner@example.com", "password", "learner123"));
        assertEquals("101", profile.getUserId());
        assertNotNull(profile.getServerAccessKey());
    }

    @Test
    public void aSignUpIsSeenByTheNextSignIn() throws Exception {
        // The account is unknown at first, so sign-in gives -1; note that sign-up sends the
        // password under userPassword, not password.
        assertEquals(-1, post("API_URL_LOOPER", "sign-in", new ProfileResponse(), "email", "new@example.com", "password", "secret1"));
        assertEquals(200, post("API_URL_LOOPER", "sign-up", new RawResponse(),
                "email", "new@example.com", "userPassword", "secret1", "firstName", "New", "lastName", "Learner"));
        // A second sign-up with the same email is refused with -1, even with another password.
        assertEquals(-1, post("API_URL_LOOPER", "sign-up", new RawResponse(),
                "email", "new@example.com", "userPassword", "other", "firstName", "New", "lastName", "Learner"));
        // The new account now signs in with the password from the first sign-up.
        assertEquals(200, post("API_URL_LOOPER", "sign-in", new ProfileResponse(), "email", "new@example.com", "password", "secret1"));
    }

    @Test
    public void aBadKeyIsRefusedAndSigningOutEndsTheKey() throws Exception {
        ProfileResponse profile = new ProfileResponse();
        post("API_URL_LOOPER", "sign-in", profile, "email", "learner@example.com", "password", "learner123");

        // A key the server never issued gives -2, a code distinct from the -1 of a refused
        // sign-in.
        assertEquals(-2, post("API_URL_LOOPER", "log-out-from-app", new RawResponse(), "userId", "101", "serverAccessKey", "nope"));
        assertEquals(200, post("API_URL_LOOPER", "log-out-from-app", new RawResponse(), "userId", "101", "serverAccessKey", profile.getServerAccessKey()));
        // The same key sent again after a successful log-out gives -2, so logging out ends that
        // key.
        assertEquals(-2, post("API_URL_LOOPER", "log-out-from-app", new RawResponse(), "userId", "101", "serverAccessKey", profile.getServerAccessKey()));
    }

    @Test
    public void theFrontendAnswersTheAppVersionCheck() throws Exception {
        RawResponse version = new RawResponse();
        // This call goes to the frontend base URL rather than the looper one.
        assertEquals(200, post("API_URL_FRONTEND", "getCurrentAppVersion", version, "appType", "android"));
        // getRawData exposes the whole JSON reply, and is_force_update is read as a string, "0"
        // here.
        assertEquals("0", version.getRawData().getJSONObject("data").getString("is_force_update"));
    }

    /** Posts as the app does and waits, running the main looper, for the callback's status. */
    private int post(String base, String endpoint, ApiResponse target, String... pairs) throws InterruptedException {
        HashMap<String, String> params = new HashMap<>();
        // Pairs are read two at a time as name and then value, so pairs must have an even length.
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        // Integer.MIN_VALUE marks that no callback has come yet, since the expected codes are
        // values such as 200, -1 and -2.
        int[] status = {Integer.MIN_VALUE};
        new ApiClient(RuntimeEnvironment.getApplication())
                .requestPost(prefs.getString(base, null), endpoint, target, (code, error, caller) -> status[0] = code, params, 1);
        // Waits at most ten seconds of wall time; if no callback comes by then, MIN_VALUE is
        // returned and the caller's assertEquals fails.
        long end = System.currentTimeMillis() + 10000;
        while (status[0] == Integer.MIN_VALUE && System.currentTimeMillis() < end) {
            // Idling the main looper delivers the response that Volley posts to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return status[0];
    }
}
