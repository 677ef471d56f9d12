package com.mobile.simplilearn.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardHider {

    /**
     * Use for attaching universal onTouch listener for every view
     * that hides the keyboard when user clicks anywhere else
     */

    private Activity activity;

    public KeyboardHider(Activity a) {
        activity = a;
    }

    /**
     * Attempts to hide the keyboard
     */
    public void hideKeyboard(Activity activity) {

        try {
            if (activity.getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) { }
    }

    /**
     * Attaches a onTouch listener to the given View and its children
     * To hide keyboard when tapped anywhere except a text field.
     *
     * @param view to attach the listener
     */
    @SuppressLint("ClickableViewAccessibility")
    public void attachHideOnTouch(View view) {
        // EditText views get no listener, so tapping them still opens the keyboard. Any listener
        // already set is replaced.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                hideKeyboard(activity);
                // Returning false leaves the touch unconsumed, so clicks and scrolling still work.
                return false;
            });
        }

        // Only children present now are covered. Views added later get no listener.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                attachHideOnTouch(innerView);
            }
        }
    }

}
