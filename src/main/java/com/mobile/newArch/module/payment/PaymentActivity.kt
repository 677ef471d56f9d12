/*
 * Loads a cart URL in a WebView and closes with an OK result once the view model's C7 stream
 * reports success. The URL comes from the saved state or the launch intent and is stored with G7;
 * every later read goes through y7. The WebViewClient tracks redirects with two flags so that the
 * loader is dismissed only when a real page finishes, and reaching a /completed page calls I7 and
 * H7. A delayed runnable loads the cart one second after observation starts.
 */
package com.mobile.newArch.module.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import com.microsoft.clarity.lb0.d
import com.microsoft.clarity.lb0.g
import com.microsoft.clarity.nb0.n
import com.microsoft.clarity.pb0.ActivityPaymentScreenBinding
import com.mobile.newArch.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PaymentActivity : BaseActivity() {

    private lateinit var mBinding: ActivityPaymentScreenBinding
    private val viewModel: com.microsoft.clarity.d60.i by viewModel { parametersOf(applicationContext, this) }
    private var loader: com.microsoft.clarity.xl.b? = null
    /**
     * The no-argument Handler uses the looper of the thread that creates the activity, so the
     * retry runs on that thread.
     */
    private val cartLoadHandler = Handler()
    private val cartLoadRunnable = Runnable { retryCheckUrl() }

    // Track whether a redirect interrupted the current page load
    private var redirected: Boolean = false
    /**
     * Set to false when a load starts or a URL is intercepted, and set back to true in
     * onPageFinished when no redirect is flagged.
     */
    private var pageLoading: Boolean = true

    companion object {
        fun createIntent(context: Context, cartUrl: String): Intent {
            return Intent(context, PaymentActivity::class.java).apply {
                putExtra("EXTRA_CART_URL", cartUrl)
            }
        }
    }

    override fun initBinding() {
        mBinding = getViewDataBinding() as ActivityPaymentScreenBinding
        setTheme(com.microsoft.clarity.nb0.o.c)
        supportActionBar?.apply {
            setTitle(resources.getString(n.z5))
            setDisplayHomeAsUpEnabled(true)
            setHomeActionContentDescription(getString(n.z))
        }
        // The order matters here: the cart URL is stored before the WebView is set up, so that y7
        // is filled before the delayed load in observeData.
        viewModel.E7()
        readCartUrl()
        setupWebView()
        onBackPressedDispatcher.addCallback(
            owner = this,
            onBackPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back moves through the WebView history first; after clearHistory on a
                    // completed page, back closes the screen instead.
                    if (mBinding.D.canGoBack()) mBinding.D.goBack()
                    else finish()
                }
            })
    }

    override fun observeData() {
        viewModel.C7().observe(this) { handlePaymentState(it) }

        // After one second loadCartPage runs once whatever the state is, and a c() state can load
        // the page again.
        cartLoadHandler.postDelayed(cartLoadRunnable, 1000)
    }

    override fun onDestroy() {
        // Removing the runnable stops a pending load from touching the WebView after the activity
        // is destroyed.
        cartLoadHandler.removeCallbacks(cartLoadRunnable)
        super.onDestroy()
    }

    override fun getLayoutResId() = com.microsoft.clarity.nb0.i.C

    override fun setupViewModel() {
        mBinding.E.g(top = true, bottom = true)
        mBinding.B.d(bottom = true)
        mBinding.C.B.d(bottom = true)
    }

    override fun getScreenTitle(): String = getString(n.z5)

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return if (menuItem.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(menuItem)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving y7 lets readCartUrl prefer this value over the intent when the activity is
        // recreated.
        outState.putString("EXTRA_CART_URL", viewModel.y7())
    }

    override fun bindViewModel() {
        mBinding.lifecycleOwner = this
        mBinding.a0(viewModel)
        loader = com.microsoft.clarity.xl.b(this)
    }

    override fun setupWebView() {
        mBinding.D.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            settings.allowFileAccess = true
            settings.javaScriptCanOpenWindowsAutomatically = true

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String) {
                    // Worked case: a URL is intercepted while a page is still loading, so
                    // redirected becomes true. That load's finish then takes the else branch,
                    // which clears the flag and keeps the loader. The next finish has redirected
                    // false, sets pageLoading true and dismisses the loader.
                    if (!redirected) pageLoading = true
                    when {
                        pageLoading && !redirected -> {
                            if (url.contains("/completed")) {
                                viewModel.I7()
                                viewModel.H7()
                                // Dimming blocks nothing but shows the page is done, and clearing
                                // history keeps back from returning to the payment pages.
                                mBinding.D.apply { alpha = 0.5f; clearHistory() }
                            }
                            dismissLoader()
                        }
                        else -> redirected = false
                    }
                }
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    pageLoading = false
                    showLoaderView()
                }

                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    handleErrorCode(errorCode)
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                    if (!pageLoading) redirected = true
                    showLoaderView()
                    pageLoading = false
                    // Returning true and loading the URL here keeps every navigation inside this
                    // WebView, after the flags have been updated.
                    if (url != null) view.loadUrl(url)
                    return true
                }
            }
        }
    }

    private fun handleErrorCode(errorCode: Int) {
        // Only host lookup failures are handled; other error codes leave the loader as it is.
        when (errorCode) {
            WebViewClient.ERROR_HOST_LOOKUP -> {
                dismissLoader()
                showErrorDialog()
            }
        }
    }

    private fun handlePaymentState(state: com.microsoft.clarity.g60.a?) {
        state ?: return
        // The first matching check wins, so a success state closes the screen even if other flags
        // are set.
        when {
            state.a() -> finishWithSuccess()
            state.d() -> showLoaderView()
            state.b() -> dismissLoader()
            state.c() -> loadCartPage()
        }
    }

    private fun retryCheckUrl() {
        loadCartPage()
    }

    private fun loadCartPage() {
        // A missing URL shows the error screen instead of loading a blank page.
        viewModel.y7()?.let {
            showLoaderView()
            mBinding.D.loadUrl(it)
        } ?: run {
            dismissLoader()
            showErrorScreen()
        }
    }

    private fun finishWithSuccess() {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("PAYMENT_SUCCESS", true)
            putExtra("request_code", 2)
        })
        finish()
    }

    private fun showErrorDialog() {
        viewModel.a(
            com.microsoft.clarity.dp.b(
                drawable = com.microsoft.clarity.nb0.f.g2,
                requestKey = "ERROR_SCREEN",
                title = getString(n.X4),
                description = getString(n.D4),
                primaryButton = getString(n.n8),
                primaryButtonIcon = 0,
                secondaryButtonIcon = 0,
            )
        )
    }

    private fun showErrorScreen() {
        viewModel.a(
            com.microsoft.clarity.dp.b(
                drawable = com.microsoft.clarity.nb0.f.f3,
                requestKey = "ERROR_SCREEN",
                title = getString(n.X4),
                description = getString(n.d7),
                primaryButton = getString(n.n8),
                primaryButtonIcon = 0,
                secondaryButtonIcon = 0,
            )
        )
    }

    private fun showLoaderView() = loader?.c(mBinding.A)
    private fun dismissLoader() = loader?.a()
    private fun readCartUrl() {
        // A saved bundle takes priority, so a recreated activity keeps the URL it saved rather
        // than the original launch extra.
        val bundle = savedState
        if (bundle != null) {
            viewModel.G7(bundle.get("EXTRA_CART_URL") as String?)
        } else {
            intent?.extras?.let { viewModel.G7(it.get("EXTRA_CART_URL") as String?) }
        }
    }
}
