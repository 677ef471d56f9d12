/*
 * Calls SignUpFragment.validateInputs whenever its field's text changes, so each keystroke
 * triggers a fresh check of the form; the before and after hooks do nothing.
 */
package com.mobile.simplilearn.course.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class ValidationWatcherTwo implements TextWatcher {

    final SignUpFragment formFragment;

    ValidationWatcherTwo(SignUpFragment fragment) {
        formFragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before,
                              int count) {
        formFragment.validateInputs();
    }

    @Override
    public void afterTextChanged(Editable editText) {
    }
}
