package com.microsoft.clarity.ov

import androidx.fragment.app.Fragment
import com.mobile.newArch.module.course_details.lms_environment.LmsCourseRepository
import com.mobile.newArch.module.course_details.lms_environment.LmsListFragment

/** The badges the learner can earn in a course (by course id). */
class k {
    companion object {
        fun a(courseId: Int): Fragment =
            LmsListFragment.newInstance(LmsListFragment.linkRows(LmsCourseRepository.find(courseId)?.badges), "No badges yet")
    }
}
