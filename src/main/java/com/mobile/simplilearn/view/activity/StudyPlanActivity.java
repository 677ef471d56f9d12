/*
 * Lets the user pick a number of study hours from a horizontal, snapping list, shows an estimated
 * finish date when the server allows it, and saves the choice. onCreate builds the list,
 * preselects index 2 (three hours) and starts the fetch request. Its result (request id 1) loads
 * the stored hours, the estimate permission and the completion time, then reselects the stored
 * hours. The Set button posts the selection as request id 2, whose result shows a toast and closes
 * the screen on success. Both requests write into the one response field, so onResult reads
 * whichever RawResponse was handed to the latest request.
 */
package com.mobile.simplilearn.view.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.simplilearn.BaseActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.StudyHoursAdapter;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.DateFormatter;
import com.mobile.simplilearn.network.WebEngageTracker;
import com.mobile.simplilearn.response.RawResponse;

import java.util.HashMap;

import org.json.JSONObject;

public class StudyPlanActivity extends BaseActivity implements StudyHoursAdapter.OnHourSelectedListener, ApiClient.ResultCallback, View.OnClickListener {

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Replaced by each fetch or save request and read back in onResult, so only the reply to the
     * latest request is parsed.
     */
    private RawResponse response;
    /**
     * Hours stored on the server; stays 3 until the fetch result replaces it, and Cancel reselects
     * index studyPlanHours - 1.
     */
    private int studyPlanHours = 3;
    /**
     * Hours still needed to finish, passed to DateFormatter; keeps 60 unless the server reports a
     * positive timeForCompletion.
     */
    private int completionHours = 60;
    /**
     * Package-visible flag that onHourSelected clears before each programmatic scroll.
     */
    boolean snapPending = false;
    /**
     * Zero until the fetch result sets it; only a positive value shows the estimate views and lets
     * selectHour update the date.
     */
    private int canEstimate;
    RecyclerView hoursList;
    private TextSwitcher estimateSwitcher;
    private StudyHoursAdapter hourAdapter;
    private ProgressDialog progressDialog;
    /**
     * Hour count that saveStudyPlan sends, kept as text; selectHour sets it to one more than the
     * index it receives.
     */
    private String selectedHours = "3";
    private TextView estimatedDateHeader;
    private View hourWeekLine;

    private void setupScrollListener() {
        hoursList.addOnScrollListener(new StudyPlanScrollListener(this));
    }

    // Returns the child whose horizontal centre lies closest to the given x position.
    private View findViewNearest(int avaliableWidth) {
        View ret = null;
        int itemCount = hourAdapter.getItemCount();
        if (itemCount <= 0)
            return ret;
        // Every child is taken to have the first child's width; getChildAt returns null for
        // indexes past the attached children, and those are skipped below.
        int width = hoursList.getChildAt(0).getMeasuredWidth();
        // Starts far beyond any on-screen distance so the first non-null child replaces it.
        int minDistance = 9999;
        for (int i = 0; i < hourAdapter.getItemCount(); i++) {
            View view = hoursList.getChildAt(i);
            if (view != null) {
                int left = (int) view.getX();
                // Signed gap between the child's centre and the target x. Example: target 540,
                // children of width 120 at x 360 and 480 give gaps -120 and 0, so the child at 480
                // is returned.
                int distance = (left + (width / 2)) - avaliableWidth;
                // Absolute values let children on either side of the target compete equally.
                if (Math.abs(distance) < Math.abs(minDistance)) {
                    ret = view;
                    minDistance = distance;
                }
            }
        }
        return ret;
    }

    /**
     * Targets half the list's measured width, the list's horizontal middle; returns null when the
     * adapter is empty or no child is attached.
     */
    final View findCenteredView() {
        int avaliableWidth = hoursList.getMeasuredWidth();
        return findViewNearest(avaliableWidth / 2);
    }

    @Override
    public void onHourSelected(int label, int position) {
        // Reset the pending-snap flag before scrolling programmatically.
        snapPending = false;
        // Scrolls smoothly to index label and then selects it, so index 4 scrolls to the fifth
        // item and selects 5 hours.
        hoursList.smoothScrollToPosition(label);
        selectHour(label);
    }

    final void selectHour(int absolutePosition) {
        hourAdapter.setSelectedHour(absolutePosition);
        // The index is zero-based: index 2 gives 3 hours and selectedHours "3".
        int studyHours = absolutePosition + 1;
        selectedHours = Integer.toString(studyHours);
        // canEstimate stays 0 until the fetch result arrives, so selections made earlier change no
        // date.
        if (canEstimate > 0) {
            showEstimatedDate(studyHours);
        }
    }

    private void showEstimatedDate(int studyHours) {
        // The stored completion hours and the chosen weekly hours go to DateFormatter; the
        // TextSwitcher animates from the old text to the new one.
        final String timeTxt = DateFormatter.formatDueDate(completionHours, studyHours);
        estimateSwitcher.setText(timeTxt);
    }

