/*
 * Shows a three-field form for first name, last name and phone, backed by ProfileDataViewModel. l
 * wires the submit button and starts the first load. H observes the view model: a loaded profile
 * fills the fields, a message shows as a snackbar, and a true saved flag hands the fragment's
 * arguments back to the parent as a result and closes the form. The arguments are set only by
 * newInstance.
 */
package com.mobile.newArch.module.profile_data

import android.os.Bundle
import android.widget.EditText
import com.mobile.simplilearn.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The profile-data form of a course: gets the course, the course list, the screen it came from,
 * the elearning id and the expiry/certificate flags. The learner's first and last name and phone
 * are sent to the back end; once saved, the form tells its host (fragment result "ProfileDataFragment")
 * and leaves: the host screen goes on from there.
 */
class ProfileDataFragment : com.microsoft.clarity.zl.e() {
    private val viewModel: ProfileDataViewModel by viewModel()

    override fun f() = R.layout.fragment_profile_data

    private fun field(id: Int): EditText = requireView().findViewById<EditText>(id)!!

    override fun l() {
        // The list order matters because the index that check returns (0 for first name, 2 for
        // phone) picks which field gets the error.
        val fields = listOf(R.id.profile_data_first_name, R.id.profile_data_last_name, R.id.profile_data_phone).map { field(it) }
        requireView().findViewById<android.view.View>(R.id.profile_data_submit)!!.setOnClickListener {
            P()
            // The destructuring relies on the list holding exactly these three fields in this
            // order.
            val (first, last, phone) = fields.map { it.text.toString() }
            val error = viewModel.check(first, phone)
            if (error != null) {
                fields[error.first].error = error.second
                return@setOnClickListener
            }
            val course = arguments?.getParcelable<com.microsoft.clarity.qr.a>("COURSE")
            // With a course argument its courseId is sent; otherwise ELEARNING_ID is sent, and -1
            // when neither is present.
            viewModel.save(course?.courseId ?: arguments?.getInt("ELEARNING_ID", -1) ?: -1, first, last, phone)
        }
        // The view model outlives a recreated view, so a profile that is already loaded is not
        // fetched again.
        if (viewModel.getProfile().value == null) viewModel.load()
    }

    override fun H() {
        viewModel.getProfile().observe(viewLifecycleOwner) { profile ->
            profile ?: return@observe
            field(R.id.profile_data_first_name).setText(profile.get("firstName")?.asString.orEmpty())
            field(R.id.profile_data_last_name).setText(profile.get("lastName")?.asString.orEmpty())
            field(R.id.profile_data_phone).setText(profile.get("phone")?.asString.orEmpty())
        }
        viewModel.getMessage().observe(viewLifecycleOwner) {
            if (it != null) com.google.android.material.snackbar.Snackbar.make(requireView(), it, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show()
        }
        viewModel.getSaved().observe(viewLifecycleOwner) { saved ->
            if (!saved) return@observe
            // The result bundle is a copy of all the arguments, so the host gets back the course,
            // list and flags it passed in.
            parentFragmentManager.setFragmentResult("ProfileDataFragment", Bundle(requireArguments()))
            (activity as? ProfileDataActivity)?.onProfileSaved() ?: parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }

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
