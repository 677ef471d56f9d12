package com.mobile.newArch.module.course_details.fragments.jwplayer.model

/** What the course page asks its player to do. */
data class PlaybackCommand(
    val playVideo: Boolean = false,
    val showControlls: Boolean = false,
    val pausePlayer: Boolean = false
)
