/*
 * Checks that an interactive topic of course 3502, fetched through the repository from the local
 * back end on port 8089, opens in the content screen's web view with the topic's signed cookies
 * set for the content host. It also checks that a launch link handled by the web view client
 * starts the lab view and finishes the screen. Each test starts the server before it runs and
 * stops it afterwards. User 101 is signed in by writing the login flag, user id and a
 * server-issued access key to the app preferences before the repository or the screen reads them.
 */
package com.mobile.newArch.module.course_details.fragments.interactive_content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.microsoft.clarity.pa0.c;
import com.mobile.newArch.module.course_details.aws.AwsWebView;
import com.mobile.newArch.module.course_details.content_player.InteractiveContent;
import com.mobile.newArch.module.course_details.lms_environment.LmsCourse;
import com.mobile.newArch.module.course_details.lms_environment.LmsCourseRepository;
import com.mobile.newArch.module.course_details.lms_environment.LmsLesson;
import com.mobile.newArch.module.course_details.lms_environment.LmsTopic;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Interactive content served with the signed cookies the back-end stand-in gives its topic; the launch link hands over to the lab view. */
@RunWith(RobolectricTestRunner.class)
public class InteractiveContentActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        // A new server is started for each test, and tearDown stops it so the next test can start
        // one on the same port.
        backend = BackendServer.start(8089);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theContentLoadsWithItsCookiesAndTheLaunchLinkOpensTheLab() {
        // The key is issued from the server's own data for user 101, so the preferences written
        // below describe a session the server created.
        String key = backend.data().newAccessKey(backend.data().findById("101"));
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("LOGGED_IN", true).putString("USER_ID", "101").putString("SERVER_ACCESS_KEY", key).commit();
        // Fetches course 3502 on the test thread; the assertion that follows fails the test if the
        // fetch returned null.
        LmsCourse course = new LmsCourseRepository(RuntimeEnvironment.getApplication(), new c(RuntimeEnvironment.getApplication())).fetchCourse(3502);
        assertNotNull(course);
        LmsLesson lesson = course.getLessons().get(0);
        // The third topic of the first lesson is used; the content-type check fails early if the
        // server's course data no longer puts an interactive topic at this index.
        LmsTopic topic = lesson.getTopics().get(2);
        assertEquals("interactive", topic.getContentType());
        InteractiveContent content = new InteractiveContent(topic, lesson);

        // The intent carries the topic, launch URL, course id 3502 and learning-object id taken
        // from the InteractiveContent wrapper. setup() takes the activity through create, start
        // and resume, so the web view has been given its URL before it is looked up.
        InteractiveContentActivity screen = Robolectric.buildActivity(InteractiveContentActivity.class, InteractiveContentActivity.TopicIntentFactory
                .createIntent(RuntimeEnvironment.getApplication(), content.getTopic(), content.getLaunchUrl(), 3502, content.getLearningObjectId()))
                .setup().get();
        // The web view is found by walking the decor view's tree rather than by a view id.
        WebView web = findWebView(screen.getWindow().getDecorView());
        assertEquals("https://content.example.com/python/313/index.html", shadowOf(web).getLastLoadedUrl());
        // The cookie string for the host is read back from the process-wide CookieManager. Each
        // check passes the whole string as the assertion message, so a failure shows what was
        // actually set; policy and signature must equal the values the topic received.
        String cookies = CookieManager.getInstance().getCookie("content.example.com");
        assertNotNull(cookies);
        assertTrue(cookies, cookies.contains("CloudFront-Policy=" + topic.getCookies().getPolicy()));
        assertTrue(cookies, cookies.contains("CloudFront-Signature=" + topic.getCookies().getSignature()));
        assertTrue(cookies, cookies.contains("CloudFront-Key-Pair-Id=STANDIN-KEY"));

        // Following the launch link hands the lab over to the lab view and closes this screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://labs.example.com/launch/313?step=1");
        // getNextStartedActivity returns the intent started while the client handled the link, or
        // null if nothing was started, which would fail on getComponent.
        Intent lab = shadowOf(screen).getNextStartedActivity();
        assertEquals(AwsWebView.class.getName(), lab.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when the tree
     * holds none.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
