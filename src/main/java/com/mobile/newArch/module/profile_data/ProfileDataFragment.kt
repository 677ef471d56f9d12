package com.mobile.newArch.module.profile_data

import android.os.Bundle
import com.mobile.simplilearn.R

/**
 * The profile-data form of a course: gets the course, the course list, the screen it came from,
 * the elearning id and the expiry/certificate flags. Its form's fields are not in this build.
 */
class ProfileDataFragment : com.microsoft.clarity.zl.e() {

    override fun f() = R.layout.fragment_profile_data

    companion object {
        fun newInstance(
            course: com.microsoft.clarity.qr.a?,
            courseList: ArrayList<com.microsoft.clarity.qr.a>?,
            previousScreen: String,
            elearningId: Int,
            isCourseExpired: Boolean,
            goToCertificate: Boolean
        ) = ProfileDataFragment().apply {
            arguments = Bundle().apply {
                putParcelable("COURSE", course)
                putParcelableArrayList("COURSE_LIST", courseList)
                putString("PREVIOUS_SCREEN", previousScreen)
                putInt("ELEARNING_ID", elearningId)
                putBoolean("IS_COURSE_EXPIRED", isCourseExpired)
                putBoolean("GO_TO_CERTIFICATE", goToCertificate)
            }
        }
    }
}
