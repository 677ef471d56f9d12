/*
 * Checks the legacy launch flow under Robolectric against a BackendServer. It covers where the
 * splash goes, the sign-in pager's sign-in, sign-up, password reset and LinkedIn paths, the
 * onboarding dots and the drawer's sections. Each test writes the flags a screen reads into the
 * app's shared preferences, builds the screen, then reads what it stored. Most sign-in tests start
 * through openPage, which skips onboarding, builds the pager directly and taps one launch button.
 * Outcomes are read from the started intent, the latest dialog or toast, and preferences.
 */
package com.mobile.simplilearn.view.activity;

import static com.mobile.simplilearn.view.activity.LegacyScreens.idleFor;
import static com.mobile.simplilearn.view.activity.LegacyScreens.waitFor;
import static com.mobile.simplilearn.view.activity.LegacyScreens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.simplilearn.MyApplication;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.AppPreferences;

import backend.BackendServer;
import linkedin.LinkedInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The legacy start against the back-end stand-in: the splash routes by LOGGED_IN after its version
 * check, the sign-in pager signs in, signs up and asks for a password reset, and the drawer home
 * switches its sections.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LegacyStartTest {
    /**
     * Started on port 8089 before each test and stopped after it.
     */
    private BackendServer backend;
    private SharedPreferences prefs;

    @Before
    public void startBackend() {
        backend = BackendServer.start(8089);
        // The app's own preference file: what a test writes here is what the activities read, and
        // what they store is read back from here.
        prefs = AppPreferences.getPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void splashOpensSignInWhenLoggedOut() {
        // Stores today's date in the dd/MM/yy pattern. The version test below stores an empty date
        // instead and gets the update dialog.
        String today = new SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(new Date());
        prefs.edit().putBoolean("LOGGED_IN", false).putString("TODAYS_DATE", today).commit();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // When logged out, the splash's next activity is the sign-in pager.
        assertEquals(LoginActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
    }

    @Test
    public void splashChecksTheVersionThenOpensHomeWhenLoggedIn() {
        // An empty TODAYS_DATE cannot match any formatted date.
        prefs.edit().putBoolean("LOGGED_IN", true).putString("TODAYS_DATE", "").commit();
        // Raising the server's android versionCode to 121 makes the splash offer an update.
        backend.data().appVersion("android").addProperty("versionCode", 121);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The version check goes over the network, so the dialog appears only after polling.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        // the stand-in's version is newer and not forced: "later" is offered
        assertEquals(View.VISIBLE, update.findViewById(R.id.update_later_btn).getVisibility());
        // Choosing later lets the splash carry on to the home, because LOGGED_IN is true.
        update.findViewById(R.id.update_later_btn).performClick();
        assertEquals(MainActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
    }

    /**
     * NATIVE graphics mode makes draw render real pixels, which the colour checks then read back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOnboardingDotsShowOnTheWhitePageInColoursThatTellThePagesApart() {
        // Setting FRS_ONBOARDING to false keeps the onboarding pages in the sign-in pager.
        prefs.edit().putBoolean("FRS_ONBOARDING", false).putBoolean("LOGGED_IN", false).commit();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, waitForStart(splash)).setup().get();
        View screen = login.getWindow().getDecorView();
        // The screen is laid out at 1080 × 1920, the same size as the bitmap it is drawn into, so
        // window locations are also bitmap coordinates.
        LegacyScreens.layout(screen);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        View first = login.findViewById(R.id.dot_1);
        View second = login.findViewById(R.id.dot_2);
        int[] at = new int[2];
        second.getLocationInWindow(at);
        // This sample is taken two dot widths right of the second dot's left edge, which lies off
        // the dot and on the page background. The other two samples are the centres of the dots.
        int page = picture.getPixel(at[0] + second.getWidth() * 2, at[1] + second.getHeight() / 2);
        int secondColour = picture.getPixel(at[0] + second.getWidth() / 2, at[1] + second.getHeight() / 2);
        first.getLocationInWindow(at);
        int firstColour = picture.getPixel(at[0] + first.getWidth() / 2, at[1] + first.getHeight() / 2);
        // The second dot must stand out from the page and also differ from the first dot.
        assertNotEquals(page, secondColour);
        assertNotEquals(firstColour, secondColour);
    }

    @Test
    public void signInWithTheRightPasswordStoresTheUserAndOpensHome() {
        // openPage taps the launch page's sign-in button, which brings up the sign-in form.
        LoginActivity login = openPage(R.id.login_view_btn);
        type(login, R.id.idUsername, "learner@example.com");
        type(login, R.id.idPassword, "learner123");
        login.findViewById(R.id.login_btn).performClick();
        // The server accepts the learner's password, and user 101 is stored together with a key
        // the server issued.
        assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
        assertTrue(prefs.getBoolean("LOGGED_IN", false));
        assertEquals("101", prefs.getString("USER_ID", null));
        assertNotNull(prefs.getString("SERVER_ACCESS_KEY", null));
    }

    @Test
    public void signInWithAWrongPasswordShowsTheServerMessage() {
        LoginActivity login = openPage(R.id.login_view_btn);
        type(login, R.id.idUsername, "learner@example.com");
        type(login, R.id.idPassword, "wrong");
        login.findViewById(R.id.login_btn).performClick();
        // The server's rejection text appears as an alert dialog's message, and no session is
        // stored.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("The e-mail or password you entered is incorrect.", message.getText().toString());
        assertFalse(prefs.getBoolean("LOGGED_IN", false));
    }

    @Test
    public void signInWithAnEmptyPasswordSendsNothing() {
        LoginActivity login = openPage(R.id.login_view_btn);
        type(login, R.id.idUsername, "learner@example.com");
        // The password field is left empty.
        login.findViewById(R.id.login_btn).performClick();
        // Idles 1.5 s of clock time, long enough for a request to have started. No activity starts
        // and the progress bar stays hidden.
        idleFor(1500);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(View.GONE, login.findViewById(R.id.id_progress_bar).getVisibility());
    }

    @Test
    public void signUpCreatesTheAccountAndOpensHome() {
        LoginActivity login = openPage(R.id.sign_up_view_btn);
        // the sign-in page beside it in the pager has an idPassword too
        View form = (View) login.findViewById(R.id.idSignupSubmit).getParent();
        ((EditText) form.findViewById(R.id.idFullName)).setText("Nia Newlearner");
        ((EditText) form.findViewById(R.id.idEmail)).setText("nia@example.com");
        ((EditText) form.findViewById(R.id.idPassword)).setText("secret12");
        // The server creates the account from the form's values, and the new address is stored as
        // USER_EMAIL.
        login.findViewById(R.id.idSignupSubmit).performClick();
        assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
        assertEquals("nia@example.com", prefs.getString("USER_EMAIL", null));
    }

    @Test
    public void forgotPasswordShowsTheServerMessage() {
        LoginActivity login = openPage(R.id.login_view_btn);
        // The forgot tap changes the form, and idling lets that change happen before the email
        // field is filled.
        login.findViewById(R.id.forgot_pwd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.idForgotPassword, "learner@example.com");
        login.findViewById(R.id.id_forgot_password_submit).performClick();
        // The toast carries the server's message, which names the address.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Password reset instructions have been sent to learner@example.com.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkedInSignInSignsTheMemberInAndOpensHome() throws Exception {
        // Signs a member in on the LinkedIn server at the backend's port, so its authorization
        // redirect carries a success instead of an error.
        LinkedInServer.on(backend.port()).signIn("Ada", "Lovelace", "ada@example.com");
        LoginActivity login = openPage(R.id.linkedin_login_btn);
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.linkedin_webview);
        // The test is the browser: it opens the sign-in page and hands its redirect to the dialog.
        HttpURLConnection browser = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        // Redirects are not followed, so the Location header, the redirect back to the app, can be
        // read and handed over as the WebView would hand it over.
        browser.setInstanceFollowRedirects(false);
        // The dialog's WebViewClient receives the redirect URL. From there the app signs the
        // member in and stores the LinkedIn name and email.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, browser.getHeaderField("Location"));
        assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
        assertEquals("ada@example.com", prefs.getString("USER_EMAIL", null));
        assertEquals("Ada Lovelace", prefs.getString("USER_NAME", null));
        assertTrue(prefs.getBoolean("LOGGED_IN", false));
    }

    @Test
    public void linkedInRefusedShowsTheErrorAndSignsNobodyIn() throws Exception {
        // No member is signed in on the LinkedIn server in this test.
        LoginActivity login = openPage(R.id.linkedin_login_btn);
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.linkedin_webview);
        // no member is signed in to the service, so it answers the redirect with an error
        HttpURLConnection browser = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        browser.setInstanceFollowRedirects(false);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, browser.getHeaderField("Location"));
        // The error appears as an alert dialog with the app's LinkedIn error text, and LOGGED_IN
        // stays false.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(login.getString(R.string.linked_in_error_dialog_msg), message.getText().toString());
        assertFalse(prefs.getBoolean("LOGGED_IN", false));
    }

    @Test
    public void theDrawerSwitchesSections() {
        // MENU_INDEX 0 opens the home on the stream section.
        prefs.edit().putBoolean("LOGGED_IN", true).putInt("MENU_INDEX", 0).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = main.findViewById(R.id.left_drawer);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("stream_frag"));

        // Drawer rows are created through the adapter and clicked directly, and each row's own
        // click handler switches the section.
        drawer.getAdapter().getView(1, null, drawer).performClick();
        // Idling runs the queued fragment transaction, so the new fragment can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("load_data_fragment"));
        // The chosen row's index is saved back to MENU_INDEX.
        assertEquals(1, prefs.getInt("MENU_INDEX", -1));

        drawer.getAdapter().getView(2, null, drawer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("my_courses_main"));
        assertEquals(2, prefs.getInt("MENU_INDEX", -1));
    }

    /** Starts the sign-in pager past onboarding and taps the launch page's button. */
    private LoginActivity openPage(int button) {
        // Setting FRS_ONBOARDING to true skips the onboarding pages, and LOGGED_IN false means no
        // session is stored.
        prefs.edit().putBoolean("FRS_ONBOARDING", true).putBoolean("LOGGED_IN", false).commit();
        // The pager is built directly, without going through the splash.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the splash finished itself when it opened the pager
        shadowOf(login).setIsTaskRoot(true);
        // Idles so the pager's first page settles before the button is tapped, and again after the
        // tap so the tapped page is shown.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /**
     * Looks the id up across the whole activity. The sign-up test does not use this helper because
     * the pager holds two idPassword fields.
     */
    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
