/*
 * Drives the course sales screen against a local back end in five tests. open builds the screen
 * for a course id, optionally with a UTM source, and returns once its tabs exist. await advances
 * the looper clock 20 ms per round and sleeps 20 ms. confirmEnrolment waits for the
 * "EnrolledPopUp" fragment and presses its positive button. The tests cover signing in for a
 * result and enrolling in free course 502, enrolling from the FAQ screen and handing its result
 * back, paid course 501 leading to plans, the enrol path of each catalogue product, and checking
 * and storing a dropped query.
 */
package com.mobile.newArch.module.pre_sales.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mobile.newArch.module.course_details.lms_environment.LmsCourseDetailsActivity;
import com.mobile.newArch.module.login.SignInTest;
import com.mobile.newArch.module.login.activity.LogInActivity;
import com.mobile.newArch.module.payment.PaymentActivity;
import com.mobile.newArch.module.pre_sales.faq.FaqActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.CourseSalesEndpoints;

/**
 * The course sales page against the back-end stand-in: tabs, FAQ, sign-in for result, free enrolment,
 * the checkout of every catalogue course and the drop-a-query form.
 */
@RunWith(RobolectricTestRunner.class)
public class PreSalesCourseActivityTest {
    private BackendServer backend;
    /**
     * Reads what the server recorded, namely enrolments and leads, for the assertions.
     */
    private CourseSalesEndpoints sales;

