/*
 * Shows a course query form with name, email, phone, free-text query and two spinners, one for
 * country and one for course, and submits it through ContactUsRequest. onCreate builds the views
 * and binds the two adapters to the countries and courses lists. It then schedules showLoginPrompt
 * 400 ms later, which requests page info when the network is up. onInfoLoaded fills both lists,
 * prefills name and email for a logged-in user, and restores the saved country and the course
 * matching courseType. Submit checks the three contact fields, shows a progress dialog and posts
 * the form; onSubmitResponse hides it and, on status 200, closes the form.
 */
package com.mobile.simplilearn.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.customwidgets.LoadingIndicator;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.SimpleSpinnerAdapter;
import com.mobile.simplilearn.adapter.SpinnerItemAdapter;
import com.mobile.simplilearn.model.Chapter;
import com.mobile.simplilearn.model.Lesson;
import com.mobile.simplilearn.model.Material;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.network.StringUtils;
import com.mobile.simplilearn.response.CallbackInfoResponse;
import com.mobile.simplilearn.response.RawResponse;
import com.mobile.simplilearn.contactus.ContactUsRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class CourseQueryDialog extends Dialog implements ContactUsRequest.ContactUsCallback, View.OnClickListener {
    Context context;
    private LoadingIndicator countryListener;
    private SharedPreferences courseDialog;
    TextView countryCallCode;
    private TextView titleView;
    /**
     * selectedCountry and selectedCourse supply the ids and names sent by submitQuery. They are
     * package-visible and never assigned in this class, so both must be non-null before a submit.
     */
    Lesson selectedCountry;
    Material selectedCourse;
    Spinner countrySpinner;
    Spinner courseSpinner;
    private EditText nameInput;
    private EditText emailInput;
    private EditText phoneInput;
    private EditText queryInput;
    private NestedScrollView scrollView;
    private LinearLayout rootView;
    private SpinnerItemAdapter countryAdapter;
    private SimpleSpinnerAdapter courseAdapter;
    /**
     * Created fresh for each info request in showLoginPrompt and read in loadData; onInfoLoaded
     * ignores its own data argument and uses this object.
     */
    private CallbackInfoResponse pageResponse;
    private ArrayList<Lesson> countries;
    private ProgressDialog countryDialog;
    private ArrayList<Material> courses;
    private ContactUsRequest presenter;
    /**
     * Course id given to the constructor; restoreCourseSelection selects the course whose order
     * index equals it.
     */
    private int courseType;

    public CourseQueryDialog(Context context, int courseId) {
        super(context);
        this.context = context;
        this.courseType = courseId;
    }

    /**
     * Country id and name come from the selected item's index and slug, and course id and name
     * from its order index and url. The progress dialog stays up until onSubmitResponse dismisses
     * it.
     */
    private void submitQuery() {
        countryDialog = new ProgressDialog(context);
        countryDialog.setMessage("Submitting query...");
        countryDialog.show();
        RawResponse rawResponse = new RawResponse();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("countryId", Integer.toString(selectedCountry.getIndex()));
        hashMap.put("email", emailInput.getText().toString());
        hashMap.put("name", nameInput.getText().toString());
        hashMap.put("phone", phoneInput.getText().toString());
        hashMap.put("countryName", selectedCountry.getSlug());
        hashMap.put("courseId", Integer.toString(selectedCourse.getOrderIndex()));
        hashMap.put("courseName", selectedCourse.getUrl());
        hashMap.put("query", queryInput.getText().toString());
        hashMap.put("sourceOfQueryForm", "coursepage");
        hashMap.put("agreeToContact", Integer.toString(-1));
        String model = Build.MODEL;
        hashMap.put("device_type", "android");
        hashMap.put("device_os", "android");
        hashMap.put("device_name", model);
        presenter.requestSubmit(hashMap, rawResponse);
    }

    /**
     * Any status other than 200 only hides the progress dialog and leaves the form open with its
     * inputs, so the user can submit again. The catch also covers a call made before any progress
     * dialog exists.
     */
    @Override
    public void onSubmitResponse(int status) {
        try {
            countryDialog.dismiss();
            if (status == 200) {
                Toast.makeText(context, "Query submitted successfully", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Appends to the lists bound to the adapters rather than replacing them, so it must run once
     * per dialog. The chapter carries countries as lessons and courses as resources. The
     * selections are restored after the adapters are notified, so the spinners already hold items.
     */
    private void loadData() {
        titleView.setVisibility(View.GONE);
        Chapter callbackInfo = pageResponse.getCallbackInfo();
        ArrayList<Lesson> lessons = callbackInfo.getLessons();
        countries.addAll(lessons);
        countryAdapter.notifyDataSetChanged();
        ArrayList<Material> resources = callbackInfo.getResources();
        courses.addAll(resources);
        courseAdapter.notifyDataSetChanged();
        restoreUserInfo();
        restoreCountrySelection();
        // Skipped when no courses arrived, leaving the course spinner empty.
        if (courseAdapter.getCount() > 0) {
            restoreCourseSelection();
        }
        // The form is made visible only here, once the lists and selections are in place.
        scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_drop_query);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        courseDialog = context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        presenter = new ContactUsRequest(context, this);
        countries = new ArrayList<>();
        courses = new ArrayList<>();
        Button submitButton = findViewById(R.id.submit_query);
        rootView = findViewById(R.id.root_view);
        scrollView = findViewById(R.id.scroll_view);
        countryCallCode = findViewById(R.id.country_call_code);
        titleView = findViewById(R.id.title);
        nameInput = findViewById(R.id.userName);
        emailInput = findViewById(R.id.userEmail);
        phoneInput = findViewById(R.id.phone_number);
        queryInput = findViewById(R.id.query_txt);
        countrySpinner = findViewById(R.id.country_spinner);
        courseSpinner = findViewById(R.id.course_spinner);
        submitButton.setOnClickListener(this);
        countryAdapter = new SpinnerItemAdapter(context, R.layout.custom_spinner_row, R.id.name, countries);
        countrySpinner.setAdapter(countryAdapter);
        courseAdapter = new SimpleSpinnerAdapter(context, R.layout.custom_spinner_row, R.id.name, courses);
        courseSpinner.setAdapter(courseAdapter);
        countryListener = new LoadingIndicator(context);
        // The info request runs 400 ms after onCreate, on the looper of the thread that called
        // onCreate.
        new Handler().postDelayed(this::showLoginPrompt, 400L);
        setCountryListener();
        setCourseListener();
    }

    /**
     * When online, it sends the saved COUNTRY_ID (an empty string when none is stored) and shows
     * the loading indicator over rootView until onInfoLoaded. When offline, it shows the
     * no-internet toast sized by the action bar height; this requires context to be an
     * AppCompatActivity, and nothing is loaded.
     */
    private void showLoginPrompt() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            pageResponse = new CallbackInfoResponse();
            countryListener.show(rootView);
            HashMap<String, String> params = new HashMap<>();
            String countryId = courseDialog.getString("COUNTRY_ID", "");
            params.put("countryId", countryId);
            presenter.requestInfo(params, pageResponse);
            return;
        }
        if (((AppCompatActivity) context).getSupportActionBar() != null) {
            NetworkUtils.showNoInternetToast(context, getLayoutInflater(), Objects.requireNonNull(((AppCompatActivity) context).getSupportActionBar()).getHeight());
        }
    }

    /**
     * errorCode is not checked. If the response has no callback info, loadData throws and the
     * catch leaves the form hidden.
     */
    @Override
    public void onInfoLoaded(int errorCode, Chapter data) {
        try {
            countryListener.hide();
            loadData();
        } catch (Exception ex) {
        }
    }

    /**
     * Runs only for a logged-in user; phone and query are never prefilled.
     */
    private void restoreUserInfo() {
        if (courseDialog.getBoolean("LOGGED_IN", false)) {
            String userDisplayName = courseDialog.getString("USER_DISPLAY_NAME", "");
            String userEmail = courseDialog.getString("USER_EMAIL", "");
            nameInput.setText(userDisplayName);
            emailInput.setText(userEmail);
        }
    }

    private void setCountryListener() {
        countrySpinner.setOnItemSelectedListener(new ItemSelectedListenerPlus(this));
    }

    private void setCourseListener() {
        courseSpinner.setOnItemSelectedListener(new ItemSelectedListenerOption(this));
    }

    /**
     * Checks the fields in the order name, email, phone and focuses the first one that fails
     * StringUtils.isNullOrEmpty. The query text is not checked at all.
     */
    private void validateAndSubmit() {
        if (StringUtils.isNullOrEmpty(nameInput.getText().toString())) {
            nameInput.requestFocus();
            return;
        }
        if (StringUtils.isNullOrEmpty(emailInput.getText().toString())) {
            emailInput.requestFocus();
            return;
        }
        if (StringUtils.isNullOrEmpty(phoneInput.getText().toString())) {
            phoneInput.requestFocus();
        } else {
            submitQuery();
        }
    }

    /**
     * Compares the saved COUNTRY_NAME with each item's slug, ignoring case. With no match it
     * selects position 0, and with no saved name it leaves the spinner untouched. For example, a
     * saved "xyz" matching a slug "XYZ" at position 3 selects 3.
     */
    private void restoreCountrySelection() {
        String countryId = courseDialog.getString("COUNTRY_NAME", null);
        int index = 0;
        if (countryId != null) {
            for (int i = 0; i < countryAdapter.getCount(); i++) {
                Lesson item = countryAdapter.getItem(i);
                if (item != null && item.getSlug().equalsIgnoreCase(countryId)) {
                    index = i;
                    break;
                }
            }
            countrySpinner.setSelection(index, true);
        }
    }

    /**
     * Picks the first course whose order index equals courseType, or position 0 when none matches.
     * For example, courseType 42 with order indexes 7, 42, 42 selects position 1.
     */
    private void restoreCourseSelection() {
        int index = 0;
        for (int i = 0; i < courseSpinner.getCount(); i++) {
            Material item = courseAdapter.getItem(i);
            if (item != null && item.getOrderIndex() == courseType) {
                index = i;
                break;
            }
        }
        courseSpinner.setSelection(index, true);
    }

    /**
     * Only the submit button is registered with this listener in onCreate.
     */
    @Override
    public void onClick(View v) {
        int target = v.getId();
        if (target == R.id.submit_query) {
            validateAndSubmit();
        }
    }
}
