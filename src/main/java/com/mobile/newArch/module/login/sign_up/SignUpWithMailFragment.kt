/*
 * Runs an email sign-up screen that binds its layout to a SignUpViewModel and reacts to that
 * model's signUpState by navigating, showing a snackbar, or showing or dismissing a loading
 * dialog. initView must run first, because it casts the binding, starts the view model, creates
 * the dialog and copies login data from the activity-scoped LoginActivityViewModel. That shared
 * model carries results back to the host activity: the fragment writes socialLogInUser or a
 * LoginState into it. onPause and onResume are forwarded to the sign-up model, and its state is
 * reset on each resume.
 */
package com.mobile.newArch.module.login.sign_up

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import com.google.android.material.snackbar.Snackbar
import com.mobile.customwidgets.LoadingDialog
import com.mobile.newArch.base.BaseFragment
import com.mobile.newArch.module.home.activity.HomeActivity
import com.microsoft.clarity.s30.s as LoginActivityViewModel
import com.mobile.newArch.module.login.activity.model.LoginState
import com.microsoft.clarity.lb0.u
import com.microsoft.clarity.lb0.l.e.b as Network
import com.microsoft.clarity.lb0.l.e.d.ACCOUNT
import com.microsoft.clarity.lb0.l.e.d.HELP_SUPPORT
import com.microsoft.clarity.lb0.l.e.d.PRE_SALES
import com.microsoft.clarity.lb0.l.e.d.PRICING_TIER
import com.mobile.simplilearn.R
import com.mobile.simplilearn.databinding.FragmentSignUpWithMailBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SignUpWithMailFragment : BaseFragment() {

    private lateinit var mBinding: FragmentSignUpWithMailBinding
    private var loadingDialog: LoadingDialog? = null
    /**
     * Scoped to this fragment; Koin passes the application context and the fragment itself as
     * parameters.
     */
    private val signUpViewModel: SignUpViewModel by viewModel {
        parametersOf(context?.applicationContext, this)
    }
    /**
     * sharedViewModel scopes this instance to the host activity, so the activity and its other
     * fragments see the same object.
     */
    private val loginViewModel: LoginActivityViewModel by sharedViewModel {
        parametersOf(
            activity?.applicationContext,
            activity
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sign_up_with_mail
    }

    override fun setupBinding() {
        mBinding.lifecycleOwner = this
        mBinding.viewModel = signUpViewModel
    }

    override fun observeViewModel() {
        val signUpState = signUpViewModel.signUpState
        // Register the observer only once
        if (signUpState.hasObservers()) return
        // A null state is ignored; otherwise the flags are checked in order and only the first
        // true one acts, so a state with both isCreatePhoneNumber and isSendErrorMessage only
        // navigates.
        signUpState.observe(this, Observer {
            it?.run {
                when {
                    isCreatePhoneNumber -> navigateToPhoneNumber()
                    isBackToSignInLogin -> navigateBack()
                    isSendErrorMessage -> Snackbar.make(
                        mBinding.root,
                        msg,
                        Snackbar.LENGTH_LONG
                    ).show()
                    isToggleLoading -> hideKeyboardAndShowLoading()
                    isFinishLoading -> loadingDialog?.dismiss()
                    isNavigateBasedOnFlow -> navigateByOnBoardingFlow()
                }
            }
        })
    }

    override fun initView() {
        // mBinding is lateinit, so setupBinding and the observer callbacks may touch it only after
        // this assignment.
        mBinding = viewDataBinding as FragmentSignUpWithMailBinding
        signUpViewModel.start()
        loadingDialog = LoadingDialog(requireContext())
        passLoginData()
    }

    override fun onPause() {
        super.onPause()
        signUpViewModel.pause()
    }

    override fun onResume() {
        super.onResume()
        signUpViewModel.resetState()
        signUpViewModel.resume()
    }

    /**
     * Navigation logic begins
     */
    private fun navigateByOnBoardingFlow() {
        // Example: a flow of PRICING_TIER sets isNavigateSchoolList on the shared login state for
        // the activity to handle, while any other flow, null included, starts HomeActivity.
        when (signUpViewModel.onBoardingState.flow) {
            PRE_SALES, PRICING_TIER, ACCOUNT, HELP_SUPPORT -> {
                loginViewModel.loginState.value = LoginState(isNavigateSchoolList = true)
            }
            else -> navigateToHome()
        }
    }

    private fun navigateToPhoneNumber() {
        // Does nothing when socialLogInUser is null; otherwise the same object is stored on the
        // shared model before navigating, so the next destination can read it from there.
        signUpViewModel.socialLogInUser?.also {
            with(it) {
                network = Network.EMAIL.b()
                loginViewModel.socialLogInUser = this
                Navigation.findNavController(mBinding.signUpLayout)
                    .navigate(R.id.action_signup_to_phone_number)
            }
        }
    }

    private fun navigateBack() {
        signUpViewModel.resetState()
        requireActivity().onBackPressed()
    }

    private fun navigateToHome() {
        activity?.also { act ->
            val intent = HomeActivity.createIntent(act)
            // NEW_TASK with CLEAR_TASK replaces the task with HomeActivity, so Back cannot return
            // to the login screens, and finish closes this activity too.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            startActivity(intent)
            act.finish()
        }
    }
    /**
     * Navigation Logic ends
     */

    override fun getMenuId(): Int = 0

    private fun hideKeyboardAndShowLoading() {
        activity?.also {
            u.a(it)
        }
        // Shows nothing if the dialog was never created in initView; isFinishLoading dismisses it.
        loadingDialog?.show(mBinding.parentLayout)
    }

    private fun passLoginData() {
        // Passes the shared model's loginData reference once, from initView, so later reassignment
        // of that property on the shared model does not reach the sign-up model.
        with(loginViewModel.loginData) {
            signUpViewModel.loginData = this
        }
    }
}
