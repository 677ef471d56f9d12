/*
 * Runs the web checkout screen against a local back end as user 101. The test creates a cart over
 * HTTP, opens the screen on the cart's URL, and plays the WebView's part by calling its client's
 * callbacks through browseTo. An unpaid cart must neither finish the screen nor accept a completed
 * page, and retry must hide the error panel. After the cart is marked paid, the completed page
 * must finish the screen with RESULT_OK, PAYMENT_SUCCESS and request_code 2, and enrol the user.
 */
package com.mobile.newArch.module.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.CourseSalesEndpoints;

/**
 * The web checkout against the back-end stand-in: the billing stand-in answers unpaid, so the
 * checkout page stays and a "completed" page is refused; once test code marks the cart paid, the
 * checkout leads to its completed page and the screen returns PAYMENT_SUCCESS.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    private BackendServer backend;
    private CourseSalesEndpoints sales;
    /**
     * Kept as a field because the create-cart form must send it along with the user id.
     */
    private String key;

    @Before
    public void setUp() {
        backend = BackendServer.start(8089);
        sales = CourseSalesEndpoints.of(backend);
        key = backend.data().newAccessKey(backend.data().findById("101"));
        AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("LOGGED_IN", true).putString("USER_ID", "101").putString("SERVER_ACCESS_KEY", key).commit();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The body is optional: GET passes null and sends none. The whole reply is parsed as one JSON
     * object. An error status makes getInputStream throw IOException, which fails the test.
     */
    private static JsonObject http(String method, String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        if (form != null) {
            // setDoOutput must be set before getOutputStream; the form is sent as raw UTF-8 bytes,
            // and no content type is set here.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of draining the looper plus a 20 ms real sleep, about 5 s. Unlike the
        // other awaits in these tests, it does not advance the looper clock.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last drain after the loop runs tasks posted during the final sleep. It also matters
        // when the condition is expected to stay false and the loop simply times out.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the WebView does on reaching a page: the client hears of it starting and finishing. */
    private static void browseTo(WebView web, String url) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The return value is ignored; the start and finish callbacks then run as if the load had
        // gone ahead.
        client.shouldOverrideUrlLoading(web, url);
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
    }

    @Test
    public void onlyAPaidCheckoutCompletesThePurchase() throws Exception {
        JsonObject cart = http("POST", "http://localhost:8089/looper/create-cart",
                "userId=101&serverAccessKey=" + key + "&courseId=501&tierId=live").getAsJsonObject("data");
        String cartUrl = cart.get("cartUrl").getAsString();
        int cartId = cart.get("cartId").getAsInt();

        Intent intent = PaymentActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), cartUrl);
        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class, intent).setup();
        PaymentActivity screen = controller.get();
        // Moves the looper clock 1100 ms, so delayed work posted during setup runs before the
        // loaded URL is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        WebView web = screen.findViewById(R.id.wv_payment);
        assertEquals(cartUrl, shadowOf(web).getLastLoadedUrl());

        // The billing stand-in answers unpaid: the checkout page stays and leads nowhere.
        JsonObject page = http("GET", cartUrl, null);
        assertEquals("unpaid", page.get("paymentStatus").getAsString());
        assertNull(page.get("redirectUrl"));
        browseTo(web, cartUrl);
        // Here the wait is expected to run its full course: after about 5 s the screen must still
        // not be finishing.
        await(() -> screen.isFinishing());
        assertFalse(screen.isFinishing());

        // A "completed" page reached without payment is refused by the back end.
        browseTo(web, "http://localhost:8089/looper/completed/cartId/" + cartId);
        View error = screen.findViewById(R.id.layout_payment_error);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(((TextView) error.findViewById(R.id.tv_error_message)).getText().toString().contains("Payment not completed"));
        assertFalse(screen.isFinishing());
        // A refused completed page must leave course 501 without an enrolment.
        assertFalse(sales.isEnrolled("101", 501));

        // Retry loads the cart again; once billing records the payment the checkout completes.
        screen.findViewById(R.id.bt_payment_retry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, error.getVisibility());
        // Records the payment on the server side. Asking the cart URL again now yields a
        // redirectUrl, which the test follows as the checkout would.
        sales.markPaid(cartId);
        String completed = http("GET", cartUrl, null).get("redirectUrl").getAsString();
        assertTrue(completed.contains("/completed"));
        browseTo(web, completed);
        await(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // setResult is checked through the shadow because the activity finished without a caller
        // to receive the result.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertTrue(result.getBooleanExtra("PAYMENT_SUCCESS", false));
        assertEquals(2, result.getIntExtra("request_code", 0));
        assertTrue(sales.isEnrolled("101", 501));
    }
}
