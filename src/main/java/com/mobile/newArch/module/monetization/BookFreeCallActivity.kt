/*
 * Runs a multi-step screen for booking a free call. It reads launch extras into a Koin-resolved
 * view model, binds that view model to the layout, and reacts to the call state the view model
 * emits. The base activity runs initBinding before setupViewModel and bindData. initViews reads
 * the extras, which also creates the view model on first access.
 */
package com.mobile.newArch.module.monetization

import androidx.activity.OnBackPressedCallback as d0
import com.microsoft.clarity.databinding.ActivityBookFreeCallBinding
import com.microsoft.clarity.extensions.applyInsetsMargin
import com.microsoft.clarity.extensions.applyInsetsPadding
import com.microsoft.clarity.loader.ProgressLoader
import com.microsoft.clarity.resources.ViewBindingIds
import com.microsoft.clarity.state.BookFreeCallState
import com.microsoft.clarity.viewmodel.BookFreeCallViewModel
import com.mobile.newArch.base.BaseActivity
import java.text.DecimalFormat
import kotlin.LazyThreadSafetyMode

class BookFreeCallActivity : BaseActivity() {
    companion object

    private var loader: ProgressLoader? = null
    private lateinit var mBinding: ActivityBookFreeCallBinding

    /**
     * Built on first access, without locking, as it is read on the main thread. The supplier
     * resolves it through the activity's view model store, so the instance lasts across
     * configuration changes.
     */
    private val viewModel: BookFreeCallViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelSupplier(this, null, null) {
            // These two values reach the Koin definition as its creation parameters, in this
            // order.
            org.koin.core.parameter.parametersOf(applicationContext, this@BookFreeCallActivity)
        },
    )

    override fun getLayoutId(): Int = ViewBindingIds.activity_book_free_call

    override fun getScreenName(): String = ""

    override fun setupViewModel() {
        // Top insets pad the step headers and bottom insets pad the step cards, so content clears
        // the system bars.
        mBinding.stepOne.applyInsetsPadding(top = true)
        mBinding.stepTwo.applyInsetsPadding(top = true)
        mBinding.stepThree.applyInsetsPadding(top = true)
        mBinding.stepFour.applyInsetsPadding(top = true)
        mBinding.cvStepOne.applyInsetsPadding(bottom = true)
        mBinding.cvStepTwo.applyInsetsPadding(bottom = true)
        mBinding.cvStepThree.applyInsetsPadding(bottom = true)
        mBinding.errorLayout.errorContainer.applyInsetsMargin(bottom = true)
    }

    // The base runs this before setupViewModel and bindData, which read the binding.
    override fun initBinding() {
        mBinding = getViewDataBinding() as ActivityBookFreeCallBinding
    }

    override fun initViews() {
        loader = ProgressLoader(this)
        mBinding = getViewDataBinding() as ActivityBookFreeCallBinding
        readIntentExtras()
        // Labels drop the fraction and round half-even, so a value of 2499.6 shows as ₹ 2,500 in a
        // locale that groups with commas.
        mBinding.firstAmountSlider.setLabelFormatter { value ->
            "₹ ${DecimalFormat("##,##,##0").format(value)}"
        }
        mBinding.secondAmountSlider.setLabelFormatter { value ->
            "₹ ${DecimalFormat("##,##,##0").format(value)}"
        }
        // Enabled from the start, so it replaces the default back action; the view model hears of
        // the press before the screen closes.
        onBackPressedDispatcher.addCallback(this, object : d0(true) {
            override fun handleOnBackPressed() {
                viewModel.onBackPressed()
                closeScreen()
            }
        })
    }

    override fun bindData() {
        mBinding.lifecycleOwner = this
        mBinding.setViewModel(viewModel)
    }

    override fun observeViewModel() {
        viewModel.getCallState().observe(this) { callState ->
            handleCallState(callState)
        }
    }

    private fun handleCallState(callState: BookFreeCallState?) {
        if (callState != null) {
            // Only the first true flag acts, so a state that both shows the loader and asks to
            // finish just shows the loader; a null state does nothing.
            when {
                callState.isShowLoader() -> loader?.show(mBinding.progressContainer)
                callState.isHideLoader() -> loader?.hide()

                callState.isHideKeyboard() -> hideKeyboard()
                callState.isFinish() -> closeScreen()
                callState.isClose() -> closeScreen()
            }
        }
    }

    private fun closeScreen() {
        finish()
    }

    fun readIntentExtras() {
        // A missing id arrives as 0 and missing strings as null, and these setters receive them
        // unchanged.
        viewModel.setELearningId(intent.getIntExtra("E_LEARNING_ID", 0))
        viewModel.setMonetizationCard(intent.getStringExtra("MONETIZATION_CARD"))
        viewModel.setMonetizationEmiImage(intent.getStringExtra("MONETIZATION_EMI_IMAGE"))
        viewModel.setMonetizationBannerMsg(intent.getStringExtra("MONETIZATION_BANNER_MSG"))
        viewModel.setCurrentPercentage(intent.getStringExtra("CURRENT_PERCENTAGE"))
        viewModel.setCategoryName(intent.getStringExtra("CATAGORY_NAME"))
        viewModel.setCourseName(intent.getStringExtra("COURSE_NAME"))
    }
}
