/*
 * Forwards every edit of the forgot-password email field to its owning fragment's setEmailText,
 * reading the field's current text rather than the callback arguments; the before and after
 * callbacks are empty.
 */
package com.mobile.simplilearn.course.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class EmailTextWatcher implements TextWatcher {

    final ForgotPasswordFragment owner;

    EmailTextWatcher(ForgotPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        owner.setEmailText(owner.emailInput.getText().toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

}
