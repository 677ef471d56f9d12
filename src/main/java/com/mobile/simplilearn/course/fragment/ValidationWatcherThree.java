/*
 * Calls SignUpFragment.validateInputs from onTextChanged on every keystroke in its field, behaving
 * the same as the other validation watchers; the before and after hooks are empty.
 */
package com.mobile.simplilearn.course.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class ValidationWatcherThree implements TextWatcher {

    final SignUpFragment formFragment;

    ValidationWatcherThree(SignUpFragment fragment) {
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
