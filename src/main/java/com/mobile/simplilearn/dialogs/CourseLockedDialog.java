package com.mobile.simplilearn.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import com.mobile.simplilearn.R;

/**
 * Tells the learner that a course's access has expired (its callers show it for a course whose
 * expiry date has passed); its callers only construct and show it.
 */
public class CourseLockedDialog extends AlertDialog {

    public CourseLockedDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.course_expired_msg));
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> dismiss());
    }
}
