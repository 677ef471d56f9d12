/*
 * Shows a course program page in a WebView and lets the user request a callback from it. Arguments
 * come from the saved state or the intent extras and are pushed into the view model, which then
 * drives the screen through two LiveData streams. View events open the request dialog, open the
 * thank-you dialog or reload the page. Loading state shows or hides a progress overlay. The same
 * seven bundle keys are written by createIntent and onSaveInstanceState and read back by
 * populateFromBundle, so the three must stay in step.
 */
package com.mobile.newArch.module.pre_sales.master_pg

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.Observer

import com.mobile.customwidgets.ProgressOverlay
import com.mobile.newArch.base.BaseActivity
import com.mobile.newArch.module.common.model.ProgramType
import com.mobile.newArch.module.pre_sales.master_pg.model.LoadingState
import com.mobile.newArch.module.pre_sales.master_pg.model.ViewEvent
import com.mobile.simplilearn.R
import com.mobile.simplilearn.databinding.ActivityMasterPgProgramBinding
import com.mobile.simplilearn.views.dialogs.RequestCallbackDialog

import core.common.ui.model.DialogModel
import core.common.ui.views.dialog.InfoDialogFragment
import core.common.ui.views.dialog.InfoDialogListener

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MasterAndPGProgramActivity : BaseActivity(), RequestCallbackDialog.Listener {

    private lateinit var mBinding: ActivityMasterPgProgramBinding

    /**
     * Koin builds the view model on first access, passing the application context and this
     * activity as constructor parameters.
     */
    private val viewModel: MasterAndPGViewModel by viewModel { parametersOf(applicationContext, this) }

    private var progressDialog: ProgressOverlay? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_master_pg_program
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun bindViewModel() {
        mBinding.listener = this
        mBinding.viewModel = viewModel
    }

    /**
     * initBinding has to run first, because setupWebView and setupToolbar read the lateinit
     * mBinding, which throws if it is read before it is assigned.
     */
    override fun initViews() {
        initBinding()
        loadPageOrPopulate()
        progressDialog = ProgressOverlay(this)
        setupWebView()
        setupToolbar()
    }

    override fun setUpObservers() {
        // Each event triggers at most one action, and the flags are tested in a fixed order:
        // request dialog, then thank-you, then reload. For example, an event with both
        // showRequestDialog and reloadPage set only opens the dialog.
        viewModel.getViewEvent().observe(this, Observer<ViewEvent> { eventState ->
            eventState?.let {
                if (it.showRequestDialog)
                    showProgramDialog()
                else if (it.showThankYouDialog)
                    showThankYouDialog()
                else if (it.reloadPage)
                    loadPage()
            }
        })
        viewModel.getLoadingState().observe(this, Observer<LoadingState> { loadingState ->
            loadingState?.let {
                if (it.isLoading)
                    progressDialog?.show(mBinding.rlMasterPgRoot)
                 else
                    progressDialog?.hide()
            }
        })

        // The observers are registered before loadPage, so the loading state that loadPage sets
        // reaches the overlay observer.
        loadPage()
    }

    private fun setupToolbar() {
        setSupportActionBar(mBinding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
    }

    /**
     * Saved state takes priority over the intent extras. If neither is present, the view model
     * gets no arguments and onArgumentsReceived is never called.
     */
    private fun loadPageOrPopulate() {
        savedState?.let {
            populateFromBundle(it)
        } ?: run {
            intent?.extras?.let {
                populateFromBundle(it)
            }
        }
    }

    /**
     * Missing keys fall back to defaults: strings become empty, ints become 0 and the rating
     * becomes 0f. For example, an intent without COURSE_ID gives setCourseId(0).
     */
    private fun populateFromBundle(bundle: Bundle) {
        viewModel.run {
            setUrl(bundle.getString("URL", ""))
            setCourseId(bundle.getInt("COURSE_ID"))
            setCourseName(bundle.getString("COURSE_NAME", ""))
            setProgramType(bundle.getString("PROGRAM_TYPE", ""))
            setCategoryId(bundle.getInt("CATEGORY_ID"))
            setCategoryName(bundle.getString("CATEGORY_NAME", ""))
            setCourseRating(bundle.getFloat("COURSE_RATING"))
            onArgumentsReceived()
        }
    }

    override fun initBinding() {
        mBinding = getViewDataBinding() as ActivityMasterPgProgramBinding
    }

    private fun loadPage() {
        // Loading is set to true before the request starts. It is cleared only by onPageFinished
        // or by handleError for a host lookup failure.
        viewModel.getLoadingState().value = LoadingState(true)
        mBinding.webView.loadUrl(viewModel.getUrl())
    }

    private fun showProgramDialog() {
        // The activity implements RequestCallbackDialog.Listener, so submit and failure outcomes
        // come back through onRequestSubmitted and onRequestFailed.
        RequestCallbackDialog(
            this,
            viewModel.getCourseId(),
            viewModel.getCourseName(),
            viewModel.getProgramType().value,
            true,
            this
        ).show()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupWebView() {
        mBinding.webView.apply {
            settings.javaScriptEnabled = true
            settings.loadsImagesAutomatically = true
            // With this mixed content mode, an HTTPS page does not load any HTTP sub-resources.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            settings.userAgentString =
                "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0"
            // Disabling the cache and clearing cache, form data, history and SSL preferences means
            // each setup fetches the page fresh and keeps nothing from earlier sessions.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.javaScriptCanOpenWindowsAutomatically = true
            clearCache(true)
            clearFormData()
            clearHistory()
            clearSslPreferences()
        }
        mBinding.webView.webViewClient = object : WebViewClient() {


            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // On M and above, only errors on the main frame go on to handleError.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // A null error or a sub-resource error is ignored and the overlay stays until
                    // onPageFinished.
                    if (request?.isForMainFrame != true) return
                    error ?: return
                    handleError(error.errorCode)
                }

            }

            // Legacy callback, only handled on devices below M
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    handleError(errorCode)
                }
            }


            // Returning false keeps every navigation inside this WebView instead of passing it to
            // another app.
            override fun shouldOverrideUrlLoading(
                webView: WebView,
                request: WebResourceRequest
            ): Boolean = false

            override fun onPageFinished(
                view: WebView?,
                url: String?
            ) {
                // The overlay is hidden whenever any page finishes loading, which also covers
                // error codes that handleError ignores.
                viewModel.getLoadingState().value = LoadingState(false)
            }
        }
    }

    private fun handleError(errorCode: Int) {
        // Only ERROR_HOST_LOOKUP hides the overlay and notifies the view model. Any other code
        // leaves the overlay up until onPageFinished.
        if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
            viewModel.getLoadingState().value = LoadingState(false)
            viewModel.onPageLoadError()
        }
    }

    private fun showThankYouDialog() {
        val dialogModel = DialogModel(
            R.drawable.ic_thanks_you_dialog,
            message = getString(R.string.our_team_will_get_in_touch_with_you),
            primaryButtonText = getString(R.string.okay),
            title = getString(R.string.thank_you_for_showing_interest)
        )
        val dialog = InfoDialogFragment.newInstance(
            dialogModel,
            ThankYouDialogListener()
        )
        // Removing an existing fragment with the same tag in the same transaction keeps a single
        // thank-you dialog on screen. Adding the transaction to the back stack lets Back pop it.
        val ft = supportFragmentManager.beginTransaction()
        val prev =
            supportFragmentManager.findFragmentByTag("THANK_YOU_DIALOG_TAG")
        prev?.let { ft.remove(it) }
        ft.addToBackStack(null)
        dialog.show(ft, "THANK_YOU_DIALOG_TAG")
    }

    /**
     * Both button callbacks are empty, so pressing either button starts no further action from
     * this activity.
     */
    class ThankYouDialogListener : InfoDialogListener {
        override fun onPositiveButtonClick() {
        }

        override fun onNegativeButtonClick() {
        }
    }

    override fun onRequestSubmitted() {
        showThankYouDialog()
    }

    override fun onRequestFailed(reason: String?) {
        // A null reason falls back to the generic something-went-wrong string.
        showSnackbar(mBinding.rlMasterPgRoot, reason ?: getString(R.string.something_went_wrong))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        // It returns true for every item, so all menu selections count as consumed, including ones
        // other than home.
        return true
    }

    /**
     * The same seven keys are written here so that loadPageOrPopulate can restore them after
     * recreation. The program type is stored as its string value.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        viewModel.run {
            outState.putString("URL", getUrl())
            outState.putInt("COURSE_ID", getCourseId())
            outState.putString("COURSE_NAME", getCourseName())
            outState.putString("PROGRAM_TYPE", getProgramType().value)
            outState.putInt("CATEGORY_ID", getCategoryId())
            outState.putString("CATEGORY_NAME", getCategoryName())
            outState.putFloat("COURSE_RATING", getCourseRating())
        }
    }

    companion object IntentFactory {
        /**
         * Builds the launch intent with exactly the keys that populateFromBundle reads. The
         * ProgramType is flattened to its value string.
         */
        fun createIntent(
            context: Context,
            url: String,
            courseId: Int,
            courseName: String,
            programType: ProgramType,
            categoryId: Int,
            categoryName: String,
            courseRating: Float
        ): Intent {
            val intent =
                Intent(context, MasterAndPGProgramActivity::class.java)
            intent.putExtra("URL", url)
            intent.putExtra("COURSE_ID", courseId)
            intent.putExtra("COURSE_NAME", courseName)
            intent.putExtra("PROGRAM_TYPE", programType.value)
            intent.putExtra("CATEGORY_ID", categoryId)
            intent.putExtra("CATEGORY_NAME", categoryName)
            intent.putExtra("COURSE_RATING", courseRating)
            return intent
        }
    }
}
