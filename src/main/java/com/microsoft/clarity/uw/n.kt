/*
 * Gives a list fragment of link rows built from the rewards of the course
 * LmsCourseRepository.last() returns, with "No rewards yet" as its empty text.
 */
package com.microsoft.clarity.uw

import androidx.fragment.app.Fragment
import com.mobile.newArch.module.course_details.lms_environment.LmsCourseRepository
import com.mobile.newArch.module.course_details.lms_environment.LmsListFragment

/** The rewards of the course page open last. */
class n {
    companion object {
        fun a(): Fragment =
            LmsListFragment.newInstance(LmsListFragment.linkRows(LmsCourseRepository.last()?.rewards), "No rewards yet")
    }
}
