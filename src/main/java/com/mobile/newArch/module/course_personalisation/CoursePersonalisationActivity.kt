/*
 * Runs a multi-step course personalisation screen whose view model is resolved through the
 * package's ViewModelFactory with the application context and the activity as Koin parameters. On
 * start it reads a launch mode from the saved state, or from the launching intent's extras when
 * there is no saved state, and hands it to the view model. Both onSaveInstanceState overloads
 * write the same mode back, so it survives recreation. Each UI state the view model emits is
 * turned into a call on the loader field, a short toast with the state's message, or navigation to
 * the recommended-courses or home screen. After either navigation the activity finishes itself.
 */
package com.mobile.newArch.module.course_personalisation

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.microsoft.clarity.lb0.d
import com.microsoft.clarity.lb0.g
import com.microsoft.clarity.pb0.ActivityCoursePersonalisationBinding
import com.microsoft.clarity.xl.b
import com.mobile.newArch.base.BaseActivity
import com.mobile.newArch.module.home.activity.HomeActivity
import com.mobile.newArch.module.recomended_course.RecommendedCourseActivity
import org.koin.core.parameter.parametersOf

internal class CoursePersonalisationActivity : BaseActivity() {

    /**
     * The factory is built and invoked at once by the trailing call, on first access only; the
     * unsynchronised lazy assumes that access happens on the main thread.
     */
    private val viewModel: CoursePersonalisationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelFactory(this) {
            parametersOf(applicationContext, this)
        }()
    }
    private lateinit var mBinding: ActivityCoursePersonalisationBinding
    private var loader: b? = null
    private var launchMode: LaunchMode? = null

    override fun initialize() {
        loader = b(this)
        mBinding = viewDataBinding as ActivityCoursePersonalisationBinding
        restoreArguments()

        // Back is handled here while the lifecycle is active. Past step 1 the view model steps
        // back itself, and only from step 1 or below does the base activity's handleBackPress run.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                if (viewModel.getCurrentStep() > 1) {
                    viewModel.onBackClick(null)
                } else {
                    handleBackPress()
                }
            }
        })
    }

    private fun restoreArguments() {
        // Saved state wins even when it lacks the mode key, because let on a non-null bundle
        // yields Unit and the elvis branch is then skipped.
        savedState?.let { restoreState(it) } ?: intent?.extras?.let { restoreState(it) }
    }

    private fun restoreState(bundle: Bundle) {
        // The safe cast gives null for a missing or wrong-typed entry, and setLaunchMode is then
        // not called.
        launchMode = bundle.getSerializable(KEY_PL_MODE) as? LaunchMode
        launchMode?.let(viewModel::setLaunchMode)
    }

    override fun observeData() {
        viewModel.getUiState().observe(this) {
            handleState(it)
        }
    }

    /**
     * Checks run in order and the first true one wins, so a state with several flags set takes the
     * earliest branch; a null state is ignored.
     */
    private fun handleState(state: com.microsoft.clarity.ly.a?) {
        when {
            state == null -> return
            state.d() -> loader?.c(mBinding.G)
            state.b() -> loader?.a()
            state.f() -> navigateToHome()
            state.a() -> {
                loader?.a()
                navigateToRecommendedCourses()
            }

            state.e() -> {
                loader?.a()
                Toast.makeText(this, state.c(), Toast.LENGTH_SHORT).show()
            }

            else -> {}
        }
    }

    private fun navigateToRecommendedCourses() {
        startActivity(
            RecommendedCourseActivity.createIntent(
                this,
                RecommendedCourseActivity.Companion.LaunchMode.PL_ONBOARDING,
                PREVIOUS_SCREEN,
                "skillup_app_list",
                "skillup_paid_app"
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        )
        // Finishing here keeps this screen out of the back stack once the user moves on.
        finish()
    }

    private fun navigateToHome() {
        // The view model is told before the home intent starts.
        viewModel.onHomeNavigation()
        startActivity(
            HomeActivity.createIntent(this).apply {
                // CLEAR_TASK together with NEW_TASK empties the current task, so home becomes its
                // root and Back from home cannot reach this screen.
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            }
        )
        finish()
    }

    override fun getLayoutId(): Int {
        return com.mobile.simplilearn.R.layout.activity_course_personalisation
    }

    override fun setupViewModel() {
        mBinding.F.g(top = true)
        mBinding.I.g(left = true, right = true, bottom = true)
        mBinding.H.g(left = true, right = true, bottom = true)
        mBinding.B.d(bottom = true)
        mBinding.E.B.d(bottom = true)
    }

    override fun getScreenName(): String {
        return ""
    }

    /**
     * Writes null under the key when no mode was ever set; restoreState then leaves the view model
     * untouched.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_PL_MODE, launchMode)
    }

    /**
     * This overload is only called for activities using persistable state, so it repeats the same
     * write.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putSerializable(KEY_PL_MODE, launchMode)
    }

    override fun bindViewModel() {
        mBinding.lifecycleOwner = this
        mBinding.a0(viewModel)
    }

    companion object Companion {
        private const val PREVIOUS_SCREEN: String = "skillup_Android"

        /**
         * A launching intent must put the mode under this same key for restoreArguments to pick it
         * up from the extras.
         */
        private const val KEY_PL_MODE = "EXTRA_PL_LAUNCH_MODE"

        enum class LaunchMode {
            PL_ONBOARDING,
            PL_HOME,
            PL_MY_COURSES
        }
    }
}
