/*
 * Runs the email sign-in form hosted by LoginActivity. Two TextWatchers call onInputChanged on
 * each keystroke, which recomputes canSubmit and restyles the login button. attemptLogin checks
 * the fields again, validates the email through the activity and hides the keyboard; if online, it
 * turns on the activity's loading state and sends the request one second later. onResult clears
 * loading and, for request 1, branches on the code: -1 shows the pager and the server message, 200
 * hands the parsed profile to the activity, and anything else shows a generic error. Each activity
 * call casts to LoginActivity, so the fragment must be hosted there.
 */
package com.mobile.simplilearn.course.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.KeyboardHider;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.response.ProfileResponse;
import com.mobile.simplilearn.view.activity.LoginActivity;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public class SignInFragment extends Fragment implements ApiClient.ResultCallback {
    /**
     * Request Parameters
     */
    private String username, password, loginType;
    private ProfileResponse signInResponse;
    private Analytics screenTracker;
    private LinearLayout rootLayout;
    private EditText usernameField, passwordField;
    private TextView forgotPasswordText;
    private Button loginButton;
    /**
     * Only drives the button's look; attemptLogin does not read it and runs its own checks.
     */
    private boolean canSubmit=false;

    private void addUsernameWatcher() {
        usernameField.addTextChangedListener(new UsernameWatcher(this));
    }

    private void addPasswordWatcher() {
        passwordField.addTextChangedListener(new PasswordWatcher(this));
    }

    /**
     * Filled blue with white text when the form can be submitted, blue outline with blue text
     * otherwise.
     */
    private void updateLoginButton() {
        if (canSubmit) {
            loginButton.setBackgroundResource(R.drawable.blue_round_fill);
            loginButton.setTextColor(getResources().getColor(R.color.white_color));
        } else {
            loginButton.setBackgroundResource(R.drawable.blue_round_border);
            loginButton.setTextColor(getResources().getColor(R.color.blue_text_color));
        }
    }

    /**
     * Callback after all the form text changes
     */
    final void onInputChanged() {
        username = usernameField.getText().toString().trim();
        password = passwordField.getText().toString().trim();

        canSubmit =(username != null && !username.isEmpty()
                && !password.isEmpty());

        updateLoginButton();
    }

    /**
     * Attempt login with username and password
     */
    public void attemptLogin() {
        if (getActivity() != null) {
            username = usernameField.getText().toString().trim();
            password = passwordField.getText().toString().trim();
            // The button stays clickable whatever canSubmit says, so empty fields or an email that
            // LoginActivity rejects return here without any message.
            if (username == null || username.isEmpty() || password.isEmpty()) {
                return;
            }
            if (!((LoginActivity) getActivity()).isValidEmail(username)) {
                return;
            }

            InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before the delayed request, so the loading state is not
            // covered.
            imm.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);

            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                ((LoginActivity) getActivity()).setLoading(true);
                // After the 1000 ms delay, getActivity is checked again because the fragment may
                // have been detached in the meantime.
                new Handler().postDelayed(() -> {
                    if (getActivity() == null) {
                        return;
                    }
                    // The country code comes from the device locale and is left out of the
                    // parameters when null.
                    String userCountryCode = getActivity().getApplicationContext()
                            .getResources()
                            .getConfiguration()
                            .locale
                            .getCountry();
                    // Request submission
                    HashMap<String, String> params = new HashMap<>();
                    params.put("email", username);
                    params.put("password", password);
                    params.put("isHashed", "0");
                    if (userCountryCode != null) {
                        params.put("countryCode", userCountryCode);
                    }
                    loginType = "email";
                    requestSignIn(params);
                }, 1000);
            } else {
                NetworkUtils.showNoInternetToast(getActivity(),
                        getActivity().getLayoutInflater(),
                        Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if(getActivity()!=null){
            screenTracker = new Analytics(getActivity());
            screenTracker.sendScreenView("Sign In");
        }
        View root = inflater.inflate(R.layout.fragment_sign_in_new, container, false);
        rootLayout = root.findViewById(R.id.scroll_container);

        usernameField = root.findViewById(R.id.idUsername);
        passwordField = root.findViewById(R.id.idPassword);

        forgotPasswordText = root.findViewById(R.id.forgot_pwd);
        loginButton = root.findViewById(R.id.login_btn);

        // Center the form on tablets
        if (getResources().getBoolean(R.bool.isTablet)) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    rootLayout.getLayoutParams().width,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            rootLayout.setLayoutParams(params);
        }

        forgotPasswordText.setOnClickListener(view -> {
            if (getActivity() != null) {
                ((LoginActivity) getActivity()).openForgotPassword(view);
            }
        });
        addUsernameWatcher();
        addPasswordWatcher();

        loginButton.setOnClickListener(view -> attemptLogin());
        // Auto-hide keyboard
        KeyboardHider styler = new KeyboardHider(getActivity());
        styler.attachHideOnTouch(root);

        return root;
    }

    /**
     * setText fires the text watchers, so filling both fields also updates canSubmit and the
     * button style.
     */
    public void fillCredentials(String email, String pass) {
        usernameField.setText(email);
        passwordField.setText(pass);
    }

    /**
     * Check credentials async
     */
    private void requestSignIn(HashMap<String, String> params) {
        if (getActivity() != null) {
            // A fresh ProfileResponse is made for each request; onResult reads this field, so it
            // only sees the most recent request's data.
            signInResponse = new ProfileResponse();
            SharedPreferences prefs = getActivity().getSharedPreferences("SimplilearnPrefs", 0);
            // The endpoint base comes from shared preferences and is null when not stored.
            String url = prefs.getString("API_URL_LOOPER", null);
            ApiClient connector = new ApiClient(getActivity());
            // Request code 1 matches case 1 in onResult.
            connector.requestPost(url, "sign-in",
                    signInResponse, this, params, 1);
        }
    }

    @Override
    public void onResult(int code, Boolean showloader, int requestType) {
        try {
            // Loading is cleared first, whatever the outcome.
            if(getActivity() != null) {
                ((LoginActivity) getActivity()).setLoading(false);
            }
            switch (requestType) {
                case 1:
                    JSONObject rawData = signInResponse.getRawData();
                    switch (code) {
                        // -1 is the failure case: the message shown is the server's "msg" field,
                        // or the generic string when that field is absent.
                        case -1:
                            screenTracker.sendEvent("Acquisition", "Signins", loginType+" | FAIL", false, 0);
                            ((LoginActivity)getActivity()).showPager();
                            ((LoginActivity) getActivity()).showFailureDelayed(rawData.optString("msg",
                                    getString(R.string.sorry_something_went_wrong)));
                            break;
                        case 200:
                            // On success: a toast, then the activity's offline check, then
                            // onLoginSuccess with the response and the username, and finally the
                            // success analytics event.
                            Toast.makeText(getActivity(), "Logged In", Toast.LENGTH_LONG).show();
                            ((LoginActivity) getActivity()).checkOfflineStatus();
                            ((LoginActivity) getActivity()).onLoginSuccess(signInResponse, username);
                            screenTracker.sendEvent("Acquisition", "Signins", loginType+" | SUCCESS", false, 0);
                            break;
                        default:
                            ((LoginActivity) getActivity()).showPager();
                            Toast.makeText(getActivity(),
                                    getContext().getResources().getString(R.string.sorry_something_went_wrong),
                                    Toast.LENGTH_LONG).show();
                            break;
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {

        }
    }
}
