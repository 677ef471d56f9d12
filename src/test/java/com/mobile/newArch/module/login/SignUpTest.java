/*
 * Walks the sign-up path against a local BackendServer: e-mail sign-up, the phone page with its
 * country code, the one-time code page, the profile-details pages, the category picker and the
 * recommended courses. It also covers refusing a known address and the forgot-password page. Each
 * test points both the looper and the frontend API bases at the server, drives screens with
 * SignInTest's click, await and frames, and builds each next screen by hand from the intent the
 * previous one started. The server's OTP outbox supplies the code a user would receive. Its
 * records of verified phones and chosen categories confirm what the app sent.
 */
package com.mobile.newArch.module.login;

import static com.mobile.newArch.module.login.SignInTest.await;
import static com.mobile.newArch.module.login.SignInTest.click;
import static com.mobile.newArch.module.login.SignInTest.frames;
import static com.mobile.newArch.module.login.SignInTest.openLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobile.compose.ui.ComposeSemantics;
import com.mobile.compose.ui.onboarding.recommendations.RecommendedCategoriesScreen;
import com.mobile.customwidgets.LoadingDialog;
import com.mobile.newArch.module.home.activity.HomeActivity;
import com.mobile.newArch.module.login.onboarding_details.OnboardingDetailsActivity;
import com.mobile.newArch.module.login.onboarding_details.OnboardingDetailsTest;
import com.mobile.newArch.module.recomended_course.RecommendedCourseActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.OtpEndpoints;
import backend.OnboardingEndpoints;

