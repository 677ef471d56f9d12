/*
 * Collects a star rating and written review for a course and posts them to the server. The two
 * constructors set the title shown in the prompt and the id sent with the rating; the second takes
 * both from a Question. onCreate wires submit to submitRating, which hides the form, shows a
 * blocking progress dialog and posts through ApiClient with this dialog as the callback. onResult
 * then swaps in the thanks panel or restores the form. The ok button notifies the
 * RatingCompleteListener set by setListener before dismissing.
 */
package com.mobile.simplilearn.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mobile.customwidgets.CustomButton;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.response.RawResponse;

import java.util.HashMap;

public class CourseRatingDialog extends Dialog implements View.OnClickListener, ApiClient.ResultCallback {


    private EditText reviewText;
    private RatingBar ratingBar;
    private LinearLayout ratingLayout;
    private LinearLayout thanksLayout;
    private String courseTitle;
    private String courseId;
    private ProgressDialog progressDialog;
    private Context context;
    private SharedPreferences prefs;
    private RatingCompleteListener listener;

    public CourseRatingDialog(Context context, String title, String id) {
        super(context);
        this.context = context;
        this.courseTitle = title;
        this.courseId = id;
        // Created up front so submitRating and onResult share one progress dialog.
        progressDialog = new ProgressDialog(this.context);
    }

    public CourseRatingDialog(Context context, Question message) {
        super(context);
        this.context = context;
        this.courseTitle = message.getText();
        // The Question's max score is reused as the course id, so a max score of 42 is sent as
        // elearningId "42".
        this.courseId = String.valueOf(message.getMaxScore());
        progressDialog = new ProgressDialog(this.context);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_course_rating);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog undimmed.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        Analytics analytics = new Analytics(context);
        analytics.sendScreenView("Course Rating");
        prefs = context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        final TextView titleText = findViewById(R.id.courseRatingTextView);
        final Button submitBtn = (CustomButton) findViewById(R.id.submitButton);
        final Button okButton = (CustomButton) findViewById(R.id.okButton);
        reviewText = findViewById(R.id.ratingEditText);
        ratingBar = findViewById(R.id.ratingBar);
        ratingLayout = findViewById(R.id.ratingLayout);
        thanksLayout = findViewById(R.id.thanks_layout);
        // The course title fills the format argument of the how_did_you_find_course string.
        titleText.setText(context.getString(R.string.how_did_you_find_course, courseTitle));
        ratingLayout.setVisibility(View.VISIBLE);
        thanksLayout.setVisibility(View.GONE);
        thanksLayout.setOnClickListener(view -> dismiss());
        submitBtn.setOnClickListener(view -> submitRating(courseId));
        okButton.setOnClickListener(view -> {
            // listener must be set through setListener before ok is tapped, since it is called
            // without a null check.
            listener.onRatingDismissed();
            dismiss();
        });
        // Opening the dialog records the notification as read and no longer pending in the shared
        // preferences.
        editor.putBoolean("NOTIFICATION_READ", true);
        editor.putBoolean("NOTIFICATION_RECEIVED", false);
        editor.apply();
    }

    private void submitRating(String elearningID) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard tied to the review field before the form disappears.
        imm.hideSoftInputFromWindow(reviewText.getWindowToken(), 0);
        ratingLayout.setVisibility(View.GONE);
        progressDialog.setMessage("Submitting your rating");
        // Not cancelable, so it stays up until onResult dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("userId", prefs.getString("USER_ID", null));
        requestParams.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
        requestParams.put("elearningId", elearningID + "");
        // The float rating is turned into text, so three stars are sent as "3.0".
        requestParams.put("rating", ratingBar.getRating() + "");
        requestParams.put("review", reviewText.getText().toString());
        RawResponse rawResponse = new RawResponse();
        ApiClient apiClient = new ApiClient(context);
        // Posts to the elearning-set-ratings endpoint at the URL stored under API_URL_LOOPER.
        apiClient.requestPost(prefs.getString("API_URL_LOOPER", null), "elearning-set-ratings", rawResponse, this, requestParams, 1);
    }

    @Override
    public void onResult(int requestCode, Boolean status, int error) {
        // Exceptions from these UI calls are swallowed. ApiClient passes the reply's status first
        // and an error flag second. The thanks panel is shown only on success; otherwise the form
        // is shown again.
        try {
            progressDialog.dismiss();
            // For example, a null or false status with requestCode 200 shows the thanks panel,
            // while a true status or any other requestCode brings the form back.
            if (!Boolean.TRUE.equals(status) && requestCode == 200) {
                ratingLayout.setVisibility(View.GONE);
                thanksLayout.setVisibility(View.VISIBLE);
            } else {
                ratingLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    public void setListener(RatingCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by callers to learn that the user closed the thanks panel with ok.
     */
    public interface RatingCompleteListener{
        void onRatingDismissed();
    }
}
