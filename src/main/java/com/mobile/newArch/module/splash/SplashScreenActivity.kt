/*
 * Routes the user away from the splash screen to the home screen or the login screen. On start, a
 * deeplink from a push notification goes straight to the view model. Otherwise a Branch session
 * starts alongside a 5000 ms fallback timer. The Branch callback and the timer share an
 * AtomicBoolean, so only the first of them to run asks the view model for the splash state. The
 * observed state then picks the screen, and the view model's Branch deeplink and force-new-session
 * flag are passed on as extras.
 */
package com.mobile.newArch.module.splash

import android.content.Intent
import android.os.Handler
import androidx.lifecycle.Observer
import app.data.model.login.LoginParams
import com.mobile.newArch.base.BaseActivity
import com.mobile.newArch.module.home.activity.HomeActivity
import com.mobile.newArch.module.login.activity.LogInActivity
import com.mobile.newArch.utils.FileUtils
import com.mobile.simplilearn.R
import com.mobile.simplilearn.databinding.ActivitySplashScreenBinding
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.concurrent.atomic.AtomicBoolean

class SplashScreenActivity : BaseActivity() {

    private lateinit var mBinding: ActivitySplashScreenBinding

    private val viewModel: SplashViewModel by viewModel {
        parametersOf(applicationContext, this@SplashScreenActivity)
    }

    private val handler = Handler()
    /**
     * One-shot claim shared by the timeout runnable and branchCallback: getAndSet(true) returns
     * false only for the first caller. Once it is true, every later call returns without doing
     * anything.
     */
    private var handled = AtomicBoolean(false)
    /**
     * Kept in a field so branchCallback can remove the pending fallback from the handler.
     */
    private var timeoutRunnable: Runnable? = null

    override fun getLayoutId(): Int = R.layout.activity_splash_screen

    override fun getScreenName(): String = ""

    override fun setupBinding() {
        mBinding.run {
            this.lifecycleOwner = this@SplashScreenActivity
            this.viewModel = this@SplashScreenActivity.viewModel
        }
    }

    override fun initBinding() {
        // mBinding is lateinit and is first assigned here, so reading it in setupBinding before
        // this runs throws.
        mBinding = viewDataBinding as ActivitySplashScreenBinding
        FileUtils.createFileNomedia(this)
    }

    override fun observeState() {
        viewModel.getSplashState().observe(this, Observer {
            // A null state is ignored, and a state that is neither available nor not available
            // opens no screen.
            if (it != null) {
                if (it.isAvailable()) {
                    openHome(viewModel.getBranchDeeplink(), viewModel.getForceNewBranchSession())
                } else if (it.isNotAvailable()) {
                    openLogin(viewModel.getBranchDeeplink(), viewModel.getForceNewBranchSession())
                }
            }
        })
    }

    private fun openHome(branch: String?, forceNew: Boolean) {
        val intent = HomeActivity.createIntent(this.applicationContext)
        // Home and login both get the same two extras, so the Branch data is passed on whichever
        // route is taken.
        intent.putExtra("branch", branch)
        intent.putExtra("branch_force_new_session", forceNew)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun openLogin(branch: String?, forceNew: Boolean) {
        val intent = LogInActivity.createTrackingIntent(this, LoginParams(), true)
        intent.putExtra("branch", branch)
        intent.putExtra("branch_force_new_session", forceNew)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Si la app se abre desde una notificación PUSH, se obtiene el Deeplink y se
     * envía al viewModel. De lo contrario se inicializa la session de Branch.
     */
    override fun onStart() {
        super.onStart()
        val deeplinkFromPush = intent.getStringExtra("PUSH_NOTIFICATION_DL")
        // A missing or blank push deeplink falls through to the Branch session.
        if (!deeplinkFromPush.isNullOrBlank()) {
            viewModel.onSplashRequest((deeplinkFromPush))
        } else {
            initBranch()
        }
    }

    private fun initBranch() {
        // The timer starts before Branch init, so the splash still ends after 5000 ms if the
        // callback is slow or never arrives.
        startTimeout()
        val deeplink = intent?.data

        Branch.sessionBuilder(this)
            .withCallback(branchCallback)
            .withData(deeplink)
            .init()
    }

    private fun startTimeout() {
        timeoutRunnable = Runnable {
            // If branchCallback has already claimed the flag, the timer does nothing.
            if (!handled.getAndSet(true)) {
                viewModel.onSplashRequest()
            }
        }
        timeoutRunnable?.also {
            handler.postDelayed(it, 5000L)
        }
    }

    /**
     * [Branch.BranchReferralInitListener] invocado desde [Activity#onStart] y [Activity#onNewIntent].
     */
    private val branchCallback = Branch.BranchReferralInitListener { referringParams: JSONObject?, error: BranchError? ->
        if (!handled.getAndSet(true)) {
            // Only the first claimant reaches this point, and it cancels the still-pending
            // timeout.
            timeoutRunnable?.also {
                handler.removeCallbacks(it)
            }
            // When referringParams is null, the flag is already set and the timeout is removed, so
            // no splash request is made.
            if (referringParams is JSONObject) {
                // optBoolean returns false when the key is absent, so an ordinary app open takes
                // the no-deeplink path.
                val clickedBranchLink = referringParams.optBoolean("+clicked_branch_link")
                if (clickedBranchLink) {
                    val deeplinkPath = referringParams.optString("\$deeplink_path")
                    viewModel.onSplashRequest(deeplinkPath)
                } else {
                    viewModel.onSplashRequest()
                }
            }
        }
    }

    /**
     * Se toma el nuevo intent y se reinicia la session de Branch con él.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The intent is replaced so that later intent reads see the new one, and reInit reports
        // back through the same branchCallback.
        setIntent(intent)

        Branch.sessionBuilder(this)
            .withCallback(branchCallback)
            .reInit()
    }
}
