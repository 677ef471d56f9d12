package com.mobile.simplilearn.components.tracking

import com.mobile.newArch.module.course_details.activity.CourseDetailsViewModel

/** Writes the course page's events to the app log, with the course they belong to. */
class CourseDetailsEventTracker : ICourseDetailsEventTracker {
    private var viewModel: CourseDetailsViewModel? = null

    override fun attach(viewModel: CourseDetailsViewModel) {
        this.viewModel = viewModel
        viewModel.tracker = this
    }

    override fun onEvent(event: String, value: String?) {
        com.microsoft.clarity.tb0.a.a("COURSE_DETAILS", "$event ${value ?: ""} (course ${viewModel?.getCourseModel()?.getCourseId()})")
    }
}
