/*
 * Calls SignUpFragment.validateInputs on every text change in the field it is attached to, so the
 * form is checked again on each keystroke; the before and after hooks are left empty.
 */
package com.mobile.simplilearn.course.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class ValidationWatcherOne implements TextWatcher {

    final SignUpFragment formFragment;

    ValidationWatcherOne(SignUpFragment fragment) {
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
