/*
 * Shows one FRS content item in a WebView that is driven by FrsDetailsViewModel. The launching
 * intent, or the saved state after recreation, supplies the id, URL, type, title and category, and
 * readIntentExtras passes them to loadFrsDetails. The view model then sends events, observed in
 * setupWebView, that load URLs, share text, show or hide the loader, start webinar registration,
 * open another item or close the screen. frsId, categoryId and webinarRegistered are changed by
 * the registration result and returned to the caller through setResult on back or close. Lifecycle
 * callbacks pair up: onResume and onPause register the download receiver and run the article
 * countdown, while onStart and onStop handle the logout receiver.
 */
package com.mobile.newArch.module.frs.frs_details

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.microsoft.clarity.errorscreen.ErrorScreenData
import com.microsoft.clarity.frsdetails.FrsDetailsViewModel
import com.microsoft.clarity.loader.LoadingDialog
import com.mobile.simplilearn.R
import com.microsoft.clarity.utils.Constants
import com.microsoft.clarity.utils.applyInsetsMargin
import com.microsoft.clarity.utils.applyInsetsPadding
import com.microsoft.clarity.utils.isNetworkUnavailable
import com.mobile.newArch.base.BaseActivity
import com.mobile.newArch.module.frs.webinar_registration.WebinarRegistrationActivity
import com.mobile.simplilearn.databinding.ActivityFrsDetailsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class FrsDetailsActivity : BaseActivity(), KoinComponent {
    private lateinit var binding: ActivityFrsDetailsBinding
    /**
     * Koin creates this lazily on first use, passing the application context and this activity as
     * parameters, so it must not be touched before the activity exists.
     */
    private val viewModel: FrsDetailsViewModel by viewModel { parametersOf(applicationContext, this) }
    private var frsId: String? = null
    private var frsUrl: String? = null
    private var frsType: String? = null
    private var frsTitle: String? = null
    /**
     * -1 means no category; it is the default in createIntent and the fallback in every read of
     * the extra.
     */
    private var categoryId: Int = -1
    /**
     * Stays null until startCountdown runs, so cancelTimer does nothing before then.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set by the WebView download listener and read by downloadPdf, which needs it to be non-null.
     */
    private var pdfUrl: String? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Only onPause sets this, and nothing resets it, so every onResume after the first pause
     * forwards to viewModel.onResume.
     */
    private var paused = false
    private var localBroadcastManager: LocalBroadcastManager? = null
    /**
     * A result other than RESULT_OK, or one with null data, is ignored. An OK result without the
     * registered flag calls onWebinarCancelled instead.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                if (it.getBooleanExtra("EXTRA_IS_WEBINAR_REGISTERED", false)) {
                    viewModel.onWebinarRegistered()
                    // The returned category and webinar id replace the values read at launch, so
                    // later state saves and setWebinarResult carry the new ones.
                    categoryId = it.getIntExtra("EXTRA_CATEGORY_ID", -1)
                    frsId = it.getStringExtra("EXTRA_WEBINAR_ID")
                    webinarRegistered = true
                } else {
                    viewModel.onWebinarCancelled()
                }
            }
        }
    }
    /**
     * Only the registration callback sets this, and setWebinarResult returns a result only when it
     * is true.
     */
    private var webinarRegistered = false
    private var logoutReceiver: LogoutReceiver? = null

    companion object Launcher {
        /**
         * These keys must match readIntentExtras and onSaveInstanceState exactly, including the
         * "EXTRA_FRS_URl" spelling. A mismatched key reads back as null or -1 without any error.
         * frsUrl and widgetTitle may be null.
         */
        fun createIntent(
            context: Context,
            frsId: String,
            frsUrl: String?,
            frsType: String = "",
            frsTitle: String,
            categoryId: Int = -1,
            widgetTitle: String?,
            sourcePage: String
        ) =
            Intent(context, FrsDetailsActivity::class.java).apply {
                putExtra("EXTRA_FRS_ID", frsId)
                putExtra("EXTRA_FRS_URl", frsUrl)
                putExtra("EXTRA_FRS_TYPE", frsType)
                putExtra("EXTRA_FRS_TITLE", frsTitle)
                putExtra("EXTRA_SOURCE_PAGE", sourcePage)
                putExtra("EXTRA_WIDGET_TITLE", widgetTitle)
                putExtra("EXTRA_CATEGORY_ID", categoryId) // Pass categoryId
            }
    }

    override fun getScreenTitle(): String = getString(R.string.frs_details_title)

    override fun getLayoutResId(): Int = R.layout.activity_frs_details

    override fun bindViewModel() {
        // Setting a lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
    }

    override fun setupViewModel() {
        // The app bar gets top inset padding and the bottom-anchored views get bottom insets, so
        // content stays clear of the system bars.
        binding = getViewDataBinding() as ActivityFrsDetailsBinding
        binding.ablFd.applyInsetsPadding(top = true)
        binding.errorMask.applyInsetsMargin(bottom = true)
        binding.nestedScrollView.applyInsetsPadding(bottom = true)
        binding.errorLayout.errorContainer.applyInsetsMargin(bottom = true)
        binding.crdWebinarStatusFooter.applyInsetsMargin(bottom = true)
    }

    override fun setupViews() {
        binding = getViewDataBinding() as ActivityFrsDetailsBinding
        loadingDialog = LoadingDialog(context = this)
        // The loader is shown before readIntentExtras starts loading. A hide event, WebView page
        // start or finish, or loadFallbackUrl dismisses it.
        loadingDialog?.show(binding.rlFdRootLayout)
        readIntentExtras()
        // Back first steps through the WebView history. Only when there is no history left are the
        // results set and the screen left.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                    } else {
                        // setWebinarResult runs second, so when both results apply, the webinar
                        // intent replaces the article intent as the result.
                        setArticleResult()
                        setWebinarResult()
                        handleBackPress()
                    }
                }
            })
    }

    private fun readIntentExtras() {
        // savedState wins when it is non-null (recreation). Otherwise the launching intent is
        // read, using the same keys.
        savedState?.let {
            frsId = it.getString("EXTRA_FRS_ID", null)
            frsUrl = it.getString("EXTRA_FRS_URl", null)
            frsType = it.getString("EXTRA_FRS_TYPE", null)
            frsTitle = it.getString("EXTRA_FRS_TITLE", null)
            categoryId = it.getInt("EXTRA_CATEGORY_ID", -1) // Read categoryId
            viewModel.setSourcePage(it.getString("EXTRA_SOURCE_PAGE", null))
            viewModel.setWidgetTitle(it.getString("EXTRA_WIDGET_TITLE", null))
        } ?: run {
            frsId = intent.getStringExtra("EXTRA_FRS_ID")
            frsUrl = intent.getStringExtra("EXTRA_FRS_URl")
            frsType = intent.getStringExtra("EXTRA_FRS_TYPE")
            frsTitle = intent.getStringExtra("EXTRA_FRS_TITLE")
            categoryId = intent.getIntExtra("EXTRA_CATEGORY_ID", -1) // Read categoryId
            viewModel.setSourcePage(intent.getStringExtra("EXTRA_SOURCE_PAGE"))
            viewModel.setWidgetTitle(intent.getStringExtra("EXTRA_WIDGET_TITLE"))
        }
        // A null id or URL is sent as an empty string, while type and title are passed through and
        // may be null.
        viewModel.loadFrsDetails(
            frsIdNull = frsId ?: "",
            frsUrlNull = frsUrl ?: "",
            frsType = frsType,
            title = frsTitle
        )
    }

    private fun setArticleResult() {
        // No result is set unless the view model reports a read article content id; an earlier
        // result is left as it was.
        viewModel.getReadArticleContentId()?.let {
            Intent().apply {
                putExtra("EXTRA_READ_ARTICLE_CONTENT_ID", it)
            }.also {
                setResult(Activity.RESULT_OK, it)
            }
        }
    }

    private fun setWebinarResult() {
        if (webinarRegistered) {
            Intent().apply {
                putExtra("EXTRA_IS_WEBINAR_REGISTERED", webinarRegistered)
                putExtra("EXTRA_CATEGORY_ID", categoryId)
                putExtra("EXTRA_WEBINAR_ID", frsId)
            }.also { setResult(Activity.RESULT_OK, it) }
        }
    }

    private fun openWebinarRegistration() {
        // Nothing happens when getWebinarInfo returns null. A null imageUrl or category is sent as
        // an empty string.
        viewModel.getWebinarInfo()?.let {
            val intent = WebinarRegistrationActivity.newIntent(
                context = this,
                webinarId = it.id,
                webinarKey = it.title,
                webinarAccount = it.imageUrl ?: "",
                categoryId = categoryId,
                webinarPlatform = it.category ?: ""
            )
            // Launching through activityResultLauncher sends the outcome back to the registration
            // callback declared above.
            activityResultLauncher.launch(intent)
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun setupWebView() {
        // JavaScript and DOM storage are on, file access is off, and LOAD_NO_CACHE makes every
        // load go to the network.
        binding.webView.settings.apply {
            userAgentString = "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0"
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            mediaPlaybackRequiresUserGesture = false
            cacheMode = WebSettings.LOAD_NO_CACHE
            allowFileAccess = false
            javaScriptCanOpenWindowsAutomatically = true
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        binding.webView.webViewClient = FrsWebViewClient()
        // The flags are checked in order, so an event with several true flags runs only the first
        // matching branch. Null events are ignored.
        viewModel.events.observe(this@FrsDetailsActivity) { event ->
            if (event != null) {
                when {
                    event.isCloseScreen -> {
                        // The countdown is cancelled before finishing, so onCountdownFinished
                        // cannot fire for a screen that is closing.
                        cancelTimer()
                        setArticleResult()
                        setWebinarResult()
                        finish()
                    }

                    event.isLoadUrl -> {
                        val fallbackUrl = event.url
                        loadFallbackUrl(fallbackUrl)
                    }

                    event.isShare -> shareText(event.shareText)
                    event.isHideLoader -> loadingDialog?.dismiss()
                    event.isShowLoader -> loadingDialog?.show(rootView = binding.rlFdRootLayout)
                    event.isRegisterWebinar -> openWebinarRegistration()
                    event.isOpenSharedArticle -> {
                        // Opens the shared article in a new instance of this activity, keeping the
                        // current categoryId and marking "frs" as the source. Nothing happens if
                        // there is no shared article.
                        val sharedArticle = viewModel.getSharedArticle()
                        if (sharedArticle != null) {
                            val intent = createIntent(
                                this@FrsDetailsActivity,
                                frsId = sharedArticle.id,
                                frsUrl = sharedArticle.url,
                                frsType = sharedArticle.type,
                                frsTitle = sharedArticle.title,
                                categoryId = categoryId,
                                widgetTitle = null,
                                sourcePage = "frs"
                            )
                            startActivity(intent)
                        }
                    }

                    event.isLoadPdf -> {
                        // This local value shadows the pdfUrl field, which stays unchanged.
                        val pdfUrl = viewModel.getPdfWebUrl()
                        if (pdfUrl != null) {
                            binding.webView.loadUrl(pdfUrl)
                        }
                    }
                }
            }
        }
        // Every download the page triggers is treated as a PDF. Only the URL is used; the user
        // agent, disposition, MIME type and length are ignored.
        binding.webView.setDownloadListener { url, _, _, _, _ ->
            pdfUrl = url
            downloadPdf()
        }
    }

    private fun shareText(textData: String?) {
        // The text is shared through a system chooser titled with the share_via string.
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, textData)
        }.also { startActivity(Intent.createChooser(it, getString(R.string.share_via))) }
    }

    private fun showErrorScreen() {
        // The error screen is handed to the view model to show rather than drawn here, with zero
        // top and bottom margins.
        viewModel.showError(
            errorScreenData = ErrorScreenData(
                id = R.id.error_screen,
                viewType = "ERROR_SCREEN",
                title = getString(R.string.error_title),
                description = getString(R.string.error_description),
                tryAgainText = getString(R.string.try_again),
                marginTop = 0,
                marginBottom = 0
            )
        )
    }

    override fun onPause() {
        // This mirrors onResume: the download receiver registered there is removed here. The
        // countdown is cancelled, and the next resume starts a fresh 10-second timer rather than
        // continuing this one.
        paused = true
        viewModel.onPause()
        super.onPause()
        cancelTimer()
        unregisterReceiver(downloadReceiver)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same keys as readIntentExtras. Null fields are left out, so they read back as
        // null; categoryId is always written.
        super.onSaveInstanceState(outState)
        frsId?.let { outState.putString("EXTRA_FRS_ID", it) }
        frsUrl?.let { outState.putString("EXTRA_FRS_URl", it) }
        frsType?.let { outState.putString("EXTRA_FRS_TYPE", it) }
        frsTitle?.let { outState.putString("EXTRA_FRS_TITLE", it) }
        outState.putInt("EXTRA_CATEGORY_ID", categoryId)
        viewModel.getSourcePage()?.let { outState.putString("EXTRA_SOURCE_PAGE", it) }
        viewModel.getWidgetTitle()?.let { outState.putString("EXTRA_WIDGET_TITLE", it) }
    }

    /**
     * Page start and page finish both dismiss the loader and clear loading, but only page finish
     * calls onPageLoaded.
     */
    inner class FrsWebViewClient : WebViewClient() {
        override fun onPageStarted(
            view: WebView?,
            url: String?,
            favicon: Bitmap?
        ) {
            super.onPageStarted(view, url, favicon)
            loadingDialog?.dismiss()
            viewModel.setLoading(false)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            loadingDialog?.dismiss()
            viewModel.setLoading(false)
            viewModel.onPageLoaded()
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Only main-frame errors with this code cancel the countdown and show the error
            // screen. Subresource failures and other codes go only to super.
            if (error != null && request?.isForMainFrame == true) {
                if (error.errorCode == -2) {
                    cancelTimer()
                    showErrorScreen()
                }
            }
        }

        @Suppress("DEPRECATION")
        override fun onReceivedError(
            webView: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(webView, errorCode, description, failingUrl)
        }

        /**
         * Returning false lets the WebView load every navigation itself.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean = false
    }

    override fun onResume() {
        super.onResume()
        // The article countdown starts only when frsType matches the ARTICLE value, ignoring case.
        if (frsType.equals(Constants.ContentType.ARTICLE.value, ignoreCase = true)) {
            startCountdown()
        }
        viewModel.let {
            // Skips onResume on the very first resume; it runs only after a pause has happened.
            if (paused) {
                it.onResume()
            }
        }
        ContextCompat.registerReceiver(
            this,
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    private fun startCountdown() {
        // Runs for 10,000 ms in 1,000 ms ticks. Ticks do nothing, so only onFinish matters. Each
        // call replaces the stored timer.
        countDownTimer =
            object : CountDownTimer(10000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    viewModel.onCountdownFinished()
                }
            }
        countDownTimer?.start()
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
    }

    /**
     * When the id in a completion broadcast is above 0 and maps to a file URI, the file is opened
     * with an app that handles ACTION_VIEW, with read permission granted. If no such app exists, a
     * snackbar is shown. getLong returns 0 when the id is missing, so that case is skipped.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                intent.extras?.apply {
                    val downloadId = getLong(DownloadManager.EXTRA_DOWNLOAD_ID)
                    val manager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    if (downloadId > 0) {
                        val fileUri = manager.getUriForDownloadedFile(downloadId)
                        if (fileUri != null) {
                            val intent = Intent(Intent.ACTION_VIEW, fileUri)
                            val resInfoList = packageManager.queryIntentActivities(
                                intent,
                                PackageManager.MATCH_DEFAULT_ONLY
                            )
                            if (resInfoList.isNotEmpty()) {
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                context.startActivity(intent)
                            } else {
                                showSnackbarResource(binding.rlFdRootLayout, R.string.no_app_to_open_file)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun downloadPdf() {
        // The network check comes first and stops with a snackbar before any request is built.
        if (isNetworkUnavailable()) {
            showSnackbarResource(binding.root, R.string.no_internet_connection)
            return
        }
        // Both pdfUrl and frsUrl must be set. The file is saved in the public Downloads folder,
        // named after frsUrl; for example, "guide" becomes "guide.pdf". A notification shows
        // progress and stays after completion.
        if (pdfUrl != null && frsUrl != null) {
            val request = DownloadManager.Request(Uri.parse(pdfUrl))
            request.apply {
                allowScanningByMediaScanner()
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(
                    /* dirType = */ Environment.DIRECTORY_DOWNLOADS,
                    /* subPath = */ "$frsUrl.pdf"
                )
            }
            val manager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            manager.enqueue(request)
            showSnackbarResource(binding.rlFdRootLayout, R.string.download_started)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For request code 100, downloadPdf is retried only if the first result is a grant; an
        // empty result counts as denied.
        if (requestCode == 100) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadPdf()
            } else {
                showSnackbarResource(binding.rlFdRootLayout, R.string.permission_denied)
            }
        }
    }
    private fun loadFallbackUrl(url: String?) {
        // The loader is dismissed even when the url is null; a null url returns before anything is
        // loaded.
        loadingDialog?.dismiss()
        binding.webView.loadUrl(url ?: return)
    }

    /**
     * Finishes the screen on any broadcast it receives, whatever the intent holds.
     */
    inner class LogoutReceiver() : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    override fun onStart() {
        // Each start creates a new receiver and registers it, not exported, for the fixed logout
        // action.
        localBroadcastManager = LocalBroadcastManager.getInstance(this@FrsDetailsActivity)
        logoutReceiver = LogoutReceiver()
        ContextCompat.registerReceiver(
            this,
            logoutReceiver,
            IntentFilter("com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        super.onStart()
    }

    override fun onStop() {
        // Uses the receiver created in onStart, then clears the field so the next onStart makes a
        // new one.
        val receiver = logoutReceiver
        receiver?.let {
            localBroadcastManager?.unregisterReceiver(receiver)
            unregisterReceiver(it)
        }
        logoutReceiver = null
        super.onStop()
    }
}
