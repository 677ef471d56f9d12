/*
 * Scroll listener that holds a CourseDetailFragment; both callbacks have empty bodies, so
 * scroll-state changes and scroll positions have no effect.
 */
package com.mobile.simplilearn.course.fragment;

import android.widget.AbsListView;

class CertificateScrollListener implements AbsListView.OnScrollListener {

    final CourseDetailFragment fragment;

    CertificateScrollListener(CourseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
