/*
 * Turns the given materials, which may be null, into link rows shown by an LmsListFragment, along
 * with the text "No reference materials".
 */
package com.microsoft.clarity.pw

import androidx.fragment.app.Fragment
import com.mobile.newArch.module.course_details.lms_environment.LmsListFragment
import com.mobile.newArch.module.course_details.lms_environment.LmsResource

/** The course's reference materials (each row opens its document). */
class j {
    companion object {
        fun a(materials: List<LmsResource>?): Fragment =
            LmsListFragment.newInstance(LmsListFragment.linkRows(materials), "No reference materials")
    }
}
