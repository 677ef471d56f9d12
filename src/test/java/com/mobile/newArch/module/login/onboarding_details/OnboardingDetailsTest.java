/*
 * Checks the profile-details pager that follows sign-up, and provides fillDetails, which
 * SignUpTest reuses. The test stores a session for an account the server already holds, so the
 * pages' requests are accepted. It then drives the pager page by page with the Next button, idling
 * the main looper after each tap so the page change and any request result are applied. It ends by
 * asking the server directly, over HTTP, whether the name was saved.
 */
package com.mobile.newArch.module.login.onboarding_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.mobile.compose.ui.onboarding.recommendations.RecommendedCategoriesScreen;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile-details pages after sign-up: page by page to the back end, then on to the category picker. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingDetailsTest {
    private BackendServer backend;
    private Application app;

    @Before
    public void startBackend() {
        backend = BackendServer.start(8089);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static RadioButton firstRadio(View view) {
        // Depth-first: returns the first RadioButton in child order, or null if the tree has none.
        if (view instanceof RadioButton) return (RadioButton) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RadioButton found = firstRadio(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment page(OnboardingDetailsActivity activity, int position) {
        idle();
        // Idling first lets the pager attach the page. Its fragments are looked up by the tag "f"
        // plus the position, and null means the page has not been created.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    @Test
    public void theDetailsPagesSendTheProfileAndOpenThePicker() throws Exception {
        // A new access key for the existing account, stored below with id "102" as the session the
        // screen's requests use.
        String key = backend.data().newAccessKey(backend.data().findByEmail("newcomer@example.com"));
        // commit() writes synchronously, so the values are saved before the activity is built.
        AppPreferences.getPreferences(app).edit().putBoolean("LOGGED_IN", true)
                .putString("USER_ID", "102").putString("SERVER_ACCESS_KEY", key).commit();
        Intent intent = new Intent(app, OnboardingDetailsActivity.class).putExtra("IS_SIGNUP_FLOW", true);
        OnboardingDetailsActivity activity = Robolectric.buildActivity(OnboardingDetailsActivity.class, intent).setup().get();
        // The first name is required before the next page.
        assertNotNull(page(activity, 0));
        activity.findViewById(R.id.bt_od_next).performClick();
        idle();
        // With no first name, Next leaves the pager on page 0.
        assertEquals(0, ((ViewPager2) activity.findViewById(R.id.vp_od_pages)).getCurrentItem());
        Intent picker = fillDetails(activity);
        assertEquals(true, picker.getBooleanExtra("IS_SIGNUP_FLOW", false));
        // The stored display name joins the first and last names with a space.
        assertEquals("Sam Lee", AppPreferences.getPreferences(app).getString("USER_NAME", null));

        // The back end now knows the name: a sign-in answers with it.
        okhttp3.RequestBody body = new okhttp3.FormBody.Builder().add("email", "newcomer@example.com").add("password", "newcomer123").build();
        // Calls the sign-in endpoint directly, outside the app, so the answer reflects only what
        // the server stored.
        okhttp3.Request request = new okhttp3.Request.Builder().url("http://127.0.0.1:" + backend.port() + "/looper/sign-in").post(body).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            // The response's data.userName must now be the name sent from the pages.
            assertEquals("Sam Lee", new org.json.JSONObject(response.body().string()).getJSONObject("data").getString("userName"));
        }
    }

    /** Fills the profile pages (name Sam Lee, the first answer of each question), checking each is needed; the picker's intent. */
    public static Intent fillDetails(OnboardingDetailsActivity activity) throws Exception {
        ViewPager2 pager = activity.findViewById(R.id.vp_od_pages);
        View next = activity.findViewById(R.id.bt_od_next);
        assertNotNull(page(activity, 0));
        ((android.widget.EditText) activity.findViewById(R.id.et_onboarding_first_name)).setText("Sam");
        ((android.widget.EditText) activity.findViewById(R.id.et_onboarding_last_name)).setText("Lee");
        // There are four pages in all: page 0 takes the name, and pages 1 to 3 each take a single
        // choice.
        next.performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());

        for (int position = 1; position <= 3; position++) {
            next.performClick();
            idle();
            // Next without an answer leaves the pager on the same position, which shows each
            // choice is required.
            assertEquals("an unanswered page stays", position, pager.getCurrentItem());
            firstRadio(page(activity, position).getView()).performClick();
            next.performClick();
            idle();
        }

        // The picker is the next screen started (after any the screens before this one started).
        for (int i = 0; i < 200; i++) {
            idle();
            // Consumes started intents one by one, skipping any other screen. When none is queued
            // it sleeps 25 ms, for up to 200 rounds (about 5 s), before failing.
            Intent picker = shadowOf(activity).getNextStartedActivity();
            if (picker == null) Thread.sleep(25);
            else if (picker.getComponent() != null && RecommendedCategoriesScreen.class.getName().equals(picker.getComponent().getClassName())) return picker;
        }
        throw new AssertionError("the picker did not open");
    }
}
