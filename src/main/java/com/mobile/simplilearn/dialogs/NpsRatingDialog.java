/*
 * Collects a net promoter score and, in course mode, a star rating for one course, and posts them
 * through ApiClient. onCreate shows the course rating box only when mode is 1, then starts
 * fetchTags. Every request sets requestType and passes it to ApiClient, and onResult dispatches on
 * the code it gets back. Code 2 loads the returned reason tags, code 3 (course rating posted)
 * chains into submitNps, and code 1 (score posted) notifies the RatingListener and dismisses. So
 * mode 0 sends one submit request, and any other mode sends two, course rating first.
 */
package com.mobile.simplilearn.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.NpsOptionsAdapter;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.model.ToggleItem;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.response.NpsResponse;
import com.mobile.simplilearn.response.RawResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class NpsRatingDialog extends Dialog implements ApiClient.ResultCallback, NpsOptionsAdapter.NpsOptionListener {
    private Context context;

    //Shared preferences
    private SharedPreferences prefs;

    //Elements
    LinearLayout optionsListBox;
    TextView ratingText;
    private RecyclerView optionsList;
    private EditText reviewInput;
    private SeekBar ratingSeekBar;
    private RatingBar ratingBar;
    private LinearLayout courseRatingBox;

    /**
     * Only two values of course are read: getMaxScore, sent as elearningId, and getText, sent as
     * courseName.
     */
    private Question course;

    //Progress dialog
    private ProgressDialog progressDialog;

    //NPS options list
    private ArrayList<ToggleItem> options;
    private NpsOptionsAdapter adapter;
    private boolean reviewRequired = false;
    private NpsResponse tagsResponse;
    private RatingListener listener;
    /**
     * requestType holds the code of the last request started (1 score, 2 tags, 3 course rating).
     * minRating is 0 until the tags response sets it.
     */
    private int requestType, minRating, mode;

    public NpsRatingDialog(Context context, int mode, Question course) {
        super(context);
        this.context = context;
        this.progressDialog = new ProgressDialog(this.context);
        this.mode=mode;
        this.course=course;
    }

    //Join all selected options seperated by coma
    private String joinSelectedOptions() {
        // Each enabled item is followed by a comma, so "Price" and "Content" enabled give
        // "Price,Content,". With none enabled the result is an empty string, which submitNps
        // treats as no reason chosen.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < options.size(); i++) {
            ToggleItem item = options.get(i);
            if (item.isEnabled())
                builder.append(item.getText()).append(",");
        }
        return builder.toString();
    }

    private void loadTags() {
        ArrayList<ToggleItem> tagsList = tagsResponse.getNpsTags();
        // Tags are appended to whatever options already holds. The seek bar then starts at
        // minRating, which is also the highest score that needs a reason.
        options.addAll(tagsList);
        adapter.notifyDataSetChanged();
        minRating = tagsResponse.getMinValueNps();
        ratingSeekBar.setProgress(minRating);
    }

    private void submitNps() {
        String npsOptions = joinSelectedOptions();
        // A score at or below minRating needs at least one reason. With minRating 6, a score of 5
        // and no tag selected shows the toast and sends nothing, while a score of 7 is sent with
        // an empty npsReason.
        if (ratingSeekBar.getProgress() <= minRating && npsOptions.isEmpty()) {
            Toast.makeText(context, "Please select an option", Toast.LENGTH_LONG).show();
            return;
        }
        //Initialize progress dialog for sending response
        progressDialog.setMessage("Submitting your rating");
        progressDialog.setCancelable(false);
        progressDialog.show();

        //Set request type as submit nps
        requestType = 1;

        //Initialize a map with user credentials
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("userId", prefs.getString("USER_ID", null));
        postParams.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
        // The score is sent as the text ratingText shows; the seek bar is not read here.
        postParams.put("npsRating", ratingText.getText().toString());
        postParams.put("npsReview", reviewInput.getText().toString());
        postParams.put("countryCode", prefs.getString("COUNTRY_ID", null));
        postParams.put("device_os", "android");
        postParams.put("elearningId", Integer.toString(course.getMaxScore()));
        postParams.put("courseName", course.getText());
        postParams.put("npsReason", npsOptions);
        RawResponse submitPost = new RawResponse();
        ApiClient requestRatings = new ApiClient(context);
        // The base URL comes from the API_URL_LOOPER preference, and this dialog receives onResult
        // with code 1.
        requestRatings.requestPost(prefs.getString("API_URL_LOOPER", null), "elearning-set-nps-ratings", submitPost, this, postParams, requestType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //Set custom content view for the dialog
        this.setContentView(R.layout.dialog_nps_rating);
        if (this.getWindow() != null) {
            this.getWindow().setLayout(-1, -1);
        }

        // options must exist before loadTags runs. The adapter is built on this same list, so tags
        // added to it appear after notifyDataSetChanged.
        options = new ArrayList<>();
        //Initialize shared preferences for fetching user details
        prefs = context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);

        //Elements
        ratingText = (TextView) findViewById(R.id.rating_text);
        reviewInput = (EditText) findViewById(R.id.npsEditText);
        ratingSeekBar = (SeekBar) findViewById(R.id.ratingSeekBar);
        optionsList = (RecyclerView) findViewById(R.id.nps_options_list);
        optionsListBox = (LinearLayout) findViewById(R.id.options_list_box);
        courseRatingBox = (LinearLayout) findViewById(R.id.course_rating_box);
        if (mode == 1) {
            courseRatingBox.setVisibility(View.VISIBLE);
        }
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);

        //Bind seekbar
        bindSeekBar();

        //Set layout manager and adapter for options list
        optionsList.setLayoutManager(new LinearLayoutManager(context));
        optionsList.setHasFixedSize(true);
        optionsList.setNestedScrollingEnabled(false);
        adapter = new NpsOptionsAdapter(options, this);
        optionsList.setAdapter(adapter);

        //Submit button
        Button submitButton = (Button) findViewById(R.id.submitButton);
        // submitRating receives the course's getMaxScore value as its elearningId.
        submitButton.setOnClickListener(v -> submitRating(Integer.toString(course.getMaxScore())));

        //Fetch all NPS tags
        fetchTags();
    }

    private void fetchTags() {
        //Set request type as fetch tags
        requestType = 2;

        //Initialize a map with user credentials
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("userId", prefs.getString("USER_ID", null));
        postParams.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));

        //Initialize response data holder
        tagsResponse = new NpsResponse();
        //Initialize network connection receive Json response
        ApiClient requestRatings = new ApiClient(context);
        requestRatings.requestPost(prefs.getString("API_URL_LOOPER", null), "get-nps-tags", tagsResponse, this, postParams, requestType);
    }

    private void bindSeekBar() {
        ratingSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
    }

    private void submitRating(String elearningId) {
        //Show warning if review missing
        if (ratingSeekBar.getProgress() <= minRating) {
            // When the score is at or below minRating and a reason requiring a review is enabled,
            // an empty review field gets focus and nothing is sent.
            if (reviewRequired && reviewInput.getText().toString().isEmpty()) {
                reviewInput.requestFocus();
                return;
            }
        }

        // Any mode other than 0 takes the course-rating branch, even though only mode 1 shows the
        // star box.
        if (mode == 0) {  //NPS mode
            submitNps();
        } else { //Course rating mode

            // With no stars given, the view scrolls back to the top where the rating bar sits, and
            // nothing is sent.
            if (ratingBar.getProgress() == 0) {
                NestedScrollView npsScrollView = (NestedScrollView) findViewById(R.id.nps_scroll);
                npsScrollView.fullScroll(NestedScrollView.FOCUS_UP);
                return;
            }
            //Hide keyboard
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(reviewInput.getWindowToken(), 0);

            //Initialize progress dialog for sending response
            progressDialog.setMessage("Submitting your rating");
            progressDialog.setCancelable(false);
            progressDialog.show();

            //Set request type as submit course rating
            requestType = 3;

            //Initialize a map with user credentials
            HashMap<String, String> postParams = new HashMap<>();

            //Add user credentials to post parameters
            postParams.put("userId", prefs.getString("USER_ID", null));
            postParams.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
            postParams.put("elearningId", elearningId);
            // getRating returns a float, so four stars are sent as "4.0".
            postParams.put("rating", "" + ratingBar.getRating());
            if (ratingSeekBar.getProgress() > minRating) {
                postParams.put("review", "");
            } else {
                postParams.put("review", "");
            }
            RawResponse submitRatings = new RawResponse();
            ApiClient requestRatings = new ApiClient(context);
            requestRatings.requestPost(prefs.getString("API_URL_LOOPER", null), "elearning-set-ratings", submitRatings, this, postParams, requestType);
        }
    }

    @Override
    public void onResult(int flag, Boolean result, int requestType) {
        try {
            // The progress dialog is hidden for every result; for code 3, submitNps may show it
            // again.
            progressDialog.hide();
            switch (requestType) {
                case 1:
                    // Only this case passes flag and result on; codes 2 and 3 go ahead whatever
                    // result holds. A listener must be set first, or the exception is swallowed
                    // below and the dialog stays open.
                    listener.onRatingSubmitted(flag,result,requestType);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    dismiss();
                    break;
                case 2: //NPS tags fetched
                    loadTags();
                    break;
                case 3: //Course rating submitted
                    //Submit NPS to API
                    submitNps();
                    break;
                default:
                    //Do nothing
                    break;
            }
        } catch (Exception ignore) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing here keeps the progress dialog from staying on screen after this dialog
        // stops.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onOptionClick(int position, ToggleItem item) {
        // Each click flips the item's enabled state. For an item marked selected, reviewRequired
        // follows that new state: turning such a reason on demands a review, and turning it off
        // drops the demand.
        item.setEnabled(!item.isEnabled());
        if (item.isSelected()) {
            reviewRequired = item.isEnabled();
        }
        options.set(position, item);
    }

    public void setRatingListener(RatingListener listener) {
        this.listener = listener;
    }

    public interface RatingListener {
        void onRatingSubmitted(int position, Boolean checked, int requestType);
    }
}
