package com.mobile.simplilearn.components.tracking

import com.mobile.newArch.module.course_details.activity.CourseDetailsViewModel

/** Records what the learner does on the course page (tabs, playback, sharing). */
interface ICourseDetailsEventTracker {
    /** Starts recording the events of this page's view model. */
    fun attach(viewModel: CourseDetailsViewModel)

    fun onEvent(event: String, value: String?)
}
