/*
 * Runs the login launch screen. Its buttons lead to sign-up, sign-in or skipping to home, and a
 * LinkedIn button starts an OAuth chain. Dismissing the LinkedIn dialog reads the public
 * authorized, cancelled and redirectUrl fields and either starts requestAccessToken or reports
 * failure. The requestStep field then routes each JSON reply to parseAccessToken (1), parseProfile
 * (2) and parseEmail (3). The collected email and names go to sendLinkedInSignIn, which posts a
 * sign-in through ApiClient one second later. The int-step onResult then turns the response code
 * into success or failure on the hosting LoginActivity.
 */
package com.mobile.simplilearn.course.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.dialogs.LinkedInLoginDialog;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.KeyboardHider;
import com.mobile.simplilearn.network.LinkedInAuth;
import com.mobile.simplilearn.response.ProfileResponse;
import com.mobile.simplilearn.view.activity.LoginActivity;
import com.mobile.simplilearn.view.activity.MainActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LaunchFragment extends Fragment implements DialogInterface.OnDismissListener, LinkedInAuth.LinkedInListener, ApiClient.ResultCallback {

    /**
     * Read by requestAccessToken, which takes the text after the first '=' and up to the next '&'
     * as the authorization code.
     */
    public String redirectUrl;
    /**
     * onDismiss checks authorized before cancelled, so the token request wins when both are true.
     * When neither is set, a dismissal does nothing.
     */
    public boolean cancelled = false, authorized = false;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private Analytics analytics;
    /**
     * Hold LinkedIn results between chain steps. accessToken is cleared as soon as the email step
     * begins.
     */
    private String firstName, lastName, email, accessToken, loginSource;
    /**
     * Chooses which parser handles the next JSON reply (1 token, 2 profile, 3 email). postSignIn
     * resets it to 1.
     */
    private int requestStep;
    /**
     * Given to ApiClient as the response holder for the sign-in post and read back through
     * getRawData in the int-step onResult.
     */
    private ProfileResponse signInResponse;
    /**
     * Set from the preventBack argument. While it is true, the skip-to-home button returns without
     * doing anything.
     */
    private boolean preventBack;

    /**
     * Common exit for every failed LinkedIn step. It sets the source so analytics records
     * 'LinkedIn | FAIL', shows the error dialog, and returns LoginActivity to its pager with
     * loading turned off.
     */
    private void onLinkedInFailure() {
        loginSource = "LinkedIn";
        showLinkedInErrorDialog();
        analytics.sendEvent("Acquisition", "Signins", loginSource + " | " + "FAIL", false, 0L);
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).showPager();
            ((LoginActivity) getActivity()).setLoading(false);
        }
    }

    private void requestAccessToken() {
        try {
            // Split at '=' then at '&'. For a redirect ending 'cb?code=abc&state=x', [1] is
            // 'abc&state' and the second split gives 'abc'. A URL without '=' or a null
            // redirectUrl throws and reaches onLinkedInFailure through the catch.
            String authCode = redirectUrl.split("=")[1];
            authCode = authCode.split("&")[0];
            if (getActivity() != null) {
                ((LoginActivity) getActivity()).setLoading(true);
            }
            // Set before LinkedInAuth is constructed, so its reply is routed to parseAccessToken.
            requestStep = 1;
            new LinkedInAuth(getActivity(), authCode, getResources().getString(R.string.linkedin_api_key),
                    getResources().getString(R.string.linekdin_secret_key), LaunchFragment.this, 1);
        } catch (Exception e) {
            onLinkedInFailure();
        }
    }

    private void showLinkedInErrorDialog() {
        // Cancelable dialog whose only OK button just dismisses it. It is reached from every
        // failure path.
        new AlertDialog.Builder(getActivity())
                .setTitle(getContext().getResources().getString(R.string.linked_in_error_dialog_title))
                .setCancelable(true)
                .setMessage(getContext().getResources().getString(R.string.linked_in_error_dialog_msg))
                .setPositiveButton(getContext().getResources().getString(R.string.ok_msg), (dialogInterface, i) -> dialogInterface.dismiss()).show();
    }

    private void showLinkedInDialog() {
        Dialog loginDialog = new LinkedInLoginDialog(getActivity(), this);
        // The fragment is the dismiss listener, so the OAuth chain continues or fails at the
        // moment this dialog closes.
        loginDialog.setOnDismissListener(LaunchFragment.this);
        loginDialog.show();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle extra = getArguments();
        if (extra != null) {
            // Only the value 1 enables preventBack. A missing key reads as 0.
            preventBack = extra.getInt("preventBack") == 1;
        }
        if (getActivity() != null) {
            prefs = getActivity().getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
            // The editor is created once and kept for openHome. The apply here has no pending
            // changes.
            prefsEditor = prefs.edit();
            prefsEditor.apply();
            analytics = new Analytics(getActivity());
            analytics.sendScreenView("Login");
        }
        View view = inflater.inflate(R.layout.fragment_launch, container, false);
        LinearLayout scrollContainer = (LinearLayout) view.findViewById(R.id.scroll_container);
        LinearLayout linkedInLoginBtn = (LinearLayout) view.findViewById(R.id.linkedin_login_btn);
        Button signUpBtn = (Button) view.findViewById(R.id.sign_up_view_btn);
        Button loginBtn = (Button) view.findViewById(R.id.login_view_btn);
        Button openHomeBtn = (Button) view.findViewById(R.id.skip_and_open_home);
        // On tablets the scroll container keeps its layout width, wraps its height and is centered
        // in its FrameLayout parent.
        if (getResources().getBoolean(R.bool.isTablet)) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(scrollContainer.getLayoutParams().width, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            scrollContainer.setLayoutParams(params);
        }
        openHomeBtn.setOnClickListener(v -> openHome());
        linkedInLoginBtn.setOnClickListener(v -> showLinkedInDialog());
        signUpBtn.setOnClickListener(v -> {
            if (getActivity() != null) {
                ((LoginActivity) getActivity()).openSignUp(v);
            }
        });
        loginBtn.setOnClickListener(v -> {
            if (getActivity() != null) {
                ((LoginActivity) getActivity()).openSignIn(v);
            }
        });
        new KeyboardHider(getActivity()).attachHideOnTouch(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // A dismissal with neither flag set, for example one closed before any outcome, ends
        // silently with no dialog or analytics event.
        if (authorized) {
            requestAccessToken();
        } else if (cancelled) {
            onLinkedInFailure();
        }
    }

    // LinkedIn flow: 1 = access token, 2 = profile name, 3 = email address
    @Override
    public void onResult(int requestId, Boolean success, JSONObject jsonObject) {
        // Dispatch uses the requestStep field, not requestId, so each step must set requestStep
        // before starting its request.
        switch (requestStep) {
            case 1:
                parseAccessToken(jsonObject);
                break;
            case 2:
                parseProfile(jsonObject);
                break;
            case 3:
                parseEmail(jsonObject);
                break;
        }
    }

    private void parseAccessToken(JSONObject jsonObject) {
        try {
            // A reply without access_token ends the chain here through onLinkedInFailure.
            if (jsonObject.has("access_token")) {
                // Advanced before the profile request so that its reply reaches parseProfile.
                requestStep = 2;
                accessToken = jsonObject.getString("access_token");
                // Step 2 reuses LinkedInAuth, passing the access token in the code position and
                // empty strings for both keys.
                new LinkedInAuth(getActivity(), accessToken, "", "", LaunchFragment.this, 2);
            } else {
                onLinkedInFailure();
            }
        } catch (Exception e) {
            onLinkedInFailure();
        }
    }

    private void parseProfile(JSONObject jsonObject) {
        try {
            // A reply without firstName returns without calling onLinkedInFailure. The chain ends
            // there with no dialog shown.
            if (jsonObject.has("firstName")) {
                // Names are read from localized.en_US. A profile missing that key throws and is
                // reported through onLinkedInFailure.
                firstName = jsonObject.getJSONObject("firstName").getJSONObject("localized").getString("en_US");
                lastName = jsonObject.getJSONObject("lastName").getJSONObject("localized").getString("en_US");
            } else {
                return;
            }
            requestStep = 3;
            new LinkedInAuth(getActivity(), accessToken, "", "", LaunchFragment.this, 3);
        } catch (Exception e) {
            onLinkedInFailure();
        }
    }

    private void parseEmail(JSONObject jsonObject) {
        // Cleared before parsing, so the token is gone whether the email step succeeds, returns
        // early or fails.
        accessToken = null;
        try {
            if (jsonObject.has("elements")) {
                JSONArray elements = jsonObject.getJSONArray("elements");
                // Only the first element's 'handle~' object is read. An empty elements array
                // throws and reports failure.
                email = ((JSONObject) elements.get(0)).getJSONObject("handle~").getString("emailAddress");
            } else {
                return;
            }
            sendLinkedInSignIn(email, firstName, lastName, "LinkedIn");
        } catch (Exception e) {
            onLinkedInFailure();
        }
    }

    private void sendLinkedInSignIn(String email, String firstName, String lastName, String source) {
        try {
            loginSource = source;
            this.email = email;
            HashMap<String, String> params = buildParams(email, firstName, lastName, source);
            if (getActivity() != null) {
                // The country code comes from the application's configured locale, for example
                // 'US'. It is added only while the fragment is attached.
                String country = getActivity().getApplicationContext().getResources().getConfiguration().locale.getCountry();
                if (country != null) {
                    params.put("countryCode", country);
                }
            }
            Handler handler = new Handler();
            // The post runs one second later on the looper of the thread that created the Handler.
            // postSignIn checks attachment again because the fragment may have detached in the
            // meantime.
            handler.postDelayed(() -> postSignIn(params), 1000);
        } catch (Exception e) {
        }
    }

    private void postSignIn(HashMap<String, String> params) {
        if (getActivity() != null) {
            signInResponse = new ProfileResponse();
            // Reset to 1 and passed to ApiClient as the request step, so the int-step onResult
            // handles this reply as the sign-in.
            requestStep = 1;
            // Base URL from the API_URL_LOOPER preference, endpoint 'g-link-sign-in'.
            new ApiClient(getActivity()).requestPost(prefs.getString("API_URL_LOOPER", null), "g-link-sign-in", signInResponse, LaunchFragment.this, params, requestStep);
        }
    }

    private HashMap<String, String> buildParams(String email, String firstName, String lastName, String source) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        // Only spaces are encoded, for example 'a b' becomes 'a%20b'. Other characters are sent as
        // they are.
        params.put("firstName", firstName.replace(" ", "%20"));
        params.put("lastName", lastName.replace(" ", "%20"));
        params.put("source", source);
        return params;
    }

    @Override
    public void onResult(int responseCode, Boolean isSuccess, int requestStep) {
        if (requestStep == 1) {
            try {
                if (getActivity() != null) {
                    ((LoginActivity) getActivity()).setLoading(false);
                }
                JSONObject jsonObject = signInResponse.getRawData();
                switch (responseCode) {
                    // On 200 the activity checks offline status, then receives the response and
                    // the stored email, and SUCCESS is logged.
                    case 200:
                        Toast.makeText(getActivity(), "Logged In", Toast.LENGTH_LONG).show();
                        ((LoginActivity) getActivity()).checkOfflineStatus();
                        ((LoginActivity) getActivity()).onLoginSuccess(signInResponse, email);
                        analytics.sendEvent("Acquisition", "Signins", loginSource + " | " + "SUCCESS", false, 0L);
                        break;
                    // On -1 the server's 'msg' text is shown through showFailureDelayed. If 'msg'
                    // is missing, getString throws after the pager is already shown, and the catch
                    // swallows it before the FAIL event.
                    case -1:
                        ((LoginActivity) getActivity()).showPager();
                        ((LoginActivity) getActivity()).showFailureDelayed(jsonObject.getString("msg"));
                        analytics.sendEvent("Acquisition", "Signins", loginSource + " | " + "FAIL", false, 0L);
                        break;
                    // Any other code shows the pager, logs FAIL and shows a generic error toast.
                    default:
                        ((LoginActivity) getActivity()).showPager();
                        analytics.sendEvent("Acquisition", "Signins", loginSource + " | " + "FAIL", false, 0L);
                        Toast.makeText(getActivity(), getContext().getResources().getString(R.string.sorry_something_went_wrong), Toast.LENGTH_LONG).show();
                        break;
                }
            } catch (Exception e) {
            }
        }
    }

    private void openHome() {
        if (preventBack) {
            return;
        }
        // LAUNCH_NUMBER defaults to 1, so a missing count reports 'new'. Any value above 1 reports
        // 'returning', and the count is sent as the event value.
        int launchNum = prefs.getInt("LAUNCH_NUMBER", 1);
        String userEvent = "new";
        if (launchNum > 1) {
            userEvent = "returning";
        }
        analytics.sendEvent("Acquisition", "Anonymous users", userEvent, true, launchNum);
        // When this activity is not the task root, finishing it returns to the activity beneath
        // instead of starting a new home screen.
        if (getActivity() != null && !getActivity().isTaskRoot()) {
            getActivity().finish();
            return;
        }
        // Home and menu indexes are written as 0 before MainActivity is started.
        prefsEditor.putInt("HOME_INDEX", 0);
        prefsEditor.putInt("MENU_INDEX", 0);
        prefsEditor.apply();
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }
}
