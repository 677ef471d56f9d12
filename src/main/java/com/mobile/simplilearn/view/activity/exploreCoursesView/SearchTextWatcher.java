/*
 * Re-filters the explore-courses list on each text change, reading the whole field rather than the
 * changed span and lowercasing and trimming it to match the lowercased values the activity
 * compares against.
 */
package com.mobile.simplilearn.view.activity.exploreCoursesView;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher{
    final ExploreCoursesActivity activity;

    SearchTextWatcher(ExploreCoursesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.filterCourses(activity.searchInput.getText().toString().toLowerCase().trim());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
