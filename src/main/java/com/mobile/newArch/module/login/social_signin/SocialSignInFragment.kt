/*
 * Runs a sign-in screen that reacts to sign-in results and loader events from signInViewModel, and
 * routes the user to other screens or dialogs. H() observes the result LiveData and sends each
 * result to handleSignInResult, which picks one branch: navigate, open an activity, or show a
 * dialog. stateViewModel is shared with the host activity and supplies tracking data, flow state
 * and event LiveData that several branches read or post to. Tracking data is saved in
 * onSaveInstanceState and restored, or seeded from stateViewModel, in onActivityCreated. The Rx
 * subscription opened in H() is kept in ob1FlowDisposable and disposed in onDestroy.
 */
package com.mobile.newArch.module.login.social_signin

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import app.data.model.login.LoginParams
import com.microsoft.clarity.db0.g
import com.microsoft.clarity.dp.c
import androidx.navigation.Navigation
import com.microsoft.clarity.kn.d
import com.microsoft.clarity.lb0.l.e.a.SIGN_IN
import com.microsoft.clarity.lb0.l.e.d.ACCOUNT
import com.microsoft.clarity.lb0.l.e.d.HELP_SUPPORT
import com.microsoft.clarity.lb0.l.e.d.PRE_SALES
import com.microsoft.clarity.lb0.l.e.d.PRICING_TIER
import com.microsoft.clarity.lb0.l.e.d.QUIZ
import com.microsoft.clarity.lb0.q
import com.microsoft.clarity.nb0.f
import com.microsoft.clarity.nb0.h
import com.microsoft.clarity.pb0.FragmentSocialSignInBinding
import com.microsoft.clarity.s30.s
import com.microsoft.clarity.xl.b
import com.microsoft.clarity.z40.k
import com.microsoft.clarity.zl.e
import com.mobile.compose.ui.onboarding.recommendations.RecommendedCategoriesScreen
import com.mobile.newArch.module.enterprise.activity.EnterpriseLoginActivity
import com.mobile.newArch.module.home.activity.HomeActivity
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SocialSignInFragment : e() {

    /**
     * Scoped to this fragment; Koin receives the application context and this fragment as
     * parameters.
     */
    private val signInViewModel: k by viewModel(
        parameters = { parametersOf(context?.applicationContext, this@SocialSignInFragment) }
    )

    /**
     * Scoped to the host activity, so it survives this fragment and is shared with anything else
     * in that activity that requests it.
     */
    private val stateViewModel: s by activityViewModel(
        parameters = { parametersOf(activity?.applicationContext, activity) }
    )

    private lateinit var binding: FragmentSocialSignInBinding

    /**
     * Holds the subscription opened in H() so that onDestroy can dispose it.
     */
    private var ob1FlowDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    override fun l() {
        // binding must be set here before G(), N() or any handler touches it, because it is
        // lateinit and throws if read first.
        binding = O() as FragmentSocialSignInBinding
        signInViewModel.u7()
        loadingDialog = b(requireContext())
    }

    override fun G() {
        binding.run {
            lifecycleOwner = this@SocialSignInFragment
            a0(signInViewModel)
        }
        // Center the content when the resource flag enables it.
        if (requireContext().resources.getBoolean(com.microsoft.clarity.nb0.c.a)) {
            centerContentView()
        }
    }

    override fun H() {
        val socialLoginData = signInViewModel.t7()

        // If H() runs again while the result LiveData still has observers, it returns here. That
        // skips re-adding the result observer, the loader observer and the Rx subscription, so
        // none of them is registered twice.
        if (socialLoginData.hasObservers()) return

        socialLoginData.observe(this) { signInResult -> handleSignInResult(signInResult) }

        signInViewModel.n7().observe(this) { event -> handleLoaderEvent(event) }

        com.microsoft.clarity.lb0.b0.a(stateViewModel.v7()).subscribe(object : io.reactivex.rxjava3.core.Observer<Boolean> {
            override fun onNext(ob1FlowCompleted: Boolean) {
                // Only a true value forwards the shared last result, stateViewModel.s7(), to
                // signInViewModel.v7. False values, completion and errors are ignored.
                if (ob1FlowCompleted) {
                    val lastSignInResult = stateViewModel.s7()
                    signInViewModel.v7(lastSignInResult)
                }
            }

            override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                ob1FlowDisposable = d
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {}
        })
    }

    override fun f() = com.mobile.simplilearn.R.layout.fragment_social_sign_in

    override fun A() = 0

    /**
     * Centers the content in its FrameLayout parent, keeping its layout width.
     */
    private fun centerContentView() {
        val regLl = binding.B
        // Only the old width is kept. The fresh LayoutParams object carries no other values, such
        // as margins, from the previous one.
        val matchWidth = regLl.layoutParams.width
        val layoutParams = FrameLayout.LayoutParams(matchWidth, FrameLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER
        binding.B.layoutParams = layoutParams
    }

    override fun N() {
        binding.apply {
            q.d(D, top = true)
            q.d(E, bottom = true)
        }
    }

    private fun handleSignInResult(signInResult: com.microsoft.clarity.c50.b?) {
        // The first predicate that is true decides the branch, so the order of these checks
        // matters when a result matches several. A result that matches none does nothing.
        if (signInResult == null) return
        when {
            signInResult.l() -> stateViewModel.I7(SIGN_IN)
            signInResult.k() -> stateViewModel.H7(SIGN_IN)
            signInResult.j() -> stateViewModel.G7(SIGN_IN)
            signInResult.i() -> handleEmailLogin()
            signInResult.b() -> routeAfterSignIn()
            // The state is updated through Q7 before handleLoginPageNavigation records "login
            // page" and navigates.
            signInResult.c() -> {
                stateViewModel.Q7()
                handleLoginPageNavigation()
            }
            // Both dialogs use h() as the message and a() as the tag. They differ only in their
            // content resources and listener actions.
            signInResult.g() -> showRetryDialog(
                signInResult.h(),
                signInResult.a()
            )

            signInResult.e() -> showErrorDialog(
                signInResult.h(),
                signInResult.a()
            )

            signInResult.m() -> launchEnterpriseLoginForResult()
            signInResult.n() -> openEnterpriseLogin()
            signInResult.d() -> handleBack()
            signInResult.f() -> showMessageDialog(signInResult.a())
        }
    }

    private fun handleLoaderEvent(loaderEvent: com.microsoft.clarity.c50.a?) {
        if (loaderEvent != null) {
            if (loaderEvent.a()) showLoader() else hideLoader()
        }
    }

    private fun launchEnterpriseLoginForResult() {
        // Returns without doing anything if no validated login type exists or the fragment is
        // detached.
        val validatedLoginType = signInViewModel.s7() ?: return
        val activity = activity ?: return

        val destinationScreen = signInViewModel.o3().h()
        val intent = EnterpriseLoginActivity.createIntent(activity, destinationScreen, validatedLoginType)

        // For PRE_SALES, PRICING_TIER and HELP_SUPPORT, the host activity starts the enterprise
        // login for a result with request code 2000 and stays open. Every other destination starts
        // it plainly and finishes the host.
        when (destinationScreen) {
            PRE_SALES,
            PRICING_TIER,
            HELP_SUPPORT -> activity.startActivityForResult(intent, 2000)
            else -> {
                startActivity(intent)
                this@SocialSignInFragment.activity?.finish()
            }
        }
    }

    private fun handleEmailLogin() {

        // The label is recorded on the shared state before navigating, and F7 is called afterward,
        // the same order handleLoginPageNavigation uses.
        stateViewModel.V7("login with email")

        Navigation.findNavController(binding.root).navigate(h.B)
        signInViewModel.F7()
    }

    /** open home screen */
    private fun openHome() {
        val activity = activity
        // Does nothing when the fragment is detached. The clear-task flags leave HomeActivity as
        // the only activity in the new task.
        activity?.let {
            val intent = HomeActivity.createIntent(activity)
            // Clear previous navigation
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            startActivity(intent)
            activity.finish()
        }
    }

    private fun routeAfterSignIn() {
        // PRE_SALES example: p7 true and l7 false opens recommended categories; p7 true and l7
        // true posts the completion event; p7 false opens onboarding.
        if (signInViewModel.o3().h() == PRE_SALES) {
            if (signInViewModel.p7() && !signInViewModel.l7()) {
                openRecommendedCategories()
            } else if (signInViewModel.p7()) {
                stateViewModel.n7().postValue(com.microsoft.clarity.v30.a(true))
            } else {
                openOnboarding()
            }
        } else {
            val trackingData = signInViewModel.o3()
            val destinationScreen = trackingData.h()

            // For these destinations no screen is opened here. A v30.a(true) event is posted on
            // stateViewModel.n7() for the activity side to handle. Other destinations go to home
            // when p7() is true, otherwise to onboarding.
            when(destinationScreen) {
                PRE_SALES,
                PRICING_TIER,
                ACCOUNT,
                HELP_SUPPORT,
                QUIZ -> {
                    stateViewModel.n7().postValue(com.microsoft.clarity.v30.a(true))
                }
                else -> {
                    if (signInViewModel.p7()) {
                        openHome()
                    } else {
                        openOnboarding()
                    }
                }
            }
        }
    }

    private fun openRecommendedCategories() {
        val intent = Intent(requireActivity(), RecommendedCategoriesScreen::class.java)
        // The same "is_login_flow" extra is set in openOnboarding.
        intent.putExtra("is_login_flow", true)
        startActivity(intent)
        activity?.finish()
    }

    /**
     * With a bundle, the tracking data saved in it is read back into signInViewModel. Without one,
     * signInViewModel is seeded from stateViewModel.
     */
    private fun restoreTrackingState(savedState: Bundle?) {
        // If the bundle exists but holds no LoginParams under TRACKING_KEY, K7 is not called at
        // all, because the elvis branch runs only for a null bundle.
        savedState?.apply {
            getParcelable<LoginParams>(TRACKING_KEY)?.let { signInViewModel.K7(it, stateViewModel.p7()) }
        } ?: signInViewModel.K7(
            stateViewModel.o3(), stateViewModel.p7()
        )
    }

    private fun openOnboarding() {
        val activity = activity ?: return
        // ff is true only for a PRE_SALES destination. In that case the onboarding screen opens on
        // top without clearing the task, L7(true) is set on the shared state, and this activity
        // stays open.
        val ff = signInViewModel.o3().h() == PRE_SALES

        // The class is addressed by name through setClassName, so the intent compiles without a
        // reference to that activity class.
        val intent = Intent().setClassName(activity, ONBOARDING_DETAILS)

        intent.apply {
            putExtra("FIRST_NAME", signInViewModel.k7())
            putExtra("LAST_NAME", signInViewModel.m7())
            putExtra("is_login_flow", true)

            if (!ff) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }

        if (ff) {
            stateViewModel.L7(true)
        }

        startActivity(intent)

        if (!ff) activity.finish()
    }

    private fun openEnterpriseLogin() {
        val activity = activity ?: return

        // F7 runs before the new activity starts, and the host is finished right after.
        signInViewModel.F7()

        startActivity(Intent(activity, EnterpriseLoginActivity::class.java))
        activity.finish()
    }

    private fun showSuccessAnimation() {
        Navigation.findNavController(binding.root).navigate(h.F)
        signInViewModel.F7()
    }

    private fun handleLoginPageNavigation() {
        stateViewModel.V7("login page")
        // Navigate to Log In screen
        Navigation.findNavController(binding.root).navigate(h.E)
        signInViewModel.F7()
    }

    /** Dispatches a back press to the activity. */
    private fun handleBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
        signInViewModel.F7()
    }

    private fun showErrorDialog(message: String, tag: String) {
        val dialogContent = c(
            f.p2,
            tag,
            getString(com.microsoft.clarity.nb0.n.D9),
            getString(com.microsoft.clarity.nb0.n.O),
            message
        )

        showDialogFragment(dialogContent, object : d {
            override fun a() {
                // The positive-type callback sends stateViewModel.t7() together with the activity
                // to analytics, and only while the fragment is attached.
                activity?.also { activity ->
                    analytics.b(stateViewModel.t7(), activity)

                }
            }

            override fun b() {
                // The shared last result is split through b() and e() into the two arguments of
                // x7.
                val pair = stateViewModel.s7()
                signInViewModel.x7(pair.b(), pair.e())
            }
        })
    }

    private fun showRetryDialog(message: String, tag: String) {
        val dialogContent = c(
            f.Q0,
            tag,
            getString(com.microsoft.clarity.nb0.n.d1),
            getString(com.microsoft.clarity.nb0.n.O),
            message
        )

        showDialogFragment(dialogContent, object : d {
            override fun a() {
                //not used
            }

            override fun b() {
                // Example: with w7 true and o7 true, or with r7 true alone, the success animation
                // is shown. Otherwise I7 is called again with the shared last result.
                if ((signInViewModel.w7() && signInViewModel.o7())
                    || signInViewModel.r7()
                ) {
                    showSuccessAnimation()
                } else {
                    signInViewModel.I7(stateViewModel.s7())
                }
            }
        })
    }

    /** Shows an error dialog built from a [c] object under this fragment's tag. */
    private fun showDialogFragment(dialogContent: c, listener: d) {
        val dialogFragment = com.microsoft.clarity.kn.c.a(dialogContent, listener)
        activity?.run {
            supportFragmentManager.beginTransaction().run {

                // Any fragment already under this fragment's tag is removed in the same
                // transaction, so repeated errors do not stack dialogs. show() commits the
                // transaction, which is also added to the back stack.
                supportFragmentManager.findFragmentByTag(this@SocialSignInFragment.tag)?.let { existingDialog ->
                    remove(existingDialog)
                }

                addToBackStack(null)
                dialogFragment.show(this, this@SocialSignInFragment.tag)
            }
        }
    }

    private fun showMessageDialog(error: String) {
        activity?.apply {
            // Does nothing when detached. Both the cancel and confirm callbacks have empty bodies,
            // so the dialog only displays the error.
            val builder = AlertDialog.Builder(this, com.microsoft.clarity.nb0.o.h)
            builder.apply {
                setTitle(com.microsoft.clarity.nb0.n.L7)
                setMessage(error)
                setOnCancelListener { onCancelMessageDialog(it) }
                setPositiveButton(android.R.string.yes) { dialog, which -> onConfirmMessageDialog(dialog, which) }

            }
            builder.show()
        }
    }

    private fun onCancelMessageDialog(dialog: DialogInterface?) {
        //do nothing
    }

    private fun onConfirmMessageDialog(dialog: DialogInterface?, which: Int) {
        //do nothing
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that restoreTrackingState reads.
        outState.putParcelable(TRACKING_KEY, signInViewModel.o3())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both branches call restoreTrackingState. A non-null bundle gives back the saved o3(). A
        // null bundle seeds signInViewModel from stateViewModel through K7.
        savedInstanceState?.let { restoreTrackingState(it) } ?: restoreTrackingState(null)
    }

    override fun onPause() {
        super.onPause()
        // Called on every pause and after each navigation helper above.
        signInViewModel.F7()
    }

    override fun onDestroy() {
        // Disposing here stops the shared flow from calling into signInViewModel after this
        // fragment is destroyed. Clearing the field makes a second call harmless.
        ob1FlowDisposable?.dispose()
        ob1FlowDisposable = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // When E7() is true on resume, this posts the same v30.a(true) event that routeAfterSignIn
        // posts for its listed destinations.
        if (stateViewModel.E7()) {
            stateViewModel.n7().postValue(com.microsoft.clarity.v30.a(true))
        }
    }

    companion object {
        /**
         * Bundle key for the onboarding tracking data.
         */
        private const val TRACKING_KEY = "EXTRA_OB_TRACKING_KEY"

        /** The onboarding-details screen, named until it is in the build. */
        private const val ONBOARDING_DETAILS = "com.mobile.newArch.module.login.onboarding_details.OnboardingDetailsActivity"

    }

    /**
     * Created in l(). Until then it is null, and showLoader and hideLoader do nothing.
     */
    private var loadingDialog: b? = null

    /**
     * Resolved from Koin when the fragment is constructed, not lazily.
     */
    private val analytics: g = get()

    private fun showLoader() {
        // Both loader methods call a() first. Only showLoader then calls c with binding.C.
        loadingDialog?.apply {
            a()
            c(binding.C)
        }
    }

    private fun hideLoader() {
        loadingDialog?.apply {
            a()
        }
    }

}
