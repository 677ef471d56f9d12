package com.microsoft.clarity.home

import android.os.Bundle
import android.view.View
import com.microsoft.clarity.lb0.l
import com.mobile.newArch.module.clp_details.activity.ClpCourseDetailsActivity
import com.mobile.newArch.module.mp_pg_courses.MpPgCourseListActivity
import com.mobile.simplilearn.R

/**
 * The My Courses page: the learner's enrolled courses, learning paths and master's/PG programmes from the
 * back end, reloaded whenever the home screen asks for the course list (the tab opened, a page refresh).
 * A course opens in the player through the home screen; a path or a programme opens its own page.
 */
class MyCoursesPage : HomeListPage() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        homeViewModel.myCourses.observe(viewLifecycleOwner) { courses ->
            if (courses == null) {
                showRows(emptyList(), getString(R.string.my_courses_not_loaded))
            } else {
                showRows(courses.map { it.title to { open(it) } }, getString(R.string.my_courses_empty))
            }
        }
        homeViewModel.coursesRefresh.observe(viewLifecycleOwner) { homeViewModel.loadMyCourses() }
        if (homeViewModel.coursesRefresh.value == null) homeViewModel.loadMyCourses()
    }

    private fun open(course: HomeViewModel.MyCourse) {
        when (course.kind) {
            "clp" -> startActivity(ClpCourseDetailsActivity.IntentFactory(requireContext(), false, false, course.title, l.h.CLP, course.id, null, course.cohortId))
            "mpPg" -> startActivity(MpPgCourseListActivity.createIntent(requireContext(), course.title,
                l.h.valueOf(course.productType ?: l.h.MASTER.name), course.id, false, null, false, null, null, null, null, null, false))
            else -> homeViewModel.requestCoursePlayer(course.elearningId, 0, null, 0, false)
        }
    }
}
