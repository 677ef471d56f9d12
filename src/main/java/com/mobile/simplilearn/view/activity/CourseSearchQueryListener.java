/*
 * Starts a course search when the user submits a query, then takes focus off the search view;
 * typing without submitting does nothing.
 */
package com.mobile.simplilearn.view.activity;

import androidx.appcompat.widget.SearchView;

class CourseSearchQueryListener implements SearchView.OnQueryTextListener {

    final CourseSearchActivity activity;
    final SearchView searchView;

    CourseSearchQueryListener(CourseSearchActivity activity, SearchView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    
    @Override
    public boolean onQueryTextSubmit(String query) {

        CourseSearchActivity.startSearch(activity, query);
        searchView.clearFocus();

        // Returning false lets the SearchView also carry out its default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Text changes are not handled, so the SearchView's default behavior applies.
        return false;
    }
}
