package com.mobile.simplilearn.view.activity;

import com.google.android.material.tabs.TabLayout;

/**
 * Shows the pager page of the selected tab; the page listener then loads that tab's data.
 */
class CourseTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final CourseDetailsActivity activity;

    CourseTabSelectedListener(CourseDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.videoPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
