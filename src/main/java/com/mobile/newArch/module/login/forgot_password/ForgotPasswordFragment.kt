/*
 * Runs the forgot-password screen. It binds the layout to a ForgotPasswordViewModel that Koin
 * builds with the application context and this fragment, and it passes pause and resume on to that
 * view model. uiState shows the loader, goes back or shows an error snackbar, and navEvent shows
 * the popup or closes the loader. initViews must create the loader before any observed value can
 * use it.
 */
package com.mobile.newArch.module.login.forgot_password

import android.view.Gravity
import android.widget.FrameLayout
import com.mobile.customwidgets.LoadingDialog
import com.mobile.newArch.base.BaseFragment
import com.mobile.simplilearn.R
import com.mobile.simplilearn.databinding.ForgotPasswordBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class ForgotPasswordFragment : BaseFragment() {

    private lateinit var binding: ForgotPasswordBinding
    private var progressDialog: LoadingDialog? = null
    private val viewModel: ForgotPasswordViewModel by lazy {
        getViewModel<ForgotPasswordViewModel> {
            parametersOf(context?.applicationContext, this)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_forgot_password
    override fun getTitleResId(): Int = 0

    override fun initViews() {
        binding = viewDataBinding as ForgotPasswordBinding
        // The dialog is kept here so that hideProgress and showPopup can reach it, and it is also
        // assigned to loading.
        progressDialog = LoadingDialog(requireContext()).also { loading = it }
        viewModel.load()
    }

    override fun onPause() {
        super.onPause()
        viewModel.pause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
    }

    override fun bindData() {
        binding.apply {
            lifecycleOwner = this@ForgotPasswordFragment
            viewModel = this@ForgotPasswordFragment.viewModel
        }
        if (viewModel.shouldCenterContainer()) centerContainer()
    }

    override fun observeData() {
        // This returns early if uiState already has an observer, so a repeated call adds no
        // duplicate observers to either stream.
        if (viewModel.uiState.hasObservers()) return
        viewModel.uiState.observe(this) {
            // The checks run in order, so a state with isLoading set shows the loader even if it
            // also flags an error, and a null state matches nothing.
            when {
                it?.isLoading == true -> showProgress()
                it?.isNavigateBack == true -> navigateBack()
                it?.isError == true -> showSnackbarText(binding.rlOnbForgotContainer, it.message)
            }
        }
        viewModel.navEvent.observe(this) {
            when {
                it?.isPopup == true -> showPopup()
                else -> hideProgress()
            }
        }
    }

    private fun hideProgress() {
        progressDialog?.dismiss()
    }

    private fun navigateBack() {
        // Back pops this page at once, before the event that would close the loader arrives.
        hideProgress()
        requireActivity().onBackPressed()
    }

    private fun showPopup() {
        progressDialog?.let {
            it?.dismiss()
            progressDialog?.show(binding.rlOnbForgotContainer)
        }
    }

    /**
     * The new params keep the container's width, wrap its height and centre it, and any margins in
     * the old params are lost.
     */
    private fun centerContainer() {
        val params = FrameLayout.LayoutParams(binding.llForgotPassContainer.layoutParams.width, FrameLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        binding.llForgotPassContainer.layoutParams = params
    }
}
