/*
 * Forwards every edit of the fragment's searchInput field, lowercased and trimmed, to
 * EnrolledCoursesFragment.access$3100, while the before and after callbacks do nothing.
 */
package com.mobile.simplilearn.course.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final EnrolledCoursesFragment fragment;

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    SearchTextWatcher(EnrolledCoursesFragment enrolledCoursesFragment) {
        this.fragment = enrolledCoursesFragment;
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field's full current text rather than the changed slice s, so "  Java "
        // arrives as "java" after each keystroke.
        EnrolledCoursesFragment.access$3100(this.fragment, this.fragment.searchInput.getText().toString().toLowerCase().trim());
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
    }
}
