package com.mobile.simplilearn.dialogs;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Tells the learner that a course is locked; its callers only construct and show it.
 */
public class CourseLockedDialog extends AlertDialog {

    public CourseLockedDialog(Context context) {
        super(context);
        setMessage("This course is locked. Complete the earlier steps to unlock it.");
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> dismiss());
    }
}
