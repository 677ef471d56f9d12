/*
 * Shows a web page in a WebView, but only after a session cookie has been written to the shared
 * CookieManager. bindViews reads the target URL from the launching Intent and parses a stored JSON
 * cookie with Gson. A click on the D view sets that cookie, and the page loads only from the
 * cookie callback, and only when it reports success. The back button and system back both step
 * back through WebView history before closing the screen, and onDestroy tears the WebView down.
 */
package com.mobile.newArch.module.course_details.fragments.ibm_view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import com.google.gson.Gson
import com.microsoft.clarity.lb0.q
import com.microsoft.clarity.pa0.c
import com.microsoft.clarity.pb0.ActivityIbmWebviewBinding
import com.microsoft.clarity.xl.b
import com.microsoft.clarity.zr.i
import com.mobile.newArch.base.BaseActivity

class IbmWebViewActivity : BaseActivity() {

    private lateinit var mBinding: ActivityIbmWebviewBinding
    private var webHelper: b? = null

    private var launchUrl: String = ""

    override fun getLayoutResId(): Int {
        return com.mobile.simplilearn.R.layout.activity_ibm_webview
    }

    override fun getPageName(): String {
        return ""
    }

    override fun bindViews() {
        mBinding = viewDataBinding as ActivityIbmWebviewBinding
        webHelper = b(this)

        readLaunchUrl()
        val sessionStore = c(this)
        // The cookie is parsed once, when views are bound, so a later change to the stored JSON is
        // not seen by the click handler.
        val cookie = Gson().fromJson(sessionStore.Y0(), i::class.java)

        mBinding.D.setOnClickListener { onLaunchClick(cookie, it) }
        mBinding.B.setOnClickListener { onBackClick(it) }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
                goBack()
            }
        })
    }

    override fun setupWebView() {
        mBinding.H.apply {
            settings.apply {
                userAgentString = "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0"
                javaScriptEnabled = true
                domStorageEnabled = true
                mediaPlaybackRequiresUserGesture = false
                // Every load goes to the network rather than the HTTP cache, so each launch
                // fetches the page again.
                cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
                allowFileAccess = true
                javaScriptCanOpenWindowsAutomatically = true
            }
            setBackgroundColor(Color.WHITE)
            setLayerType(WebView.LAYER_TYPE_SOFTWARE, null)
            webViewClient = PageFinishedClient()
        }
    }

    override fun setupListeners() {
        mBinding.lifecycleOwner = this
        mBinding.F.setOnRefreshListener {
            onRefresh()
        }
    }

    override fun setupViewModel() {}

    override fun applyInsets() {
        q.g(mBinding.A, top = true)
        q.g(mBinding.F, bottom = true)
    }

    override fun onDestroy() {
        releaseWebView()
        super.onDestroy()
    }

    private fun onLaunchClick(cookie: i, it: View) {
        webHelper?.c(mBinding.E)
        mBinding.C.visibility = View.GONE
        // The cookie's a() value serves both as the URL handed to setCookie and as the domain
        // attribute inside the cookie string.
        applyCookie(cookie.a(), cookie)
    }

    private fun onBackClick(it: View) {
        goBack()
    }

    private fun applyCookie(domain: String, cookie: i) {
        // For example, with b()="sid", d()="x1", a()="example.com" and c()="/", this yields
        // "sid=x1; domain=example.com; path=/".
        val cookieString = "${cookie.b()}=${cookie.d()}; domain=${cookie.a()}; path=${cookie.c()}"
        // The callback reports whether the cookie was stored, and the page load waits for it so
        // the first request can already carry the cookie.
        CookieManager.getInstance().setCookie(domain, cookieString) {
            onCookieSet(it)
        }
    }

    private fun onCookieSet(success: Boolean) {
        // On failure nothing is loaded, and the screen stays as it was after the click.
        if (!success) {
            return
        }
        mBinding.H.loadUrl(launchUrl)
    }

    private fun goBack() {
        if (mBinding.H.canGoBack()) {
            mBinding.H.goBack()
        } else {
            finish()
        }
    }

    private fun onRefresh() {
    }

    private fun readLaunchUrl() {
        launchUrl = intent.getStringExtra(EXTRA_LAUNCH_URL) ?: ""
    }

    /**
     * The children of F are removed and the page is pointed at about:blank before destroy(). Any
     * exception is swallowed so that onDestroy still reaches super.onDestroy().
     */
    private fun releaseWebView() {
        try {
            mBinding.F.removeAllViews()
            mBinding.H.clearHistory()
            mBinding.H.clearCache(false)
            mBinding.H.loadUrl("about:blank")
            mBinding.H.onPause()
            mBinding.H.removeAllViews()
            mBinding.H.destroy()
        } catch (e: Exception) {
        }
    }

    companion object LaunchIntentFactory {
        private const val EXTRA_LAUNCH_URL = "EXTRA_LAUNCH_URL"

        /**
         * A null launchUrl is stored as a null extra, which readLaunchUrl turns into an empty
         * string.
         */
        fun createIntent(context: Context, launchUrl: String?): Intent {
            return Intent(context, IbmWebViewActivity::class.java).apply {
                putExtra(EXTRA_LAUNCH_URL, launchUrl)
            }
        }
    }

    inner class PageFinishedClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            webHelper?.a()
            mBinding.F.isRefreshing = false
        }
    }
}
