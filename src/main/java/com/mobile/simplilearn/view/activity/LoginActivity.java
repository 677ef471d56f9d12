/*
 * Runs the sign-in flow as a six-page pager: pages 0 and 1 are onboarding, page 2 is the launch
 * page, 3 is sign-in, 4 is sign-up and 5 is forgot password, and the navigation methods just move
 * the pager to those indices. onCreate reads shared preferences to decide whether to skip
 * onboarding, then builds an auto-managed Google API client. When that client connects, it
 * requests a saved credential, and any credential returned is offered in a Snackbar that fills and
 * submits the sign-in page. onLoginSuccess writes the profile into preferences, starts tracking
 * and crash reporting, and closes the activity.
 */
package com.mobile.simplilearn.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.mobile.customwidgets.NonSwipeableVideoPager;
import com.mobile.simplilearn.BaseActivity;
import com.mobile.simplilearn.LoginState;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.course.fragment.FirstOnboardingFragment;
import com.mobile.simplilearn.course.fragment.ForgotPasswordFragment;
import com.mobile.simplilearn.course.fragment.LaunchFragment;
import com.mobile.simplilearn.course.fragment.SecondOnboardingFragment;
import com.mobile.simplilearn.course.fragment.SignInFragment;
import com.mobile.simplilearn.course.fragment.SignUpFragment;
import com.mobile.simplilearn.network.FileStore;
import com.mobile.simplilearn.network.WebEngageTracker;
import com.mobile.simplilearn.response.ProfileResponse;

