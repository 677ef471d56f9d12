package com.mobile.newArch.module.course_details.fragments.syllabus.model

/** What the syllabus must do after playback: show an error, sync its rows, or reload the course. */
data class ControlsEvent(
    val isPlaybackError: Boolean = false,
    val syncLayout: Boolean = false,
    val isReloadData: Boolean = false
)
