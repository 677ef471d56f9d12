package com.mobile.newArch.module.course_details.fragments.html

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.mobile.newArch.module.course_details.activity.CourseDetailsViewModel
import com.mobile.newArch.module.course_details.lms_environment.LmsCookies
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.net.URI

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
        viewModel.getCurrentContent().url?.let {
            // The topic's CloudFront cookies go in first, so the first request carries them.
            viewModel.getCurrentTopic()?.cookies?.let { cookies -> setCloudFrontCookies(it, cookies) }
            webView.loadUrl(it)
        }
        viewModel.getShowProgress().value = false
        viewModel.getPauseHtmlContent().observe(viewLifecycleOwner) { if (it == true) webView.onPause() }
        viewModel.getStopHtmlContent().observe(viewLifecycleOwner) { if (it == true) webView.stopLoading() }
        return webView
    }

    override fun onDestroyView() {
        (view as? WebView)?.let {
            it.stopLoading()
            it.destroy()
        }
        super.onDestroyView()
    }

    /** One cookie per setCookie call, all under the content's host, as the newer course page sets them. */
    private fun setCloudFrontCookies(url: String, cookies: LmsCookies) {
        val host = URI(url.replace(" ", "%20")).host
        CookieManager.getInstance().setCookie(host, "CloudFront-Policy=${cookies.policy}")
        CookieManager.getInstance().setCookie(host, "CloudFront-Signature=${cookies.signature}")
        CookieManager.getInstance().setCookie(host, "CloudFront-Key-Pair-Id=${cookies.keyPairId}")
    }

    companion object {
        fun newInstance() = HtmlFragment()
    }
}
