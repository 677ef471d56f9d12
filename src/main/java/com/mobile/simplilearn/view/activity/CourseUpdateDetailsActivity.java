/*
 * Shows the details of a course update passed in by intent, and lets the user either apply the
 * update or resume the current course. onCreate parses the courseUpdateDetails JSON extra into
 * elearningData and fills the title, release date and HTML release note from it. It also fills a
 * WebView with text built from progressNew and progressOld, and then wires the two buttons. The
 * update button posts userId, serverAccessKey and the elearning id through ApiClient into a
 * RawResponse. onResult reads the status inside that response's raw data and, on 200, shows
 * CourseUpdateSuccessDialog built from the same elearningData and course. The resume button, wired
 * only for non-graded courses, goes through openCourse.
 */
package com.mobile.simplilearn.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import com.mobile.customwidgets.CustomButton;
import com.mobile.simplilearn.BaseActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.response.RawResponse;
import com.mobile.simplilearn.dialogs.CourseLockedDialog;
import com.mobile.simplilearn.dialogs.CourseUpdateSuccessDialog;
import com.mobile.simplilearn.dialogs.NotSupportedDialog;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseUpdateDetailsActivity extends BaseActivity implements ApiClient.ResultCallback {

    /**
     * Set to this before super.onCreate; the progress dialog, ApiClient and success dialog all use
     * it.
     */
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * The elearningData object from the intent's JSON. It stays null when parsing fails; the views
     * are then left empty and the success dialog receives null.
     */
    private JSONObject elearningData;
    private Question currentCourse;
    private TextView titleText, releaseDateText, releaseNoteText;
    private WebView releaseNoteView;
    /**
     * Read from elearningData's id in onCreate and sent as elearningId in the upgrade POST.
     */
    private String courseId;
    /**
     * A RawResponse that the upgrade POST fills; onResult checks its raw data, not the callback's
     * status code.
     */
    private RawResponse apiClient;
    private SharedPreferences prefs;

    /**
     * Any failure while building or showing the dialog is swallowed, so a 200 status can end with
     * no dialog.
     */
    private void showUpdateDialog() {
        try {
            CourseUpdateSuccessDialog courseUpdateDialog = new CourseUpdateSuccessDialog(context, elearningData, currentCourse);
            courseUpdateDialog.show();
        } catch (Exception e) {
        }
    }

    private void submitUpdate() {
        progressDialog.setMessage("Please wait...");
        // Made non-cancelable so the user waits until onResult hides it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", prefs.getString("USER_ID", null));
        map.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
        map.put("elearningId", courseId + "");

        ApiClient client = new ApiClient(context);
        // Posts to the endpoint "course-upgrade-upgrade-course" under the API_URL_LOOPER base; the
        // reply lands in apiClient and this activity's onResult.
        client.requestPost(prefs.getString("API_URL_LOOPER", null),
                "course-upgrade-upgrade-course", apiClient, this, map, 1);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(context);
        // The theme is set before setContentView so the layout inflates with it.
        setTheme(R.style.StudyPlanTheme);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Course Update...");
        }
        setContentView(R.layout.course_update_details);
        prefs = getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        apiClient = new RawResponse();
        JSONObject responseObject=null;
        Bundle extras = getIntent().getExtras();
        String responseString = "";
        boolean isCourseGraded = false;
        // Without extras, currentCourse stays null and responseString stays empty. Parsing "" then
        // throws, the exception is ignored, and elearningData stays null.
        if(extras != null) {
            currentCourse = (Question) extras.get("currCourse");
            responseString = (String) extras.get("courseUpdateDetails");
            isCourseGraded = currentCourse.isGraded();
        }

        try {
            responseObject = new JSONObject(responseString);
            elearningData=responseObject.getJSONObject("elearningData");
        } catch (JSONException ignored) {
        }

        titleText= (TextView) findViewById(R.id.course_update_details_title);
        releaseDateText= (TextView) findViewById(R.id.new_edition_date);
        releaseNoteText= (TextView) findViewById(R.id.release_note_text);
        releaseNoteView= (WebView) findViewById(R.id.release_note_progress_text);

        // All six values are read before any view is set, so one missing key, such as
        // releaseNoteDate, leaves every field blank.
        try {
            courseId = elearningData.getString("id");
            String title = elearningData.getString("title");
            Double currCourseProgress=elearningData.getDouble("progressOld");
            Double updatedCourseProgress=elearningData.getDouble("progressNew");
            String releaseNote= elearningData.getString("releaseNoteText");
            String releaseDate = elearningData.getString("releaseNoteDate");
            titleText.setText(title);
            releaseDateText.setText(getString(R.string.new_edition_date,releaseDate));
            releaseNoteText.setText(Html.fromHtml(releaseNote));

            // progressNew fills the format string's first argument and progressOld its second.
            String releaseNoteCompletionText = getString(R.string.what_happens_if_you_update,updatedCourseProgress,currCourseProgress);
            releaseNoteView.loadData(releaseNoteCompletionText,
                    "text/html",
                    "UTF-8");

        } catch (Exception ignored) {
        }

        CustomButton resumeLearningBtn = (CustomButton) findViewById(R.id.resumeLearningButton);

        // A graded course gets a disabled, greyed button with no listener. Otherwise a tap runs
        // openCourse and then finishes this screen.
        if (isCourseGraded) {
            resumeLearningBtn.setEnabled(false);
            resumeLearningBtn.setTextColor(this.getResources().getColor(R.color.light_gray));
        } else {
            resumeLearningBtn.setOnClickListener(v -> {
                openCourse(currentCourse);
                finish();
            });
        }

        CustomButton updateNowBtn = (CustomButton) findViewById(R.id.updateButtonFinal);
        updateNowBtn.setOnClickListener(v -> submitUpdate());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onResult(int statusCode, Boolean isAppOffline, int requestType) {
        // Hidden whatever the outcome, as the user cannot cancel it.
        if(progressDialog!=null)
            progressDialog.hide();
        try {
            // Success is judged by the "status" field in the JSON body. A missing field or null
            // data throws, and the exception is swallowed, so no dialog appears.
            if (apiClient.getRawData().getInt("status") == 200) {
                showUpdateDialog();
            }
        } catch (Exception e) {
        }
    }

    private void openCourse(Question currentCourse) {
        try {
            // In offline mode the course needs its downloaded folder. For example, getMaxScore 512
            // requires filesDir/course-detail-optimised-512; if the folder is absent, the method
            // returns silently.
            if (prefs.getBoolean("isAppOffline", false)) {
                String courseDirectory = getFilesDir().toString() + "/course-detail-optimised-" + currentCourse.getMaxScore();
                if (!new File(courseDirectory).exists()) {
                    return;
                }
            }

            // A hidden course shows the locked dialog and goes no further.
            if (currentCourse.isHidden()) {
                CourseLockedDialog isCourseLockedDialog = new CourseLockedDialog(this);
                isCourseLockedDialog.show();
                return;
            }

            // Only a grade level above 0 opens CourseDetailsActivity. Every other course, "Doc" or
            // not, gets the same NotSupportedDialog.
            if (currentCourse.getGradeLevel() > 0) {
                Intent intent = new Intent(getApplicationContext(), CourseDetailsActivity.class);
                intent.putExtra("COURSE_MODEL", currentCourse);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_to_right_fast, R.anim.stay);
                finish();
            } else if (currentCourse.getFormat().equalsIgnoreCase("Doc")) {
                new NotSupportedDialog(this, false).show();
            } else {
                new NotSupportedDialog(this, false).show();
            }
        } catch (Exception e) {
        }
    }
}
