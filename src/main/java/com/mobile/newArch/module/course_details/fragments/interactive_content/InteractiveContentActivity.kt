/*
 * Shows a course topic's page in a WebView, with CloudFront cookies set for the page's host before
 * the first load. bindViews reads the topic and launch details from the Intent, or only the topic
 * from saved state. setupWebView then passes topic data to the Koin view model, sets the cookies,
 * loads the page and watches the view model for a request to go back. While browsing, any
 * navigation that starts with the launch URL opens AwsWebView instead and this screen closes.
 * Pausing the activity also pauses web timers and asks the page's player to pause.
 */
package com.mobile.newArch.module.course_details.fragments.interactive_content

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.microsoft.clarity.lb0.q
import com.microsoft.clarity.pb0.ActivityInteractiveContentBinding
import com.microsoft.clarity.qv.j
import com.microsoft.clarity.xl.b
import com.microsoft.clarity.zr.g
import com.mobile.newArch.base.BaseActivity
import com.mobile.newArch.module.course_details.aws.AwsWebView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import java.net.URI

class InteractiveContentActivity : BaseActivity(), KoinComponent {

    /**
     * Built lazily by Koin on first use, with the application context and this activity as
     * parameters.
     */
    private val viewModel: j by viewModel {
        parametersOf(applicationContext, this@InteractiveContentActivity)
    }
    private lateinit var mBinding: ActivityInteractiveContentBinding

    private var webHelper: b? = null
    private var topic: g? = null

    private var paused: Boolean = false

    private var launchUrl: String = ""

    private var elearningId: Int = -1
    private var learningObjectId: String = ""

    override fun getLayoutResId(): Int {
        return com.mobile.simplilearn.R.layout.activity_interactive_content
    }

    override fun getPageName(): String {
        return ""
    }

    override fun bindViews() {
        mBinding = viewDataBinding as ActivityInteractiveContentBinding
        webHelper = b(this).apply {
            c(mBinding.B)
        }
        readIntentExtras()
    }

    override fun setupWebView() {
        mBinding.E.apply {
            settings.apply {
                userAgentString = "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0"
                javaScriptEnabled = true
                domStorageEnabled = true
                mediaPlaybackRequiresUserGesture = false
                cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
                allowFileAccess = true
                javaScriptCanOpenWindowsAutomatically = true
            }
            setBackgroundColor(Color.WHITE)
            setLayerType(WebView.LAYER_TYPE_SOFTWARE, null)

            webViewClient = ContentWebViewClient()

            // Nothing is set or loaded while topic is null, so this relies on topic having been
            // read before setupWebView runs.
            topic?.let {
                viewModel.k7(it.s())
                // Cookies are set before loadUrl so the first request to the topic URL can carry
                // them.
                it.b()?.let { cookie -> setCloudFrontCookies(it.d(), cookie) }
                mBinding.E.loadUrl(it.d())
            }

            viewModel.j7().observe(this@InteractiveContentActivity) { event ->
                event?.let {
                    // Only events whose a() is true lead to a back step; all other events are
                    // ignored.
                    if (it.a()) {
                        this@InteractiveContentActivity.goBack()
                    }
                }
            }
        }
    }

    override fun setupListeners() {
        mBinding.lifecycleOwner = this
        mBinding.a0(viewModel)

        mBinding.C.setOnRefreshListener {
            reloadContent()
        }
    }

    override fun setupViewModel() {}

    override fun applyInsets() {
        q.g(mBinding.A, top = true)
        q.g(mBinding.C, bottom = true)
    }

    override fun onDestroy() {
        destroyWebView()
        super.onDestroy()
    }

    override fun onPause() {
        // pauseTimers affects all WebViews in the process, and onResume resumes them. The player
        // pause is posted, so it runs after this method returns.
        pausePlayer()
        mBinding.E.pauseTimers()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.E.resumeTimers()
        paused = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the topic survives recreation. The launch URL and IDs are not saved, so after a
        // restore launchUrl stays empty and the AwsWebView hand-off never matches.
        topic?.let { outState.putParcelable(EXTRA_TOPIC, it) }
    }

    private fun reloadContent() {
        topic?.let {
            mBinding.E.loadUrl(it.d())
        }
    }

