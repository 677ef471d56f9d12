/*
 * Runs the email sign-up form. Three watcher objects are attached to the name, email and password
 * fields, and validateInputs restyles the submit button according to whether all three are filled.
 * On submit, the form checks the fields again, splits the full name into first and last name,
 * hides the keyboard and, after a one-second delay, posts the form to the sign-up endpoint with
 * method id 2. onResult reads the server's status from the shared RawResponse to show an error
 * dialog, log the user in, or switch to the sign-in form with the credentials filled in. The host
 * activity must be a LoginActivity, since the code casts to it throughout.
 */
package com.mobile.simplilearn.course.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.mobile.simplilearn.response.ProfileResponse;
import com.mobile.simplilearn.response.RawResponse;
import com.mobile.simplilearn.view.activity.LoginActivity;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public class SignUpFragment extends Fragment implements ApiClient.ResultCallback {
    private String email, password, name;
    private LinearLayout scrollContainer;
    private EditText nameField;
    private EditText emailField;
    private EditText passwordField;
    private Button submitButton;
    private boolean formValid = false;
    private boolean passwordVisible = false;

    /**
     * Created anew for each submission; onResult reads the server reply from this same instance,
     * so only the latest request's data is seen.
     */
    private RawResponse request;
    private SharedPreferences prefs;
    /**
     * Set to this in onCreateView; onResult uses it as a non-null check and for isVisible before
     * touching the UI.
     */
    private SignUpFragment fragment;
    private Analytics tracker;

    private void submitRegistration(HashMap<String, String> inputs) {
        request = new RawResponse();
        if (getActivity() != null) {
            SharedPreferences preferences = getActivity().getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
            // The base URL comes from preferences and may be null if it was never stored; the id 2
            // ties the reply to the branch in onResult.
            String apiServer = preferences.getString("API_URL_LOOPER", null);
            ApiClient apiClient = new ApiClient(getActivity());
            apiClient.requestPost(apiServer, "sign-up", request, this, inputs, 2);
        }
    }

    private void addEmailWatcher() {
        emailField.addTextChangedListener(new ValidationWatcherTwo(this));
    }

    private void addNameWatcher() {
        nameField.addTextChangedListener(new ValidationWatcherOne(this));
    }

    private void addPasswordWatcher() {
        passwordField.addTextChangedListener(new ValidationWatcherThree(this));
    }

    private void submitForm() {
        try {
            email = emailField.getText()
                    .toString().trim();
            password = passwordField.getText()
                    .toString().trim();
            name = nameField.getText()
                    .toString().trim();

            if (email == null || email.isEmpty()) {
                return;
            }

            if (password == null || password.isEmpty()) {
                return;
            }

            if (name.isEmpty()) {
                return;
            }

            // The email format is checked only here, not in validateInputs, so a filled but
            // malformed email still styles the button as ready.
            if (getActivity() != null && !((LoginActivity) getActivity()).isValidEmail(email)) {
                return;
            }

            // split the full name into first name and the rest
            String[] nameWords = name.split("\\s+");

            String firstName = nameWords[0];
            String lastName;

            // Example: "Ada King Lovelace" gives first name "Ada" and last name "King Lovelace "
            // with a trailing space. A single word gives a last name of one space.
            if (nameWords.length > 1) {
                StringBuilder sb = new StringBuilder();

                for (int i = 1; i < nameWords.length; i++) {
                    sb.append(nameWords[i]);
                    sb.append(" ");
                }

                lastName = sb.toString();
            } else {
                lastName = " ";
            }

            // hide keyboard
            InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Any exception in this block, including a detached activity, ends the submission
            // silently through the catch below.
            imm.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);

            // if there is internet
            boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(getActivity());
            if (isNetworkAvailable) {
                // show loading spinner
                LoginActivity loginActivity = (LoginActivity) getActivity();
                loginActivity.setLoading(true);

                HashMap<String, String> inputs = new HashMap<>();
                inputs.put("email", email);
                inputs.put("userPassword", password);
                inputs.put("phoneNum", "");
                inputs.put("firstName", firstName);
                inputs.put("lastName", lastName);
                inputs.put("isHashed", "0");
                Handler handler = new Handler();
                // The one-second delay runs after the loading spinner is turned on; the request
                // itself starts only when the delay ends.
                handler.postDelayed(() -> {
                    submitRegistration(inputs);
                }, 1000);

            } else {
                NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(),
                        Objects.requireNonNull(
                                ((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
            }
        } catch (Exception ignored) {

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupPasswordToggle() {
        // getCompoundDrawables()[2] is the right-hand drawable. With a field 600 px wide and a 48
        // px icon, a release at x >= 552 toggles visibility. Returning true consumes that touch;
        // any other touch is left to the EditText.
        passwordField.setOnTouchListener((v, event) -> {
            // a tap on the right-hand drawable toggles password visibility
            if (event.getAction() == MotionEvent.ACTION_UP &&
                    event.getX() >= (passwordField.getWidth() - passwordField.getCompoundDrawables()[2].getBounds().width())) {
                togglePasswordVisibility();
                return true;
            }
            return false;
        });
    }

    private void togglePasswordVisibility() {
        if (passwordVisible) {
            // Restoring the password variation masks the text again. The selection is then moved
            // to the end so the cursor stays after the typed text once the input type changes.
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // cursor
            passwordField.setSelection(passwordField.getText().length());
            passwordVisible = false;
        } else {
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT);
            passwordVisible = true;
        }
    }

    private void updateSubmitButton() {
        // A filled button marks a form ready to submit; a bordered one marks a form with at least
        // one empty field.
        if (formValid) {
            submitButton.setBackgroundResource(R.drawable.blue_round_fill);
            submitButton.setTextColor(getResources().getColor(R.color.white_color));
        } else {
            submitButton.setBackgroundResource(R.drawable.blue_round_border);
            submitButton.setTextColor(getResources().getColor(R.color.blue_text_color));
        }
    }

    final void validateInputs() {
        try {
            email = emailField.getText().toString().trim();
            password = passwordField.getText().toString().trim();
            name = nameField.getText().toString().trim();
            // Valid means every trimmed field is non-empty; whitespace-only input counts as empty.
            formValid = !(email == null || email.isEmpty() ||
                    password == null || password.isEmpty() || name.isEmpty());
            updateSubmitButton();
        } catch (Exception ignored) { }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        if (getActivity() != null) {
            tracker = new Analytics(getActivity());
            tracker.sendScreenView("Sign Up");
            prefs = getActivity().getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        }
        View root = inflater.inflate(R.layout.fragment_sign_up_new, container, false);
        fragment = this;

        scrollContainer = root.findViewById(R.id.scroll_container);
        nameField = root.findViewById(R.id.idFullName);
        emailField = root.findViewById(R.id.idEmail);
        passwordField = root.findViewById(R.id.idPassword);
        submitButton = root.findViewById(R.id.idSignupSubmit);

        submitButton.setOnClickListener(view -> submitForm());

        // for tablets only
        if (getResources().getBoolean(R.bool.isTablet)) {
            FrameLayout.LayoutParams newParams = new FrameLayout.LayoutParams(
                    scrollContainer.getLayoutParams().width,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            newParams.gravity = Gravity.CENTER;
            scrollContainer.setLayoutParams(newParams);
        }

        // for keyboard
        KeyboardHider keyboardHider = new KeyboardHider(getActivity());
        keyboardHider.attachHideOnTouch(root);

        setupPasswordToggle();
        addNameWatcher();
        addEmailWatcher();
        addPasswordWatcher();

        return root;
    }

    private void showRegistrationError(String message) {
        Handler handler = new Handler();
        // Delayed by 200 ms and skipped if the fragment has been detached by then, since the
        // dialog needs an activity.
        handler.postDelayed(() -> {
            if (getActivity() == null) {
                return;
            }
            new AlertDialog.Builder(getActivity())
                    .setTitle("Registration Failed")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.yes, (dialogInterface, i) -> {})
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        },200);
    }

    @Override
    public void onResult(int statusCode, Boolean result, int methodId) {
        // Only replies to the sign-up request (id 2) are handled.
        if (methodId == 2) {
            try {
                // get launch number
                int launchNumber = prefs.getInt("LAUNCH_NUMBER", 1);

                // The spinner is stopped and the pager shown before the reply is parsed, so the UI
                // recovers even when parsing throws.
                if (getActivity() != null) {
                    ((LoginActivity) getActivity()).setLoading(false);
                    ((LoginActivity) getActivity()).showPager();
                }

                JSONObject raw = request.getRawData();

                int status = raw.getInt("status");
                // The status code comes from the JSON body, not from the HTTP statusCode argument:
                // -1 is a server-reported failure and 200 is success.
                switch (status) {
                    case -1:
                        if (this.fragment != null) {
                            showRegistrationError("" + raw.getString("msg"));
                        }
                        tracker.sendEvent(
                                "Acquisition",
                                "Signups",
                                "email | FAIL",
                                true,
                                launchNumber);
                        break;
                    case 200:
                        // ok, success
                        if (this.fragment != null && this.fragment.isVisible()) {
                            // With signInData the server has already signed the user in, so the
                            // profile is parsed and the login finishes. Without it, the sign-in
                            // form is opened and prefilled instead.
                            if (raw.has("signInData")) {
                                ProfileResponse profileResponse = new ProfileResponse();
                                profileResponse.parse2(raw.getJSONObject("signInData"));
                                ((LoginActivity) getActivity()).onLoginSuccess(profileResponse, email);
                            } else {
                                ((LoginActivity) getActivity()).openSignIn(scrollContainer);

                                // autofill sign-in fields
                                ((LoginActivity) getActivity()).fillSignInFields(email, password);

                                // clear fields
                                emailField.setText("");
                                passwordField.setText("");
                                nameField.setText("");
                            }

                            Toast.makeText(getActivity(),
                                    "" + raw.getString("msg"),
                                    Toast.LENGTH_LONG).show();
                        }
                        tracker.sendEvent(
                                "Acquisition",
                                "Signups",
                                "email | SUCCESS",
                                true,
                                launchNumber);
                        break;
                    default:
                        Toast.makeText(getActivity(),
                                getString(R.string.sorry_something_went_wrong),
                                Toast.LENGTH_LONG)
                                .show();
                }


            } catch (Exception e) {
                // Reports a parsing or UI failure, including the exception text, only while the
                // fragment is visible.
                if (this.fragment != null && this.fragment.isVisible()) {
                    Toast.makeText(getActivity(),
                            getString(R.string.sorry_something_went_wrong) + e,
                            Toast.LENGTH_LONG)
                            .show();
                }
            }
        }
    }
}
