package com.microsoft.clarity.home

/** The course a home page asks the player to open; sent to the player as JSON. */
data class HomeCourseData(
    val elearningId: Int,
    val courseName: String? = null
)
