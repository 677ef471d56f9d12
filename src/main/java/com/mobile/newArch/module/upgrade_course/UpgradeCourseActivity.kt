/*
 * Shows the upgrade screen for one course and binds it to a view model whose state stream drives
 * navigation, NPS dialogs, snackbar messages and a loading dialog. Course and category arguments
 * come from the extras set by createIntent, or from the saved state under the same keys, and
 * onSaveInstanceState writes them back so a recreated screen restores them. setupViews registers a
 * receiver that finishes the screen on a logout broadcast, and onDestroy unregisters it. Each
 * state emission is checked as an if-else chain, so only the first true flag acts.
 */
package com.mobile.newArch.module.upgrade_course

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.mobile.customwidgets.LoadingDialog
import com.mobile.newArch.base.BaseActivity
import com.mobile.newArch.base.DialogBase
import com.mobile.newArch.module.nps.dialog.NpsDialog
import com.mobile.newArch.module.nps_survey.model.NpsDialogType
import com.mobile.newArch.module.pre_sales.course.activity.PreSalesCourseActivity
import com.mobile.simplilearn.R
import com.mobile.simplilearn.databinding.ActivityUpgradeCourseBinding
import data.remote.model.course.upgrade.nps.NpsCourseInfo
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class UpgradeCourseActivity : BaseActivity(), KoinComponent {

    /**
     * Resolved through Koin with the application context and this activity as parameters, and
     * created on first access.
     */
    private val viewModel: UpgradeCourseViewModel by lazy {
        getViewModel { parametersOf(applicationContext, this) }
    }

    private lateinit var binding: ActivityUpgradeCourseBinding
    private var progressDialog: LoadingDialog? = null
    private lateinit var logoutReceiver: LogoutReceiver

    override fun getTitleText() = getString(R.string.upgrade)

    override fun getLayoutId() = R.layout.activity_upgrade_course


    /**
     * Read passed arguments from the saved state, or else from the intent
     */
    private fun readArguments() {
        (savedState ?: intent?.extras)?.let {
            // getInt gives 0 when a key is absent, and a missing name becomes an empty string.
            viewModel.courseId = it.getInt("COURSE_ID")
            viewModel.courseName = it.getString("COURSE_NAME") ?: ""
            viewModel.categoryId = it.getInt("CATEGORY_ID")
            viewModel.categoryName = it.getString("CATEGORY_NAME") ?: ""
            // Copies whichever course id was just read, from saved state or intent, so the two
            // always match after this call.
            viewModel.savedCourseId = viewModel.courseId
        }
    }

    /**
     * Save the course and category values into the state bundle
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putInt("COURSE_ID", viewModel.courseId)
            putString("COURSE_NAME", viewModel.courseName)
            putInt("CATEGORY_ID", viewModel.categoryId)
            putString("CATEGORY_NAME", viewModel.categoryName)
        }
    }

    override fun onDestroy() {
        // Unregisters before super. The lateinit receiver is only assigned in setupViews, so
        // reaching here without it throws.
        unregisterReceiver(logoutReceiver)
        super.onDestroy()
    }

    // The base runs this before bindLayout, which reads the binding.
    override fun initBinding() {
        binding = viewDataBinding as ActivityUpgradeCourseBinding
    }

    override fun bindLayout() {
        binding.run {
            lifecycleOwner = this@UpgradeCourseActivity
            viewModel = this@UpgradeCourseActivity.viewModel
        }
    }

    override fun setupViews() {
        progressDialog = LoadingDialog(this)
        logoutReceiver = LogoutReceiver()
        // Not exported, so other apps cannot deliver this broadcast. The receiver stays registered
        // until onDestroy.
        ContextCompat.registerReceiver(this, logoutReceiver, IntentFilter("com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN"), ContextCompat.RECEIVER_NOT_EXPORTED)
        binding = viewDataBinding as ActivityUpgradeCourseBinding
        // Runs after the receiver and dialog exist. It fills the view model fields that the bound
        // layout reads.
        readArguments()
    }

    override fun observeViewModel() {
        viewModel.state.observe(this, Observer { viewModelState ->
            viewModelState?.run {
                // Closing wins over every other flag. For example, a state with both closeActivity
                // and showLoading only goes back.
                if (closeActivity) {
                    onBackPressed()
                } else if (masterPgRequested) {
                    // Each NPS branch does nothing if npsData or its courseInfo is null. MASTER
                    // and PG differ only in the dialog type passed on.
                    viewModel.npsData?.let {
                        it.courseInfo?.let { data ->
                            showNpsDialog(data, NpsDialogType.MASTER)
                        }
                    }
                } else if (pgMasterRequested) {
                    viewModel.npsData?.let {
                        it.courseInfo?.let { data ->
                            showNpsDialog(data, NpsDialogType.PG)
                        }
                    }
                } else if (miscBundleRequested) {
                    // Opens the pre-sales page for the course in courseInfo, with no UTM values
                    // and a marker showing the user came from upgrade.
                    viewModel.npsData?.let {
                        it.courseInfo?.let { data ->
                            startActivity(PreSalesCourseActivity.createIntentForWidget(this@UpgradeCourseActivity, data.courseId, false, utmSource = null, utmMedium = null, utmCampaign = null, prevPage = "PREV_IS_UPGRADE"))
                        }
                    }
                } else if (showMessage) {
                    showSnackbar(binding.rlLtRootLayout, getResponse())
                } else if (showLoading) {
                    // Show and hide are separate flags, so a state carrying both only shows,
                    // because showLoading is checked first.
                    progressDialog?.showCustomProgressDialog(binding.rlLtRootLayout)
                } else if (hideLoading) {
                    progressDialog?.hideProgressDialog()
                }
            }
        })
    }

    /**
     * Both NPS types share one tag, so a new dialog replaces any one already shown.
     */
    private fun showNpsDialog(d: NpsCourseInfo, type: NpsDialogType) {
        showDialogFragment(
                NpsDialog.newInstance(this,
                        d.courseName,
                        d.courseId,
                        d.categoryName,
                        type,
                        d.question,
                        d.description,
                        d.ctaText),
                "MASTER_PG_COURSE_NPS_DIALOG")
    }

    private fun showDialogFragment(dialogFragment: DialogBase, tag: String) =
            with(supportFragmentManager.beginTransaction()) {
                // Removes any fragment with the same tag in the same transaction, so two dialogs
                // with one tag never stack.
                supportFragmentManager.findFragmentByTag(tag)?.let { remove(it) }
                // Adds to the back stack, so Back pops the dialog before leaving the screen.
                addToBackStack(null)
                return@with dialogFragment.show(this, tag)
            }

    /**
     * Inner, so finish() closes this activity. The intent's contents are ignored.
     */
    inner class LogoutReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    //**********************************Activity Intent Factory ****************************************//
    companion object {
        /**
         * These keys must match those read in readArguments and written in onSaveInstanceState.
         */
        fun createIntent(context: Context, courseId: Int, courseName: String, categoryId: Int, categoryName: String): Intent {
            return Intent(context, UpgradeCourseActivity::class.java).apply {
                putExtra("COURSE_ID", courseId)
                putExtra("COURSE_NAME", courseName)
                putExtra("CATEGORY_ID", categoryId)
                putExtra("CATEGORY_NAME", categoryName)
            }
        }
    }
}
