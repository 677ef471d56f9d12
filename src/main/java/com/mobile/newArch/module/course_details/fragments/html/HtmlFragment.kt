package com.mobile.newArch.module.course_details.fragments.html

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.mobile.newArch.module.course_details.activity.CourseDetailsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The course page's head for web content and quizzes: the current content's page in a web view,
 * paused or stopped when the page asks.
 */
class HtmlFragment : Fragment() {
    private val viewModel: CourseDetailsViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        @Suppress("SetJavaScriptEnabled")
        webView.settings.javaScriptEnabled = true
        viewModel.getCurrentContent().url?.let { webView.loadUrl(it) }
        viewModel.getShowProgress().value = false
        viewModel.getPauseHtmlContent().observe(viewLifecycleOwner) { if (it == true) webView.onPause() }
        viewModel.getStopHtmlContent().observe(viewLifecycleOwner) { if (it == true) webView.stopLoading() }
        return webView
    }

    companion object {
        fun newInstance() = HtmlFragment()
    }
}
