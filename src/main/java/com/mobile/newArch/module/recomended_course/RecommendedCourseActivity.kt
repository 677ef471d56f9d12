/*
 * Shows the recommended-course list and turns view-state updates from the view model into
 * navigation: back to the caller or home, on to a pre-sales course screen, or an NPS dialog for a
 * MASTER or PG course. The launch mode and three UTM values come from createIntent's extras or
 * from the state onSaveInstanceState writes under the same keys. The UTM values are forwarded to
 * every pre-sales intent and NPS dialog built here. setupObservers feeds viewModel.H7() into
 * handleViewState, and the system back button also goes through navigateBack.
 */
package com.mobile.newArch.module.recomended_course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentTransaction
import com.microsoft.clarity.lb0.q
import com.microsoft.clarity.w80.h
import com.mobile.newArch.base.BaseActivity
import com.mobile.newArch.module.home.activity.HomeActivity
import com.mobile.newArch.module.pre_sales.course.activity.PreSalesCourseActivity
import com.mobile.simplilearn.R
import com.mobile.simplilearn.databinding.ActivityRecommendedCourseBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RecommendedCourseActivity : BaseActivity() {
    private lateinit var mBinding: ActivityRecommendedCourseBinding

    private var launchMode: LaunchMode? = null
    private var utmSource: String? = null
    private var utmMedium: String? = null
    private var utmCampaign: String? = null

    private val viewModel: h by viewModel { parametersOf(applicationContext, this) }

    private fun readArguments(argumentsBundle: Bundle) {
        // as? gives null for a missing key or a value of any other type, and a null launch mode
        // sends navigateBack down the home branch.
        this.launchMode = argumentsBundle.getSerializable("EXTRA_PL_LAUNCH_MODE") as? LaunchMode
        this.utmSource = argumentsBundle.getString("EXTRA_UTM_SOURCE")
        this.utmMedium = argumentsBundle.getString("EXTRA_UTM_MEDIUM")
        this.utmCampaign = argumentsBundle.getString("EXTRA_UTM_CAMPAIGN")
    }

    private fun readLaunchArguments() {
        // When savedState is set it is read instead of the intent's extras, and its keys match
        // those onSaveInstanceState writes.
        if (savedState != null) {
            readArguments(savedState!!)
        } else if (intent?.extras != null) {
            readArguments(intent.extras!!)
        }
    }

    private fun handleViewState(viewState: com.microsoft.clarity.a90.a?) {
        if (viewState == null) return
        // The four flags are checked in order and the first true one wins, because each branch
        // taken yields a non-null value that stops the ?: chain. For example, if a() is false and
        // b() is true, only navigateToPreSales runs, and c() and d() are never called.
        viewState.takeIf { it.a() }?.apply {
            navigateBack()
        } ?: viewState.b().takeIf { it }?.apply {
            navigateToPreSales()
        } ?: viewState.c().takeIf { it }?.apply {
            viewModel.A7()?.apply {
                // When the result's c() is null, paymentMode falls back to an empty string and
                // isAddedToRecommendation to false.
                val masterPGCourseNpsDialog = com.microsoft.clarity.e80.h.a(
                    n(),
                    i(),
                    courseId = m(),
                    courseType = com.microsoft.clarity.et.c.a.a.MASTER,
                    trackCount = a(),
                    slug = b(),
                    eLearningId = l(),
                    paymentMode = c()?.b() ?: "",
                    isAddedToRecommendation = c()?.a() ?: false,
                    utmSource = utmSource,
                    utmMedium = utmMedium,
                    utmCampaign = utmCampaign,
                    previousScreen = "PREV_IS_OTHER"
                )
                showNpsDialog(masterPGCourseNpsDialog, "MASTER_PG_COURSE_NPS_DIALOG")
            }
        } ?: viewState.d().takeIf { it }?.apply {
            viewModel.C7()?.apply {
                // Unlike the master branch, paymentMode and isAddedToRecommendation are fixed at
                // empty and false here.
                val npsDialog = com.microsoft.clarity.e80.h.a(
                    l(),
                    g(),
                    courseId = k(),
                    courseType = com.microsoft.clarity.et.c.a.a.PG,
                    trackCount = a(),
                    slug = b(),
                    eLearningId = i(),
                    paymentMode = "",
                    isAddedToRecommendation = false,
                    utmSource = utmSource,
                    utmMedium = utmMedium,
                    utmCampaign = utmCampaign,
                    previousScreen = "PREV_IS_OTHER"
                )
                // Both dialog kinds share one tag, so a new dialog of either kind removes one
                // still shown under that tag.
                showNpsDialog(npsDialog, "MASTER_PG_COURSE_NPS_DIALOG")
            }
        }
    }

    private fun navigateBack() {
        // Only PL_HOME just finishes. PL_ONBOARDING or a null launch mode calls t7() and restarts
        // HomeActivity in a new, cleared task.
        if (launchMode == LaunchMode.PL_HOME) {
            finish()
        } else {
            viewModel.t7()
            val homeIntent = HomeActivity.createIntent(this@RecommendedCourseActivity)
            // Open home as a fresh task
            homeIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            startActivity(homeIntent)
            finish()
        }
    }

    private fun navigateToPreSales() {
        // This activity is not finished here, so it stays below the pre-sales screen.
        val intent = PreSalesCourseActivity.createIntentForWidget(
            this@RecommendedCourseActivity,
            viewModel.w7(),
            viewModel.I7(),
            "recommended courses",
            utmSource,
            utmMedium,
            utmCampaign,
            "PREV_IS_OTHER"
        )
        startActivity(intent)
    }

    private fun showNpsDialog(npsDialog: com.microsoft.clarity.zl.d, tag: String): Int {
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        // Drop a dialog still shown under the same tag
        val prev = supportFragmentManager.findFragmentByTag(tag)
        if (prev != null) {
            ft.remove(prev)
        }
        // Putting the removal on the back stack in the same transaction lets popping it reverse
        // the removal too.
        ft.addToBackStack(null)

        return npsDialog.show(ft, tag)
    }

    override fun getLayoutId(): Int = R.layout.activity_recommended_course

    /**
     * This reads mBinding, which initialize assigns; running it before initialize would throw
     * UninitializedPropertyAccessException.
     */
    override fun setupViewModel() {
        mBinding.apply {
            q.g(layoutHeader, false, true, false, false)

            q.g(rvRecomCourse, true, false, true, true)

            q.d(toolbarLayout.errorContainer, false, false, false, true)
        }
    }

    override fun bindViewModel() {
        mBinding.apply {
            lifecycleOwner = this@RecommendedCourseActivity
            eViewModel = viewModel
        }
    }

    override fun getScreenName(): String = ""

    override fun initialize() {
        mBinding = (viewDataBinding as ActivityRecommendedCourseBinding)
        readLaunchArguments()

        // The callback is enabled from the start and bound to this activity's lifecycle, so back
        // presses go to navigateBack instead of the default finish.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            }
        )
    }

    override fun setupObservers() {
        viewModel.H7().observe(this, ::handleViewState)
    }

    // Android calls this overload for every activity; the persistable one, for persistable
    // activities, calls it too.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // launchMode is stored even when null, which readArguments reads back as null.
        outState.putSerializable("EXTRA_PL_LAUNCH_MODE", launchMode)
        // putSerializable stores the String object itself, so getString in readArguments reads it
        // back. A null value is left out, and getString reads the absent key as null all the same.
        if (utmSource != null) {
            outState.putSerializable(
                "EXTRA_UTM_SOURCE",
                utmSource
            )
        }
        if (utmMedium != null) {
            outState.putSerializable(
                "EXTRA_UTM_MEDIUM",
                utmMedium
            )
        }
        if (utmCampaign != null) {
            outState.putSerializable(
                "EXTRA_UTM_CAMPAIGN",
                utmCampaign
            )
        }
    }

    companion object {
        fun createIntent(
            context: Context,
            launchMode: LaunchMode,
            utmSource: String?,
            utmMedium: String?,
            utmCampaign: String?
        ): Intent {
            return Intent(context, RecommendedCourseActivity::class.java).apply {
                putExtra("EXTRA_PL_LAUNCH_MODE", launchMode)
                putExtra("EXTRA_UTM_SOURCE", utmSource)
                putExtra("EXTRA_UTM_MEDIUM", utmMedium)
                putExtra("EXTRA_UTM_CAMPAIGN", utmCampaign)
            }
        }

        enum class LaunchMode {
            PL_ONBOARDING,

            PL_HOME
        }
    }
}
