/*
 * Runs the manage-downloads screen. The view model q comes from Koin with the application context
 * and this activity, and it publishes states through r7(). handleDownloadState turns each state
 * into a cancel dialog, a delete-all dialog, an error dialog or a back press. One isDialogShowing
 * flag keeps these dialogs from stacking: it is set before a dialog is built and cleared by every
 * outcome of every dialog. Confirming cancel calls l7() and sends the cancel-all broadcast, while
 * confirming delete-all calls t7() and queues the unique "downloadTopics" work.
 */
package com.mobile.newArch.module.account.activity

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.microsoft.clarity.ds.q
import com.microsoft.clarity.hs.a
import com.microsoft.clarity.lb0.g
import com.microsoft.clarity.nb0.i
import com.microsoft.clarity.nb0.n
import com.microsoft.clarity.nb0.o
import com.microsoft.clarity.pb0.ActivityManageDownloadBinding
import com.mobile.newArch.base.BaseActivity
import com.mobile.newArch.module.service.download.DownloadWorkManager
import com.mobile.simplilearn.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ManageDownloadActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context) = Intent(context, ManageDownloadActivity::class.java)

    }

    private lateinit var mBinding: ActivityManageDownloadBinding
    private val viewModel by viewModel<q> { parametersOf(applicationContext, this) }
    /**
     * All three dialogs share this flag. While it is true, a new dialog request is ignored, not
     * queued, so a state that arrives while a dialog is open is dropped.
     */
    private var isDialogShowing: Boolean = false

    private fun sendCancelAllDownloadsBroadcast() {
        // Send broadcast to cancel all downloads
        val intent = Intent("com.mobile.newArch.utils.CANCEL_ALL_DOWNLOADS")
        // The intent names no component, so only receivers registered for this action string get
        // it, and it carries no extras.
        sendBroadcast(intent)
    }

    private fun showCancelDownloadsDialog() {
        if (!isDialogShowing) {
            isDialogShowing = true
            // A button click dismisses an AlertDialog without cancelling it. The cancel listener
            // therefore covers only back or outside taps, and each button handler has to clear the
            // flag itself.
            AlertDialog.Builder(this, o.i)
                .setTitle(getString(n.x1))
                .setMessage(getString(n.f0))
                .setOnCancelListener { onCancelDownloadsDialogDismissed(it) }
                .setPositiveButton(getString(n.E9)) { di, i ->
                    onCancelDownloadsConfirmed(
                        di,
                        i
                    )
                }
                .setNegativeButton(android.R.string.no) { di, i ->
                    onCancelDownloadsDeclined(
                        di,
                        i
                    )
                }
                .show()
        }
    }

    private fun onCancelDownloadsDialogDismissed(dialog: DialogInterface) {
        isDialogShowing = false
    }

    private fun onCancelDownloadsConfirmed(dialog: DialogInterface, which: Int) {
        isDialogShowing = false
        viewModel.l7()
        sendCancelAllDownloadsBroadcast()
    }

    private fun onCancelDownloadsDeclined(dialog: DialogInterface, which: Int) {
        isDialogShowing = false
    }


    private fun showDownloadErrorDialog() {
        if (!isDialogShowing) {
            isDialogShowing = true
            // This dialog has only a positive button, so the flag is reset either by that button
            // or by cancelling.
            AlertDialog.Builder(this, o.h).setMessage(n.B4)
                .setOnCancelListener { onErrorDialogDismissed(it) }
                .setPositiveButton(android.R.string.yes) { di, i ->
                    onErrorDialogConfirmed(
                        di,
                        i
                    )
                }
                .show()
        }
    }

    private fun onErrorDialogDismissed(dialog: DialogInterface) {
        isDialogShowing = false
    }

    private fun onErrorDialogConfirmed(dialog: DialogInterface, which: Int) {
        isDialogShowing = false
    }


    private fun showDeleteAllDownloadsDialog() {
        if (!isDialogShowing) {
            isDialogShowing = true
            AlertDialog.Builder(this, o.h)
                .setMessage(getString(n.P))
                .setOnCancelListener { onDeleteAllDialogDismissed(it) }
                .setPositiveButton(android.R.string.yes) { di, i ->
                    onDeleteAllConfirmed(
                        di,
                        i
                    )
                }
                .setNegativeButton(android.R.string.no) { di, i ->
                    onDeleteAllDeclined(
                        di,
                        i
                    )
                }
                .show()
        }
    }

    private fun onDeleteAllDialogDismissed(dialog: DialogInterface) {
        isDialogShowing = false
    }

    private fun onDeleteAllConfirmed(dialog: DialogInterface, which: Int) {
        isDialogShowing = false
        viewModel.t7()
        // With KEEP, this request is dropped if work named "downloadTopics" is already enqueued or
        // running, so repeated confirms do not start parallel workers.
        WorkManager.getInstance(this)
            .enqueueUniqueWork(
                "downloadTopics",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequestBuilder<DownloadWorkManager>().build()
            )
    }

    private fun onDeleteAllDeclined(dialog: DialogInterface, which: Int) {
        isDialogShowing = false
    }

    /**
     * Checks run in the order c, d, a, b, and only the first true one acts, so a state with
     * several flags set opens just one dialog. A null state does nothing. The b case goes through
     * the dispatcher, so it reaches the callback registered in setUpViews and from there
     * handleBackPress.
     */
    private fun handleDownloadState(state: a?) = state?.run {
        if (c()) showCancelDownloadsDialog()
        else if (d()) showDeleteAllDownloadsDialog()
        else if (a()) showDownloadErrorDialog()
        else if (b()) onBackPressedDispatcher.onBackPressed()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_manage_download
    }


    override fun setUpViews() {
        mBinding = getViewDataBinding() as ActivityManageDownloadBinding
        // Every back press is routed to handleBackPress, including the one that
        // handleDownloadState issues through the dispatcher.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
    }

    /**
     * Null values are dropped here, so the null check inside handleDownloadState never fires on
     * this path.
     */
    override fun setUpObservers() = viewModel.r7().observe(this) { it?.let { handleDownloadState(it) } }


    override fun setupViewModel() {
        // Runs before setUpViews in BaseActivity, so the binding is taken here.
        mBinding = getViewDataBinding() as ActivityManageDownloadBinding
        mBinding.B.g(top = true)
        mBinding.D.g(left = true, right = true, bottom = true)
    }

    override fun getTitleText(): String {
        return applicationContext.getString(n.X3)
    }

    override fun setUpListeners() {
        // The binding needs a lifecycle owner for the LiveData used in the layout's expressions to
        // update.
        mBinding.lifecycleOwner = this
        mBinding.a0(viewModel)

    }


}
