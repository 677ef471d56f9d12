package com.mobile.newArch.module.course_details.fragments.ibm_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The partner web view stores the session's partner cookie and only then loads the partner page. */
@RunWith(RobolectricTestRunner.class)
public class IbmWebViewActivityTest {

    @Test
    public void launchSetsThePartnerCookieThenLoadsThePage() {
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit().putString("PARTNER_COOKIE",
                "{\"domain\":\"partner.example.com\",\"name\":\"sid\",\"value\":\"42\",\"path\":\"/\"}").commit();
        IbmWebViewActivity screen = Robolectric.buildActivity(IbmWebViewActivity.class, IbmWebViewActivity.LaunchIntentFactory
                .createIntent(RuntimeEnvironment.getApplication(), "https://partner.example.com/course/7")).setup().get();
        WebView web = screen.findViewById(R.id.pw_web_view);
        assertEquals(null, shadowOf(web).getLastLoadedUrl());

        screen.findViewById(R.id.pw_launch).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.pw_launch_panel).getVisibility());
        assertTrue(CookieManager.getInstance().getCookie("partner.example.com").contains("sid=42"));
        assertEquals("https://partner.example.com/course/7", shadowOf(web).getLastLoadedUrl());

        // With no page history, the back button closes the screen.
        screen.findViewById(R.id.pw_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
