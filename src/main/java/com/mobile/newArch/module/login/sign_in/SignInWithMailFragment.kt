/*
 * Runs the email sign-in screen. It binds the layout and watches three LiveData streams from a
 * fragment-scoped login view model. It turns each event into a dialog, a navigation destination,
 * another activity, or an event posted to a view model shared with the host activity. The route
 * after login depends on the flow read through loginViewModel.o3().h() and on y7() and v7(). l()
 * must run first, since it assigns the binding, builds the progress dialog and passes the shared
 * view model's o3() to the login view model.
 */
package com.mobile.newArch.module.login.sign_in

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import com.microsoft.clarity.lb0.d
import com.microsoft.clarity.lb0.g
import com.microsoft.clarity.lb0.l.e.d.ACCOUNT
import com.microsoft.clarity.lb0.l.e.d.HELP_SUPPORT
import com.microsoft.clarity.lb0.l.e.d.PRE_SALES
import com.microsoft.clarity.lb0.l.e.d.PRICING_TIER
import com.microsoft.clarity.lb0.l.e.d.QUIZ
import com.microsoft.clarity.nb0.h
import com.mobile.simplilearn.R
import com.microsoft.clarity.nb0.n
import com.microsoft.clarity.nb0.o
import com.microsoft.clarity.pb0.FragmentSignInWithMailBinding
import com.microsoft.clarity.xl.b
import com.microsoft.clarity.zl.e
import com.mobile.compose.ui.change_password.ChangePasswordActivity
import com.mobile.compose.ui.onboarding.recommendations.RecommendedCategoriesScreen
import com.mobile.newArch.module.enterprise.activity.EnterpriseLoginActivity
import com.mobile.newArch.module.home.activity.HomeActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SignInWithMailFragment : e() {

    /**
     * Scoped to this fragment; Koin receives the application context and the fragment itself as
     * parameters.
     */
    private val loginViewModel: com.microsoft.clarity.r40.g by viewModel {
        parametersOf(context?.applicationContext, this)
    }

    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance and
     * see what is posted to n7().
     */
    private val mailViewModel: com.microsoft.clarity.s30.s by activityViewModel {
        parametersOf(activity?.applicationContext, activity)
    }

    private lateinit var mBinding: FragmentSignInWithMailBinding
    /**
     * Built in l(); until then it is null and the progress handlers skip it.
     */
    private var progressDialog: b? = null

    private fun setSession() {
        // creates the activity-scoped view model before the fragment's own one
        mailViewModel
        loginViewModel.X7(mailViewModel.o3())
    }

    /**
     * Branches are tested in order and only the first true one runs, so an event with both g() and
     * f() set only navigates to h.A.
     */
    private val uiObserver = Observer<com.microsoft.clarity.u40.b?> { uiEvent ->
        when {
            uiEvent == null -> return@Observer
            uiEvent.g() -> showSnackbar()
            uiEvent.f() -> showErrorDialog(uiEvent.b())
            uiEvent.j() -> navigateAfterSignIn()
            uiEvent.h() -> openEnterpriseLogin()
            uiEvent.i() -> {
                openChangePassword(
                    uiEvent.e(),
                    uiEvent.d(),
                    uiEvent.a()
                )
            }
            uiEvent.c() -> navigateBack()
        }
    }

    /**
     * Examples: PRE_SALES with y7() true and v7() false opens recommended categories; PRE_SALES
     * with both true posts a(true); PRE_SALES with y7() false opens onboarding details. The other
     * listed flows post a(true); all remaining flows go home when y7() is true, else to onboarding
     * details.
     */
    private fun navigateAfterSignIn() {
        if (loginViewModel.o3().h() == PRE_SALES) {
            if (loginViewModel.y7() && !loginViewModel.v7()) {
                openRecommendedCategories()
            } else if (loginViewModel.y7()) {
                mailViewModel.n7().postValue(com.microsoft.clarity.v30.a(true))
            } else {
                openOnboardingDetails()
            }
        } else {
            when (loginViewModel.o3().h()) {
                PRE_SALES, PRICING_TIER, ACCOUNT, HELP_SUPPORT, QUIZ ->
                    mailViewModel.n7().postValue(com.microsoft.clarity.v30.a(true))
                else -> if (loginViewModel.y7()) openHome() else openOnboardingDetails()
            }
        }
    }

    /**
     * requireActivity throws if the fragment is detached, while finish is then skipped.
     */
    private fun openRecommendedCategories() {
        val intent = Intent(requireActivity(), RecommendedCategoriesScreen::class.java)
        intent.putExtra("is_login_flow", true)
        startActivity(intent)
        activity?.finish()
    }

    private fun openHome() {
        val activity = activity ?: return
        val intent = HomeActivity.createIntent(activity)
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK | FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(335577088)
        startActivity(intent)
        activity.finish()
    }

    private fun openOnboardingDetails() {
        val activity = activity ?: return
        // Outside PRE_SALES the activity finishes after the new screen starts, so the user cannot
        // return to sign-in.
        if (loginViewModel.o3().h() != PRE_SALES) {
            val intent = Intent().setClassName(requireActivity(), ONBOARDING_DETAILS)
            intent.putExtra("FIRST_NAME", loginViewModel.u7())
            intent.putExtra("LAST_NAME", loginViewModel.w7())
            intent.putExtra("is_login_flow", true)
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK | FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(335577088)
            startActivity(intent)
            activity.finish()
        } else {
            // In PRE_SALES the activity stays, with no login-flow extra or flags, so onResume runs
            // on return and mailViewModel.E7() decides whether a(true) is posted.
            mailViewModel.L7(true)
            val intent = Intent().setClassName(requireActivity(), ONBOARDING_DETAILS)
            intent.putExtra("FIRST_NAME", loginViewModel.u7())
            intent.putExtra("LAST_NAME", loginViewModel.w7())
            startActivity(intent)
        }
    }

    private fun showErrorDialog(message: String?) {
        // Both the cancel and the confirm handlers return Unit, so either action only closes the
        // dialog.
        AlertDialog.Builder(context, o.h)
            .setTitle(n.B8)
            .setMessage(message)
            .setOnCancelListener { onDialogCancel(it) }
            .setPositiveButton(android.R.string.yes) { dialog: DialogInterface, which: Int ->
                onDialogConfirm(
                    dialog,
                    which
                )
            }
            .show()
    }

    private fun showSnackbar() {
        // Navigates to destination h.A; findNavController throws if the binding root has no
        // NavController.
        Navigation.findNavController(mBinding.root).navigate(h.A)
    }

    private fun openEnterpriseLogin() {
        // Nothing happens when F7() gives no enterprise data or the fragment is detached.
        val enterpriseData = loginViewModel.F7() ?: return
        val activity = activity ?: return
        val flow = loginViewModel.o3().h()
        val intent = EnterpriseLoginActivity.createIntent(activity, flow, enterpriseData)
        // Activity.startActivityForResult delivers the result, with request code 2000, to the host
        // activity rather than this fragment.
        when (flow) {
            // these flows expect the enterprise login result back
            PRE_SALES, PRICING_TIER, HELP_SUPPORT -> activity.startActivityForResult(intent, 2000)
            else -> {
                // Other flows hand over to enterprise login and close this activity.
                startActivity(intent)
                this.activity?.finish()
            }
        }
    }

    private fun openChangePassword(title: String?, message: String?, email: String?) {
        // The sign-in activity stays open underneath; any of the three extras may be null.
        val activity = activity ?: return
        startActivity(
            ChangePasswordActivity.createIntent(activity).also {
                it.putExtra("title", title)
                it.putExtra("message", message)
                it.putExtra("email", email)
            }
        )
    }

    private fun navigateBack() = requireActivity().onBackPressedDispatcher.onBackPressed()

    private fun onDialogCancel(dialog: DialogInterface) = Unit

    private fun onDialogConfirm(dialog: DialogInterface, which: Int) = Unit

    /**
     * Switches the accessibility description of view C between n.g3 and n.q7 by the emitted value.
     */
    private val passwordObserver = Observer<Boolean?> {
        mBinding.C.contentDescription = if (it!!) getString(n.g3) else getString(n.q7)
    }

    private val progressObserver = Observer<com.microsoft.clarity.u40.a?> { progressEvent ->
        when {
            progressEvent == null -> return@Observer
            // a() true calls completeProgress, otherwise dismissProgress; null is ignored.
            progressEvent.a() -> completeProgress()
            else -> dismissProgress()
        }
    }

    private fun completeProgress() {
        // Base P() runs first, then a() and c(F) on the dialog, in that order.
        P()
        progressDialog?.also {
            it.a()
            it.c(mBinding.F)
        }
    }

    private fun dismissProgress() {
        progressDialog?.a()
    }

    private fun centerContentLayout() {
        // Keeps the width but replaces the whole params object, so earlier height, margins and
        // other fields are dropped; the new FrameLayout params assume a FrameLayout parent.
        val width = mBinding.D.layoutParams.width

        val params = FrameLayout.LayoutParams(
            width,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).also { it.gravity = Gravity.CENTER }

        mBinding.D.layoutParams = params
    }

    companion object {
        /** The onboarding-details screen, named until it is in the build. */
        private const val ONBOARDING_DETAILS = "com.mobile.newArch.module.login.onboarding_details.OnboardingDetailsActivity"
    }

    override fun G() {
        mBinding.run {
            R(this@SignInWithMailFragment)
            a0(loginViewModel)
            // Centering happens only when loginViewModel.L7() is true.
            if (loginViewModel.L7()) centerContentLayout()
        }
    }

    override fun H() {
        val uiEvents = loginViewModel.G7()
        // Only the event stream is checked; if it already has an observer, all three registrations
        // are skipped, so repeated calls attach nothing twice.
        if (uiEvents.hasObservers()) return
        uiEvents.observe(this, uiObserver)
        loginViewModel.x7().observe(this, progressObserver)
        loginViewModel.E7().observe(this, passwordObserver)
    }

    override fun N() {
        mBinding.run {
            E.d(top = true)
            G.g(bottom = true)
        }
    }

    override fun l() {
        // Must come before any other use of mBinding, since reading the lateinit property earlier
        // throws.
        mBinding = O() as FragmentSignInWithMailBinding
        progressDialog = b(requireContext())
        setSession()
    }

    override fun f(): Int = R.layout.fragment_sign_in_with_mail

    override fun A(): Int = 0

    override fun onPause() {
        super.onPause()
        // Paired with T7() in onResume, once per pause and resume.
        loginViewModel.R7()
    }

    override fun onResume() {
        super.onResume()
        loginViewModel.T7()
        // Also covers the PRE_SALES return from onboarding details, since that path keeps this
        // activity running.
        if (mailViewModel.E7()) mailViewModel.n7().postValue(
            com.microsoft.clarity.v30.a(true)
        )
    }
}
