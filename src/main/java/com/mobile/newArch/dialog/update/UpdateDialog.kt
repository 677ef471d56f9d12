/*
 * Shows the app-update prompt as an activity, reading from the extras set by newIntent whether the
 * update is forced and which version it names. initialize resolves the view model and analytics
 * helper from Koin, hands both values to the view model, and sends one of two analytics events
 * chosen by isForced. onResume repeats that event on later resumes. observeViewModel reacts to
 * each result the view model emits by closing this screen, ending the whole process, or opening
 * the store listing.
 */
package com.mobile.newArch.dialog.update

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.OnBackPressedCallback
import com.microsoft.clarity.pb0.DialogUpdateAppBinding
import com.microsoft.clarity.xo.h
import com.microsoft.clarity.yl.c
import com.mobile.newArch.base.BaseActivity
import com.mobile.simplilearn.R
import org.koin.core.component.KoinComponent
import kotlin.system.exitProcess

class UpdateDialog : BaseActivity(),KoinComponent {

    private lateinit var mViewModel: h
    private lateinit var mBinding: DialogUpdateAppBinding
    private lateinit var mAnalyticsHelperOld : c
    private var isForced: Boolean = false
    private var version: String? = null
    private var hasResumed: Boolean = false

    override fun initialize() {
        // The view model is resolved with the application context and this activity as its
        // parameters.
        mViewModel = getKoin().get(h::class, null) { org.koin.core.parameter.parametersOf(applicationContext, this) }
        mBinding = getViewDataBinding() as DialogUpdateAppBinding
        // A tap outside the dialog-styled window does not close it.
        setFinishOnTouchOutside(false)
        // With no extras, the prompt is treated as optional and the version is null.
        isForced = intent.getBooleanExtra("EXTRA_IS_FORCED", false)
        version = intent.getStringExtra("EXTRA_VERSION")
        mViewModel.n7(isForced,version)

        mAnalyticsHelperOld = getKoin().get(c::class, null) { org.koin.core.parameter.parametersOf(applicationContext) }
        // Forced and optional prompts are sent as separate analytics events, each carrying the
        // version.
        if(isForced) mAnalyticsHelperOld.i0(version)
        else mAnalyticsHelperOld.L1(version)

        // Back press is ignored while the update is forced
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                if (!isForced)
                    handleBackPress()

            }

        })

    }




    override fun observeViewModel() {
        mViewModel.m7().observe(this) { result ->
            result?.let {
                if (it.a()) {
                    finish()
                } else if (it.b()) {
                    // finishAffinity closes this activity and those below it in its task, then
                    // exitProcess(0) ends the process, so no screen of the app stays open.
                    finishAffinity();exitProcess(0)
                } else if (it.d()) {
                    // Tries the store app's market scheme first; if no app can handle it,
                    // ActivityNotFoundException leads to the web listing instead, and either way
                    // this screen closes.
                    try {
                        startActivity( Intent( Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mobile.exampleapp")))
                        finish()
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mobile.exampleapp")))
                        finish()
                    }
                } else it.c()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_update_app
    }

    override fun setupViewModel() {

    }

    override fun getScreenTitle(): String {
        return getString(R.string.app_name)
    }

    /**
     * Sends the same event as initialize each time the screen returns to the foreground after the
     * first resume, chosen by isForced.
     */
    override fun onResume() {
        super.onResume()
        if (hasResumed) {
            if(isForced) mAnalyticsHelperOld.i0(version)
            else mAnalyticsHelperOld.L1(version)
        }
        // The first resume comes right after initialize has already sent the event, so skipping it
        // avoids counting the prompt twice.
        hasResumed = true
    }

    override fun bindViewData() {
        // Lets bindings in the layout observe LiveData with this activity's lifecycle.
        mBinding.lifecycleOwner = this
        mBinding.a0(mViewModel)
    }

    companion object {
        /**
         * NEW_TASK allows launching from a non-activity context, and EXCLUDE_FROM_RECENTS keeps
         * the prompt out of the recent-apps list.
         */
        fun newIntent(context: Context, isForced : Boolean, version: String): Intent =
            Intent(context, UpdateDialog::class.java).apply {
                putExtra("EXTRA_IS_FORCED",isForced)
                putExtra("EXTRA_VERSION",version)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS

            }
    }
}
