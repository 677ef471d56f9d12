package com.microsoft.clarity.lmscourse;

import com.mobile.newArch.module.course_details.lms_environment.LmsCourseDetailsActivity;

/** Hilt's generated injector for LmsCourseDetailsActivity; the activity component implements it. */
public interface LmsCourseDetailsActivityInjector {
    void injectLmsCourseDetailsActivity(LmsCourseDetailsActivity activity);
}
