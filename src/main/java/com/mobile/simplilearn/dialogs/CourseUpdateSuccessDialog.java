/*
 * Confirms a finished course update. The constructor reads the title, release note date and new
 * progress from a JSON object, onCreate fills the labels, and the resume button dismisses the
 * dialog and opens the course. Whether the course opens depends on offline mode, the course's
 * hidden flag and its grade level; otherwise a locked or not-supported dialog appears instead.
 * onResult behaves like the one in CourseUpdateDialog and hides the update section when request 1
 * returns 200.
 */
package com.mobile.simplilearn.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.customwidgets.CustomButton;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.view.activity.CourseDetailsActivity;
import com.mobile.simplilearn.view.activity.CourseUpdateDetailsActivity;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseUpdateSuccessDialog extends Dialog implements ApiClient.ResultCallback {

    private Context context;
    private ProgressDialog progressDialog;
    private String courseTitle;
    private String releaseNoteDate;
    private Double progressNew;
    private LinearLayout updateLayout;
    private Question course;
    /**
     * Read only by openCourse, for the isAppOffline flag.
     */
    private SharedPreferences prefs;

    public CourseUpdateSuccessDialog(Context context, JSONObject courseUpdateObject, Question course) {
        super(context);
        this.context = context;
        this.course = course;
        progressDialog = new ProgressDialog(this.context);
        prefs = this.context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        // The keys are read in order, and a missing or mistyped one stops parsing, so the later
        // fields stay null; for example, no releaseNoteDate leaves progressNew null too.
        try {
            this.courseTitle = courseUpdateObject.getString("title");
            this.releaseNoteDate = courseUpdateObject.getString("releaseNoteDate");
            this.progressNew = courseUpdateObject.getDouble("progressNew");
        } catch (JSONException ignored) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_course_update_success);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        TextView titleText = (TextView) findViewById(R.id.title_text);
        TextView editionText = (TextView) findViewById(R.id.edition_text);
        TextView successText = (TextView) findViewById(R.id.success_text);
        TextView courseTitleText = (TextView) findViewById(R.id.course_title);
        TextView progressText = (TextView) findViewById(R.id.progress_text);
        CustomButton resumeLearningButton = (CustomButton) findViewById(R.id.resumeLearningButton);

        titleText.setText(R.string.course_updated_to_new_edition);
        // releaseNoteDate and progressNew are passed as format arguments to string resources, so
        // whatever parsing left in them reaches the shown text.
        editionText.setText(context.getString(R.string.edition_date, releaseNoteDate));
        successText.setText(context.getString(R.string.you_can_now_learn_the_latest_in_the_course_of));
        courseTitleText.setText(courseTitle);
        progressText.setText(context.getString(R.string.your_new_course_progress_is_percent, progressNew));

        resumeLearningButton.setOnClickListener(v -> {
            // The dialog is dismissed first, so it is gone before another dialog or activity
            // opens.
            dismiss();
            openCourse(course);
        });

        updateLayout = (LinearLayout) findViewById(R.id.updateLayout);
    }

    @Override
    public void onResult(int result, Boolean msg, int requestId) {
        try {
            progressDialog.hide();
            if (requestId == 1 && result == 200) {
                updateLayout.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    private void openCourse(Question courseModel) {
        try {
            // In offline mode, the course opens only if its cached detail file exists in app
            // storage, named course-detail-optimised- followed by getMaxScore(); without the file,
            // the tap does nothing.
            if (prefs.getBoolean("isAppOffline", false)) {
                String filePath = context.getFilesDir().toString() + "/" + "course-detail-optimised-" + courseModel.getMaxScore();

                File fileInfo = new File(filePath);
                if (!fileInfo.exists()) {
                    return;
                }
            }
            // Hidden courses get the locked dialog. Otherwise a positive grade level opens the
            // details screen, and every other course gets the not-supported dialog.
            if (courseModel.isHidden()) {
                new CourseLockedDialog(context).show();
            } else if (courseModel.getGradeLevel() > 0) {
                Intent openCourseDetailsActivity = new Intent(context, CourseDetailsActivity.class);
                openCourseDetailsActivity.putExtra("COURSE_MODEL", courseModel);
                // The host is then cast to CourseUpdateDetailsActivity and finished, so going back
                // from details skips the update screen; any exception in this method is swallowed.
                context.startActivity(openCourseDetailsActivity);
                ((CourseUpdateDetailsActivity) context).finish();
            } else if (courseModel.getFormat().equalsIgnoreCase("Doc")) {
                new NotSupportedDialog(context, false).show();
            } else {
                new NotSupportedDialog(context, false).show();
            }
        } catch (Exception ignored) {
        }

    }
}
