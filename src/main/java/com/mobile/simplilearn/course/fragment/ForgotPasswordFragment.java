/*
 * Collects an email for a password reset inside LoginActivity. Each edit goes through
 * EmailTextWatcher into setEmailText, which keeps the trimmed email and restyles the submit
 * button. Submitting checks the address with LoginActivity.isValidEmail, hides the keyboard, shows
 * loading and, one second later, sends a GET to "forgot-pwd" with the URL-encoded email. onResult
 * clears loading, shows the pager again and toasts the server's "msg" whatever the status. The
 * email field outlives the view, so a recreated view gets the last value back.
 */
package com.mobile.simplilearn.course.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.KeyboardHider;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.response.RawJsonResponse;
import com.mobile.simplilearn.view.activity.LoginActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class ForgotPasswordFragment extends Fragment implements ApiClient.ResultCallback {

    /**
     * Holds the reply that onResult reads; a new one is created for each request.
     */
    private RawJsonResponse forgotPrefsEmail;
    private LinearLayout scrollContainer;
    private String email;
    /**
     * Only drives the button style; the click listener is attached unconditionally and validation
     * happens in submitForgotPassword.
     */
    private boolean submitEnabled = false;
    EditText emailInput;
    private Button submitButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null) {
            new Analytics(getActivity()).sendScreenView("Forgot Password");
        }
        View v = inflater.inflate(R.layout.fragment_forgot_password_new, container, false);
        scrollContainer = v.findViewById(R.id.scroll_container);
        emailInput = v.findViewById(R.id.idForgotPassword);
        // Runs before bindEmailWatcher, so restoring the text does not go through setEmailText and
        // the button keeps its layout style until the next edit.
        emailInput.setText(email);
        submitButton = v.findViewById(R.id.id_forgot_password_submit);
        if (getResources().getBoolean(R.bool.isTablet)) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    scrollContainer.getLayoutParams().width, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.CENTER;
            scrollContainer.setLayoutParams(params);
        }
        new KeyboardHider(getActivity()).attachHideOnTouch(v);
        submitButton.setOnClickListener(view -> submitForgotPassword());
        bindEmailWatcher();
        return v;
    }

    private void bindEmailWatcher() {
        emailInput.addTextChangedListener(new EmailTextWatcher(this));
    }

    private void submitForgotPassword() {
        try {
            if (getActivity() != null) {
                email = emailInput.getText().toString().trim();
                boolean isValidEmail = ((LoginActivity) (getActivity())).isValidEmail(email);
                // Invalid or empty input does nothing, and when there is no network nothing
                // happens either: no loading indicator and no message.
                if (email != null && !email.isEmpty() && isValidEmail) {
                    // Hiding keyboard
                    InputMethodManager imm = (InputMethodManager)
                            (getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(emailInput.getWindowToken(), 0);
                    if (NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
                        // show loading indicator
                        ((LoginActivity) getActivity()).setLoading(true);
                        // The request goes out one second after loading is shown.
                        new Handler().postDelayed(() -> sendResetRequest(), 1000);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void sendResetRequest() {
        if (getActivity() != null) {
            forgotPrefsEmail = new RawJsonResponse();
            String encodedEmail = email;
            try {
                encodedEmail = URLEncoder.encode(email, "utf-8");
            } catch (UnsupportedEncodingException ignored) {
            }
            SharedPreferences prefs = getActivity().getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
            // Request code 1 is ignored by onResult, which handles every reply the same way.
            new ApiClient(getActivity()).requestGet(prefs.getString("API_URL_LOOPER", null), "forgot-pwd", "/email/" + encodedEmail, forgotPrefsEmail, this, 1);
        }
    }

    /**
     * Called on every text change; input that is empty after trimming (for example "  ") gives the
     * outlined style, anything else the filled style.
     */
    final void setEmailText(String input) {
        email = input.trim();
        submitEnabled = !email.isEmpty();
        updateSubmitButton();
    }

    private void updateSubmitButton() {
        if (submitEnabled) {
            submitButton.setBackgroundResource(R.drawable.blue_round_fill);
            submitButton.setTextColor(getResources().getColor(R.color.white_color));
        } else {
            submitButton.setBackgroundResource(R.drawable.blue_round_border);
            submitButton.setTextColor(getResources().getColor(R.color.blue_text_color));
        }
    }

    @Override
    public void onResult(int status, Boolean result, int requestCode) {
        try {
            if (getActivity() != null) {
                ((LoginActivity) getActivity()).setLoading(false);
                ((LoginActivity) getActivity()).showPager();
                JSONObject response = forgotPrefsEmail.getJson();
                // Show toast response based on the response code
                if (response.getInt("status") == 200) {
                    Toast.makeText(getActivity().getApplicationContext(), response.getString("msg"), Toast.LENGTH_LONG).show();
                } else {
                    // Hide Keyboard
                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        // Only the failure branch hides the keyboard, and HIDE_IMPLICIT_ONLY hides
                        // it only when it was not shown explicitly.
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                    Toast.makeText(getActivity().getApplicationContext(), response.getString("msg"), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ignored) {
        }
    }

}
