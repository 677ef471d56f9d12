/*
 * Shows a notification list screen whose actions are driven by the state objects that the view
 * model's D7 stream emits. initBinding assigns the binding before setupViewModel and bindViewModel
 * use it, and bindViewModel creates the loader that state handling relies on. Each resume calls F7
 * and cancels all notifications this app has posted. handleState turns each state into one action,
 * such as going back or returning the A7 deep link to the caller as an OK result.
 */
package com.mobile.newArch.module.notification

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.microsoft.clarity.lb0.d
import com.microsoft.clarity.lb0.g
import com.microsoft.clarity.nb0.n
import com.microsoft.clarity.pb0.ActivityNotificationListBinding
import com.mobile.newArch.base.BaseActivity
import com.mobile.simplilearn.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NotificationListActivity : BaseActivity(), org.koin.core.component.KoinComponent {

    private lateinit var mBinding: ActivityNotificationListBinding
    /**
     * Koin builds the view model with the application context and this activity as its parameters.
     */
    private val viewModel: com.microsoft.clarity.y50.i by viewModel { parametersOf(applicationContext, this) }
    /**
     * Stays null until bindViewModel runs, so any loader calls made before then do nothing.
     */
    private var loader: com.microsoft.clarity.xl.b? = null

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, NotificationListActivity::class.java)
        }
    }

    override fun initBinding() {
        mBinding = getViewDataBinding() as ActivityNotificationListBinding
    }

    override fun observeData() {
        viewModel.D7().observe(this) { handleState(it) }
    }

    override fun getLayoutResId() = R.layout.activity_notification_list

    override fun setupViewModel() {
        mBinding.E.g(top = true)
        mBinding.D.g(left = true, right = true, bottom = true)
        mBinding.B.B.d(bottom = true)
    }

    override fun getScreenTitle(): String = getString(n.L4)

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, so notifications that arrive while the screen
        // is paused are cleared the next time it resumes.
        viewModel.F7()
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
    }

    private fun handleState(state: com.microsoft.clarity.c60.a?) {
        state?.let {
            // Only the first check that matches runs, so a state where both c() and b() are true
            // triggers the back press and never sends the deep-link result.
            when {
                it.c() -> onBackPressedDispatcher.onBackPressed()
                it.d() -> loader?.c(mBinding.A)
                it.a() -> loader?.a()
                // An empty A7 string leaves this state unhandled, so the activity stays open.
                it.b() && viewModel.A7().isNotEmpty() -> {
                    val intent = Intent().apply {
                        // The caller reads these extras from the OK result, and the UTM value is
                        // always fixed to notification.
                        putExtra("DEEPLINK_FROM_NOTIFICATION", viewModel.A7())
                        putExtra("DEEPLINK_TRIGGERED_FROM_NOTIFICATION", true)
                        putExtra("UTM_CAMPAIGN", "notification")
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    override fun bindViewModel() {
        mBinding.lifecycleOwner = this
        mBinding.a0(viewModel)
        loader = com.microsoft.clarity.xl.b(this)
    }
}
