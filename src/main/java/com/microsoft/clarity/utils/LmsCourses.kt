package com.microsoft.clarity.utils

import com.google.gson.Gson
import com.mobile.newArch.module.mp_pg_courses.MpPgCourseListViewModel

/** A programme's course in the form the course page reads from COURSE_MODEL (a copy). */
fun toLmsCourse(course: MpPgCourseListViewModel.Course): MpPgCourseListViewModel.Course =
    Gson().let { it.fromJson(it.toJson(course), MpPgCourseListViewModel.Course::class.java) }