    @Override
    public void onBackPressed() {
        finish();
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_study_plan_btn:
                saveStudyPlan();
                break;
            case R.id.cancel_study_plan_btn:
                // Cancel reverts to the stored plan: with studyPlanHours 5 it selects index 4;
                // before the fetch returns, the default 3 gives index 2.
                onHourSelected(studyPlanHours - 1, studyPlanHours - 1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.StudyPlanTheme);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Study Plan");
        }
        setContentView(R.layout.activity_study_plan);
        prefs = getSharedPreferences("SimplilearnPrefs", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        hoursList = findViewById(R.id.hours_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        hourAdapter = new StudyHoursAdapter(28, this, 2);
        hoursList.setLayoutManager(layoutManager);
        hoursList.setAdapter(hourAdapter);
        // The snap helper settles each fling with the nearest item aligned to the centre of the
        // list.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(hoursList);
        estimateSwitcher = findViewById(R.id.text_switcher);
        estimatedDateHeader = findViewById(R.id.estimated_date_header);
        hourWeekLine = findViewById(R.id.hour_week_line);
        SwitchCompat notificationSwitch = findViewById(R.id.notification_switch);
        // Each toggle saves the new state and reports it to the tracker.
        notificationSwitch.setOnCheckedChangeListener((compoundButton, check) -> {
            prefsEditor.putBoolean("SHOW_STUDY_PLAN_NOTIFICATION", check);
            prefsEditor.apply();
            setNotificationEnabled(check);
        });

        // An absent key counts as enabled.
        final boolean isNotificationEnabled = prefs.getBoolean("SHOW_STUDY_PLAN_NOTIFICATION", true);
        setNotificationEnabled(isNotificationEnabled);
        // The listener is already attached, so when the stored value differs from the layout's
        // initial state it fires once, rewriting the same preference and reporting the status
        // again.
        notificationSwitch.setChecked(isNotificationEnabled);
        final Button cancelStudyPlanBtn = findViewById(R.id.cancel_study_plan_btn);
        final Button setStudyPlanBtn = findViewById(R.id.set_study_plan_btn);
        setStudyPlanBtn.setOnClickListener(this);
        cancelStudyPlanBtn.setOnClickListener(this);

        // The factory must be set before the first setText; it builds the centred TextViews that
        // the switcher alternates between.
        estimateSwitcher.setFactory(() -> {
            TextView myText = new TextView(StudyPlanActivity.this);
            myText.setGravity(Gravity.CENTER);
            myText.setTextSize(14);
            myText.setTextColor(getResources().getColor(R.color.frs_title_color));
            return myText;
        });

        // Preselects index 2 (three hours) to match the field defaults; canEstimate is still 0, so
        // no date is shown yet.
        onHourSelected(2, 2);
        fetchStudyPlan();
        setupScrollListener();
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

    private void saveStudyPlan() {
        // This dialog is dismissed at the start of onResult, whichever request completes.
        progressDialog = new ProgressDialog(StudyPlanActivity.this);
        progressDialog.setMessage("Please wait..");
        progressDialog.show();
        response = new RawResponse();
        final HashMap<String, String> postParams = new HashMap<>();
        // Missing preference values go into the map as null.
        postParams.put("userId", prefs.getString("USER_ID", null));
        postParams.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
        postParams.put("studyPlanHours", selectedHours);
        final ApiClient client = new ApiClient(this);
        // Request id 2 tells onResult that this reply belongs to the save.
        client.requestPost(prefs.getString("API_URL_LOOPER", null), "save-study-plan-data", response, this, postParams, 2);
    }

    private void fetchStudyPlan() {
        response = new RawResponse();
        final HashMap<String, String> postParams = new HashMap<>();
        postParams.put("userId", prefs.getString("USER_ID", null));
        postParams.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
        final ApiClient client = new ApiClient(this);
        // Request id 1 marks the fetch reply; no progress dialog is shown for it.
        client.requestPost(prefs.getString("API_URL_LOOPER", null), "fetch-study-plan-data", response, this, postParams, 1);
    }

    private void setNotificationEnabled(boolean isEnabled) {
        // Reports the notification setting to WebEngageTracker as "enabled" or "disabled".
        new WebEngageTracker(this).setStudyPlanStatus(isEnabled ? "enabled" : "disabled");
    }


    @Override
    public void onResult(int status, Boolean isSuccess, int id) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            final JSONObject rawResponse = response.getRawData();
            if (id == 1) {
                final JSONObject data = rawResponse.getJSONObject("data");
                studyPlanHours = data.getInt("studyPlanHours");
                canEstimate = data.getInt("canEstimateDate");
                // The three estimate views are only made visible here; nothing in this class hides
                // them again.
                if (canEstimate > 0) {
                    hourWeekLine.setVisibility(View.VISIBLE);
                    estimatedDateHeader.setVisibility(View.VISIBLE);
                    estimateSwitcher.setVisibility(View.VISIBLE);
                }
                final int timeInSec = data.getInt("timeForCompletion");
                if (timeInSec > 0) {
                    // Whole hours by integer division: 7200 s gives 2, 5400 s gives 1, and under
                    // 3600 s gives 0; a zero or negative value keeps the previous figure.
                    completionHours = timeInSec / 3600;
                }
                // Selects the stored plan (server value 5 gives index 4); canEstimate is already
                // set, so the date appears at once when allowed.
                onHourSelected(studyPlanHours - 1, studyPlanHours - 1);
            } else if (id == 2) {
                // ApiClient's second argument is the error flag; the first is the reply's status.
                if (Boolean.TRUE.equals(isSuccess) || status != 200) {
                    Toast.makeText(this, "Could not set study plan", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(this, "Study plan set", Toast.LENGTH_SHORT).show();
                // The screen closes only after a successful save result arrives.
                finish();
            }
        } catch (Exception ignored) {
        }
    }
}
