/*
 * Shows a placeholder page with its title centred in large text. The title travels in the
 * arguments bundle set by newInstance, so a fragment the system re-creates keeps it. A fragment
 * made without newInstance shows "".
 */
package com.microsoft.clarity.home

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** One page of the home pager, named after its bottom-navigation tab. */
class HomeTabFragment : Fragment() {

    val title: String get() = arguments?.getString(ARG_TITLE) ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            text = title
            gravity = Gravity.CENTER
            textSize = 18f
        }

    companion object {
        private const val ARG_TITLE = "title"

        fun newInstance(title: String) = HomeTabFragment().apply {
            arguments = Bundle().apply { putString(ARG_TITLE, title) }
        }
    }
}
