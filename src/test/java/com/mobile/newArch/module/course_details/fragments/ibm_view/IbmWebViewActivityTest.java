/*
 * Signs a partner user in through the LogInActivity screens against a fresh BackendServer, then
 * opens IbmWebViewActivity on a partner course URL. It checks that nothing loads until the launch
 * button is pressed. Pressing it must hide the launch panel, set an sid cookie holding the stored
 * access key for the partner host, and load the URL. Back with no page history must then finish
 * the screen.
 */
package com.mobile.newArch.module.course_details.fragments.ibm_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.mobile.newArch.module.login.activity.LogInActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.BackendServer;

/** A partner user's sign-in hands out the partner site's cookie, which the partner web view sets before it loads the page. */
@RunWith(RobolectricTestRunner.class)
public class IbmWebViewActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start(8089);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Advances the paused main looper by 100 ms, so both posted and short delayed UI work run
     * between steps of the sign-in flow.
     */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void aPartnerSignInGivesTheCookieTheLaunchSetsBeforeThePageLoads() throws Exception {
        // The onboarding path taken is get started, then email sign-in, then the email form.
        Activity login = Robolectric.buildActivity(LogInActivity.class,
                LogInActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        frames();
        login.findViewById(R.id.bt_onb_get_started).performClick();
        frames();
        login.findViewById(R.id.bt_ssi_email).performClick();
        frames();
        ((EditText) login.findViewById(R.id.et_siwm_email)).setText("partner@example.com");
        ((EditText) login.findViewById(R.id.et_siwm_password)).setText("partner123");
        login.findViewById(R.id.bt_siwm_sign_in).performClick();
        // Polls up to 200 times, each with 20 ms of real sleep and 100 ms of looper time, until
        // the login screen starts its next activity. That start is the test's sign the sign-in
        // finished and saved the access key the cookie must carry.
        for (int i = 0; i < 200 && shadowOf(login).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            frames();
        }

        IbmWebViewActivity screen = Robolectric.buildActivity(IbmWebViewActivity.class, IbmWebViewActivity.LaunchIntentFactory
                .createIntent(RuntimeEnvironment.getApplication(), "https://partner.example.com/course/7")).setup().get();
        WebView web = screen.findViewById(R.id.pw_web_view);
        // Building the screen alone loads no URL.
        assertEquals(null, shadowOf(web).getLastLoadedUrl());

        screen.findViewById(R.id.pw_launch).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.pw_launch_panel).getVisibility());
        // The partner session of this sign-in
        String key = AppPreferences.getPreferences(screen).getString("SERVER_ACCESS_KEY", null);
        // The cookie must already be in CookieManager when the URL loads; both are checked right
        // after the single click, with no idling in between.
        assertEquals("sid=" + key, CookieManager.getInstance().getCookie("partner.example.com"));
        assertEquals("https://partner.example.com/course/7", shadowOf(web).getLastLoadedUrl());

        // With no page history, the back button closes the screen.
        screen.findViewById(R.id.pw_back).performClick();
        // Finishing is checked right after the click, with no looper idle in between.
        assertTrue(screen.isFinishing());
    }
}
