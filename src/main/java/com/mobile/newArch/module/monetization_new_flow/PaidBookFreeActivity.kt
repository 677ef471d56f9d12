/*
 * Runs a multi-step booking screen reached from a paid-course prompt. Launch extras are copied
 * into a view model, and data binding drives the form with its two amount sliders and people-count
 * spinner. Task statuses from the view model show progress, hide the keyboard or close the screen.
 * A listener parked in the companion by newIntent is told about a completed booking whenever the
 * screen closes through finishWithListener. On a real finish it is cleared, but only if no later
 * launch has replaced it.
 */
package com.mobile.newArch.module.monetization_new_flow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import com.microsoft.clarity.banner.MonetizationBanner
import com.microsoft.clarity.course.CourseInfo
import androidx.activity.OnBackPressedCallback as d0
import com.microsoft.clarity.databinding.PaidActivityBookFreeCallBinding
import com.microsoft.clarity.extensions.applyInsetsMargin
import com.microsoft.clarity.extensions.applyInsetsPadding
import com.microsoft.clarity.monetization.MonetizationActionListener
import com.microsoft.clarity.monetization.PaidBookFreeViewModel
import com.microsoft.clarity.progress.ProgressHelper
import com.microsoft.clarity.status.TaskStatus
import com.mobile.simplilearn.R
import com.mobile.newArch.base.BaseActivity
import java.text.DecimalFormat

class PaidBookFreeActivity : BaseActivity() {