    /**
     * The three CloudFront cookies are set one by one for the same host, each without a domain or
     * path attribute.
     */
    private fun setCloudFrontCookies(url: String, cookies: com.microsoft.clarity.zr.b) {
        CookieManager.getInstance().setCookie(
            extractHost(url),
            "CloudFront-Policy=${cookies.b()}"
        )
        CookieManager.getInstance().setCookie(
            extractHost(url),
            "CloudFront-Signature=${cookies.c()}"
        )
        CookieManager.getInstance().setCookie(
            extractHost(url),
            "CloudFront-Key-Pair-Id=${cookies.a()}"
        )
    }

    private fun extractHost(url: String): String {
        return  URI(url.replace(" ", "%20")).host
    }

    private fun goBack() {
        if (mBinding.E.canGoBack()) {
            mBinding.E.goBack()
        } else {
            finish()
        }
    }

    private fun destroyWebView() {
        try {
            mBinding.C.removeAllViews()
            mBinding.E.clearHistory()
            mBinding.E.clearCache(false)
            mBinding.E.loadUrl("about:blank")
            mBinding.E.onPause()
            mBinding.E.removeAllViews()
            mBinding.E.destroy()
        } catch (e: Exception) {
        }
    }

    private fun readIntentExtras() {
        val bundle = savedState
        if (bundle != null) {
            topic = bundle.getParcelable(EXTRA_TOPIC)
        } else {
            topic = intent.getParcelableExtra(EXTRA_TOPIC)
            launchUrl = intent.getStringExtra(EXTRA_LAUNCH_URL) ?: ""
            elearningId = intent.getIntExtra(EXTRA_ELEARNING_ID, -1)
            learningObjectId = intent.getStringExtra(EXTRA_LEARNING_OBJECT_ID) ?: ""
        }
    }

    @JavascriptInterface
    private fun pausePlayer() {
        // Posted, so pauseVideo runs later on the UI thread through the web view's message queue.
        mBinding.E.post {
            pauseVideo()
        }
    }

    companion object TopicIntentFactory {
        private const val EXTRA_TOPIC = "EXTRA_TOPIC"
        private const val EXTRA_LAUNCH_URL = "EXTRA_LAUNCH_URL"
        private const val EXTRA_ELEARNING_ID = "EXTRA_ELEARNING_ID"
        private const val EXTRA_LEARNING_OBJECT_ID = "EXTRA_LEARNING_OBJECT_ID"

        fun createIntent(context: Context, topicRoom: g, launchUrl: String?, elearningId: Int?, learningObjectId: String?): Intent {
            return Intent(context, InteractiveContentActivity::class.java).apply {
                putExtra(EXTRA_TOPIC, topicRoom)
                putExtra(EXTRA_LAUNCH_URL, launchUrl)
                putExtra(EXTRA_ELEARNING_ID, elearningId)
                putExtra(EXTRA_LEARNING_OBJECT_ID, learningObjectId)
            }
        }
    }

    inner class ContentWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            webHelper?.a()
            mBinding.C.isRefreshing = false
        }

        // Navigation to the launch URL is handed over to AwsWebView and this screen closes.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // The match is a case-insensitive prefix test. A matched navigation returns true so the
            // WebView does not load it; every other navigation returns false.
            if (launchUrl.isNotEmpty() && url?.startsWith(launchUrl, ignoreCase = true) == true) {
                // The hand-off passes the stored launchUrl, not the clicked url, so any path or
                // query beyond the matched prefix is dropped.
                val intent = AwsWebView.createIntent(this@InteractiveContentActivity, launchUrl, learningObjectId, elearningId)
                startActivity(intent)
                // The web view is torn down before finish. onDestroy runs destroyWebView a second
                // time, and any exception from that second pass is caught.
                destroyWebView()
                finish()
                return true
            }
            return false
        }
    }

    private fun pauseVideo() {
        paused = true
        // Both calls run player.pause() in the page and assume the page defines a global named
        // player.
        mBinding.E.loadUrl("javascript:(function(){player.pause();})()")
        mBinding.E.evaluateJavascript("(function(){player.pause();})()", null)
    }
}
