/*
 * Runs a social sign-up screen: it binds a layout to a fragment-scoped view model, watches its
 * sign-up and loading states, and turns each state into a navigation step, a dialog or an activity
 * launch. A second view model comes from the host activity's store, so it is shared with other
 * screens; this fragment feeds it tracking labels and results. The binding is assigned in l(), so
 * l() must run before G(), N() and any state handler that touches the views. The tracking parcel
 * written in onSaveInstanceState is read back by restoreState. Where the user goes after success
 * depends on the key from o3().h().
 */
package com.mobile.newArch.module.login.social_signup

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.app.AlertDialog
import androidx.activity.OnBackPressedCallback
import app.data.model.login.LoginParams
import com.microsoft.clarity.dp.c
import androidx.navigation.Navigation
import com.microsoft.clarity.kn.d
import com.microsoft.clarity.lb0.l.e.a.SIGN_UP
import com.microsoft.clarity.lb0.l.e.d.ACCOUNT
import com.microsoft.clarity.lb0.l.e.d.HELP_SUPPORT
import com.microsoft.clarity.lb0.l.e.d.PRE_SALES
import com.microsoft.clarity.lb0.l.e.d.PRICING_TIER
import com.microsoft.clarity.lb0.l.e.d.QUIZ
import com.microsoft.clarity.lb0.q
import com.microsoft.clarity.nb0.f
import com.microsoft.clarity.nb0.h
import com.microsoft.clarity.nb0.n
import com.microsoft.clarity.nb0.o
import com.microsoft.clarity.pb0.FragmentSocialSignUpBinding
import com.microsoft.clarity.d50.k
import com.microsoft.clarity.s30.s
import com.microsoft.clarity.xl.b
import com.microsoft.clarity.zl.e
import com.mobile.compose.ui.onboarding.recommendations.RecommendedCategoriesScreen
import com.mobile.newArch.module.enterprise.activity.EnterpriseLoginActivity
import com.mobile.newArch.module.home.activity.HomeActivity
import com.mobile.newArch.module.login.onboarding_details.OnboardingDetailsActivity
import kotlin.LazyThreadSafetyMode.NONE
import org.koin.android.ext.android.getKoinScope

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class SocialSignUpFragment : e() {

    // Scoped to this fragment
    private val signUpViewModel: k by lazy(NONE) {
        org.koin.androidx.viewmodel.resolveViewModel(
            k::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope()
        ) { org.koin.core.parameter.parametersOf(context?.applicationContext, this) }
    }

    // Shared with the host activity
    private val authViewModel: s by lazy(NONE) {
        org.koin.androidx.viewmodel.resolveViewModel(
            s::class,
            requireActivity().viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope()
        ) { org.koin.core.parameter.parametersOf(activity?.applicationContext, activity) }
    }

    /**
     * Reading this before l() assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSocialSignUpBinding
    private var loadingDialog: b? = null
    /**
     * Holds the latest subscription, so that a re-subscription in H() can dispose the old one and
     * onDestroy can release it.
     */
    private var authDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    override fun f(): Int = com.mobile.simplilearn.R.layout.fragment_social_sign_up

    override fun A(): Int = 0

    override fun l() {
        // The result of O() is cast; if it is not this layout's binding, the cast throws
        // ClassCastException.
        binding=O() as FragmentSocialSignUpBinding
        signUpViewModel.r7()
        loadingDialog = b(requireContext())

        // Registered with the fragment as lifecycle owner, so it is active only while the fragment
        // is started and is removed on destroy. A back press goes to the sign-up page instead of
        // the default pop.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showSignUpPage()
            }
        })
    }

    override fun G() {
        binding.R(this)
        binding.a0(signUpViewModel)
        val shouldCapContentWidth =
            this@SocialSignUpFragment.requireContext().resources.getBoolean(com.microsoft.clarity.nb0.c.a)
        if (shouldCapContentWidth) {
            centerContentWidth()
        }
    }

    override fun H() {
        with(signUpViewModel.q7()) {
            // Because with is inline, this return leaves H() itself. When q7() already has an
            // observer, the loading observer and the Rx subscription below are skipped too.
            if (hasObservers()) return
            observe(this@SocialSignUpFragment) {
                handleSignUpState(it)
            }
        }

        signUpViewModel.n7().observe(this) {
            handleLoadingState(it)
        }

        // Each emission ignores its Boolean and forwards the current s7() value to D7. Completion
        // and errors are swallowed, so a failed stream simply stops delivering.
        com.microsoft.clarity.lb0.b0.a(authViewModel.x7()).subscribe(object : io.reactivex.rxjava3.core.Observer<Boolean> {
            override fun onNext(t: Boolean) {
                signUpViewModel.D7(authViewModel.s7())
            }

            override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                // Disposes any earlier subscription before keeping the new one, so at most one
                // stays live.
                authDisposable?.dispose()
                authDisposable = d
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {}
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        restoreState(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        signUpViewModel.A7()
    }

    override fun onDestroy() {
        authDisposable?.dispose()
        authDisposable = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // postValue makes the update asynchronous; observers see it on a later main-thread pass,
        // not during onResume.
        if (authViewModel.E7()) authViewModel.n7().postValue(com.microsoft.clarity.v30.a(true))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one restoreState reads back.
        outState.putParcelable("EXTRA_OB_TRACKING_KEY", signUpViewModel.o3())
    }
    override fun N() {
        q.d(
            binding.D,
            bottom = true
        )
    }

    private fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            // With a saved bundle that lacks the parcel, E7 is not called at all; there is no
            // fallback to authViewModel.o3().
            bundle.getParcelable<LoginParams>("EXTRA_OB_TRACKING_KEY")?.let { signUpViewModel.E7(it, authViewModel.p7()) }
        } else {
            signUpViewModel.E7(authViewModel.o3(), authViewModel.p7())
        }
    }

    private fun handleSignUpState(state: com.microsoft.clarity.g50.b?) {
        // The first true check wins. If both n() and i() are true, only I7 runs and no error
        // dialog appears. e() and f() lead to the same page.
        when {
            state == null -> Unit
            state.n() -> authViewModel.I7(SIGN_UP)
            state.m() -> authViewModel.H7(SIGN_UP)
            state.l() -> authViewModel.G7(SIGN_UP)
            state.k() -> openEmailSignUp()
            state.d() -> openEmailDetails()
            state.h() -> showConsentDialog(state.j(), state.a())
            state.e() -> showSignUpPage()
            state.f() -> showSignUpPage()
            state.i() -> showErrorDialog(state.a())
            state.g() -> openTermsUrl()
            state.o() -> openEnterpriseLogin()
            state.b() -> navigateAfterLogin()
            state.c() -> navigateByTrackingType()
        }
    }

    private fun handleLoadingState(state: com.microsoft.clarity.g50.a?) {
        when {
            state == null -> Unit
            // Any non-null state whose a() is false hides the dialog.
            state.a() -> showLoadingOverlay()
            else -> hideLoadingDialog()
        }
    }

    private fun showLoadingOverlay() {
        // Runs the same call that hideLoadingDialog makes, then passes binding.C to c.
        loadingDialog?.run {
            a()
            c(binding.C)
        }
    }

    private fun hideLoadingDialog() {
        loadingDialog?.a()
    }

    private fun navigateAfterLogin() {
        // Example: with key PRE_SALES, o7() true and l7() false open recommended categories
        // without clearing the task; o7() and l7() both true post true; o7() false opens
        // onboarding. QUIZ posts true. Any other key opens home if o7() is true.
        when {
            signUpViewModel.o3().h() == PRE_SALES -> {
                when {
                    signUpViewModel.o7() &&
                            !signUpViewModel.l7() -> openRecommendedCategories(false)

                    signUpViewModel.o7() -> {
                        authViewModel.n7().postValue(com.microsoft.clarity.v30.a(true))
                    }

                    else -> openOnboarding()
                }
            }
            signUpViewModel.o3().h() in listOf(
                PRE_SALES,
                PRICING_TIER,
                HELP_SUPPORT,
                QUIZ
            ) -> authViewModel.n7().postValue(com.microsoft.clarity.v30.a(true))

            signUpViewModel.o7() -> openHome()
            else -> openOnboarding()
        }
    }

    private fun navigateByTrackingType() {
        // PRE_SALES, PRICING_TIER, HELP_SUPPORT, QUIZ and ACCOUNT post true; every other key opens
        // recommended categories and clears the task.
        when (signUpViewModel.o3().h()) {
            PRE_SALES, PRICING_TIER, HELP_SUPPORT, QUIZ, ACCOUNT ->
                authViewModel.n7().postValue(com.microsoft.clarity.v30.a(true))

            else -> openRecommendedCategories(true)
        }
    }

    private fun openTermsUrl() {
        val url = getString(n.W5)
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(browserIntent)
    }

    private fun openEnterpriseLogin() {
        // Nothing happens if p7() is null or the fragment is detached.
        signUpViewModel.p7()?.let { queryParams ->
            this@SocialSignUpFragment.getActivity()?.let {
                val trackingKey = signUpViewModel.o3().h()
                val intent = EnterpriseLoginActivity.createIntent(it, trackingKey, queryParams)
                when (trackingKey) {
                    // These keys start the activity through the host with request code 2000, so
                    // the result goes to the host, which stays open. Other keys replace the host.
                    PRE_SALES, PRICING_TIER, HELP_SUPPORT -> it.startActivityForResult(
                        intent,
                        2_000
                    )

                    else -> {
                        startActivity(intent)
                        this@SocialSignUpFragment.getActivity()?.finish()
                    }
                }
            }
        }
    }

    private fun openEmailDetails() {
        // X7 receives F2() before the destination change.
        authViewModel.X7(signUpViewModel.F2())
        navigateToDestination(h.G)
    }

    private fun openEmailSignUp() {
        authViewModel.V7("signup with email")
        navigateToDestination(h.H)
    }

    private fun showSignUpPage() {
        authViewModel.V7("signup page")
        navigateToDestination(h.I)
        signUpViewModel.A7()
    }

    private fun navigateToDestination(screenId: Int) {
        // findNavController throws IllegalStateException if the binding root is not inside a
        // NavHost. A7 runs after every navigation made through this helper.
        Navigation.findNavController(binding.root).navigate(screenId)
        signUpViewModel.A7()
    }

    private fun showConsentDialog(title: String, message: String) {
        val dialog = c(
            f.p2,
            message,
            getString(n.D9),
            getString(n.O),
            title
        )
        // The a override does nothing. b reads s7() once and passes its b() and e() to t7.
        val listener = object : d {
            override fun a() = Unit

            override fun b() {
                with(authViewModel.s7()) {
                    signUpViewModel.t7(b(), e())
                }
            }
        }
        val dialogFragment = com.microsoft.clarity.kn.c.i.a(dialog, listener)
        this@SocialSignUpFragment.getActivity()?.let {
            val transaction = it.supportFragmentManager.beginTransaction()
            // Drop an earlier dialog with the same tag before showing a new one
            it.supportFragmentManager.findFragmentByTag(tag)?.let { previous -> transaction.remove(previous) }
            // Adding the transaction to the back stack lets a back press pop the dialog.
            transaction.addToBackStack(null)
            dialogFragment.show(transaction, tag)
        }
    }

    private fun openRecommendedCategories(isFirstIntent: Boolean) {
        this@SocialSignUpFragment.getActivity()?.let {
            val intent = Intent(it, RecommendedCategoriesScreen::class.java)
            intent.putExtra("IS_SIGNUP_FLOW",true)
            // With true, the clear flags make the new screen the root of a fresh task. With false
            // the stack below stays, but the host still finishes.
            if (isFirstIntent)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            it.finish()
        }
    }

    private fun openOnboarding() {
        var intent: Intent
        val activity = this@SocialSignUpFragment.getActivity() ?: return
        // For PRE_SALES the host stays open, L7(true) is called and no task flags are set.
        // Otherwise onboarding starts in a cleared task and the host finishes.
        val isOnboardingFlow = signUpViewModel.o3().h() == PRE_SALES

        intent = Intent(activity, OnboardingDetailsActivity::class.java)
        intent.putExtra("FIRST_NAME", signUpViewModel.k7())
        intent.putExtra("LAST_NAME", signUpViewModel.m7())
        intent.putExtra("IS_SIGNUP_FLOW", true)

        if (isOnboardingFlow) {
            authViewModel.L7(true)
        } else {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)

        if (!isOnboardingFlow) activity.finish()
    }

    private fun openHome() {
        this@SocialSignUpFragment.getActivity()?.let {
            val intent = HomeActivity.createIntent(it)
            // Together the three flags make home the root of a fresh task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            it.finish()
        }
    }

    private fun showErrorDialog(message: String) {
        this@SocialSignUpFragment.getActivity()?.let {
            // Both listeners are empty, so cancelling or confirming only closes the dialog.
            AlertDialog.Builder(it, o.h)
                .setTitle(n.L7)
                .setMessage(message)
                .setOnCancelListener(::onErrorDialogCancel)
                .setPositiveButton(android.R.string.yes, ::onErrorDialogOk)
                .show()
        }
    }

    private fun onErrorDialogCancel(dialog: DialogInterface) {}

    private fun onErrorDialogOk(dialog: DialogInterface, which: Int) {}

    private fun centerContentWidth() {
        // The width is kept from the existing params. For example, a fixed 600px width becomes a
        // centred 600px block, while MATCH_PARENT stays full width. The new FrameLayout params
        // take effect only if B's parent is a FrameLayout.
        val contentWidth = binding.B.layoutParams.width
        binding.B.layoutParams = FrameLayout.LayoutParams(
            contentWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
    }
}