import io.fabric.sdk.android.Fabric;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    NonSwipeableVideoPager pager;
    LinearLayout dotsLayout;
    View dot1, dot2;
    TextView cancelView;
    /**
     * handleOnboarding overwrites this in onCreate from the stored flag, so the true default holds
     * only until then.
     */
    boolean onboardingDone = true;

    private LaunchPagerAdapter adapter;
    private RelativeLayout rootView;
    private RelativeLayout logoView;
    private GoogleApiClient googleApiClient;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private ProgressBar progressBar;
    /**
     * Makes back do nothing while a login is loading or when the activity was started with ORIGIN
     * -1. getItem also passes it to the launch page as a 0/1 argument.
     */
    private boolean preventBack = false;


    /**
     * Asks the Credentials API for a saved password credential of the two account types. Only a
     * successful result reaches handleCredential; any other status is dropped without notice. It
     * runs from onConnected, so the client is already connected.
     */
    private void requestCredentials() {
        CredentialRequest credRequest = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .setAccountTypes("https://www.learning-portal.example", "https://accounts.learning-portal.example")
                .build();

        Auth.CredentialsApi.request(googleApiClient, credRequest).setResultCallback(
                new ResultCallback<CredentialRequestResult>() {
                    @Override
                    public void onResult(@NonNull CredentialRequestResult result) {
                        if (result.getStatus().isSuccess()) {
                            handleCredential(result.getCredential());
                        }
                    }
                });
    }

    private void addPageListener() {
        pager.addOnPageChangeListener(new LoginPageChangeListener(this));
    }

    private void initTracking() {
        new WebEngageTracker(LoginActivity.this).syncUserLogin();
    }

    /**
     * On first run the stored flag is false, so the pager stays on page 0 to show onboarding and
     * the flag is saved as true. Every later launch jumps straight to page 2, the launch page.
     */
    private void handleOnboarding() {
        onboardingDone = prefs.getBoolean("FRS_ONBOARDING", false);
        if (onboardingDone) pager.setCurrentItem(2);
        else {
            prefsEditor.putBoolean("FRS_ONBOARDING", true);
            prefsEditor.apply();
        }
    }

    @Override
    public void onBackPressed() {
        // From pages 0 to 2, back goes to the normal activity handling. From sign-in, sign-up or
        // forgot password (3 to 5), it returns to the launch page at 2 instead.
        if (!preventBack)
            if (pager.getCurrentItem() <= 2) super.onBackPressed();
            else pager.setCurrentItem(2);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_view) {
            returnToStart();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        requestCredentials();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.AppTheme);

        // The same preferences file is read by the other activities here, so the key names must
        // stay in step across them.
        prefs = getSharedPreferences("SimplilearnPrefs",
                Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.apply();
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_launch);

        pager = (NonSwipeableVideoPager) findViewById(R.id.launch_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.bottom_dots);
        rootView = (RelativeLayout) findViewById(R.id.root_view_launch);
        logoView = (RelativeLayout) findViewById(R.id.app_logo);
        cancelView = (TextView) findViewById(R.id.cancel_view);
        progressBar = (ProgressBar) findViewById(R.id.id_progress_bar);
        dot1 = findViewById(R.id.dot_1);
        dot2 = findViewById(R.id.dot_2);
        adapter = new LaunchPagerAdapter(getSupportFragmentManager());
        // Only the current page and its direct neighbours stay attached. Any other page is
        // destroyed and drops out of the adapter's fragment map.
        pager.setOffscreenPageLimit(1);
        pager.setPagingEnabled(true);
        addPageListener();
        pager.setAdapter(adapter);
        cancelView.setOnClickListener(this);
        // When ORIGIN is -1, back stays blocked until setLoading(false) clears the flag.
        if (getIntent().getExtras() != null && getIntent().getExtras().getInt("ORIGIN") == -1)
            preventBack = true;
        // Runs after setAdapter so that the jump to page 2 has pages to land on.
        handleOnboarding();
        // Built last. Auto-management connects the client with the activity lifecycle, and that
        // connection leads to onConnected and the credential request.
        buildGoogleClient();
    }

    public void openForgotPassword(View v) {
        pager.setCurrentItem(5);
    }

    public void openSignIn(View view) {
        pager.setCurrentItem(3);
    }

    public void openSignUp(View view) {
        pager.setCurrentItem(4);
    }

    private void buildGoogleClient() {
        // Build a GoogleApiClient with the Credentials API and no options.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .enableAutoManage(this, 0 /* clientId */, this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
    }

    /**
     * Returns early when no USER_ID is stored. Otherwise it copies the stored identity and
     * affiliate fields into Crashlytics, so it must run after onLoginSuccess has applied them.
     */
    private void setCrashlyticsUser() {
        if (prefs == null ||
                prefs.getString("USER_ID", "").equalsIgnoreCase("")) return;
        Crashlytics.setUserIdentifier(prefs.getString("USER_ID", ""));
        Crashlytics.setUserName(prefs.getString("USER_DISPLAY_NAME", ""));
        Crashlytics.setUserEmail(prefs.getString("USER_EMAIL", ""));
        Crashlytics.setInt("isAffiliateUser", prefs.getInt("IS_AFFILIATE_USER", 0));
        Crashlytics.setInt("affiliateId", prefs.getInt("AFFILIATE_ID", 0));
        Crashlytics.setString("affiliateName", prefs.getString("AFFILIATE_NAME", ""));
    }

    /**
     * Moves back to the launch page first. The keyboard step that follows can fail without effect,
     * since any exception is ignored after the page has already changed.
     */
    private void returnToStart() {
        pager.setCurrentItem(2);
        try {
            // hide virtual keyboard if a view has focus
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager == null || getCurrentFocus() == null)
                return;
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        } catch (Exception ignored) {
        }
    }

    /**
     * The sign-in page must be live, because the adapter only tracks attached pages and returns
     * null for the others.
     */
    public void fillSignInFields(String email, String password) {
        ((SignInFragment) adapter.getSignInFragment()).fillCredentials(email, password);
    }

    /**
     * The dialog is posted 200 ms later on the looper of the thread that calls this method.
     */
    public void showFailureDelayed(final String message) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAuthFailedDialog(message);
            }
        }, 200);
    }

    /**
     * Hides the cancel control and shows the logo. The pager's visibility is left unchanged.
     */
    public void checkOfflineStatus() {
        cancelView.setVisibility(View.GONE);
        logoView.setVisibility(View.VISIBLE);
    }

    public void showPager() {
        logoView.setVisibility(View.VISIBLE);
        pager.setVisibility(View.VISIBLE);
    }

    /**
     * Shows an indefinite Snackbar naming the saved account. Tapping Login switches to page 3 and
     * posts the sign-in to run on a later pass of the message queue, after the page change. If
     * page 3 is still not tracked at that point, signInWithCredentials does nothing.
     */
    private void offerSavedCredential(final Credential credential) {
        View.OnClickListener signInClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(3);
                pager.post(new Runnable() {
                    @Override
                    public void run() {
                        signInWithCredentials(credential.getId(), credential.getPassword());
                    }
                });
            }
        };

        Snackbar.make(rootView, "Login as - " + credential.getId(), Snackbar.LENGTH_INDEFINITE).setAction("Login", signInClickListener)
                .show();
    }

    private void showAuthFailedDialog(String message) {
        new AlertDialog.Builder(LoginActivity.this)
                .setTitle("Authentication Failed")
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * true hides the logo and pager, shows the spinner and blocks back. false only hides the
     * spinner and unblocks back; the logo and pager stay invisible until showPager is called.
     */
    public void setLoading(boolean state) {
        if (state) {
            preventBack = true;
            logoView.setVisibility(View.INVISIBLE);
            pager.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            preventBack = false;
            progressBar.setVisibility(View.GONE);
        }
    }

    public boolean isValidEmail(String email) {
        String emailRegx = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[-A-Za-z0-9-]+(\\.[-A-Za-z0-9]+)*(\\.[-A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(emailRegx);
        Matcher matcher = pattern.matcher(email);
        boolean result = matcher.matches();
        if (!result)
            Toast.makeText(this, "Please provide a valid email id.", Toast.LENGTH_SHORT).show();
        return result;
    }

    /**
     * Does nothing when page 3 is not live, because instanceof is false for the null that the
     * adapter returns.
     */
    private void signInWithCredentials(String userName, String password) {
        Fragment signInFragment = adapter.getSignInFragment();

        if (signInFragment instanceof SignInFragment) {
            ((SignInFragment) signInFragment).fillCredentials(userName, password);
            ((SignInFragment) signInFragment).attemptLogin();
        }
    }

    /**
     * The editor writes nothing until apply, so an exception before that call leaves the stored
     * values unchanged. The pending puts stay in the shared editor, though, and any exception ends
     * the method without notice.
     */
    public void onLoginSuccess(ProfileResponse response, String userName) {
        String userId, userRealName, userDisplayName, affiliateLogoUrl, affiliateCoursePageMessage, affiliateName;
        int enrolledCourse, isAffiliateUser, affiliateId;

        try {
            userId = response.getUserId();
            userRealName = response.getUserName();
            userDisplayName = response.getDisplayName();
            affiliateLogoUrl = response.getAffiliateLogoUrl();
            affiliateId = response.getAffiliateId();
            affiliateCoursePageMessage = response.getAffiliateCoursePageMessage();
            isAffiliateUser = response.getAffiliateFlag();
            affiliateName = response.getAffiliateName();
            prefsEditor.putString("SERVER_ACCESS_KEY", response.getServerAccessKey());
            prefsEditor.putInt("ENROLLED_COURSE", response.getEnrolledCourse());
            // The login state is marked as logged in before the preferences are applied.
            LoginState.getInstance(this).setLoggedIn(true);
            // The menu index is taken from the login state's learning-tab index.
            prefsEditor.putInt("MENU_INDEX", LoginState.getInstance(this).myLearningTabIndex);
            prefsEditor.putString("USER_ID", userId);
            prefsEditor.putString("USER_NAME", userRealName);
            prefsEditor.putString("USER_DISPLAY_NAME", userDisplayName);
            prefsEditor.putBoolean("LOGGED_IN", true);
            prefsEditor.putString("USER_EMAIL", userName);
            prefsEditor.putString("AFFILIATE_LOGO_URL", affiliateLogoUrl);
            prefsEditor.putString("AFFILIATE_COURSE_PAGE_MESSAGE", affiliateCoursePageMessage);
            prefsEditor.putInt("IS_AFFILIATE_USER", isAffiliateUser);
            prefsEditor.putInt("AFFILIATE_ID", affiliateId);
            prefsEditor.putString("AFFILIATE_NAME", affiliateName);
            prefsEditor.putBoolean("NEW_REG_ID_STORED_USER", false);
            // The session start is stored as a string of epoch milliseconds.
            prefsEditor.putString("LOG_IN_SESSION_START_TIME", Long.toString(System.currentTimeMillis()));
            prefsEditor.apply();
            initTracking();
            FileStore fileStore = new FileStore(LoginActivity.this);
            // Deletes the cached course-list file so that the list is not read from data written
            // before this login.
            fileStore.deleteFile("my-course-list-serialised.ser");
            // Crashlytics is started here, before setCrashlyticsUser sets the user fields on it.
            Fabric.with(this, new Crashlytics());
            setCrashlyticsUser();
            // MainActivity is opened only when nothing sits below this activity in the task.
            // Otherwise finishing returns to the screen that opened the login.
            if (isTaskRoot())
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        } catch (Exception ignored) {
        }
    }

    private void handleCredential(Credential credential) {
        try {
            offerSavedCredential(credential);
        } catch (Exception ignored) {
        }
    }

    /**
     * getItem creates the pages. instantiateItem and destroyItem keep a map of live fragments by
     * position, so getSignInFragment only sees pages that are currently attached.
     */
    class LaunchPagerAdapter extends FragmentStatePagerAdapter {
        SparseArray<Fragment> fragments = new SparseArray<>();

        LaunchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        Fragment getSignInFragment() {
            return fragments.get(3);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            fragments.remove(position);
            super.destroyItem(container, position, object);
        }

        /**
         * Position 2 and any out-of-range index produce the launch page. Only that page receives
         * the preventBack argument, and the value is read when the fragment is created, so later
         * changes do not reach an existing page.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragmentItem;
            switch (position) {
                case 0:
                    fragmentItem = new FirstOnboardingFragment();
                    break;
                case 1:
                    fragmentItem = new SecondOnboardingFragment();
                    break;
                case 3:
                    fragmentItem = new SignInFragment();
                    break;
                case 4:
                    fragmentItem = new SignUpFragment();
                    break;
                case 5:
                    fragmentItem = new ForgotPasswordFragment();
                    break;
                case 2:
                default:
                    fragmentItem = new LaunchFragment();
            }
            Bundle bundle = new Bundle();
            if (fragmentItem instanceof LaunchFragment) {
                bundle.putInt("preventBack", preventBack ? 1 : 0);
            }
            fragmentItem.setArguments(bundle);
            return fragmentItem;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // super may return a fragment restored from saved state without calling getItem, so
            // recording it here covers both new and restored pages.
            Fragment item = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, item);
            return item;
        }

        @Override
        public int getCount() {
            // Must match getItem's cases 0 to 5 and the page indices used with setCurrentItem.
            return 6;
        }
    }

}
