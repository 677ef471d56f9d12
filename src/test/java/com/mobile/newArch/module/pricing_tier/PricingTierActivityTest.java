/*
 * Drives the plan-choice screen in Robolectric against a BackendServer started on port 8089 before
 * each test and stopped after it. One test starts signed out. Choosing the second plan and
 * continuing starts the login screen for a result. The sign-in result then starts the payment
 * screen with a checkout cart URL. Marking that cart paid before returning the payment result ends
 * in enrolment and a finishing screen. The other test signs in through preferences first and shows
 * that a free course is enrolled on continue. Both rely on await to pump the main looper while
 * background requests complete.
 */
package com.mobile.newArch.module.pricing_tier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mobile.newArch.module.login.SignInTest;
import com.mobile.newArch.module.login.activity.LogInActivity;
import com.mobile.newArch.module.payment.PaymentActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.data.model.login.LoginParams;
import backend.BackendServer;
import backend.CourseSalesEndpoints;

/** The plan choice against the back-end stand-in: sign-in for result, the checkout of the chosen plan, free enrolment. */
@RunWith(RobolectricTestRunner.class)
public class PricingTierActivityTest {
    /**
     * Started in setUp and stopped in tearDown, so each test runs against its own server on port
     * 8089.
     */
    private BackendServer backend;
    /**
     * Reads and changes the same server's sales data from outside the app: marking a cart paid and
     * checking enrolment.
     */
    private CourseSalesEndpoints sales;

    @Before
    public void setUp() {
        backend = BackendServer.start(8089);
        sales = CourseSalesEndpoints.of(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Signs a learner in without the login screen. It mints an access key for the stored user and
     * writes the three preference entries the app reads as a session. commit() writes
     * synchronously, so an activity opened next sees the session.
     */
    private void signIn(String userId) {
        String key = backend.data().newAccessKey(backend.data().findById(userId));
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("LOGGED_IN", true).putString("USER_ID", userId).putString("SERVER_ACCESS_KEY", key).commit();
    }

    /**
     * Polls up to 250 times, 20 ms apart (about 5 seconds), idling the main looper each round so
     * that callbacks posted by background work run. It does not fail on timeout; the caller's next
     * assertion reports it. The final idle runs anything posted after the last check.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the intent with the screen's own factory, setting only the course id on the
     * LoginParams. setup() takes the activity through create, start and resume, so its views exist
     * and its first load has begun.
     */
    private static PricingTierActivity open(int courseId) {
        LoginParams course = new LoginParams();
        course.setCourseId(courseId);
        Intent intent = PricingTierActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), true, false, false,
                false, "", 0, "", course, 0, null, null, null);
        return Robolectric.buildActivity(PricingTierActivity.class, intent).setup().get();
    }

    @Test
    public void aSignedOutLearnerSignsInThenPaysForTheChosenPlan() throws Exception {
        PricingTierActivity screen = open(501);
        RadioGroup plans = screen.findViewById(R.id.rg_pta_tiers);
        // The plans arrive asynchronously from the back end; two radio buttons show the load has
        // finished before one is chosen.
        await(() -> plans.getChildCount() == 2);
        assertEquals(2, plans.getChildCount());
        ((RadioButton) plans.getChildAt(1)).performClick();
        // Continuing while signed out starts the login screen for a result, so the screen gets
        // control back once sign-in is done.
        screen.findViewById(R.id.bt_pta_continue).performClick();
        Intent login = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(LogInActivity.class.getName(), login.getComponent().getClassName());

        // Drops the recorded login start, so the next peek sees only what the screen starts after
        // the sign-in result.
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(screen).receiveResult(login, Activity.RESULT_OK,
                SignInTest.signInForResult(login, "learner@example.com", "learner123"));
        // The payment screen is started only after the login result is handled, which can take a
        // network round trip, hence the wait.
        await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent payment = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        String cartUrl = payment.getStringExtra("EXTRA_CART_URL");
        assertTrue(cartUrl, cartUrl.contains("/checkout/cartId/"));
        // The cart id is the last path segment of the checkout URL; for example, a URL ending in
        // /checkout/cartId/42 gives 42.
        int cartId = Integer.parseInt(cartUrl.substring(cartUrl.lastIndexOf('/') + 1));

        // The checkout completes only once billing has the cart paid; then the purchase is confirmed.
        sales.markPaid(cartId);
        // Simulates the payment screen returning success with request code 2; the screen then
        // confirms the purchase with the back end.
        shadowOf(screen).receiveResult(payment, Activity.RESULT_OK,
                new Intent().putExtra("PAYMENT_SUCCESS", true).putExtra("request_code", 2));
        // Enrolment of user 101, the account the sign-in above uses, in course 501 shows that the
        // confirmation reached the back end.
        await(() -> sales.isEnrolled("101", 501));
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertTrue(result.getBooleanExtra("PAYMENT_SUCCESS", false));
        // The screen passes PAYMENT_SUCCESS on but reports request code 4, not the 2 it received
        // from payment.
        assertEquals(4, result.getIntExtra("request_code", 0));
        assertTrue(sales.isEnrolled("101", 501));
    }

    @Test
    public void aFreeCourseIsEnrolledWithoutACheckout() throws Exception {
        // User 102 starts signed in and not enrolled in course 502, so any enrolment afterwards
        // comes from this flow.
        signIn("102");
        assertFalse(sales.isEnrolled("102", 502));
        PricingTierActivity screen = open(502);
        // A non-empty course name shows the course details have loaded before continue is pressed.
        await(() -> ((android.widget.TextView) screen.findViewById(R.id.tv_pta_course)).getText().length() > 0);
        screen.findViewById(R.id.bt_pta_continue).performClick();
        // Finishing marks the end of the free enrolment call; the result extra and the enrolment
        // are checked after it.
        await(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("FREE_COURSE_PURCHASE_SUCCESS", false));
        assertTrue(sales.isEnrolled("102", 502));
    }
}
