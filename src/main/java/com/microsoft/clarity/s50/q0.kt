/*
 * Builds the certificate page in code, not from a layout. It makes a vertical LinearLayout with
 * one text line filled from the view model and adds three buttons below it when the view model
 * allows. The view model is taken from the activity, so this page shares it with the other
 * fragments of that activity.
 */
package com.microsoft.clarity.s50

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
import com.microsoft.clarity.ts.i
import com.mobile.simplilearn.R

/** The programme's certificate progress: courses completed, the certificate's status and its share/download actions. */
class q0 : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(requireActivity())[i::class.java]
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            id = R.id.clp_certificate_page
            // Q7()'s value is read once, when the view is made, so later changes are not shown. A
            // null value gives 0 and 0 in the text.
            val progress = viewModel.Q7().value
            addView(TextView(context).apply {
                text = getString(R.string.certificate_progress, progress?.a() ?: 0, progress?.b() ?: 0,
                    viewModel.D7()?.a()?.f() ?: "")
            })
            // When f8() is false, the page holds only the text line: there is no share, LinkedIn
            // or download action.
            if (viewModel.f8()) {
                addView(Button(context).apply { setText(R.string.p7); id = R.id.clp_certificate_share; setOnClickListener { viewModel.onShareClick() } })
                addView(Button(context).apply { setText(R.string.share_profile); setOnClickListener { viewModel.onLinkedInClick() } })
                addView(Button(context).apply { setText(R.string.download); setOnClickListener { viewModel.onDownloadClick() } })
            }
        }
    }

    /**
     * The flag goes into the fragment's arguments, which Android keeps when it recreates the
     * fragment.
     */
    companion object {
        /** [fromCourseList]: opened from the master's course list rather than a path page. */
        @JvmStatic
        fun a(fromCourseList: Boolean) = q0().apply { arguments = bundleOf("FROM_COURSE_LIST" to fromCourseList) }
    }
}
