package com.mobile.customwidgets;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.mobile.simplilearn.R;

// The error bar of a screen whose content failed to load: show(view) puts a long snackbar saying
// so at the foot of the screen that holds the view.
public class SnackbarHelper {
    private final Context context;

    public SnackbarHelper(Context context) {
        this.context = context;
    }

    public void show(View view) {
        Snackbar.make(view, context.getString(R.string.sorry_something_went_wrong), Snackbar.LENGTH_LONG).show();
    }
}
