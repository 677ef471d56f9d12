/*
 * Hosts one program fragment in a frame built in code and runs the course-update requests that the
 * fragment's cards trigger. Both fetch methods record the course, create a fresh response holder
 * and post the same projected-percentage call. onResult then dismisses the shared progress dialog
 * and branches on the request code, either to the update dialog or to the details screen.
 */
package com.mobile.simplilearn.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;

import com.mobile.simplilearn.BaseActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.clpdetail.ClpDetailFragment;
import com.mobile.simplilearn.clpdetail2.MpClpFragment;
import com.mobile.simplilearn.content.storage.AppPreferences;
import com.mobile.simplilearn.dialogs.CourseUpdateDialog;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.response.ElearningCallback;
import com.mobile.simplilearn.response.RawResponse;

import java.util.HashMap;

/**
 * Shows one learning path (IS_MP false) or master program (IS_MP true) of my learning: MP_ID is
 * the id, TITLE the toolbar title. Its courses' update buttons ask for the projected progress
 * (request 2, then the update dialog) and the dialog's update asks for it again (request 3, then
 * CourseUpdateDetailsActivity), as in MainActivity.
 */
public class ClpMpDetailActivity extends BaseActivity implements ApiClient.ResultCallback {

    private ProgressDialog progressDialog;
    private SharedPreferences prefs;
    private ElearningCallback upgradeOptions;
    private RawResponse upgradeDetails;
    private Question currentCourse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frame is created in code and given R.id.clp_frame, so the fragment transaction below
        // has a container to replace into.
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.clp_frame);
        setContentView(frame);
        prefs = AppPreferences.getPreferences(this);
        progressDialog = new ProgressDialog(this);
        boolean isMp = getIntent().getBooleanExtra("IS_MP", false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra("TITLE"));
        }
        // On recreation the fragment manager restores the existing fragment, so adding one only on
        // a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = isMp ? new MpClpFragment() : new ClpDetailFragment();
            Bundle args = new Bundle();
            // Both kinds read the id from the MP_ID extra but pass it under different keys: IS_MP
            // false with MP_ID 42 gives ClpDetailFragment the argument CLP_ID 42.
            args.putInt(isMp ? "MP_ID" : "CLP_ID", getIntent().getIntExtra("MP_ID", 0));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.clp_frame, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void dismissDialogs() {
        progressDialog.dismiss();
    }

    public void showCourseUpdateDialog(String courseName, String msg, boolean hasExpired, Question course) {
        // Recorded so that the dialog's later update action and onResult work on the same course.
        currentCourse = course;
        new CourseUpdateDialog(this, courseName, course, hasExpired, msg).show();
    }

    /** The update button of a course card: the projected progress, then the update dialog. */
    public void fetchCourseProgress(Question course) {
        currentCourse = course;
        // A new holder for each request means onResult reads only what this call fills.
        upgradeOptions = new ElearningCallback();
        requestProjectedPercentage(course, upgradeOptions, 2);
    }

    /** The update dialog's update: the projected progress, then the update details screen. */
    public void fetchCourseUpgradeInfo(Question course) {
        currentCourse = course;
        upgradeDetails = new RawResponse();
        requestProjectedPercentage(course, upgradeDetails, 3);
    }

    /**
     * target is the object ApiClient fills, and code comes back as onResult's requestCode; the
     * course's getMaxScore value is sent as elearningId.
     */
    private void requestProjectedPercentage(Question course, Object target, int code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", prefs.getString("USER_ID", null));
        params.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
        params.put("elearningId", "" + course.getMaxScore());
        new ApiClient(this).requestPost(prefs.getString("API_URL_LOOPER", null),
                "course-upgrade--provide-projected-percentage", target, this, params, code);
        // The dialog is shown after the request is queued and is dismissed in onResult whatever
        // the status.
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    @Override
    public void onResult(int status, Boolean fromCache, int requestCode) {
        progressDialog.dismiss();
        // Any status other than 200 stops here: the dialog is closed and nothing else is shown.
        if (status != 200) {
            return;
        }
        // Request 2 takes the course name from the parsed elearning info and passes isGraded of
        // the recorded course as hasExpired.
        if (requestCode == 2) {
            showCourseUpdateDialog(upgradeOptions.getElearningInfo().getName(),
                    getString(R.string.course_update_str_b2c), currentCourse.isGraded(), currentCourse);
        } else if (requestCode == 3) {
            // Request 3 forwards the raw reply as a JSON string, along with the course and its
            // getMaxScore value as elearningId.
            Intent intent = new Intent(this, CourseUpdateDetailsActivity.class);
            intent.putExtra("elearningId", currentCourse.getMaxScore());
            intent.putExtra("currCourse", currentCourse);
            intent.putExtra("courseUpdateDetails", upgradeDetails.getRawData().toString());
            intent.putExtra("hasCourseUpdateExpired", currentCourse.isGraded());
            startActivity(intent);
        }
    }
}
