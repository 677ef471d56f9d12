/*
 * Runs the catalogue and purchase screens under Robolectric against the local back end on port
 * 8089, each test starting signed in as user 101 with a freshly issued access key. Tests follow
 * the app's own navigation. Each screen is built from the intent its predecessor started, captured
 * with waitForStart, so the extras are checked at every hop. Purchase state lives on the back end:
 * CourseSalesEndpoints reads enrolment and marks a cart paid, while get fetches the cart's JSON
 * directly. The payment WebView is driven by calling its client's callbacks through browseTo.
 */
package com.mobile.simplilearn.view.activity;

import static com.mobile.simplilearn.view.activity.LegacyScreens.idleFor;
import static com.mobile.simplilearn.view.activity.LegacyScreens.layout;
import static com.mobile.simplilearn.view.activity.LegacyScreens.waitFor;
import static com.mobile.simplilearn.view.activity.LegacyScreens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mobile.simplilearn.MyApplication;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;
import com.mobile.simplilearn.view.activity.exploreCoursesView.ExploreCoursesActivity;

import backend.BackendServer;
import backend.CourseSalesEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The legacy catalogue and course purchase against the back-end stand-in: the drawer's categories
 * open a category's courses, which filter by text and open a course's product page; search asks the
 * back end; the product page shows the intro data and its checkout opens the cart, which completes
 * only once test code marks it paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LegacyCatalogueTest {
    private BackendServer backend;
    private SharedPreferences prefs;

    @Before
    public void startBackend() {
        // another build on this machine may hold the app's port for a while
        for (int attempt = 0; backend == null; attempt++) {
            try {
                backend = BackendServer.start(8089);
            } catch (java.io.UncheckedIOException e) {
                // The loop rethrows on the 601st failure, after 600 waits of 200 ms, about two
                // minutes.
                if (attempt == 600) {
                    throw e;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ignored) {
                }
            }
        }
        prefs = AppPreferences.getPreferences(RuntimeEnvironment.getApplication());
        // Every test starts signed in with a key the back end itself issued, so requests from the
        // screens pass its session check.
        String key = backend.data().newAccessKey(backend.data().findById("101"));
        prefs.edit().putBoolean("LOGGED_IN", true).putString("USER_ID", "101").putString("SERVER_ACCESS_KEY", key).commit();
    }

    @After
    public void stopBackend() {
        // Stopping releases port 8089 for the next test's startBackend.
        backend.stop();
    }

    @Test
    public void categoriesOpenACategoryWhoseCoursesFilterAndOpenTheProductPage() {
        // MENU_INDEX 1 makes MainActivity open on the category list.
        prefs.edit().putInt("MENU_INDEX", 1).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = main.findViewById(R.id.explore_courses_recycler_view);
        // Three categories in a visible list mean the load has finished.
        waitFor(() -> categories.getAdapter().getItemCount() == 3 && categories.getVisibility() == View.VISIBLE);
        // The list is laid out so that child 0 exists to read and click.
        layout(categories);
        TextView first = categories.getChildAt(0).findViewById(R.id.explore_course_title);
        assertEquals("Data Science", first.getText().toString());
        categories.getChildAt(0).performClick();
        Intent category = waitForStart(main);
        assertEquals(ExploreCoursesActivity.class.getName(), category.getComponent().getClassName());
        // The category id travels as a string extra.
        assertEquals("1", category.getStringExtra("CATEGORY_ID"));

        ExploreCoursesActivity courses = Robolectric.buildActivity(ExploreCoursesActivity.class, category).setup().get();
        RecyclerView list = courses.findViewById(R.id.explore_course_list);
        // Category 1 holds two courses.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        ((EditText) courses.findViewById(R.id.search_courses)).setText("python");
        // The filter runs on the screen itself: the count drops to one at once, without waiting on
        // the back end.
        assertEquals(1, list.getAdapter().getItemCount());
        layout(list);
        list.getChildAt(0).performClick();
        Intent product = waitForStart(courses);
        assertEquals(CoursePurchaseActivity.class.getName(), product.getComponent().getClassName());
        // The one course left after the filter is package 502.
        assertEquals("502", product.getStringExtra("COURSE_PACKAGE_ID"));
    }

    @Test
    public void searchShowsTheMatchingCoursesOrTheNoResultsText() {
        CourseSearchActivity search = Robolectric.buildActivity(CourseSearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.explore_course_list);
        TextView none = search.findViewById(R.id.no_courses_available_text);
        CourseSearchActivity.startSearch(search, "data analytics");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        assertEquals("Data Analytics Fundamentals",
                ((TextView) list.getChildAt(0).findViewById(R.id.explore_sub_courses_title)).getText().toString());

        CourseSearchActivity.startSearch(search, "astronomy");
        // "astronomy" matches no course, so the empty-result text is shown.
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(search.getString(R.string.no_searched_courses), none.getText().toString());
        // a blank search sends nothing and keeps what is shown
        CourseSearchActivity.startSearch(search, "   ");
        idleFor(500);
        assertEquals(search.getString(R.string.no_searched_courses), none.getText().toString());
    }

    @Test
    public void theProductPageShowsTheIntroDataAndOnlyAPaidCheckoutLeadsToMyLearning() throws Exception {
        // The page is returned once its buy button is enabled.
        CoursePurchaseActivity page = openProductPage("501");
        Button buy = page.findViewById(R.id.go_to_cart);
        // For a priced course the button text carries the price.
        assertEquals("BUY NOW $199", buy.getText().toString());
        assertEquals("12500", ((TextView) page.findViewById(R.id.pdp_course_learners)).getText().toString());
        // The title comes from the back end, since openProductPage passes an empty COURSE_TITLE.
        assertEquals("Data Analytics Fundamentals", page.getSupportActionBar().getTitle().toString());
        // The first access-period option is 180.
        assertEquals("180", page.accessDayOptions.get(0));
        // The reviews click shows the feature frame with its grouped list.
        page.findViewById(R.id.pdp_course_reviews).performClick();
        ExpandableListView features = page.findViewById(R.id.pdp_feature_list);
        assertEquals(View.VISIBLE, page.findViewById(R.id.feature_frame).getVisibility());
        // included courses, key features, FAQ, eligibility, reviews
        assertEquals(5, features.getExpandableListAdapter().getGroupCount());
        assertEquals("FAQ", features.getExpandableListAdapter().getGroup(2));

        // the intro video plays in the intro player
        page.findViewById(R.id.play_intro_video_btn).performClick();
        Intent video = waitForStart(page);
        assertEquals(CourseIntroVideoActivity.class.getName(), video.getComponent().getClassName());
        CourseIntroVideoActivity intro = Robolectric.buildActivity(CourseIntroVideoActivity.class, video).setup().get();
        VideoView videoView = intro.findViewById(R.id.intro_video_view);
        assertEquals("https://example.com/video/data-analytics-intro.mp4", shadowOf(videoView).getVideoURIString());
        // The video is already playing right after setup, with no play call from the test.
        assertTrue(videoView.isPlaying());

        buy.performClick();
        AlertDialog periods = ShadowAlertDialog.getLatestAlertDialog();
        // Buying first asks for one of the two access periods; choosing item 1, the second, starts
        // the checkout.
        assertEquals(2, periods.getListView().getAdapter().getCount());
        shadowOf(periods).clickOnItem(1);
        Intent checkout = waitForStart(page);
        assertEquals(PaymentActivity.class.getName(), checkout.getComponent().getClassName());
        String cartUrl = checkout.getStringExtra("CART_URL");
        // The cart id is the last path segment of CART_URL, e.g. a URL ending in /42 gives 42.
        int cartId = Integer.parseInt(cartUrl.substring(cartUrl.lastIndexOf('/') + 1));

        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, checkout).setup().get();
        // The loaded URL is only read after this idle.
        idleFor(1100);
        WebView web = payment.findViewById(R.id.cart_webview);
        assertEquals(cartUrl, shadowOf(web).getLastLoadedUrl());
        // the billing stand-in answers unpaid: the page leads nowhere and back leaves the checkout
        JsonObject unpaid = get(cartUrl);
        assertEquals("unpaid", unpaid.get("paymentStatus").getAsString());
        assertNull(unpaid.get("redirectUrl"));
        // browseTo replays the callbacks the screen reacts to, so the courses button shows whether
        // this URL counts as completed.
        browseTo(web, cartUrl);
        assertEquals(View.GONE, payment.findViewById(R.id.go_to_courses_btn).getVisibility());
        CourseSalesEndpoints sales = CourseSalesEndpoints.of(backend);
        assertFalse(sales.isEnrolled("101", 501));
        // Back while the cart is unpaid finishes the checkout.
        payment.onBackPressed();
        assertTrue(payment.isFinishing());

        // once billing records the payment, the checkout leads to "/completed" and on to My learning
        PaymentActivity paid = Robolectric.buildActivity(PaymentActivity.class, checkout).setup().get();
        idleFor(1100);
        // The cart is marked paid only after setup, so the screen itself was built while the cart
        // was unpaid.
        sales.markPaid(cartId);
        // Once paid, the cart's JSON carries a redirectUrl.
        String completed = get(cartUrl).get("redirectUrl").getAsString();
        // The completed page answers with status 200.
        assertEquals(200, get(completed).get("status").getAsInt());
        browseTo(paid.findViewById(R.id.cart_webview), completed);
        View toCourses = paid.findViewById(R.id.go_to_courses_btn);
        assertEquals(View.VISIBLE, toCourses.getVisibility());
        toCourses.performClick();
        Intent home = shadowOf(paid).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("SHOW_TOAST", false));
        // SHOW_TOAST and MENU_INDEX 2 send MainActivity to My learning with the toast checked
        // below.
        assertEquals(2, prefs.getInt("MENU_INDEX", -1));
        assertTrue(sales.isEnrolled("101", 501));
        // MainActivity is built from that intent so its toast can be read.
        Robolectric.buildActivity(MainActivity.class, home).setup();
        assertEquals("Courses purchased take few mins to reflect here", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFreeCourseAndAnAffiliateUserCannotCheckOut() {
        CoursePurchaseActivity free = openProductPage("502");
        Button buy = free.findViewById(R.id.go_to_cart);
        // no price: the button keeps its layout text and is not purchasable
        assertEquals(free.getString(R.string.buy_now), buy.getText().toString());
        buy.performClick();
        idleFor(500);
        // No started activity means the click led nowhere.
        assertNull(shadowOf(free).getNextStartedActivity());

        // The affiliate flag with its message makes the buy button show that message instead of
        // opening the checkout.
        prefs.edit().putInt("IS_AFFILIATE_USER", 1).putString("AFFILIATE_COURSE_PAGE_MESSAGE", "Courses provided through your organisation").commit();
        CoursePurchaseActivity affiliate = openProductPage("501");
        affiliate.findViewById(R.id.go_to_cart).performClick();
        assertEquals("Courses provided through your organisation", ShadowToast.getTextOfLatestToast());
        idleFor(500);
        assertNull(shadowOf(affiliate).getNextStartedActivity());
    }

    private CoursePurchaseActivity openProductPage(String packageId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePurchaseActivity.class)
                .putExtra("COURSE_PACKAGE_ID", packageId).putExtra("COURSE_TITLE", "").putExtra("COURSE_ID", 1);
        CoursePurchaseActivity page = Robolectric.buildActivity(CoursePurchaseActivity.class, intent).setup().get();
        // An enabled buy button marks the product data as loaded. The free course reaches this
        // state too, even though it cannot check out.
        waitFor(() -> page.findViewById(R.id.go_to_cart).isEnabled());
        return page;
    }

    /**
     * Sends a plain GET with no session parameters; an error status makes getInputStream throw,
     * which fails the calling test.
     */
    private static JsonObject get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Try-with-resources closes the stream even when parsing fails.
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** What the WebView does on reaching a page: the client hears of it starting and finishing. */
    private static void browseTo(WebView web, String url) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The override result is ignored; the two page callbacks follow in the order of a real
        // load, started then finished.
        client.shouldOverrideUrlLoading(web, url);
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
    }
}
