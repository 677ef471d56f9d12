/*
 * Shows a full-width, title-less prompt about a course update, with the course title and the
 * update note, and passes its two button taps back to the host activity. The Context passed in is
 * tested against MainActivity and ClpMpDetailActivity; for any other host the buttons only close
 * the dialog. When updated is true, the dialog offers only the update, and the resume button is
 * disabled. onResult is the ApiClient callback that hides the update section after request 1
 * succeeds.
 */
package com.mobile.simplilearn.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.mobile.simplilearn.view.activity.ClpMpDetailActivity;
import com.mobile.simplilearn.view.activity.CourseDetailsActivity;
import com.mobile.simplilearn.view.activity.MainActivity;

public class CourseUpdateDialog extends Dialog implements ApiClient.ResultCallback {

    /**
     * Host activity; both button handlers test it with instanceof and call into it.
     */
    private Context context;
    private ProgressDialog progressDialog;
    private String courseTitle;
    private LinearLayout updateLayout;
    /**
     * True when the update is already applied; it switches the title and disables resume learning.
     */
    private boolean updated;
    private Question course;
    private String updateNote;

    public CourseUpdateDialog(Context context, String courseTitle, Question course, boolean updated, String updateNote) {
        super(context);
        this.context = context;
        this.courseTitle = courseTitle;
        progressDialog = new ProgressDialog(this.context);
        this.course = course;
        this.updated = updated;
        this.updateNote = updateNote;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_course_update);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Clearing the dim flag leaves the screen behind undimmed while the dialog is up.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        TextView titleText = (TextView) findViewById(R.id.titleText);
        titleText.setText(R.string.course_update_is_available);

        TextView coursetitleText = (TextView) findViewById(R.id.coursetitleText);
        coursetitleText.setText(courseTitle);

        TextView updateText = (TextView) findViewById(R.id.updateText);
        updateText.setText(updateNote);

        CustomButton resumeLearningButton = (CustomButton) findViewById(R.id.resumeLearningButton);
        // This replaces the title set above, so an updated dialog shows the course_update string
        // instead.
        if (updated) {
            titleText.setText(R.string.course_update);
            // The button gets no listener here, so it does nothing; the grey text is applied only
            // when the host is one of the two known activities.
            resumeLearningButton.setEnabled(false);
            if (context instanceof MainActivity) {
                resumeLearningButton.setTextColor(((MainActivity) context).getResources().getColor(R.color.light_gray));
            } else if (context instanceof ClpMpDetailActivity) {
                resumeLearningButton.setTextColor(((ClpMpDetailActivity) context).getResources().getColor(R.color.light_gray));
            }
        } else {
            resumeLearningButton.setOnClickListener(v -> {
                // The dialog is dismissed before navigating. MainActivity opens the details
                // itself, while ClpMpDetailActivity gets a new CourseDetailsActivity with the
                // course under COURSE_MODEL.
                dismiss();
                if (context instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) context;
                    mainActivity.openCourseDetails(course);
                } else if (context instanceof ClpMpDetailActivity) {
                    Intent openCourseDetailsActivity = new Intent(context.getApplicationContext(), CourseDetailsActivity.class);
                    openCourseDetailsActivity.putExtra("COURSE_MODEL", course);
                    context.startActivity(openCourseDetailsActivity);
                }
            });
        }

        CustomButton updateButton = (CustomButton) findViewById(R.id.updateButton);
        // Unlike resume, this button is active in both modes; after the dialog closes, the host
        // activity looks up the upgrade for the course.
        updateButton.setOnClickListener(v -> {
            dismiss();
            if (context instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) context;
                mainActivity.fetchCourseUpgradeInfo(course);
            } else if (context instanceof ClpMpDetailActivity) {
                ClpMpDetailActivity mpDetailActivity = (ClpMpDetailActivity) context;
                mpDetailActivity.fetchCourseUpgradeInfo(course);
            }
        });
        updateLayout = (LinearLayout) findViewById(R.id.updateLayout);
    }

    @Override
    public void onResult(int result, Boolean msg, int requestId) {
        try {
            progressDialog.hide();
            // Only request id 1 with result 200 hides the update section. Any other result just
            // hides the progress dialog, and any exception, such as the layout not yet found
            // before onCreate, is swallowed.
            if (requestId == 1 && result == 200) {
                updateLayout.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }
}
