/*
 * Exercises the login screen end to end against a local BackendServer and holds the helpers the
 * other login tests import. Each test starts a fresh server and stores its URL as the app's API
 * base. openLogin builds the login activity as the splash would, and click and frames advance the
 * main looper after each tap. await polls a condition while letting both the server thread and the
 * looper run. The static sign-in helpers chain these in order: open, move to the e-mail page, type
 * and submit, then wait for the screen the flow should start.
 */
package com.mobile.newArch.module.login;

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
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.data.model.login.LoginParams;
import com.mobile.newArch.module.enterprise.activity.EnterpriseLoginActivity;
import com.mobile.newArch.module.home.activity.HomeActivity;
import com.mobile.newArch.module.login.activity.LogInActivity;
import com.mobile.newArch.module.login.onboarding_details.OnboardingDetailsActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import signin.SocialSignInService;

/** The sign-in flow from the login screen as the splash opens it, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private BackendServer backend;
    private SharedPreferences prefs;

    @Before
    public void startBackend() {
        backend = BackendServer.start(0);
        prefs = AppPreferences.getPreferences(RuntimeEnvironment.getApplication());
        // apply() updates the in-memory preferences at once, so the activity built next already
        // reads this URL.
        prefs.edit().putString("API_URL_LOOPER", "http://localhost:" + backend.port() + "/looper/").apply();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Advances the main looper's clock by 100 ms, running any posted or delayed task that falls
     * due in that span, such as a click's follow-up work.
     */
    public static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets the main looper run until [done] holds (the back end answers on another thread). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Checks before each pause, so a condition that is already true returns at once. Otherwise
        // it runs up to 200 rounds of a 20 ms sleep plus 100 ms of looper time, about 4 s of real
        // waiting.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            frames();
        }
        // Re-reads the condition so a success in the last round still passes; otherwise fails with
        // "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    public static Activity openLogin() {
        // setup() runs the activity through create, start and resume so its views exist. frames()
        // then runs the work the first layout posted.
        Activity activity = Robolectric.buildActivity(LogInActivity.class,
                LogInActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        frames();
        return activity;
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        frames();
    }

    public static Activity openMailSignIn() {
        Activity activity = openLogin();
        // From the landing carousel, Get started opens the sign-in choices, and the e-mail button
        // then opens the e-mail form.
        click(activity, R.id.bt_onb_get_started);
        click(activity, R.id.bt_ssi_email);
        return activity;
    }

    public static void signIn(Activity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.et_siwm_email)).setText(email);
        ((EditText) activity.findViewById(R.id.et_siwm_password)).setText(password);
        // Returns right after the tap, even when fields are empty or malformed; callers decide
        // what to wait for.
        click(activity, R.id.bt_siwm_sign_in);
    }

    /** Signs in with e-mail on the login screen a screen opened for a result ([login]); the result it returns. */
    public static Intent signInForResult(Intent login, String email, String password) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(LogInActivity.class, login).setup().get();
        frames();
        // A sales screen's sign-in opens on the sign-up page, which leads to the sign-in page.
        click(activity, R.id.tv_ssu_sign_in);
        click(activity, R.id.bt_ssi_email);
        signIn(activity, email, password);
        // The login screen finishes once it has set its result, so waiting on isFinishing means
        // the result is ready to read.
        await(activity::isFinishing);
        // What the login screen itself started (its permission request) is not the caller's.
        shadowOf(activity).clearNextStartedActivities();
        // The result is what the activity passed to setResult, or null if it set none.
        return shadowOf(activity).getResultIntent();
    }

    /** Signs in with e-mail from the login screen as the splash opens it, until Home opens. */
    public static void signInFromStart(String email, String password) throws InterruptedException {
        Activity activity = openMailSignIn();
        signIn(activity, email, password);
        // Robolectric records started activities instead of launching them, so Home opening shows
        // up as the next started intent.
        await(() -> started(activity, HomeActivity.class) != null);
        // Clears the queue so a caller's later peek sees only what happens after sign-in.
        shadowOf(activity).clearNextStartedActivities();
    }

    public static Intent started(Activity activity, Class<?> type) {
        // Peeks without removing, so repeated calls see the same intent. Returns null when nothing
        // was started, when the intent has no component, or when it names another class.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName()) ? next : null;
    }

    @Test
    public void theLandingCarouselTurnsAndLeadsToSignIn() {
        Activity activity = openLogin();
        TextView position = activity.findViewById(R.id.tv_onb_position);
        // The carousel starts on the first of its three slides.
        assertEquals("1 of 3", position.getText().toString());
        assertEquals(activity.getString(R.string.onb_slide_1_title), ((TextView) activity.findViewById(R.id.tv_onb_title)).getText().toString());
        // Four seconds of looper time let the carousel's timer move it one slide, to "2 of 3". A
        // tap on the container then moves it to the third.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("2 of 3", position.getText().toString());
        click(activity, R.id.ll_onb_container);
        assertEquals("3 of 3", position.getText().toString());

        click(activity, R.id.bt_onb_get_started);
        assertNotNull(activity.findViewById(R.id.bt_ssi_email));
    }

    @Test
    public void aGoodPasswordStoresTheSessionAndOpensHome() throws Exception {
        Activity activity = openMailSignIn();
        signIn(activity, "learner@example.com", "learner123");
        await(() -> started(activity, HomeActivity.class) != null);

        assertTrue(activity.isFinishing());
        assertTrue(prefs.getBoolean("LOGGED_IN", false));
        // The stored id and e-mail must be the ones the server holds for this account.
        assertEquals("101", prefs.getString("USER_ID", null));
        assertEquals("learner@example.com", prefs.getString("USER_EMAIL", null));
        // The stored key is the back end's live one.
        assertNotNull(backend.data().checkSession("101", prefs.getString("SERVER_ACCESS_KEY", null)));
    }

    @Test
    public void aWrongPasswordShowsTheBackEndsError() throws Exception {
        Activity activity = openMailSignIn();
        signIn(activity, "learner@example.com", "wrong-password");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The e-mail or password you entered is incorrect.", shadowOf(dialog).getMessage().toString());
        assertFalse(prefs.getBoolean("LOGGED_IN", false));
        // Passes when nothing was started, or when what was started is not Home.
        assertNull(shadowOf(activity).peekNextStartedActivity() == null ? null : started(activity, HomeActivity.class));
    }

    @Test
    public void anEmptyOrMalformedAddressIsRefusedBeforeAnyRequest() throws Exception {
        Activity activity = openMailSignIn();
        EditText email = activity.findViewById(R.id.et_siwm_email);

        signIn(activity, "", "learner123");
        // The error is read without waiting, so the field must be flagged as soon as the button is
        // tapped.
        assertEquals(activity.getString(R.string.sign_in_email_required), email.getError().toString());
        signIn(activity, "learner.example.com", "learner123");
        assertEquals(activity.getString(R.string.enter_valid_email), email.getError().toString());
        // Gives a request, had one gone out, time to come back and show its dialog before its
        // absence is checked.
        Thread.sleep(200);
        frames();
        // No request went out: the back end's refusal would show in a dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(prefs.getBoolean("LOGGED_IN", false));
    }

    @Test
    public void anEnterpriseAccountGoesOnToTheEnterpriseSignIn() throws Exception {
        Activity activity = openMailSignIn();
        signIn(activity, "partner@example.com", "partner123");
        // Signing in with this account starts the enterprise screen instead of Home.
        await(() -> started(activity, EnterpriseLoginActivity.class) != null);

        // Builds the enterprise screen from the exact intent the login screen started, so the
        // extras found at sign-in reach it.
        Activity enterprise = Robolectric.buildActivity(EnterpriseLoginActivity.class, started(activity, EnterpriseLoginActivity.class)).setup().get();
        frames();
        TextView account = enterprise.findViewById(R.id.tv_ea_account);
        assertTrue(account.getText().toString().contains("Example Partner"));
        click(enterprise, R.id.bt_ea_continue);
        assertNotNull(started(enterprise, HomeActivity.class));
    }

    @Test
    public void aSocialButtonSignsInTheAccountTheProviderGivesAtTheBackEnd() throws Exception {
        // Resets what the social provider gives, so the Google chooser returns no account.
        SocialSignInService.clear();
        Activity activity = openLogin();
        click(activity, R.id.bt_onb_get_started);
        // No Google account on this device: the chooser gives none, and the failure is shown.
        click(activity, R.id.bt_ssi_google);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(activity.getString(R.string.N5), shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A Facebook account: new to the back end, so it is made there and gives its profile details first.
        SocialSignInService.signIn("facebook", "new.social@example.com", "Robin", "Social");
        click(activity, R.id.bt_ssi_facebook);
        await(() -> started(activity, OnboardingDetailsActivity.class) != null);
        // The Facebook account now exists on the server, and the details screen was opened with
        // the provider's first name as an extra.
        assertNotNull(backend.data().findByEmail("new.social@example.com"));
        assertEquals("new.social@example.com", prefs.getString("USER_EMAIL", null));
        assertEquals("Robin", started(activity, OnboardingDetailsActivity.class).getStringExtra("FIRST_NAME"));
    }

    @Test
    public void theSignInPageKeepsWhoAskedForItWhenTheScreenIsRestored() throws Exception {
        LoginParams account = new LoginParams();
        account.setSource("account");
        // The tracking intent carries the asking screen's source, "account", inside a LoginParams.
        Intent login = LogInActivity.IntentFactory.createTrackingIntent(RuntimeEnvironment.getApplication(), account, true);
        ActivityController<LogInActivity> before = Robolectric.buildActivity(LogInActivity.class, login).setup();
        frames();
        click(before.get(), R.id.bt_onb_get_started);
        // the app's process ends on the sign-in page and the page is built again from its saved state
        Bundle saved = new Bundle();
        // Saves the state Android would keep, then runs the old instance down to destroy, so only
        // the bundle survives.
        before.saveInstanceState(saved).pause().stop().destroy();
        // The new instance gets the same intent and the saved bundle, as it would after the
        // process restarted.
        Activity activity = Robolectric.buildActivity(LogInActivity.class, login).setup(saved).get();
        frames();

        SocialSignInService.clear();
        SocialSignInService.signIn("facebook", "restored.social@example.com", "Robin", "Social");
        click(activity, R.id.bt_ssi_facebook);
        // the account screen that asked gets its answer
        await(activity::isFinishing);
        // RESULT_OK shows the restored page still answered the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
