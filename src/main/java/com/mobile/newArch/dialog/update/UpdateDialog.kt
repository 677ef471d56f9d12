package com.mobile.newArch.dialog.update

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.microsoft.clarity.`d$d0`
import com.microsoft.clarity.ch0.a
import com.microsoft.clarity.nb0.i
import com.microsoft.clarity.nb0.n
import com.microsoft.clarity.pb0.a6
import com.microsoft.clarity.xo.h
import com.microsoft.clarity.yl.c
import com.mobile.newArch.base.BaseActivity
import kotlin.system.exitProcess

class UpdateDialog : BaseActivity(),a {

    private lateinit var mViewModel: h
    private lateinit var mBinding: a6
    private lateinit var mAnalyticsHelperOld : c
    private var isForced: Boolean = false
    private var version: String? = null

    override fun initialize() {
        mViewModel = F6().h().d().e(h::class, null) { com.microsoft.clarity.jh0.b.b(applicationContext, this) }
        mBinding = getViewDataBinding() as a6
        // Touches outside this dialog-styled activity do not close it, so it leaves only through
        // the back handler or a view-model result.
        setFinishOnTouchOutside(false)
        // A missing extra counts as not forced, so back press stays enabled.
        isForced = intent.getBooleanExtra("EXTRA_IS_FORCED", false)
        version = intent.getStringExtra("EXTRA_VERSION")
        mViewModel.n7(isForced,version)

        mAnalyticsHelperOld = F6().h().d().e(c::class, null) { com.microsoft.clarity.jh0.b.b(applicationContext) }
        if(isForced) mAnalyticsHelperOld.i0(version)
        else mAnalyticsHelperOld.L1(version)

        // Back press is ignored while the update is forced
        onBackPressedDispatcher.h(this, object : `d$d0`(true) {
            override fun d() {

                if (!isForced)
                    handleBackPress()

            }

        })

    }




    override fun observeViewModel() {
        mViewModel.m7().k(this) { result ->
            result?.let {
                if (it.a()) {
                    finish()
                } else if (it.b()) {
                    // Finishes every activity of this task's affinity, then ends the process.
                    finishAffinity();exitProcess(0)
                } else if (it.d()) {
                    // The market scheme throws ActivityNotFoundException when no store app handles
                    // it; the catch opens the same listing as a web page instead.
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
        return i.E1
    }

    override fun setupViewModel() {

    }

    override fun getScreenTitle(): String {
        return getString(n.m)
    }

    /**
     * Sends the same event as initialize each time the screen comes to the foreground, chosen by
     * isForced.
     */
    override fun onResume() {
        super.onResume()
        if(isForced) mAnalyticsHelperOld.i0(version)
        else mAnalyticsHelperOld.L1(version)
    }

    override fun bindViewData() {
        mBinding.R(this)
        mBinding.a0(mViewModel)
    }

    companion object {
        fun newIntent(context: Context, isForced : Boolean, version: String): Intent =
            Intent(context, UpdateDialog::class.java).apply {
                putExtra("EXTRA_IS_FORCED",isForced)
                putExtra("EXTRA_VERSION",version)
                // NEW_TASK allows starting from a non-activity context; EXCLUDE_FROM_RECENTS keeps
                // the screen out of the recents list.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS

            }
    }
}