/** Sign-up with e-mail, the phone number and its one-time code, and the forgot-password page, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private BackendServer backend;
    private SharedPreferences prefs;

    @Before
    public void startBackend() {
        backend = BackendServer.start(0);
        prefs = AppPreferences.getPreferences(RuntimeEnvironment.getApplication());
        String root = "http://localhost:" + backend.port() + "/";
        // Both bases are pointed at this server before any screen is built.
        prefs.edit().putString("API_URL_LOOPER", root + "looper/").putString("API_URL_FRONTEND", root + "frontend/?method=").apply();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // isShown is true only when the view and every ancestor are visible and it is attached to
        // a window, so a field on a page that was swapped out reads as not shown.
        return view != null && view.isShown();
    }

    /** Whether a screen's loading overlay is up. */
    static boolean loadingShown() {
        // Looks through every dialog shown so far and counts only a LoadingDialog still showing.
        // One that was dismissed does not count.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LoadingDialog && dialog.isShowing()) return true;
        }
        return false;
    }

    /** Whether a page's progress overlay (a progress bar laid over the page) is up. */
    private static boolean overlayShown(View view) {
        // Searches the tree depth-first: a ProgressBar answers by its own isShown, any other leaf
        // gives false, and a group is true if any child is.
        if (view instanceof ProgressBar) return view.isShown();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (overlayShown(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    private static Intent started(Activity activity, Class<?> type) {
        // The same check as SignInTest.started: it peeks at the next started intent without
        // consuming it.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName()) ? next : null;
    }

    /** Signs up with e-mail and reaches the phone page with the back end's country filled in. */
    private Activity signUpToPhonePage(String email) throws Exception {
        Activity activity = openLogin();
        click(activity, R.id.bt_onb_get_started);
        click(activity, R.id.tv_ssi_sign_up);
        click(activity, R.id.bt_ssu_email);
        type(activity, R.id.et_suwm_first_name, "Casey");
        type(activity, R.id.et_suwm_last_name, "New");
        type(activity, R.id.et_suwm_email, email);
        type(activity, R.id.et_suwm_password, "casey123");
        click(activity, R.id.bt_suwm_sign_up);
        // Sign-up itself creates the account and signs in. The phone field appearing marks that
        // step as done.
        await(() -> shown(activity, R.id.et_pn_phone));
        TextView code = activity.findViewById(R.id.tv_pn_country_code);
        // The country code is filled after the page appears, from the server's answer, so it is
        // awaited separately.
        await(() -> code.getText().length() > 0);
        return activity;
    }

    private String lastCode() {
        // Each message sent is appended, so the last entry belongs to the latest send. An empty
        // outbox makes get throw.
        List<String> outbox = OtpEndpoints.of(backend).outbox();
        String message = outbox.get(outbox.size() - 1);
        // The code is the message's last four characters. For a message ending "Your code is
        // 4821", it returns "4821".
        return message.substring(message.length() - 4);
    }

    @Test
    public void signUpRunsThePhoneCodeProfilePickerAndRecommendationsToHome() throws Exception {
        Activity activity = signUpToPhonePage("casey@example.com");
        // The account exists and is signed in, and the sign-up's overlay is gone.
        assertNotNull(backend.data().findByEmail("casey@example.com"));
        assertTrue(prefs.getBoolean("LOGGED_IN", false));
        assertFalse(loadingShown());
        assertEquals("+1", ((TextView) activity.findViewById(R.id.tv_pn_country_code)).getText().toString());

        type(activity, R.id.et_pn_phone, "555 0100 22");
        click(activity, R.id.bt_pn_send_code);
        await(() -> shown(activity, R.id.et_otp_code));
        // The typed "555 0100 22" is shown without spaces and after the country code, as "+1
        // 555010022". The same form heads the outbox message.
        assertEquals("+1 555010022", ((TextView) activity.findViewById(R.id.tv_otp_number)).getText().toString());
        assertTrue(OtpEndpoints.of(backend).outbox().get(0).startsWith("+1 555010022: Your code is "));

        type(activity, R.id.et_otp_code, lastCode());
        click(activity, R.id.bt_otp_verify);
        // A new account gives its profile details first.
        await(() -> started(activity, OnboardingDetailsActivity.class) != null);
        String userId = prefs.getString("USER_ID", null);
        assertEquals("+1 555010022", OtpEndpoints.of(backend).verifiedPhone(userId));
        // getNextStartedActivity removes the details intent from the queue so the screen can be
        // built from it.
        Intent details = shadowOf(activity).getNextStartedActivity();
        // fillDetails completes the details pages and returns the intent of the picker they start.
        Intent pickerIntent = OnboardingDetailsTest.fillDetails(Robolectric.buildActivity(OnboardingDetailsActivity.class, details).setup().get());

        // The picker offers the back end's categories: all of them are saved.
        RecommendedCategoriesScreen picker = Robolectric.buildActivity(RecommendedCategoriesScreen.class, pickerIntent).setup().get();
        List<String> offered = Arrays.asList(activity.getResources().getStringArray(R.array.recommended_categories));
        // Each category is tapped by its visible text, so every offered one ends up selected.
        for (String category : offered) ComposeSemantics.click(picker, category);
        ComposeSemantics.click(picker, activity.getString(R.string.recommended_categories_continue));
        await(() -> started(picker, RecommendedCourseActivity.class) != null);
        // The server must have stored exactly the offered list, in the same order.
        assertEquals(offered, OnboardingEndpoints.of(backend).chosenCategories(userId));
        // The default of true makes a missing value fail, so the app must have written false.
        assertFalse(prefs.getBoolean("RECOMMENDATIONS_PENDING", true));

        Activity courses = Robolectric.buildActivity(RecommendedCourseActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        // Waits until the course list has laid out at least one row from the server's data.
        await(() -> ((android.view.ViewGroup) courses.findViewById(R.id.rv_recom_course)).getChildCount() > 0);
        click(courses, R.id.bt_recom_skip);
        assertNotNull(started(courses, HomeActivity.class));
    }

    @Test
    public void aWrongCodeIsRefusedAndUsesUpATryThenTheRightCodeGoesOn() throws Exception {
        Activity activity = signUpToPhonePage("robin@example.com");
        type(activity, R.id.et_pn_phone, "5550100");
        click(activity, R.id.bt_pn_send_code);
        await(() -> shown(activity, R.id.et_otp_code));

        // An incomplete code is not sent.
        type(activity, R.id.et_otp_code, "12");
        click(activity, R.id.bt_otp_verify);
        // The incomplete code is refused on the page: the dialog is read without waiting, so no
        // request was needed.
        assertEquals(activity.getString(R.string.g5), shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Picks a four-digit code that cannot be the real one: "1111" if the real one is "0000",
        // otherwise "0000".
        String wrong = lastCode().equals("0000") ? "1111" : "0000";
        type(activity, R.id.et_otp_code, wrong);
        click(activity, R.id.bt_otp_verify);
        // The earlier dialog stays the latest until the server's answer replaces it.
        // String.valueOf copes with a null message while polling.
        await(() -> "The code is wrong. 2 tries left.".equals(
                String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // No phone is marked as verified after a wrong code.
        assertNull(OtpEndpoints.of(backend).verifiedPhone(prefs.getString("USER_ID", null)));

        // The page's overlay is gone, so the right code can be typed and sent.
        assertFalse(overlayShown(activity.getWindow().getDecorView()));
        type(activity, R.id.et_otp_code, lastCode());
        click(activity, R.id.bt_otp_verify);
        await(() -> started(activity, OnboardingDetailsActivity.class) != null);
    }

    @Test
    public void aKnownAddressCannotSignUpAgain() throws Exception {
        Activity activity = openLogin();
        click(activity, R.id.bt_onb_get_started);
        click(activity, R.id.tv_ssi_sign_up);
        click(activity, R.id.bt_ssu_email);
        type(activity, R.id.et_suwm_first_name, "Alex");
        type(activity, R.id.et_suwm_email, "learner@example.com");
        type(activity, R.id.et_suwm_password, "another1");
        click(activity, R.id.bt_suwm_sign_up);
        // Waits a fixed time for the server's refusal, then checks that the page is still the
        // sign-up form.
        Thread.sleep(300);
        frames();
        // Staying on the form with no session shows that the known address was refused.
        assertTrue(shown(activity, R.id.bt_suwm_sign_up));
        assertTrue(!prefs.getBoolean("LOGGED_IN", false));
    }

    @Test
    public void forgotPasswordFromTheSignInPageSendsTheResetAndReturns() throws Exception {
        Activity activity = openLogin();
        click(activity, R.id.bt_onb_get_started);
        click(activity, R.id.bt_ssi_email);
        click(activity, R.id.tv_siwm_forgot_password);
        assertTrue(shown(activity, R.id.et_forgot_email));

        type(activity, R.id.et_forgot_email, "learner@example.com");
        click(activity, R.id.bt_forgot_submit);
        // Returning to the sign-in form marks the reset request as done.
        await(() -> shown(activity, R.id.et_siwm_email));
        assertFalse(loadingShown());
    }
}
