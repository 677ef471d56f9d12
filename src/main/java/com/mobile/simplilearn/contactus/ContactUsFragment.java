/*
 * Shows a contact form that lets the user phone a listed number or send a written query.
 * onCreateView wires the views and spinners, then after a short delay loadCountries asks
 * ContactUsRequest for the form data. The request calls back onInfoLoaded, which fills in the
 * phone number, the country and course spinners, the flag image and the saved user details. The
 * two spinner listeners in this package write the chosen country and course into package-visible
 * fields, and submitQuery reads them when the validated form is posted. The submit result arrives
 * in onSubmitResponse, which closes the progress dialog that submitQuery opened.
 */
package com.mobile.simplilearn.contactus;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.mobile.simplilearn.network.ImageCodec;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.network.StringUtils;
import com.mobile.simplilearn.response.CallbackInfoResponse;
import com.mobile.simplilearn.response.RawResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class ContactUsFragment extends Fragment implements ContactUsRequest.ContactUsCallback {
    private SharedPreferences prefs;
    private ProgressDialog progressDialog;
    private LoadingIndicator loadingView;
    private CallbackInfoResponse infoResponse;
    private LinearLayout rootView;
    private NestedScrollView scrollView;
    private TextView callNumber;
    /**
     * Package-visible, like the two spinners and the two selected items below, so
     * CountrySelectedListener and CourseSelectedListener can read and write them directly.
     */
    TextView countryCallCode;
    private EditText nameInput;
    private EditText emailInput;
    private EditText phoneInput;
    private EditText queryInput;
    private ImageView flagImage;
    private ImageButton makeCallButton;
    private Button submitButton;
    Spinner courseSpinner;
    Spinner countrySpinner;
    /**
     * These are the same list objects the two adapters wrap, so adding to them and then calling
     * notifyDataSetChanged is how the spinners get their items.
     */
    private ArrayList<Lesson> countries;
    private ArrayList<Material> courses;
    /**
     * Both stay null until a spinner selection is made or applyContactData picks the first course;
     * submitQuery reads both.
     */
    Lesson selectedCountry;
    Material selectedCourse;
    private SpinnerItemAdapter countryAdapter;
    private SimpleSpinnerAdapter courseAdapter;
    private ContactUsRequest contactRequest;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.getActivity() != null) {
            // The same preferences file is read by ContactUsRequest; here it supplies the saved
            // country id, the saved country name and the logged-in user's details.
            this.prefs = this.getActivity().getSharedPreferences("SimplilearnPrefs", 0);
        }

        this.contactRequest = new ContactUsRequest(this.getActivity(), this);

        // Created before the adapters below, which keep these same instances.
        this.countries = new ArrayList<>();
        this.courses = new ArrayList<>();

        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        this.rootView = (LinearLayout) view.findViewById(R.id.root_view);
        this.scrollView = (NestedScrollView) view.findViewById(R.id.scroll_view);
        this.flagImage = (ImageView) view.findViewById(R.id.flagImg);
        this.callNumber = (TextView) view.findViewById(R.id.call_number);
        this.countryCallCode = (TextView) view.findViewById(R.id.country_call_code);
        this.nameInput= (EditText) view.findViewById(R.id.userName);
        this.emailInput= (EditText) view.findViewById(R.id.userEmail);
        this.phoneInput= (EditText) view.findViewById(R.id.phone_number);
        this.queryInput= (EditText) view.findViewById(R.id.query_txt);
        this.makeCallButton= (ImageButton) view.findViewById(R.id.makeCall);
        this.submitButton= (Button)  view.findViewById(R.id.submit_query);
        this.countrySpinner = (Spinner)  view.findViewById(R.id.country_spinner);
        this.courseSpinner = (Spinner)  view.findViewById(R.id.course_spinner);

        this.submitButton.setOnClickListener((v) -> this.validateAndSubmit());
        this.makeCallButton.setOnClickListener((v) -> this.dialCallNumber());
        this.callNumber.setOnClickListener((v) -> this.dialCallNumber());

        this.countryAdapter= new SpinnerItemAdapter(this.getActivity(), R.layout.custom_spinner_row, R.id.name, this.countries);
        this.countrySpinner.setAdapter(this.countryAdapter);
        this.courseAdapter= new SimpleSpinnerAdapter(this.getActivity(), R.layout.custom_spinner_row, R.id.name, this.courses);
        this.courseSpinner.setAdapter(this.courseAdapter);
        this.loadingView= new LoadingIndicator(this.getActivity());

        Handler handler = new Handler();
        // The load is posted 400 ms later on the main thread, so the spinner listeners set just
        // below are in place before any data arrives.
        handler.postDelayed(() -> ContactUsFragment.this.loadCountries(), 400L);

        this.setupCountrySpinner();
        this.setupCourseSpinner();

        return view;
    }

    private void loadCountries() {
        if (NetworkUtils.isNetworkAvailable(this.getActivity())) {
            // A fresh holder is made for each load; ContactUsRequest fills this same object, and
            // applyContactData reads it back through this field.
            this.infoResponse = new CallbackInfoResponse();
            this.loadingView.show(this.rootView);
            HashMap<String, String> param = new HashMap<>();
            // An empty string is sent when no country id has been saved.
            param.put("countryId", this.prefs.getString("COUNTRY_ID", ""));
            this.contactRequest.requestInfo(param, this.infoResponse);
        } else if (getActivity() != null) {
            // Offline, only a toast is shown, placed using the action bar height, and nothing
            // retries the load; requireNonNull throws if the activity has no support action bar.
            NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(), Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
        }
    }

    /**
     * retCode and the passed chapter are not consulted, because the data is read from infoResponse
     * instead. Any exception while hiding the indicator or applying the data is dropped, so the
     * form can stay partly filled and the scroll view can stay hidden.
     */
    @Override
    public void onInfoLoaded(int retCode, Chapter chapter) {
        try {
            this.loadingView.hide();
            this.applyContactData();
        } catch (Exception ignored) {
        }
    }

    private void applyContactData() {
        // The Chapter fields carry this form's data: title holds the phone number, lessons the
        // countries, resources the courses and description the base64 flag image.
        Chapter chapter = this.infoResponse.getCallbackInfo();
        this.callNumber.setText(chapter.getTitle());
        ArrayList<Lesson> countries = chapter.getLessons();
        // Items are appended to the lists the adapters hold, not swapped in as new lists.
        this.countries.addAll(countries);
        this.countryAdapter.notifyDataSetChanged();

        ArrayList<Material> resources = chapter.getResources();
        this.courses.addAll(resources);
        this.courseAdapter.notifyDataSetChanged();

        String imgBase64 = chapter.getDescription();
        this.loadFlagImage(imgBase64);

        this.fillUserInfo();
        // The country is selected only after the list is filled, so the saved country can be found
        // in the adapter.
        this.selectCountryFromPrefs();

        // The course is set directly rather than waiting for the spinner listener, so a course is
        // chosen as soon as one exists; with no courses selectedCourse keeps its previous value.
        if (this.courseAdapter.getCount() > 0) {
            this.selectedCourse = (Material) this.courseSpinner.getItemAtPosition(0);
        }
        // The form is revealed only after the data has been applied.
        this.scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Prefills name and email only when LOGGED_IN is true; otherwise the fields keep whatever they
     * already hold.
     */
    private void fillUserInfo() {
        if (this.prefs.getBoolean("LOGGED_IN", false)) {
            String userName = this.prefs.getString("USER_DISPLAY_NAME", "");
            String userEmail = this.prefs.getString("USER_EMAIL", "");
            this.nameInput.setText(userName);
            this.emailInput.setText(userEmail);
        }
    }

    /**
     * Selects the country whose slug matches the saved COUNTRY_NAME, ignoring case: a saved "beta"
     * against slugs Alpha and Beta selects position 1. With no match position 0 is selected, and
     * with nothing saved the spinner is left alone.
     */
    private void selectCountryFromPrefs() {
        String countryFromPrefs = this.prefs.getString("COUNTRY_NAME", null);
        if (countryFromPrefs != null) {
            int i = 0;
            for (int j = 0; j < this.countryAdapter.getCount(); ++j) {
                Lesson lesson = this.countryAdapter.getItem(j);
                if (lesson == null) continue;
                if (lesson.getSlug().equalsIgnoreCase(countryFromPrefs)) {
                    i = j;
                    break;
                }
            }
            // The resulting selection change is reported to CountrySelectedListener, which sets
            // selectedCountry and the call code.
            this.countrySpinner.setSelection(i, true);
        }
    }

    private void loadFlagImage(String base64Img) {
        try {
            // A string that fails to decode is ignored, and the flag view keeps its current image.
            Bitmap bitmap = ImageCodec.decodeBase64Image(base64Img);
            this.flagImage.setImageBitmap(bitmap);
        } catch (Exception ignored) {
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call; for
     * example, the shown text " 1800 123 " becomes "tel:1800 123" after trimming.
     */
    private void dialCallNumber() {
        String phoneNumber = "tel:" + this.callNumber.getText().toString().trim();
        Intent dialIntent = new Intent("android.intent.action.DIAL");
        dialIntent.setData(Uri.parse(phoneNumber));
        this.startActivity(dialIntent);
    }

    private void setupCountrySpinner() {
        this.countrySpinner.setOnItemSelectedListener(new CountrySelectedListener(this));
    }

    private void setupCourseSpinner() {
        this.courseSpinner.setOnItemSelectedListener(new CourseSelectedListener(this));
    }

    /**
     * Checks name, email and phone in that order and focuses the first empty one, with no message
     * shown; with the name filled and the email blank, the email field gets focus. The query text
     * may be left empty.
     */
    private void validateAndSubmit() {
        if (StringUtils.isNullOrEmpty(this.nameInput.getText().toString())) {
            this.nameInput.requestFocus();
        } else if (StringUtils.isNullOrEmpty(this.emailInput.getText().toString())) {
            this.emailInput.requestFocus();
        } else if (StringUtils.isNullOrEmpty(this.phoneInput.getText().toString())) {
            this.phoneInput.requestFocus();
        } else {
            this.submitQuery();
        }
    }

    private void submitQuery() {
        // The dialog is closed in onSubmitResponse.
        this.progressDialog= new ProgressDialog(this.getActivity());
        this.progressDialog.setMessage("Submitting query...");
        this.progressDialog.show();
        // The response body is not read here; only the status code reaches onSubmitResponse.
        RawResponse rawResponse = new RawResponse();
        HashMap<String, String> param = new HashMap<>();
        // The country and course ids come from the selected items' index and order index, and
        // their names from slug and url.
        param.put("countryId", Integer.toString(this.selectedCountry.getIndex()));
        param.put("email", this.emailInput.getText().toString());
        param.put("name", this.nameInput.getText().toString());
        param.put("phone", this.phoneInput.getText().toString());
        param.put("countryName", this.selectedCountry.getSlug());
        param.put("courseId", Integer.toString(this.selectedCourse.getOrderIndex()));
        param.put("courseName", this.selectedCourse.getUrl());
        param.put("query", this.queryInput.getText().toString());
        // These values are the same for every submission from this form.
        param.put("sourceOfQueryForm", "sidebar");
        param.put("agreeToContact", Integer.toString(1));
        String deviceName = Build.MODEL;
        param.put("device_type", "android");
        param.put("device_os", "android");
        param.put("device_name", deviceName);
        this.contactRequest.requestSubmit(param, rawResponse);
    }

    @Override
    public void onSubmitResponse(int retCode) {
        try {
            this.progressDialog.dismiss();
            // Only status 200 produces feedback; any other code just closes the dialog.
            if (retCode == 200) {
                Toast.makeText(this.getActivity(), "Query submitted successfully", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {
        }
    }
}
