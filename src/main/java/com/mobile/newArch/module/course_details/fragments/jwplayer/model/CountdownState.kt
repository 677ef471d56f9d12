package com.mobile.newArch.module.course_details.fragments.jwplayer.model

/** The inactivity countdown: whether it must be cancelled (the learner came back). */
class CountdownState(private val cancel: Boolean) {
    fun shouldCancel() = cancel
}
