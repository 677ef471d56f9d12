/*
 * Drives a course update screen for one elearning id and forced flag. Those values come from saved
 * state or the launch intent, start the view model through s7, and x7 is called again on each
 * resume. A single observed state is dispatched to one of five outcomes: an error dialog,
 * progress, a snackbar, reporting a view's line count back to the view model, or finishing with a
 * reload result. A logout broadcast receiver is registered between onStart and onStop and closes
 * the screen when it fires.
 */
package com.mobile.newArch.module.course_details.course_update

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.google.android.material.snackbar.Snackbar
import com.microsoft.clarity.kv.i
import com.microsoft.clarity.lb0.g
import com.microsoft.clarity.nb0.f
import com.microsoft.clarity.nb0.n
import com.microsoft.clarity.nb0.o
import com.microsoft.clarity.pb0.ActivityCourseUpdateBinding
import com.mobile.newArch.base.BaseActivity
import org.koin.android.ext.android.getKoinScope

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class CourseUpdateActivity : BaseActivity() {
    // Resolved lazily from this activity's scope, with the application context as parameter
    private val viewModel: i by lazy(LazyThreadSafetyMode.NONE) {
        org.koin.androidx.viewmodel.resolveViewModel(
            i::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            { org.koin.core.parameter.parametersOf(applicationContext) }
        )
    }
    private lateinit var mBinding: ActivityCourseUpdateBinding
    /**
     * Created in initView and attached to mBinding.I in bindViews.
     */
    private var progressHelper: com.microsoft.clarity.xl.b? = null

    /**
     * -1 when neither saved state nor the intent supplies an id.
     */
    private var elearningId: Int = -1
    private var isForced: Boolean = false

    private var localBroadcastManager: androidx.localbroadcastmanager.content.LocalBroadcastManager? = null
    private var logoutReceiver: LogoutReceiver? = null
    override fun initView() {
        mBinding = getViewDataBinding() as ActivityCourseUpdateBinding
        progressHelper = com.microsoft.clarity.xl.b(this)
        setupToolbar()
        readIntentExtras()
        // Called after readIntentExtras so the view model gets the restored or launched values.
        viewModel.s7(elearningId, isForced)
    }

    private fun setupToolbar() {
        setSupportActionBar(mBinding.J)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(n.z)
        }
    }

    override fun observeData() {
        // A null state is ignored.
        viewModel.k7().observe(this) { state ->
            state?.run {
                // Only the first true check runs. For example, if both f() and c() are true, only
                // the error dialog appears and the activity does not finish.
                when {
                    f() -> showErrorDialog()
                    d() -> progressHelper?.a()
                    e() -> displaySnackbar(b())
                    a() -> reportLineCount()
                    c() -> finishWithResult()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return com.mobile.simplilearn.R.layout.activity_course_update
    }

    override fun setupViewModel() {}

    override fun applyInsets() {
        mBinding.A.g(top = true)
        mBinding.C.g(bottom = true)
    }

    override fun getScreenTitle(): String {
        return getString(n.U0)
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen returns to the foreground, not only once after initView.
        viewModel.x7()
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same keys and defaults as readIntentExtras, so a recreated activity keeps its
        // id and flag.
        outState.putInt("EXTRA_ELEARNING_ID", elearningId)
        outState.putBoolean("EXTRA_IS_FORCED", isForced)
    }

    override fun onStart() {
        localBroadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
        val intentFilter = IntentFilter("com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN")
        logoutReceiver = LogoutReceiver()
        // A new receiver is registered on every onStart. With RECEIVER_NOT_EXPORTED, broadcasts
        // from other apps cannot reach it.
        androidx.core.content.ContextCompat.registerReceiver(this, logoutReceiver, intentFilter, androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED)
        super.onStart()
    }

    override fun onStop() {
        // Pairs with onStart, so the receiver is unregistered and cleared on each stop. This
        // prevents a second registration on the next start.
        logoutReceiver?.let { receiver ->
            localBroadcastManager?.unregisterReceiver(receiver)
            unregisterReceiver(receiver)
        }
        logoutReceiver = null
        super.onStop()
    }

    override fun bindViews() {
        mBinding.lifecycleOwner = this
        mBinding.a0(viewModel)
        progressHelper?.c(mBinding.I)
    }

    /**
     * Gives the caller RESULT_OK with RELOAD_DATA true and the id, then leaves through
     * handleBackPress rather than calling finish directly.
     */
    private fun finishWithResult() {
        val resultIntent = Intent().apply {
            putExtra("RELOAD_DATA", true)
            putExtra("EXTRA_ELEARNING_ID", elearningId)
        }
        setResult(RESULT_OK, resultIntent)
        handleBackPress()
    }

    private fun reportLineCount() {
        // The view model gets the rendered line count of mBinding.Q, taken at the moment the state
        // asks for it.
        val lineCount = mBinding.Q.lineCount
        viewModel.r7(lineCount)
    }

    private fun readIntentExtras() {
        getSavedState()?.let {
            elearningId = it.getInt("EXTRA_ELEARNING_ID", -1)
            isForced = it.getBoolean("EXTRA_IS_FORCED", false)
        } ?: run {
            elearningId = intent.getIntExtra("EXTRA_ELEARNING_ID", -1)
            isForced = intent.getBooleanExtra("EXTRA_IS_FORCED", false)
        }
    }

    private fun showErrorDialog() {
        // It cannot be cancelled, so back presses and outside touches do not dismiss it; the OK
        // button closes it.
        AlertDialog.Builder(this, o.h)
            .setIcon(f.A3)
            .setTitle(n.W8)
            .setMessage(n.X8)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun displaySnackbar(text: String?) {
        // A null text is shown as an empty snackbar.
        Snackbar.make(mBinding.I, text.orEmpty(), Snackbar.LENGTH_SHORT).apply { show() }
    }

    /**
     * Declared inner so that finish() closes this activity.
     */
    inner class LogoutReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    companion object {
        fun newIntent(context: Context, elearningId: Int, isForced: Boolean): Intent {
            return Intent(context, CourseUpdateActivity::class.java).apply {
                putExtra("EXTRA_ELEARNING_ID", elearningId)
                putExtra("EXTRA_IS_FORCED", isForced)
            }
        }
    }
}
