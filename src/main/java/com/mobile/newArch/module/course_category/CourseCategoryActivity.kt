/*
 * Shows one course category: a category id and an optional source page are read from saved state
 * or the launch extras, and the view model is asked to load that category. Every event the view
 * model emits goes to handleCourseClick, which picks a single action: open another screen, launch
 * one for a result, show a dialog or snackbar, or finish. Screens launched through resultLauncher
 * can report a payment success, which this activity passes back to its own caller before closing.
 * While the activity is started, a logout broadcast receiver is registered, and it finishes the
 * screen when the broadcast arrives.
 */
package com.mobile.newArch.module.course_category

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.microsoft.clarity.cu.k
import com.microsoft.clarity.e80.h
import com.microsoft.clarity.lb0.d
import com.microsoft.clarity.lb0.g
import com.mobile.newArch.base.BaseActivity
import com.mobile.newArch.module.all_courses.SeeAllCoursesActivity
import com.mobile.newArch.module.all_courses.SeeAllCoursesViewModel.Companion.CoursesAndProgramSortBy
import com.mobile.newArch.module.all_courses.SeeAllCoursesViewModel.Companion.PriceSetup
import com.mobile.newArch.module.frs.frs_details.FrsDetailsActivity
import com.mobile.newArch.module.pre_sales.course.activity.PreSalesCourseActivity
import com.mobile.newArch.module.video_player.VideoPlayerActivity
import com.mobile.simplilearn.R
import com.mobile.simplilearn.databinding.ActivityCourseCategoryBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class CourseCategoryActivity : BaseActivity(), KoinComponent {

    /**
     * Created in onStart and cleared in onStop, so it is non-null only between those two
     * callbacks.
     */
    private var logoutReceiver: LogoutReceiver? = null
    /**
     * Obtained in onStart; onStop unregisters the receiver through it as well as through the
     * context.
     */
    private var localBroadcastManager: LocalBroadcastManager? = null

    /**
     * createIntent, loadCategory and onSaveInstanceState all use these keys, so a value written by
     * any of them is read back under the same name.
     */
    companion object {
        private var CATEGORY_ID_KEY = "CATEGORY_ID"
        private var SOURCE_PAGE_KEY = "SOURCE_PAGE"

        fun getCategoryIdKey(): String {
            return CATEGORY_ID_KEY
        }

        fun getSourcePageKey(): String {
            return SOURCE_PAGE_KEY
        }

        /**
         * The id is stored as an Int extra, which loadCategory casts back with as Int?, and a null
         * sourcePage is still written. For example, createIntent(ctx, 42, null) gives
         * CATEGORY_ID=42 and SOURCE_PAGE=null, so every UTM medium built later becomes
         * "skillup_app_deeplink".
         */
        fun createIntent(context: Context, categoryId: Int, sourcePage: String?): Intent {
            return Intent(context, CourseCategoryActivity::class.java).apply {
                putExtra(getCategoryIdKey(), categoryId)
                putExtra(getSourcePageKey(), sourcePage)
            }
        }
    }

    /**
     * Resolved lazily through Koin on first access, with the application context and this activity
     * as parameters.
     */
    private val viewModel: k by viewModel {
        parametersOf(applicationContext, this@CourseCategoryActivity)
    }
    private lateinit var mBinding: ActivityCourseCategoryBinding
    /**
     * Both values are filled by loadCategory and written out in onSaveInstanceState, so a
     * recreated activity reloads the same category.
     */
    private var categoryId: Int? = null
    private var sourcePage: String? = null

    override fun getLayoutResId(): Int = R.layout.activity_course_category

    /**
     * Removes any window insets listener from the collapsing toolbar, then gives each of the other
     * views its own set of edge flags.
     */
    override fun setupViewModel() {
        with(mBinding) {
            ViewCompat.setOnApplyWindowInsetsListener(collapsingToolbar, null)
            tbCc.d(top = true)
            nested.g(left = true, right = true, bottom = true)
            errorLayout.d(bottom = true)
        }
    }

    /**
     * Observation is tied to this activity's lifecycle; handleCourseClick ignores null values.
     */
    override fun observeViewModel() {
        viewModel.E7().observe(this) { event ->
            handleCourseClick(event)
        }
    }

    /**
     * The binding must exist before loadCategoryFromIntent, which touches mBinding.stateView. Only
     * below API 35 does this code make the status bar transparent and let content draw behind the
     * system bars.
     */
    override fun initialize() {
        initCategoryBinding()
        loadCategoryFromIntent()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.statusBarColor = Color.TRANSPARENT
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        // This callback is always enabled, so every back press runs handleBackPress and then
        // finishes the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
                finish()
            }
        })
    }

    /**
     * Only non-null values are saved; a key that is absent reads back as null in loadCategory.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        categoryId?.let { outState.putInt(getCategoryIdKey(), it) }
        sourcePage?.let { outState.putString(getSourcePageKey(), it) }
    }

    /**
     * Saved state wins over the intent extras, so after recreation the values from
     * onSaveInstanceState are used. When neither bundle exists, the shimmer stops and
     * viewModel.h() runs instead of a load.
     */
    private fun loadCategoryFromIntent() {
        savedState?.let {
            loadCategory(it)
        } ?: run {
            intent?.extras?.let {
                loadCategory(it)
            } ?: run {
                mBinding.stateView.stopShimmer()
                viewModel.h()
            }
        }
    }

    /**
     * The shimmer starts before the bundle is read. A missing id takes the same fallback as a
     * missing bundle. Example: a bundle holding CATEGORY_ID=7 and no SOURCE_PAGE gives categoryId
     * 7 and sourcePage null, then calls k8(7, null).
     */
    private fun loadCategory(bundle: Bundle) {
        mBinding.stateView.startShimmer()
        categoryId = bundle[getCategoryIdKey()] as Int?
        sourcePage = bundle[getSourcePageKey()] as String?
        categoryId?.let {
            viewModel.k8(it, sourcePage)
        } ?: run {
            mBinding.stateView.stopShimmer()
            viewModel.h()
        }
    }

    /**
     * With the lifecycle owner set, LiveData used in the layout's binding expressions updates the
     * views.
     */
    override fun bindViewModel() {
        mBinding.lifecycleOwner = this
        mBinding.viewModel = viewModel
    }

    override fun getTrackingScreenName(): String {
        return ""
    }

    /**
     * The base class's binding is cast to this screen's type, and the toolbar becomes the action
     * bar with an up arrow.
     */
    private fun initCategoryBinding() {
        mBinding = getViewDataBinding() as ActivityCourseCategoryBinding
        setupAppBarListener()
        setSupportActionBar(mBinding.tbCc)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The listener fires on every offset change while the app bar scrolls, so the title and fonts
     * are reapplied each time.
     */
    private fun setupAppBarListener() {
        with(mBinding) {
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->
                updateCollapsingTitle()
            })
        }
    }

    /**
     * The title is D7's current value passed through toString, so a null value shows the text
     * "null". The font is looked up again on each call.
     */
    private fun updateCollapsingTitle() {
        with(mBinding) {
            collapsingToolbar.title = this@CourseCategoryActivity.viewModel.D7().value.toString()
            val typeface = ResourcesCompat.getFont(
                this@CourseCategoryActivity,
                R.font.toolbar_title_font
            )
            collapsingToolbar.setExpandedTitleTypeface(typeface)
            collapsingToolbar.setCollapsedTitleTypeface(typeface)
        }
    }

    /**
     * The when runs only the first branch whose flag is true, in the order listed. An event with
     * several flags set therefore takes the earliest one, and a null event does nothing.
     */
    private fun handleCourseClick(event: com.microsoft.clarity.lu.a?) {
        event?.let {
            when {
                // The y8 call records the click with source "category", and the details screen
                // then opens with B7 as its category id.
                it.c() -> {
                    viewModel.y8(
                        "category",
                        -1,
                        null,
                        viewModel.B7(),
                        viewModel.C7(),
                        it.q(),
                        it.o(),
                        it.p(),
                        -1,
                        null,
                        null,
                        null,
                        "horizontal list widget with 1 row"
                    )
                    startActivity(
                        FrsDetailsActivity.Launcher.createIntent(
                            this,
                            it.q(), it.o().toString(),
                            frsTitle = it.r(),
                            categoryId = viewModel.B7(),
                            frsType = it.p(),
                            widgetTitle = null,
                            sourcePage = "category"
                        )
                    )
                }

                // Launched through resultLauncher so a payment success can come back. The UTM
                // source appends f8 to "skillup_Android_", so an f8 of 123 gives
                // "skillup_Android_123".
                it.e() -> {
                    resultLauncher.launch(
                        PreSalesCourseActivity.createIntentForWidget(
                            applicationContext,
                            courseId = viewModel.f8(),
                            isFreeCourse = false,
                            widgetTitle = it.u(),
                            utmSource = "skillup_Android_" + viewModel.f8(),
                            utmMedium = if (sourcePage == null) "skillup_app_deeplink" else "skillup_app_list",
                            utmCampaign = "skillup_paid_app",
                            prevPage = "PREV_IS_OTHER"
                        )
                    )
                }

                it.l() -> {
                    startActivity(
                        VideoPlayerActivity.createIntent(this, viewModel.g8())
                    )
                }

                // A dialog appears only when U7 (or R7 in the next branch) returns non-null;
                // otherwise the event is dropped.
                it.i() -> {
                    viewModel.U7()?.let { pgCourseInfo ->
                        showPgNpsDialog(pgCourseInfo, com.microsoft.clarity.et.c.a.a.PG)
                    }
                }

                it.g() -> {
                    viewModel.R7()?.let { masterCourseInfo ->
                        showMasterNpsDialog(masterCourseInfo, com.microsoft.clarity.et.c.a.a.MASTER)
                    }
                }

                it.t() -> {
                    mBinding.stateView.stopShimmer()
                }

                it.s() -> {
                    showSnackbar(it.n())
                }

                it.d() -> {
                }

                // The five all-courses branches differ only in filterBy: none here, then
                // FREE_COURSES, CERTIFICATION_COURSE, PG_PROGRAM and MASTERS_PROGRAM. All of them
                // sort by best selling and pass this activity's categoryId, which is null if
                // loading took the fallback path.
                it.f() -> {
                    resultLauncher.launch(
                        SeeAllCoursesActivity.createIntent(
                            context = this,
                            sortBy = CoursesAndProgramSortBy.SORT_BY_BEST_SELLING,
                            categoryId = categoryId,
                            fromCategoryPage = true,
                            utmSource = "skillup_Android",
                            utmMedium = if (sourcePage == null) "skillup_app_deeplink" else "skillup_app_list",
                            utmCampaign = "skillup_paid_app"
                        )
                    )
                }

                it.b() -> {
                    resultLauncher.launch(
                        SeeAllCoursesActivity.createIntent(
                            context = this,
                            sortBy = CoursesAndProgramSortBy.SORT_BY_BEST_SELLING,
                            filterBy = PriceSetup.FREE_COURSES,
                            categoryId = categoryId,
                            fromCategoryPage = true,
                            utmSource = "skillup_Android",
                            utmMedium = if (sourcePage == null) "skillup_app_deeplink" else "skillup_app_list",
                            utmCampaign = "skillup_paid_app"
                        )
                    )
                }

                it.k() -> {
                    resultLauncher.launch(
                        SeeAllCoursesActivity.createIntent(
                            context = this,
                            sortBy = CoursesAndProgramSortBy.SORT_BY_BEST_SELLING,
                            filterBy = PriceSetup.CERTIFICATION_COURSE,
                            categoryId = categoryId,
                            fromCategoryPage = true,
                            utmSource = "skillup_Android",
                            utmMedium = if (sourcePage == null) "skillup_app_deeplink" else "skillup_app_list",
                            utmCampaign = "skillup_paid_app"
                        )
                    )
                }

                it.j() -> {
                    resultLauncher.launch(
                        SeeAllCoursesActivity.createIntent(
                            context = this,
                            sortBy = CoursesAndProgramSortBy.SORT_BY_BEST_SELLING,
                            filterBy = PriceSetup.PG_PROGRAM,
                            categoryId = categoryId,
                            fromCategoryPage = true,
                            utmSource = "skillup_Android",
                            utmMedium = if (sourcePage == null) "skillup_app_deeplink" else "skillup_app_list",
                            utmCampaign = "skillup_paid_app"
                        )
                    )
                }

                it.h() -> {
                    resultLauncher.launch(
                        SeeAllCoursesActivity.createIntent(
                            context = this,
                            sortBy = CoursesAndProgramSortBy.SORT_BY_BEST_SELLING,
                            filterBy = PriceSetup.MASTERS_PROGRAM,
                            categoryId = categoryId,
                            fromCategoryPage = true,
                            utmSource = "skillup_Android",
                            utmMedium = if (sourcePage == null) "skillup_app_deeplink" else "skillup_app_list",
                            utmCampaign = "skillup_paid_app"
                        )
                    )
                }

                it.m() -> {
                }

                // Closes the screen without setting a result.
                it.a() -> {
                    finish()
                }
            }
        }
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity reaches STARTED, which the Activity Result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handlePaymentResult(result)
        }

    /**
     * Only RESULT_OK together with a true PAYMENT_SUCCESS extra is passed on. Any other code,
     * missing data or a false extra is ignored, and this screen stays open.
     */
    private fun handlePaymentResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            if (data?.getBooleanExtra("PAYMENT_SUCCESS", false) == true) {
                setPaymentSuccessResult()
            }
        }
    }

    /**
     * Forwards the same extra, so this activity's caller can check it the same way this activity
     * does, then closes.
     */
    private fun setPaymentSuccessResult() {
        val resultIntent = Intent()
        resultIntent.putExtra("PAYMENT_SUCCESS", true)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * The partner name and flag fall back to "" and false when c() returns null.
     * parentScreenElementId prefixes "skillup_Android_" to i().
     */
    private fun showMasterNpsDialog(
        masterCourseInfo: com.microsoft.clarity.fr.b,
        source: com.microsoft.clarity.et.c.a.a
    ) {
        val dialog = h.b(
            (masterCourseInfo.n()),
            (masterCourseInfo.i()),
            imageUrl = (masterCourseInfo.m()),
            programType = source,
            reviewCount = masterCourseInfo.a(),
            duration = masterCourseInfo.b(),
            rating = (masterCourseInfo.l()),
            partnerName = (masterCourseInfo.c()?.b() ?: ""),
            isPartnerCourse = (masterCourseInfo.c()?.a() ?: false),
            parentScreenElementId = "skillup_Android_" + masterCourseInfo.i(),
            enrollUrlParentScreen = if (sourcePage == null) "skillup_app_deeplink" else "skillup_app_list",
            enrollUrlCampaign = "skillup_paid_app",
            previousScreen = "PREV_IS_OTHER"
        )
        showDialogFragment(dialog, "MASTER_PG_COURSE_NPS_DIALOG")
    }

    /**
     * This variant always passes no partner. Both dialogs use the same tag, so showing one
     * replaces the other.
     */
    private fun showPgNpsDialog(
        pgCourseInfo: com.microsoft.clarity.fr.c,
        source: com.microsoft.clarity.et.c.a.a
    ) {
        val dialog = h.b(
            (pgCourseInfo.l()),
            (pgCourseInfo.g()),
            imageUrl = (pgCourseInfo.k()),
            programType = source,
            reviewCount = pgCourseInfo.a(),
            duration = pgCourseInfo.b(),
            rating = (pgCourseInfo.i()),
            partnerName = "",
            isPartnerCourse = false,
            parentScreenElementId = "skillup_Android_" + pgCourseInfo.g(),
            enrollUrlParentScreen = if (sourcePage == null) "skillup_app_deeplink" else "skillup_app_list",
            enrollUrlCampaign = "skillup_paid_app",
            previousScreen = "PREV_IS_OTHER"
        )
        showDialogFragment(dialog, "MASTER_PG_COURSE_NPS_DIALOG")
    }

    /**
     * A fragment already under the tag is removed in the same transaction, so repeated events
     * leave a single dialog. The transaction is added to the back stack and handed to dialog.show
     * together with the tag.
     */
    private fun showDialogFragment(
        dialog: com.microsoft.clarity.zl.d,
        tag: String
    ) = supportFragmentManager.beginTransaction().apply {
        supportFragmentManager.findFragmentByTag(tag)?.let { existingDialog ->
            remove(existingDialog)
        }
        addToBackStack(null)
    }.let { transaction -> dialog.show(transaction, tag) }

    private fun showSnackbar(message: String) {
        Snackbar.make(mBinding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * v8 runs before super on every resume, including the first one.
     */
    override fun onResume() {
        viewModel.v8()
        super.onResume()
    }

    /**
     * The null check skips unregistering when no receiver is held. Clearing the field lets the
     * next onStart create a fresh receiver.
     */
    override fun onStop() {
        logoutReceiver?.let {
            localBroadcastManager?.unregisterReceiver(it)
            unregisterReceiver(it)
        }
        logoutReceiver = null
        super.onStop()
    }

    /**
     * Registered as not exported, so only broadcasts from within this app that carry this action
     * reach it.
     */
    override fun onStart() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        logoutReceiver = LogoutReceiver()
        ContextCompat.registerReceiver(
            this,
            logoutReceiver,
            IntentFilter("com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        super.onStart()
    }

    /**
     * Stops the shimmer on pause only if it is still running.
     */
    override fun onPause() {
        super.onPause()
        if (mBinding.stateView.isShimmerStarted()) mBinding.stateView.stopShimmer()
    }

    /**
     * An inner class, so onReceive can call the activity's finish; the intent's contents are
     * ignored.
     */
    inner class LogoutReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }
}