    private lateinit var mBinding: PaidActivityBookFreeCallBinding
    /**
     * Created on first access without locking, so it must only be touched from the main thread.
     * ViewModelCreator hands Koin the application context and this activity as construction
     * parameters.
     */
    private val viewModel: PaidBookFreeViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelCreator(this, null, null) { org.koin.core.parameter.parametersOf(applicationContext, this) }
    )
    /**
     * Set in initViews; calls made through ?. do nothing until then.
     */
    private var progressHelper: ProgressHelper? = null
    // The shared listener as it stood when this screen was created
    private val launchListener = actionListener

    override fun onDestroy() {
        // Clears the shared listener only when the activity is really closing and the field still
        // holds the listener captured at creation. A rotation therefore keeps it for the recreated
        // screen, and a newer launch's listener is not wiped.
        if (isFinishing && actionListener === launchListener) actionListener = null
        super.onDestroy()
    }

    /**
     * Reports a completed booking to the shared listener before closing. A null or false
     * completion flag closes without the callback, and a null listener skips it too.
     */
    private fun finishWithListener() {
        if (viewModel.isBookingCompleted().value == true)
            actionListener?.onBookingCompleted()
        finish()
    }

    private fun handleStatus(taskStatus: TaskStatus?) {
        // A null status is ignored. Branches are tried in order and only the first matching one
        // runs, so loading takes precedence over error, keyboard, finish and failure.
        taskStatus?.run {
            when {
                isLoading() -> {
                    progressHelper?.show(mBinding.progressContainer)
                }
                isError() -> {
                    // An error only hides progress and leaves the screen open, unlike finish and
                    // failure, which both close it.
                    progressHelper?.hide()
                }
                isHideKeyboard() -> {
                    hideKeyboard()
                }
                isFinish() -> {
                    finishWithListener()
                }
                isFailure() -> {
                    finishWithListener()
                }
            }

        }
    }

    // The base runs this before setupViewModel, which reads the binding.
    override fun initBinding() {
        mBinding = getViewDataBinding() as PaidActivityBookFreeCallBinding
    }

    override fun initViews() {
        progressHelper = ProgressHelper(this)
        mBinding = getViewDataBinding() as PaidActivityBookFreeCallBinding
        readIntentExtras()
        // Slider labels drop decimals and group digits. DecimalFormat keeps only the last grouping
        // size (three), so 1234567.4 is shown as "₹ 1,234,567".
        mBinding.amountSliderOne.setLabelFormatter { value: Float ->
            val format = DecimalFormat("##,##,##0")
            "₹ " + format.format(value)
        }
        mBinding.amountSliderTwo.setLabelFormatter { value: Float ->
            val format = DecimalFormat("##,##,##0")
            "₹ " + format.format(value)
        }
        setupSpinner()
        // Enabled from the start, so this callback takes over every back press. It reports a close
        // to the view model when the confirmation is showing, the booking is done or the user is
        // on step 0. It then always finishes, and later steps close without that report.
        onBackPressedDispatcher.addCallback(this, object : d0(true) {
            override fun handleOnBackPressed() {
                if (viewModel.isConfirmationVisible().value == true) {
                    viewModel.onCloseAfterBooking(false)
                } else if (viewModel.isBookingCompleted().value == true) {
                    viewModel.onCloseAfterBooking(false)
                } else if (viewModel.getCurrentStep().value == 0) {
                    viewModel.onCloseAtFirstStep(false)
                }
                finishWithListener()
            }
        })
    }

    override fun observeData() {
        viewModel.getTaskStatus().observe(this) {
            handleStatus(it)
        }
    }

    fun readIntentExtras() {
        intent?.let { currentIntent ->
            viewModel.setELearningId(intent.getIntExtra("E_LEARNING_ID", 0))
            viewModel.setMonetizationCard(intent.getStringExtra("MONETIZATION_CARD"))
            viewModel.setMonetizationBannerMsg(intent.getStringExtra("MONETIZATION_BANNER_MSG"))
            viewModel.setCurrentPercentage(intent.getStringExtra("CURRENT_PERCENTAGE"))
            viewModel.setCategoryName(intent.getStringExtra("CATAGORY_NAME"))
            viewModel.setFromVideoPlayerNudge(intent.getBooleanExtra("IS_FROM_VIDEO_PLAYER_NUDGE", false))
            viewModel.setCourseName(intent.getStringExtra("COURSE_NAME") ?: "")
            viewModel.setBannerImageForHeader(currentIntent.getStringExtra("BANNER_IMAGE_FOR_HEADER") ?: "")
            viewModel.setBannerImageForEvents(currentIntent.getStringExtra("BANNER_IMAGE_FOR_EVENTS") ?: "")
            viewModel.setScreenType(currentIntent.getStringExtra("SCREEN_TYPE") ?: "")
            viewModel.setPreviousPage(currentIntent.getStringExtra("PREVIOUS_PAGE") ?: "")
            viewModel.setProductType(currentIntent.getStringExtra("PRODUCT_TYPE") ?: "")
            viewModel.setProductName(currentIntent.getStringExtra("PRODUCT_NAME") ?: "")
            viewModel.setFromMyCourseTouchpoint(currentIntent.getBooleanExtra("IS_FROM_MYCOURSE_TOUCHPOINT", false))
            viewModel.setCourseId(currentIntent.getIntExtra("COURSE_ID", 0))
            viewModel.setSkillupCourseId(currentIntent.getIntExtra("SKILLUP_COURSE_ID", -1))
            viewModel.setCourseName(currentIntent.getStringExtra("COURSE_NAME") ?: "")
            viewModel.setUtmSource(currentIntent.getStringExtra("EXTRA_UTM_SOURCE"))
            viewModel.setUtmMedium(currentIntent.getStringExtra("EXTRA_UTM_MEDIUM"))
            viewModel.setUtmCampaign(currentIntent.getStringExtra("EXTRA_UTM_CAMPAIGN"))
            viewModel.setPrevPage(currentIntent.getStringExtra("EXTRA_PREV_PAGE"))

            // Loads the header image URL into the banner view, cropped to fill it, showing the
            // placeholder drawable while loading.
            val reqBuilder = com.bumptech.glide.Glide.with(this).load(currentIntent.getStringExtra("BANNER_IMAGE_FOR_HEADER")).placeholder(R.drawable.ic_coursedetails_placeholder).centerCrop()
            reqBuilder.into(mBinding.layoutHeader.ivBanner)
            viewModel.setBannerNumber(intent.getIntExtra("BANNER_NUMBER", 1))
            viewModel.setLeadPage(intent.getStringExtra("LEAD_PAGE") ?: "")
        }
    }

    private fun setupSpinner() {
        val items = resources.getStringArray(R.array.array_people_count)
        val adapter = ArrayAdapter<String>(this, R.layout.spinner_item, items)
        adapter.setDropDownViewResource(R.layout.spinner_item)
        mBinding.spinner.adapter = adapter
        mBinding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // The selected view can be null; styling is then skipped, while the selection is
                // still recorded.
                val textView = selectedItemView as? TextView
                // Kotlin's textSize setter goes through setTextSize(float), so 12 is in scaled
                // pixels.
                textView?.textSize = 12f
                // Position 0 acts as the prompt row: it is greyed and sets the selected option to
                // an empty string. Any other row writes its item text, for example the string at
                // index 2 of array_people_count.
                if (position == 0) {
                    textView?.setTextColor(androidx.core.content.ContextCompat.getColor(this@PaidBookFreeActivity, R.color.color_767676))
                    viewModel.getSelectedOption().value = ""

                } else {
                    textView?.setTextColor(androidx.core.content.ContextCompat.getColor(this@PaidBookFreeActivity, R.color.black))
                    viewModel.getSelectedOption().value = "${adapterView?.getItemAtPosition(position)}"
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }


        }

    }


    override fun getLayoutId(): Int = R.layout.paid_activity_book_free_call

    override fun setupViewModel() {
        // Top inset padding keeps both scroll views clear of the top system bar. Bottom inset
        // margins lift the step cards and the error container above the bottom system bar.
        mBinding.scrollView1.applyInsetsPadding(top = true)

        mBinding.scrollView2.applyInsetsPadding(top = true)
        mBinding.cvStepOne.applyInsetsMargin(bottom = true)
        mBinding.cvStepTwo.applyInsetsMargin(bottom = true)


        mBinding.layoutError.errorContainer.applyInsetsMargin(bottom = true)

    }

    override fun getScreenName(): String = ""


    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // A missing course id is saved as 0. The keys match those readIntentExtras reads, so a
        // bundle holding them can be passed to newIntentFromBundle.
        outState.putInt("COURSE_ID", viewModel.getCourseId().value ?: 0)
        outState.putInt("SKILLUP_COURSE_ID", viewModel.getSkillupCourseId())
        outState.putString("EXTRA_UTM_SOURCE", viewModel.getUtmSource())
        outState.putString("EXTRA_UTM_MEDIUM", viewModel.getUtmMedium())
        outState.putString("EXTRA_UTM_CAMPAIGN", viewModel.getUtmCampaign())
        outState.putString("EXTRA_PREV_PAGE", viewModel.getPrevPage())
        super.onSaveInstanceState(outState, outPersistentState)
    }


    override fun bindViews() {
        // Needed so LiveData used in the layout's binding expressions updates the views.
        mBinding.lifecycleOwner = this
        mBinding.setViewModel(viewModel)
    }

    /**
     * Kept in the companion so the listener outlives any single activity instance and its
     * recreation.
     */
    companion object IntentLauncher {
        // Notified when the screen closes after a completed booking
        private var actionListener: MonetizationActionListener? = null

        fun newIntent(
            context: Context,
            topicId: Int,
            eLearningId: Int,
            courseInfo: CourseInfo?,
            currentPercentage: String,
            monetizationInfo: MonetizationBanner?,
            isFromVideoPlayerNudge: Boolean,
            isFromMyCourseTouchpoint: Boolean,
            monetizationActionListener: MonetizationActionListener,
            leadPage: String,
            skillupCourseId: Int?,
        ): Intent = Intent(context, PaidBookFreeActivity::class.java).apply {
            putExtra("TOPIC_ID", topicId)
            putExtra("E_LEARNING_ID", eLearningId)
            putExtra("CURRENT_PERCENTAGE", currentPercentage)
            putExtra(
                "CATAGORY_NAME",
                courseInfo?.categoryName
            )
            putExtra("COURSE_NAME", courseInfo?.courseName)
            putExtra("MONETIZATION_CARD", monetizationInfo?.monetizationCard)
            putExtra("MONETIZATION_BANNER_MSG", monetizationInfo?.bannerMessage)
            putExtra("BANNER_IMAGE_FOR_HEADER", monetizationInfo?.headerImageUrl)
            putExtra("IS_FROM_VIDEO_PLAYER_NUDGE", isFromVideoPlayerNudge)
            putExtra("IS_FROM_MYCOURSE_TOUCHPOINT", isFromMyCourseTouchpoint)
            // Stores the listener in the companion, replacing any earlier one, rather than putting
            // it in the intent.
            setListener(monetizationActionListener)
            putExtra("LEAD_PAGE", leadPage)
            putExtra("SKILLUP_COURSE_ID", skillupCourseId)

        }

        fun newIntentFromBundle(context: Context, bundle: Bundle) =
            Intent(context, PaidBookFreeActivity::class.java).apply {
                // Copies every bundle entry as an extra, so the bundle must use the keys
                // readIntentExtras reads.
                putExtras(bundle)
            }

        fun setListener(listener: MonetizationActionListener) {
            actionListener = listener
        }
    }
}
