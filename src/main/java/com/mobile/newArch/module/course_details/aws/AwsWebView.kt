/*
 * Opens a URL from the launching intent in a WebView that fills the activity, with JavaScript and
 * DOM storage on, and makes back step through the page history before the screen closes.
 * createIntent packs the launch URL, learning object id and e-learning id under private extra
 * keys; onCreate reads back the URL to load and the id to use as the title.
 */
package com.mobile.newArch.module.course_details.aws

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * Full-screen web view for a course's hosted learning object (a lab or simulation at its launch
 * URL), which the interactive content hands over to.
 */
class AwsWebView : AppCompatActivity() {
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        title = intent.getStringExtra(EXTRA_LEARNING_OBJECT_ID)
        // With a missing or empty URL, nothing is loaded and the view stays blank.
        intent.getStringExtra(EXTRA_LAUNCH_URL)?.takeIf { it.isNotEmpty() }?.let { webView.loadUrl(it) }
    }

    @Deprecated("Back goes back in the page history first")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy so it releases its resources while the
        // activity is still being torn down.
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_LAUNCH_URL = "EXTRA_LAUNCH_URL"
        private const val EXTRA_LEARNING_OBJECT_ID = "EXTRA_LEARNING_OBJECT_ID"
        private const val EXTRA_ELEARNING_ID = "EXTRA_ELEARNING_ID"

        fun createIntent(context: Context, launchUrl: String, learningObjectId: String, elearningId: Int): Intent =
            Intent(context, AwsWebView::class.java).apply {
                putExtra(EXTRA_LAUNCH_URL, launchUrl)
                putExtra(EXTRA_LEARNING_OBJECT_ID, learningObjectId)
                putExtra(EXTRA_ELEARNING_ID, elearningId)
            }
    }
}
