/*
 * Exercises the free-resources screens for two signed-in users: the paged resource list, the
 * popular tabs, a resource's detail page with its read countdown and PDF download, and webinar
 * registration. signIn starts the server, retrying while the port is busy, then signs in over HTTP
 * to obtain an access key. It writes that key with the user's id, email and name to preferences,
 * and each test calls it first. stop shuts the server down only if one was started. Screens load
 * in the background, so checks go through await, which pumps the main looper and fails if the
 * condition never holds. row lays a list out so that its rows exist as child views.
 */
package com.mobile.newArch.module.frs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mobile.newArch.module.frs.all_resources.AllResourcesActivity;
import com.mobile.newArch.module.frs.frs_details.FrsDetailsActivity;
import com.mobile.newArch.module.frs.popular_resource.activity.PopularResourcesActivity;
import com.mobile.newArch.module.frs.webinar_registration.WebinarRegistrationActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.SupportEndpoints;

/** Free resources against the back-end stand-in: the paged list, popular tabs, a resource's page, webinar registration. */
@RunWith(RobolectricTestRunner.class)
public class FreeResourcesTest {
    private BackendServer backend;

    /** Starts the stand-in and signs in (learner: registered for w2; newcomer: for none). */
    private void signIn(String userId, String email, String password, String name) throws Exception {
        // JUnit creates a new test instance per test, so backend starts as null and the loop runs
        // until a start succeeds. A failed start throws UncheckedIOException and is retried every
        // 500 ms. The 241st failure, after about two minutes of waiting, is rethrown.
        for (int i = 0; backend == null; i++) {
            try {
                backend = BackendServer.start(8089);
            } catch (java.io.UncheckedIOException busy) {
                if (i == 240) throw busy;
                Thread.sleep(500);
            }
        }
        // Signs in with a form-encoded body. setDoOutput makes the connection a POST, and reading
        // the input stream sends the request and returns the JSON reply.
        HttpURLConnection post = (HttpURLConnection) new URL("http://localhost:8089/looper/sign-in").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("email=" + email + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        JsonObject answer = JsonParser.parseString(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // The access key comes from the data object of the sign-in reply and is stored with the
        // user id, email and name.
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("LOGGED_IN", true)
                .putString("USER_ID", userId).putString("USER_EMAIL", email).putString("USER_NAME", name)
                .putString("SERVER_ACCESS_KEY", answer.getAsJsonObject("data").get("serverAccessKey").getAsString()).commit();
    }

    @After
    public void stop() {
        // backend is null when the test failed before signIn started a server.
        if (backend != null) backend.stop();
    }

    /**
     * Runs up to 200 rounds of 25 ms like the other polls, but ends with an assertion, so a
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
     * Joins the text of every TextView in depth-first order, one per line. EditText and Button
     * extend TextView, so field contents and button labels are included.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * A RecyclerView creates row views only when it is laid out. Measuring it and laying it out at
     * 1000 by 4000 px attaches enough rows for the index to exist. The index counts attached child
     * views, not adapter positions.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(position);
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void theListReadsPageAfterPageAndAWebinarOpensRegistrationOrItsPage() throws Exception {
        signIn("101", "learner@example.com", "learner123", "Alex Learner");
        // The article list is awaited until its first load gives at least 4 rows.
        Activity articles = Robolectric.buildActivity(AllResourcesActivity.class,
                AllResourcesActivity.Companion.createIntent(context(), -1, "Articles", "article")).setup().get();
        RecyclerView list = articles.findViewById(R.id.rcv_all_resources);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
        list.measure(0, 0);
        // A 150 px high layout followed by a large scroll reaches the end of the list, which makes
        // the screen load more. The full count of 7 is then awaited.
        list.layout(0, 0, 1000, 150);
        list.scrollBy(0, 5000);
        await(() -> list.getAdapter().getItemCount() == 7);
        assertTrue(texts(row(list, 5)).contains("Branches in git"));

        Activity webinars = Robolectric.buildActivity(AllResourcesActivity.class,
                AllResourcesActivity.Companion.createIntent(context(), -1, "Webinars", "webinar")).setup().get();
        RecyclerView rows = webinars.findViewById(R.id.rcv_all_resources);
        // Three webinars are listed. Row 0 is one the learner has not registered for, so clicking
        // it opens registration with that webinar's id. Row 1 shows Registered, and clicking it
        // opens the details page instead.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        row(rows, 0).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // start caused by the second click.
        Intent register = shadowOf(webinars).getNextStartedActivity();
        assertEquals(WebinarRegistrationActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("ai-career-talk", register.getStringExtra("EXTRA_WEBINAR_ID"));
        assertTrue(texts(row(rows, 1)).contains("Registered"));
        row(rows, 1).performClick();
        assertEquals(FrsDetailsActivity.class.getName(), shadowOf(webinars).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePopularTabsShowTheMostReadOfEachKind() throws Exception {
        signIn("101", "learner@example.com", "learner123", "Alex Learner");
        Activity popular = Robolectric.buildActivity(PopularResourcesActivity.class,
                PopularResourcesActivity.Companion.newIntent(context(), 1)).setup().get();
        // Each tab page's list is found by its view tag, and the condition checks that the view
        // exists before casting it. A page that has not been built yet therefore keeps the poll
        // going instead of throwing.
        await(() -> popular.getWindow().getDecorView().findViewWithTag("ebook") != null
                && ((RecyclerView) popular.getWindow().getDecorView().findViewWithTag("ebook")).getAdapter().getItemCount() == 3);
        RecyclerView ebooks = popular.getWindow().getDecorView().findViewWithTag("ebook");
        assertTrue(texts(row(ebooks, 0)).contains("A guide to data science"));
        ((com.google.android.material.tabs.TabLayout) popular.findViewById(R.id.tl_popular_resources)).getTabAt(2).select();
        await(() -> popular.getWindow().getDecorView().findViewWithTag("webinar") != null
                && ((RecyclerView) popular.getWindow().getDecorView().findViewWithTag("webinar")).getAdapter().getItemCount() == 3);
        RecyclerView webinars = popular.getWindow().getDecorView().findViewWithTag("webinar");
        assertTrue(texts(row(webinars, 0)).contains("Starting a career in AI"));
    }

    @Test
    public void anArticleCountsAsReadAfterItsCountdownAndAnEbookIsDownloaded() throws Exception {
        signIn("101", "learner@example.com", "learner123", "Alex Learner");
        // Opens article content a1; its page is loaded from the local server's frs-files path, as
        // the awaited URL shows.
        ActivityController<FrsDetailsActivity> controller = Robolectric.buildActivity(FrsDetailsActivity.class,
                FrsDetailsActivity.Launcher.createIntent(context(), "cloud-basics", "a1", "article", "Cloud", 1, null, "test")).setup();
        FrsDetailsActivity article = controller.get();
        WebView page = article.findViewById(R.id.web_view);
        await(() -> "http://localhost:8089/frs-files/cloud-basics.html".equals(shadowOf(page).getLastLoadedUrl()));
        assertEquals("Cloud computing basics", ((TextView) article.findViewById(R.id.tv_fd_title)).getText().toString());
        // Advances the paused main looper's clock by 11 seconds without waiting in real time,
        // enough for the read countdown to run out. The result set on back press then carries the
        // article id a1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        article.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("a1", shadowOf(article).getResultIntent().getStringExtra("EXTRA_READ_ARTICLE_CONTENT_ID"));

        FrsDetailsActivity ebook = Robolectric.buildActivity(FrsDetailsActivity.class,
                FrsDetailsActivity.Launcher.createIntent(context(), "data-science-guide", "e1", "ebook", "Guide", 2, null, "test")).setup().get();
        WebView pdfPage = ebook.findViewById(R.id.web_view);
        String pdf = "http://localhost:8089/frs-files/data-science-guide.pdf";
        await(() -> pdf.equals(shadowOf(pdfPage).getLastLoadedUrl()));
        // Calls the web view's download listener as if the page had served the PDF as an
        // attachment. Exactly one DownloadManager request with that URI must result.
        shadowOf(pdfPage).getDownloadListener().onDownloadStart(pdf, "", "attachment", "application/pdf", 0);
        DownloadManager manager = (DownloadManager) ebook.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals(pdf, shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
    }

    @Test
    public void aWebinarCountsDownAndItsRegistrationWithACountryIsStored() throws Exception {
        signIn("102", "newcomer@example.com", "newcomer123", "Sam Newcomer");
        // The newcomer has no registration for w1, so the details page shows a "Starts in"
        // countdown with the register footer visible.
        FrsDetailsActivity details = Robolectric.buildActivity(FrsDetailsActivity.class,
                FrsDetailsActivity.Launcher.createIntent(context(), "ai-career-talk", "w1", "webinar", "AI", 2, null, "test")).setup().get();
        TextView status = details.findViewById(R.id.tv_fd_webinar_status);
        await(() -> status.getText().toString().startsWith("Starts in "));
        assertEquals(View.VISIBLE, details.findViewById(R.id.crd_webinar_status_footer).getVisibility());
        details.findViewById(R.id.bt_fd_register).performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(WebinarRegistrationActivity.class.getName(), open.getComponent().getClassName());

        WebinarRegistrationActivity form = Robolectric.buildActivity(WebinarRegistrationActivity.class, open).setup().get();
        await(() -> "Starting a career in AI".equals(((TextView) form.findViewById(R.id.txt_webinar_reg_header)).getText().toString()));
        // The name field arrives filled with the signed-in user's name.
        assertEquals("Sam Newcomer", ((EditText) form.findViewById(R.id.et_webinar_reg_name)).getText().toString());
        ((EditText) form.findViewById(R.id.et_webinar_reg_phone)).setText("9876543210");
        form.findViewById(R.id.bt_webinar_reg_register).performClick();
        // Registering without a country shows a message on the form, and the server must hold no
        // registration for w1.
        await(() -> texts(form.getWindow().getDecorView()).contains("Please choose your country."));
        assertTrue(SupportEndpoints.webinarRegistrations("w1").isEmpty());

        form.findViewById(R.id.bt_webinar_reg_country).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Picks the first country in the dialog. The button text then ends with that country's
        // code in parentheses, which must equal the stored registration's countryCode.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        String country = ((TextView) form.findViewById(R.id.bt_webinar_reg_country)).getText().toString();
        form.findViewById(R.id.bt_webinar_reg_register).performClick();
        await(() -> ((TextView) form.findViewById(R.id.tv_webinar_reg_message)).getText().toString().startsWith("Thank you"));
        List<JsonObject> stored = SupportEndpoints.webinarRegistrations("w1");
        assertEquals(1, stored.size());
        assertEquals("newcomer@example.com", stored.get(0).get("email").getAsString());
        assertTrue(country.endsWith("(" + stored.get(0).get("countryCode").getAsString() + ")"));
        // Going back after a successful registration returns a result flagging the webinar as
        // registered.
        form.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shadowOf(form).getResultIntent().getBooleanExtra("EXTRA_IS_WEBINAR_REGISTERED", false));
    }
}
