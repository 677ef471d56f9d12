package com.mobile.simplilearn.course.fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Opens the list of the tab the user picks: "osl" the enrolled courses, "mp" the master programs,
 * "clp" the learning paths.
 */
class MyCoursesTabListener implements TabLayout.OnTabSelectedListener {

  private final MyCoursesFragment owner;

  MyCoursesTabListener(MyCoursesFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    String tag = (String) tab.getTag();
    if ("mp".equals(tag)) {
      owner.showMasterProgramList();
    } else if ("clp".equals(tag)) {
      owner.showLearningPathList();
    } else {
      owner.showEnrolledCourses();
    }
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
  }
}