    @Before
    public void setUp() {
        // No sign-in here, unlike the other test classes; tests that need a signed-in learner call
        // SignInTest themselves.
        backend = BackendServer.start(8089);
        sales = CourseSalesEndpoints.of(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            // Advances the clock too: the enrolled course opens 100 ms after the enrolment.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A last drain, so tasks posted during the final sleep run before the caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PreSalesCourseActivity open(int courseId) throws InterruptedException {
        // null means the intent carries no UTM source.
        return open(courseId, null);
    }

    private static PreSalesCourseActivity open(int courseId, String utmSource) throws InterruptedException {
        Intent intent = PreSalesCourseActivity.Companion.createIntentForWidget(RuntimeEnvironment.getApplication(), courseId,
                false, "", utmSource, null, null, "");
        // setup() runs create, start and resume, so the screen begins loading its course at once.
        PreSalesCourseActivity page = Robolectric.buildActivity(PreSalesCourseActivity.class, intent).setup().get();
        TabLayout tabs = page.findViewById(R.id.tl_psc);
        // Tabs appear once the course data is in; the tests read the title and tabs right after
        // open returns.
        await(() -> tabs.getTabCount() > 0);
        return page;
    }

    /** Confirms the enrolment dialog the screen shows. */
    public static void confirmEnrolment(androidx.fragment.app.FragmentActivity screen) throws InterruptedException {
        // The popup appears only after the enrolment reply, so it is polled for rather than looked
        // up once.
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("EnrolledPopUp") != null);
        DialogFragment popup = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("EnrolledPopUp");
        ((AlertDialog) popup.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aSignedOutLearnerSignsInAndEnrolsInTheFreeCourse() throws Exception {
        PreSalesCourseActivity page = open(502);
        assertEquals("Introduction to Python", ((TextView) page.findViewById(R.id.tv_psc_title)).getText().toString());
        assertEquals(3, ((TabLayout) page.findViewById(R.id.tl_psc)).getTabCount());
        assertEquals(3, ((ViewPager) page.findViewById(R.id.vp_psc)).getAdapter().getCount());

        page.findViewById(R.id.bt_psc_enrol).performClick();
        // Started for a result, so the sign-in intent is kept in order to hand a result back to
        // the page.
        Intent login = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(LogInActivity.class.getName(), login.getComponent().getClassName());
        // Cleared so the peek further down sees only activities started after the sign-in.
        shadowOf(page).clearNextStartedActivities();

        // The sign-in screen returns to the page, which goes on with the enrolment.
        shadowOf(page).receiveResult(login, Activity.RESULT_OK,
                SignInTest.signInForResult(login, "newcomer@example.com", "newcomer123"));
        confirmEnrolment(page);
        // Waits for the course page to start, which per the await comment comes 100 ms after
        // enrolment.
        await(() -> shadowOf(page).peekNextStartedActivity() != null);

        // The account signed in above is expected to have user id 102 in the server's data.
        assertTrue(sales.isEnrolled("102", 502));
        Intent course = shadowOf(page).getNextStartedActivity();
        assertEquals(LmsCourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(3502, course.getIntExtra("ELEARNING_ID", 0));
        // My learning's list of the learner's courses now has the course.
        String key = AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).getString("SERVER_ACCESS_KEY", "");
        // Builds the URL from the same base string resource the app uses, and reads the reply as
        // raw text.
        String myCourses = new String(new URL(RuntimeEnvironment.getApplication().getString(R.string.prod_looper_url)
                + "enrolled-courses?userId=102&serverAccessKey=" + key).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(myCourses, myCourses.contains("Introduction to Python"));
    }

    @Test
    public void theFaqScreenShowsTheQuestionsAndEnrolsForThePage() throws Exception {
        // Signed in before opening, so enrolling does not go through the sign-in screen.
        SignInTest.signInFromStart("newcomer@example.com", "newcomer123");
        PreSalesCourseActivity page = open(502);
        page.findViewById(R.id.bt_psc_faq).performClick();
        Intent faqIntent = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(FaqActivity.class.getName(), faqIntent.getComponent().getClassName());
        // The learner's referral link from the back end goes along.
        assertEquals("https://courses.example/refer/R102",
                ((com.microsoft.clarity.vq.b) faqIntent.getParcelableExtra("SKILL_UP_REFERRAL_INFO")).a());
        // Cleared so the later peek sees only the course page started after the FAQ result.
        shadowOf(page).clearNextStartedActivities();

        // Robolectric does not start recorded activities, so the FAQ screen is built by hand from
        // the captured intent.
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class, faqIntent).setup().get();
        LinearLayout questions = faq.findViewById(R.id.ll_faq_list);
        await(() -> questions.getChildCount() == 4);
        assertEquals("Is this course free?", ((TextView) questions.getChildAt(0)).getText().toString());

        faq.findViewById(R.id.bt_faq_enrol).performClick();
        confirmEnrolment(faq);
        // The FAQ screen finishes itself after the enrolment is confirmed; its result is read only
        // after that.
        await(faq::isFinishing);
        assertTrue(sales.isEnrolled("102", 502));
        Intent result = shadowOf(faq).getResultIntent();
        assertTrue(result.getBooleanExtra("FAQ_SUCCESS", false));

        // Back on the sales page, the enrolled course opens.
        shadowOf(page).receiveResult(faqIntent, Activity.RESULT_OK, result);
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(LmsCourseDetailsActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPaidCourseGoesToItsPlansInsteadOfEnrolling() throws Exception {
        SignInTest.signInFromStart("newcomer@example.com", "newcomer123");
        PreSalesCourseActivity page = open(501);
        assertEquals(3, ((TabLayout) page.findViewById(R.id.tl_psc)).getTabCount());
        // For a priced course, enrol starts the plans screen for a result and must not enrol on
        // its own.
        page.findViewById(R.id.bt_psc_enrol).performClick();
        Intent plans = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("com.mobile.newArch.module.pricing_tier.PricingTierActivity", plans.getComponent().getClassName());
        assertFalse(sales.isEnrolled("102", 501));
    }

    @Test
    public void everyCatalogueCourseOpensItsSalesPageWhereEnrolLeadsOn() throws Exception {
        SignInTest.signInFromStart("newcomer@example.com", "newcomer123");
        JsonArray products = JsonParser.parseString(new String(new URL(RuntimeEnvironment.getApplication()
                .getString(R.string.prod_looper_url) + "get-all-products").openStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("data");
        // The server's catalogue is expected to hold 8 products; changing its data changes this
        // count.
        assertEquals(8, products.size());
        for (JsonElement product : products) {
            int id = product.getAsJsonObject().get("id").getAsInt();
            PreSalesCourseActivity page = open(id);
            // Each pass builds a new page; clearing drops anything started during its setup, so
            // the checks below see only what enrol started.
            shadowOf(page).clearNextStartedActivities();
            assertEquals(product.getAsJsonObject().get("title").getAsString(),
                    ((TextView) page.findViewById(R.id.tv_psc_title)).getText().toString());
            page.findViewById(R.id.bt_psc_enrol).performClick();
            // A price of 0 selects the free path: confirm, enrol, open the course. Any other price
            // expects the checkout.
            if (product.getAsJsonObject().get("price").getAsInt() == 0) {
                confirmEnrolment(page);
                await(() -> shadowOf(page).peekNextStartedActivity() != null);
                Intent course = shadowOf(page).getNextStartedActivity();
                assertEquals(LmsCourseDetailsActivity.class.getName(), course.getComponent().getClassName());
                assertEquals(product.getAsJsonObject().get("elearningId").getAsInt(), course.getIntExtra("ELEARNING_ID", 0));
                assertTrue(sales.isEnrolled("102", id));
            } else {
                // A course with one plan goes straight to the checkout of that plan's cart; billing keeps it unpaid.
                await(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
                Intent payment = shadowOf(page).getNextStartedActivityForResult().intent;
                assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
                // Only the shape of the cart URL is checked, since the cart id is assigned by the
                // server.
                assertTrue(payment.getStringExtra("EXTRA_CART_URL").contains("/checkout/cartId/"));
                assertFalse(sales.isEnrolled("102", id));
            }
        }
    }

    @Test
    public void aDroppedQueryIsCheckedThenKeptWithItsCourseAndUtmValues() throws Exception {
        // Course 44 with UTM source "newsletter", both of which must reappear in the stored lead.
        PreSalesCourseActivity page = open(44, "newsletter");
        page.findViewById(R.id.bt_psc_query).performClick();
        // Drains the looper so the dialog fragment is added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog form = (AlertDialog) ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("DROP_A_QUERY")).getDialog();
        ((EditText) form.findViewById(R.id.et_drop_query_name)).setText("Visitor");
        // First press with the email empty must set the required error on that field.
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditText email = form.findViewById(R.id.et_drop_query_email);
        assertEquals(page.getString(R.string.drop_query_required), email.getError().toString());

        // Counted after the rejected press and before the valid one, so before + 1 ties the new
        // lead to the valid submit.
        int before = sales.leads().size();
        email.setText("visitor@example.com");
        ((EditText) form.findViewById(R.id.et_drop_query_phone)).setText("555 0100 77");
        ((EditText) form.findViewById(R.id.et_drop_query_text)).setText("Is there a certificate?");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog closing marks the submit as handled; the lead is read after that.
        await(() -> !form.isShowing());
        assertEquals(before + 1, sales.leads().size());
        JsonObject lead = sales.leads().get(before).getAsJsonObject();
        assertEquals("drop-query", lead.get("source").getAsString());
        assertEquals(44, lead.get("courseId").getAsInt());
        assertEquals("Python for Beginners", lead.get("courseName").getAsString());
        assertEquals("Is there a certificate?", lead.get("query").getAsString());
        assertEquals("newsletter", lead.get("utmSource").getAsString());
    }
}
