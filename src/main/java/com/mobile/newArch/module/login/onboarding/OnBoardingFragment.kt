/*
 * Runs the onboarding landing screen, which leads either to the home activity or to social
 * sign-in. The screen's own view model is given the user session from a LoginActivityViewModel
 * shared with the host activity. It is then loaded in bindData and gets pause, resume and start
 * calls as the fragment's lifecycle runs. Only uiState is observed, and its two navigation flags
 * choose where to go.
 */
package com.mobile.newArch.module.login.onboarding

import android.content.Intent
import android.view.Gravity
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.Navigation
import com.mobile.customwidgets.LoadingDialog
import com.mobile.newArch.base.BaseFragment
import com.mobile.newArch.module.home.activity.HomeActivity
import com.microsoft.clarity.s30.s as LoginActivityViewModel
import com.mobile.simplilearn.R
import com.mobile.simplilearn.databinding.OnBoardingBinding
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class OnBoardingFragment : BaseFragment(), KoinComponent {

    override fun getLayoutId(): Int = R.layout.fragment_onboarding
    override fun getTitleResId(): Int = 0

    private val viewModel: OnBoardingViewModel by lazy {
        getViewModel<OnBoardingViewModel> {
            parametersOf(activity?.applicationContext, this)
        }
    }

    /**
     * This view model is scoped to the host activity, so the fragment must be attached when it is
     * first read, because activity is cast to ViewModelStoreOwner.
     */
    private val activityViewModel: LoginActivityViewModel by lazy {
        getSharedViewModel<LoginActivityViewModel>(owner = { activity as ViewModelStoreOwner }) {
            parametersOf(activity?.applicationContext, activity)
        }
    }

    private lateinit var binding: OnBoardingBinding

    private fun initData() {
        // Forces creation of the shared activity view model
        activityViewModel
        // The session comes from the activity-scoped model, so it is whatever that model holds at
        // this moment.
        viewModel.init(activityViewModel.getUserSession())
    }

    override fun initViews() {
        binding = viewDataBinding as OnBoardingBinding
        LoadingDialog(requireContext())
        initData()
    }

    override fun onPause() {
        super.onPause()
        viewModel.pause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
        // start runs on every resume, not just the first, so returning to this screen calls it
        // again.
        viewModel.start()
    }

    override fun bindData() {
        binding = viewDataBinding as OnBoardingBinding
        binding.apply {
            lifecycleOwner = this@OnBoardingFragment
            viewModel = this@OnBoardingFragment.viewModel
        }
        viewModel.load()

        if (viewModel.shouldCenterContainer()) centerContainer()
    }

    override fun observeData() {
        // This guard keeps a repeated call from adding a second observer that would navigate
        // twice.
        if (viewModel.uiState.hasObservers()) return
        viewModel.uiState.observe(this) {
            when {
                it?.isNavigateHome == true -> navigateToHome()
                it?.isNavigateSocial == true -> navigateToSocialSignIn()
            }
        }
    }

    private fun startHomeActivity() {
        // Nothing happens if the fragment is detached, because activity is then null.
        activity?.let {
            val intent = HomeActivity.createIntent(it.applicationContext)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP.or(Intent.FLAG_ACTIVITY_NEW_TASK))
            startActivity(intent)
            // Finishing the current activity means back from home does not return here.
            it.finish()
        }
    }

    private fun navigateToHome() {
        startHomeActivity()
    }

    private fun navigateToSocialSignIn() {
        // navigate throws if this action is not defined from the current destination.
        Navigation.findNavController(binding.root)
            .navigate(R.id.action_ob_landing_to_social_signin)
    }

    /**
     * The container keeps its width, wraps its height and is centred, and old margins are dropped.
     */
    private fun centerContainer() {
        val params = FrameLayout.LayoutParams(binding.llOnbContainer.layoutParams.width, FrameLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        binding.llOnbContainer.layoutParams = params
    }
}
