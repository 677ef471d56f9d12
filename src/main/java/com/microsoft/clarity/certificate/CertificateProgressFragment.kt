/*
 * Builds the certificate panel of a programme's course list in code, from the course-list view
 * model shared with the activity. It shows completed against required courses with the certificate
 * status. Only when the certificate is issued does it add share, profile-share and download
 * buttons, each handing its click back to that view model.
 */
package com.microsoft.clarity.certificate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.mobile.newArch.module.mp_pg_courses.MpPgCourseListViewModel
import com.mobile.simplilearn.R

/** A programme's certificate progress on the course list: courses completed, the status and, once certified, share/download. */
class CertificateProgressFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to the activity, so this is the same instance the course list uses, and it
        // already holds the progress and certificate.
        val viewModel = ViewModelProvider(requireActivity())[MpPgCourseListViewModel::class.java]
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            id = R.id.certificate_child_container
            // Read once when the view is built, not observed; missing progress shows as 0 of 0 and
            // a missing status as an empty string.
            val progress = viewModel.getNonPlcProgress().value
            addView(TextView(context).apply {
                text = getString(R.string.certificate_progress, progress?.getCompleted() ?: 0, progress?.getRequired() ?: 0,
                    viewModel.getCertificate()?.getDetails()?.getStatus() ?: "")
            })
            if (viewModel.isCertificateIssued()) {
                addView(Button(context).apply { setText(R.string.share_via); setOnClickListener { viewModel.onShareClick() } })
                addView(Button(context).apply { setText(R.string.share_profile); setOnClickListener { viewModel.onLinkedInClick() } })
                addView(Button(context).apply { setText(R.string.download); setOnClickListener { viewModel.onDownloadClick() } })
            }
        }
    }

    companion object {
        /**
         * Stores the flag in the arguments under FROM_COURSE_LIST, so it is kept when the fragment
         * is re-created.
         */
        fun newInstance(fromCourseList: Boolean) = CertificateProgressFragment().apply { arguments = bundleOf("FROM_COURSE_LIST" to fromCourseList) }
    }
}
