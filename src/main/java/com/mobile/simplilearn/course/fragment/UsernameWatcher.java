/*
 * Forwards every text change in the sign-in username field to SignInFragment.onInputChanged, so
 * the login button is restyled on each keystroke; the before and after hooks do nothing.
 */
package com.mobile.simplilearn.course.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class UsernameWatcher implements TextWatcher {

    final SignInFragment signInFragment;

    UsernameWatcher(SignInFragment fragment) {
        signInFragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        signInFragment.onInputChanged();
    }

    @Override
    public void afterTextChanged(Editable editText) {
    }
}
