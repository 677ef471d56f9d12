package com.microsoft.clarity.course

/** The course a booking is about: its name and category. */
data class CourseInfo(val courseName: String?, val categoryName: String?)
