/*
 * Hosts an enterprise login flow whose screen state lives in a view model resolved through this
 * package's ViewModelFactory. initBinding wires the binding, status bar colour and back handling
 * first. bindViewModel then restores a flow value and optional user info into the view model,
 * taking them from saved state or else from the bundle nested in the launching intent, and picks a
 * starting destination. Two observed streams drive the rest: one moves back or finishes with a
 * success result, the other switches between the error path and hiding the loader. createIntent
 * and onSaveInstanceState write the same keys that restoreState reads.
 */
package com.mobile.newArch.module.enterprise.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.microsoft.clarity.ep.f0
import com.microsoft.clarity.lb0.d
import com.microsoft.clarity.lb0.l
import com.microsoft.clarity.pb0.ActivityEnterpriseBinding
import com.microsoft.clarity.xl.b
import com.microsoft.clarity.xy.i
import com.mobile.newArch.base.BaseActivity
import com.mobile.newArch.module.login.activity.LogInActivity
import org.koin.core.parameter.parametersOf

internal class EnterpriseLoginActivity : BaseActivity(), org.koin.core.component.KoinComponent {

    /**
     * Built and invoked on first access, with the application context and the activity passed as
     * Koin parameters.
     */
    private val viewModel: i by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelFactory(this) {
            parametersOf(applicationContext, this)
        }()
    }
    private lateinit var mBinding: ActivityEnterpriseBinding
    private var loader: b? = null

    override fun initBinding() {
        mBinding = viewDataBinding as ActivityEnterpriseBinding
        loader = b(this)
        window.statusBarColor = getColor(com.microsoft.clarity.nb0.d.a0)
        // Every back press goes through navigateBack, so back-stack popping and the fallback to
        // LogInActivity apply uniformly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() = navigateBack()
        })
    }

    override fun observeData() {
        // j7 feeds handleAuthState and k7 feeds handleLoadingState, both tied to this activity's
        // lifecycle.
        viewModel.j7().observe(this) { handleAuthState(it) }
        viewModel.k7().observe(this) { handleLoadingState(it) }
    }

    override fun getLayoutId(): Int {
        return com.mobile.simplilearn.R.layout.activity_enterprise
    }

    override fun setupViewModel() {
        mBinding.E.d(left = true, top = true, right = true)
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // User info is only written when present, while the flow is always written, so
        // restoreState can repopulate both after recreation.
        viewModel.m7()?.let { outState.putParcelable(KEY_USER_INFO, it) }
        outState.putSerializable(KEY_FLOW, viewModel.l7())
    }

    override fun bindViewModel() {
        mBinding.R(this)
        mBinding.a0(viewModel)
        setActionBarVisible(true)
        // Runs last, so restored values reach a view model that is already bound.
        showInitialFragment()
    }

    private fun navigateBack() {
        // With two or more entries the top one is popped. With one or none, popping would leave an
        // empty screen, so the login screen is started and this activity finishes.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            startActivity(LogInActivity.createIntent(this, true))
            finish()
        }
    }

    private fun showInitialFragment() {
        // Saved state takes precedence over the nested intent bundle; when neither exists the view
        // model keeps its current values.
        savedState?.let { restoreState(it) } ?: intent.getBundleExtra(EXTRA_ENTERPRISE_BUNDLE)
            ?.let { restoreState(it) }

        // Skipped when the back stack already has entries, as it can after recreation, so no
        // second starting destination is added.
        if (supportFragmentManager.backStackEntryCount == 0) {
            when (viewModel.l7()) {
                // These five flows need user info: for example, flow ACCOUNT with m7 returning
                // null makes no call at all, whereas any other flow calls b with kz.h.a()
                // regardless of user info.
                l.e.d.PRE_SALES,
                l.e.d.PRICING_TIER,
                l.e.d.NORMAL,
                l.e.d.ACCOUNT,
                l.e.d.HELP_SUPPORT ->
                    viewModel.m7()?.let {
                        with(com.microsoft.clarity.zl.c) {
                            this@EnterpriseLoginActivity.b(
                                com.microsoft.clarity.nb0.h.T0,
                                com.microsoft.clarity.bz.i.a(
                                    it,
                                    viewModel.l7()
                                )
                            )
                        }
                    }

                else ->
                    with(com.microsoft.clarity.zl.c) {
                        this@EnterpriseLoginActivity.b(
                            com.microsoft.clarity.nb0.h.T0,
                            com.microsoft.clarity.kz.h.a()
                        )
                    }
            }
        }
    }

    private fun restoreState(bundle: Bundle) {
        bundle.getParcelable<f0>(KEY_USER_INFO)?.let { viewModel.q7(it) }
        // The stored value is cast straight to l.e.d before p7 receives it.
        bundle.getSerializable(KEY_FLOW)?.let { viewModel.p7(it as l.e.d) }
    }

    /**
     * A null state is ignored, and a() is checked before b(), so a() wins when both hold.
     */
    private fun handleAuthState(state: com.microsoft.clarity.az.a?) {
        when {
            state == null -> return
            state.a() -> navigateBack()
            state.b() -> finishWithSuccess()
            else -> {}
        }
    }

    /**
     * Any non-null state where a() is false hides the loader.
     */
    private fun handleLoadingState(state: com.microsoft.clarity.az.b?) {
        when {
            state == null -> return
            state.a() -> showErrorView()
            else -> hideLoader()
        }
    }

    private fun hideLoader() = loader?.a()

    private fun finishWithSuccess() {
        // The caller receives RESULT_OK with LOGIN_SUCCESS set to true.
        setResult(Activity.RESULT_OK, Intent().apply { putExtra(LOGIN_SUCCESS, true) })
        finish()
    }

    private fun showErrorView() {
        loader?.apply {
            a()
            c(mBinding.D)
        }
    }

    companion object {

        private const val EXTRA_ENTERPRISE_BUNDLE = "EXTRA_ENTERPRISE_BUNDLE"

        private const val KEY_USER_INFO = "userInfo"

        private const val KEY_FLOW = "EXTRA_OB_TRACKING_KEY"

        private const val LOGIN_SUCCESS = "LOGIN_SUCCESS"

        /**
         * Both values go into one nested bundle under EXTRA_ENTERPRISE_BUNDLE. A null userInfo is
         * stored as null, so restoreState's getParcelable returns null and q7 is not called.
         */
        fun createIntent(
            context: Context,
            flow: l.e.d,
            userInfo: f0?,
        ): Intent = Intent(context, EnterpriseLoginActivity::class.java).putExtra(
            EXTRA_ENTERPRISE_BUNDLE, Bundle().apply {
                putSerializable(KEY_FLOW, flow)
                putParcelable(KEY_USER_INFO, userInfo)
            }
        )
    }
}
