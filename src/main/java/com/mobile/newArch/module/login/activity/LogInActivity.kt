/*
 * Runs the login screen: it builds the binding and the login navigation graph, picks the graph's
 * start destination from intent extras and view-model state, and routes Google One Tap, deep-link
 * and activity results into the view model and the injected helper. Control goes in through
 * initBinding, which reads the launch intent, then through the LiveData observers, which react to
 * the view model's auth and sign-in states. Google sign-in runs in two steps: w() launches the One
 * Tap intent sender, and its result returns through signInLauncher to handleGoogleSignInResult.
 * Success ends in finishWithSuccess, which sets RESULT_OK and closes the activity, or in
 * launchHome, which clears the task.
 */
package com.mobile.newArch.module.login.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.microsoft.clarity.db0.g
import app.data.model.login.LoginParams
import com.microsoft.clarity.ep.b0
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.microsoft.clarity.lb0.l
import com.microsoft.clarity.lb0.r
import com.microsoft.clarity.nb0.h
import com.microsoft.clarity.nb0.o
import com.microsoft.clarity.pb0.ActivityLoginBinding
import com.microsoft.clarity.s30.s
import com.mobile.newArch.base.BaseActivity
import com.mobile.newArch.module.home.activity.HomeActivity
import org.koin.android.ext.android.getKoinScope

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class LogInActivity : BaseActivity() , org.koin.core.component.KoinComponent, com.microsoft.clarity.db0.a {
    /**
     * Resolved through Koin on first access, with the application context and this activity as
     * parameters; thread-unsafe lazy mode is enough because only main-thread lifecycle code
     * touches it.
     */
    private val viewModel: s by lazy(LazyThreadSafetyMode.NONE) {
        org.koin.androidx.viewmodel.resolveViewModel(
            s::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            { org.koin.core.parameter.parametersOf(applicationContext, this) }
        ) as s
    }
    private var flowController : NavController? = null
    private var progressHelper: com.microsoft.clarity.xl.b? = null
    /**
     * Fetched from the root Koin scope when the activity is constructed, so it exists before
     * onCreate and outlives this activity's scope.
     */
    private val loginHelper: g = getKoin().scopeRegistry.rootScope.get(g::class, null, null) as g
    private lateinit var oneTapClient: SignInClient
    private lateinit var mBinding: ActivityLoginBinding

    /**
     * Acts only when the referral params arrived without an error, and forwards the
     * "+non_branch_link" value, which may be empty, to the deep-link handler.
     */
    private val branchListener = io.branch.referral.Branch.BranchReferralInitListener { referringParams, error ->
        if (referringParams != null && error == null) {
            var branchExtra = referringParams.optString("+non_branch_link")
            handleBranchDeepLink(branchExtra)
        }
    }

    /**
     * Blank or null links are ignored. A link whose query has COURSE_POPUP_ID=42 opens the course
     * dialog for 42; a link without that parameter goes to home. A non-numeric id throws
     * NumberFormatException, which is caught, so neither path runs.
     */
    private fun handleBranchDeepLink(branchExtra: String?) {

        try {
            if (branchExtra!=null && !branchExtra.isBlank()){
                var uri = Uri.parse(branchExtra)
                var dialogId = uri.getQueryParameter("COURSE_POPUP_ID")
                if (dialogId !=null && !dialogId.isBlank()){
                    showCourseDialog(Integer.parseInt(dialogId), branchExtra)
                }else{
                    launchHome(branchExtra)
                }
            }
        }catch (e: NumberFormatException){

        }

    }

    /**
     * Registered as a field initializer, since AndroidX requires result launchers to be registered
     * before the activity reaches STARTED.
     */
    private val signInLauncher : androidx.activity.result.ActivityResultLauncher<androidx.activity.result.IntentSenderRequest> = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult()
    ) {
       handleGoogleSignInResult(it)
    }

    /**
     * Receives the answer to the POST_NOTIFICATIONS request launched in
     * requestNotificationPermission.
     */
    private val notificationPermissionLauncher: androidx.activity.result.ActivityResultLauncher<String> = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.RequestPermission()) { isGranted ->
            handlePermissionResult(isGranted)
    }

    override fun getScreenName(): String
        = ""
    override fun getLayoutId(): Int
        = com.mobile.simplilearn.R.layout.activity_login

    /**
     * The order matters: flowController must be set before handleIntent, because
     * configureOnboarding inflates and sets the graph through it. With a null controller, no graph
     * would be set at all.
     */
    override fun initBinding() {
        mBinding = getViewDataBinding() as ActivityLoginBinding
        progressHelper = com.microsoft.clarity.xl.b(this)
        val navController = Navigation.findNavController(this,
            h.wc)
        flowController = navController
        setBackHandler(navController)
        handleIntent(intent)
        viewModel.T7()
        viewModel.r7()
        window.statusBarColor = getColor(com.microsoft.clarity.nb0.d.a0)


    }

    override fun setupDataBinding() {
        mBinding.lifecycleOwner = this
        mBinding.a0(viewModel)
    }

    override fun setupListeners() {}

    // The view model is resolved lazily, on its first use in initBinding.
    override fun setupViewModel() {}

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same keys that createTrackingIntent and createIntent write, so the saved bundle
        // mirrors the launch extras.
        outState.putParcelable("EXTRA_OB_TRACKING_KEY", viewModel.o3())
        outState.putBoolean("EXTRA_SHOW_ONBOARDING", viewModel.q7())
    }


    override fun onStart() {
        super.onStart()
        // Starts a Branch session on every start with the current intent's data; the result
        // arrives asynchronously in branchListener.
        io.branch.referral.Branch.sessionBuilder(this)
            .withCallback(branchListener)
            .withData(intent?.data)
            .init()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads see the new deep link, and reInit restarts the Branch
        // session so branchListener fires again for it.
        setIntent(intent)
        io.branch.referral.Branch.sessionBuilder(this).withCallback(branchListener).reInit()
    }

    private fun handleIntent(intent: Intent) {
        val openForgotPassword  = intent.getBooleanExtra("EXTRA_OPEN_FORGOT_PASSWORD", false)
        // A missing extra means onboarding is shown, matching createIntent's default.
        val showOB = intent.getBooleanExtra("EXTRA_SHOW_ONBOARDING", true)
        val trackingObj = intent.getParcelableExtra<LoginParams>("EXTRA_OB_TRACKING_KEY")
        trackingObj?.let { viewModel.K7(it) }
        var trackingStr = trackingObj?.i()
        viewModel.N7(showOB)
        configureOnboarding(showOB, trackingStr, openForgotPassword)

    }

    /**
     * The checks run in order, and only the first true one acts: b() finishes with success before
     * c() or a() are considered. A null state does nothing.
     */
    private fun handleAuthState(authState: com.microsoft.clarity.v30.a?) {
        authState?.let {
            when {
                it.b() -> finishWithSuccess()
                it.c() -> {
                    if (viewModel.D7() == l.e.a.SIGN_UP) showWelcomeSheet()
                    else startLoginFlow()
                }
                it.a() -> requestNotificationPermission()
            }
        }
    }

    /**
     * Reacts only when a() is exactly true. Then F7() decides between running R7 and restarting
     * the login flow, or showing the failure dialog. A false or null a() does nothing.
     */
    private fun onSignInStatus(result: r) {
        if (result.a() == true) {
            if (viewModel.F7()) {
                viewModel.R7()
                startLoginFlow()
            } else showSignInFailureDialog()
        }
    }

    // The result is only compared; no action follows from it.
    private fun checkSignInResult(result: r) {
        result.a() == true
    }

    /**
     * Cancelled or failed results (not RESULT_OK) are dropped. Missing name or token fields become
     * empty strings before the user is built, and an ApiException while reading the credential
     * goes to u(false), which resets the helper without a dialog.
     */
    private fun handleGoogleSignInResult(result: androidx.activity.result.ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            try {
                oneTapClient = Identity.getSignInClient(this)
                val credential =  oneTapClient.getSignInCredentialFromIntent(result.data)
                val idToken = credential.googleIdToken
                val displayName = credential.displayName
                val familyName = credential.familyName
                val email  = credential.id
                val socialLogInUser = b0(
                    email = email,
                    firstName = displayName.orEmpty(),
                    lastName = familyName.orEmpty(),
                    socialKey = l.e.b.GOOGLE.b(),
                    socialToken = idToken.orEmpty()
                )
                viewModel.Y7(socialLogInUser)
                k(socialLogInUser)
            } catch (e: ApiException) {
                u(false)
            }
        }
    }


    private fun startLoginFlow() {
        loginHelper.d(viewModel.t7(), this, this)
    }


    private fun launchHome(branch: String?) {
        startActivity(
            HomeActivity.Companion.createIntent(this).apply {
                branch?.let {
                    putExtra("branch", it)
                    putExtra("branch_force_new_session", true)
                }
                // Clearing the task removes this login screen and anything beneath it, so back
                // from home cannot return here.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        )
        finish()
    }

    private fun handlePermissionResult(isGranted: Boolean) {
        if (!isGranted) viewModel.W7()
    }

    private fun finishWithSuccess() {
        // The caller that started this activity for a result gets LOGIN_SUCCESS=true and
        // request_code=1.
        setResult(RESULT_OK, Intent().putExtra("LOGIN_SUCCESS", true).putExtra("request_code", 1))
        viewModel.J7()
        finish()
    }

    private fun configureOnboarding(showOB: Boolean, trackingStr: String?, openForgotPassword: Boolean) {

        val navGraph = flowController?.navInflater
        // This is a default; the branches below may override it. For example, showOB=false in a
        // non-root task gives true here.
        viewModel.M7( showOB || !isTaskRoot)
        if (navGraph!=null) {
            val loginNavGraph = navGraph.inflate(com.mobile.simplilearn.R.navigation.login_navigation)
            // Forgot-password takes precedence over the onboarding flag.
            if (openForgotPassword) {
                viewModel.M7(true)
                loginNavGraph.setStartDestination(h.S5)
            } else if (showOB) {
                trackingStr?.let {
                    loginNavGraph.setStartDestination(h.T5)
                } ?: run {
                    // With onboarding requested but no tracking string, o7() picks between T5 and
                    // V5 and sets M7 to match.
                    if (viewModel.o7()) {
                        viewModel.M7(true)
                        loginNavGraph.setStartDestination(h.T5)
                    } else {
                        viewModel.M7(false)
                        loginNavGraph.setStartDestination(h.V5)
                    }
                }
            } else {
                trackingStr?.let {
                    // For example, showOB=false with tracking "support" starts at U5, "account"
                    // also gives U5, any other string gives V5, and no string at all gives T5.
                    when (trackingStr) {
                        "account",
                        "support",
                        "session expiry" ->  {
                            loginNavGraph.setStartDestination(h.U5)
                        }

                        else -> {
                            loginNavGraph.setStartDestination(h.V5)
                        }
                    }

                } ?: run {
                    loginNavGraph.setStartDestination(h.T5)
                }

            }
            flowController?.setGraph(loginNavGraph, null)
        }else{
            // Without an inflater, the default graph is set with its own start destination and
            // none of the choices above apply.
            flowController?.setGraph(com.mobile.simplilearn.R.navigation.login_navigation)
        }

    }

    override fun observeViewModel() {
        // The handlers run on the main thread only while this activity is at least STARTED.
        viewModel.n7().observe(this, ::handleAuthState)
        viewModel.y7().observe(this, ::onSignInStatus)
        viewModel.B7().observe(this, ::checkSignInResult)
        // The sign-up of a flow that asked for the sign-in returns to it.
        viewModel.loginState.observe(this) { if (it.isNavigateSchoolList) finishWithSuccess() }
    }

    private fun showCourseDialog(courseId: Int, branch: String?) {
        val dialog = com.microsoft.clarity.oo.b.k.a(courseId, branch)
        val ft = supportFragmentManager.beginTransaction()
        // Removing any earlier "dialog" fragment in the same transaction keeps at most one course
        // dialog, and the back-stack entry lets back dismiss it.
        val prev = supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        dialog.show(ft, "dialog")
    }

    private fun showSignInFailureDialog() {
        AlertDialog.Builder(this, o.h)
            .setCancelable(false)
            .setTitle(com.microsoft.clarity.nb0.n.L7)
            .setMessage(com.microsoft.clarity.nb0.n.N5)
            .setOnCancelListener { onFailureDialogCancel(it) }
            .setPositiveButton(android.R.string.yes) { dialog, which -> onFailureDialogConfirm(dialog, which) }
            .show()
    }

    private fun onFailureDialogCancel(dialog: DialogInterface) {}

    private fun onFailureDialogConfirm(dialog: DialogInterface, which: Int) {}

    private fun showSignInErrorDialog() {
        AlertDialog.Builder(this, o.h).setCancelable(false).setTitle(com.microsoft.clarity.nb0.n.h2)
            .setMessage(com.microsoft.clarity.nb0.n.i2).setOnCancelListener {
                onErrorDialogCancel(it)
            }.setPositiveButton(
                com.microsoft.clarity.nb0.n.d3
            ) { dialog, which -> onErrorDialogConfirm(dialog, which) }.show()
    }

    private fun onErrorDialogConfirm(dialog: DialogInterface, which: Int) { }

    private fun onErrorDialogCancel(dialog: DialogInterface) { }

    fun hideLoading() { progressHelper?.a() }
    fun showLoading() {
        progressHelper?.c(mBinding.A)
    }

    override fun hideProgress() {
        hideLoading()
    }

    override fun i() {
        showLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is first forwarded to the helper's a() object; the request codes below then
        // add their own handling.
        loginHelper.a().a(requestCode, resultCode, data)
        when(requestCode) {
            // Code 101 lets the helper finish sign-in with the returned data, while code 2000 ends
            // this screen as successful whatever resultCode was.
            REQUEST_SIGN_IN -> if(data != null) loginHelper.e(viewModel.t7(), data)
            REQUEST_START_LOGIN -> finishWithSuccess()
        }
    }

    override fun k(socialLogInUser: b0) {
        if (socialLogInUser.b() == ""){
            showSignInErrorDialog()
        }else{
            viewModel.Y7(socialLogInUser)
            when(viewModel.D7()){
                l.e.a.SIGN_IN ->  viewModel.u7()?.postValue(true)
                l.e.a.SIGN_UP ->  viewModel.w7()?.postValue(true)
                else -> {}
            }
        }
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices need no
        // request. On newer ones, the prompt appears only when the permission is not yet granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        } else {
            if (androidx.core.content.ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                notificationPermissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            }
        }
    }

    /**
     * The helper is reset through b() before the optional failure dialog shows.
     */
    override fun u(showDialog: Boolean) {
        loginHelper.b(viewModel.t7(), this)
        if (showDialog) showSignInFailureDialog()
    }

    override fun w(result: BeginSignInResult) {
        // The pending intent's sender is wrapped in a request so that its result returns through
        // signInLauncher rather than onActivityResult.
        val intentSender = result.pendingIntent.intentSender
        signInLauncher.launch(androidx.activity.result.IntentSenderRequest.Builder(intentSender).build())
    }

    private fun showWelcomeSheet() {
        viewModel.S7()
       com.microsoft.clarity.w30.l.j.a().show(supportFragmentManager, "")
    }


    companion object IntentFactory {
        private const val REQUEST_SIGN_IN = 101
        private const val REQUEST_START_LOGIN = 2000
        /**
         * Both factories target this activity. The tracking variant also carries a LoginParams,
         * which handleIntent reads back under "EXTRA_OB_TRACKING_KEY" to choose the start
         * destination.
         */
        fun createTrackingIntent(
            context: Context,
            trackCourseProperties: LoginParams,
            showOnBoarding: Boolean
        ): Intent {
            val intent = Intent(context, LogInActivity::class.java)
            intent.putExtra(
                "EXTRA_OB_TRACKING_KEY", trackCourseProperties
            )
            intent.putExtra("EXTRA_SHOW_ONBOARDING", showOnBoarding)
            return intent
        }


        fun createIntent(context: Context, showOnBoarding: Boolean = true) : Intent {
            val intent = Intent(context, LogInActivity::class.java)
            intent.putExtra("EXTRA_SHOW_ONBOARDING", showOnBoarding)
            return intent
        }

    }
}
