/*
 * Runs a course catalogue screen with a search field, a course list and a slide-in filter-and-sort
 * panel. User choices go to SeeAllCoursesViewModel, and the screen reacts to the states that view
 * model emits. Launch options come from the intent built by createIntent, or from the saved bundle
 * after recreation, and applySelections both checks the matching radio buttons and hands the
 * values to the view model. The view model's screenState drives the panel animations, the
 * keyboard, course opening and the Nps dialogs. The back callback closes the panel first, then
 * search, before leaving, and a course opened through the result launcher can finish this screen
 * with a payment-success result.
 */
package com.mobile.newArch.module.all_courses

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.animation.AnimationUtils
import android.widget.RadioGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.databinding.ActivitySeeAllCoursesBinding
import com.microsoft.clarity.dialog.BaseBottomSheetDialog
import com.microsoft.clarity.nps.NpsTriggerBottomSheetDialog
import com.microsoft.clarity.program.ProgramType
import com.mobile.simplilearn.R
import com.microsoft.clarity.utils.ScreenUtils
import com.microsoft.clarity.utils.setUpInsetListener
import com.microsoft.clarity.utils.setUpInsetMarginListener
import com.mobile.newArch.base.BaseActivity
import com.mobile.newArch.module.all_courses.SeeAllCoursesViewModel.Companion.CoursesAndProgramSortBy
import com.mobile.newArch.module.all_courses.SeeAllCoursesViewModel.Companion.PreSalesCourseRating
import com.mobile.newArch.module.all_courses.SeeAllCoursesViewModel.Companion.PriceSetup
import com.mobile.newArch.module.pre_sales.course.activity.PreSalesCourseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.ArrayList

/**
 * Acts as its own RadioGroup listener: setupViews hands this activity to the binding as listener,
 * and onCheckedChanged routes the sort, price setup and rating groups to the view model.
 */
class SeeAllCoursesActivity : BaseActivity(), org.koin.core.component.KoinComponent, RadioGroup.OnCheckedChangeListener {
    
    /**
     * Finishes the activity on any broadcast delivered to it; the registrations in initialize and
     * onStart limit it to the logout action and keep it unexported.
     */
    inner class LogoutReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    private lateinit var binding: ActivitySeeAllCoursesBinding
    /**
     * The view model is built with the application context and this activity as parameters and is
     * created lazily on first access.
     */
    private val viewModel: SeeAllCoursesViewModel by viewModel { parametersOf(applicationContext, this) }
    /**
     * These launch options are overwritten in setupViews from the saved bundle or the intent
     * before first use, and onSaveInstanceState writes them back.
     */
    private var sortBy = CoursesAndProgramSortBy.SORT_BY_BEST_SELLING
    private var filterBy = PriceSetup.ALL_COURSES
    private var categoryId = 0
    private var freeBestSetting = false
    private var fromCategoryPage = false
    private var openSearch = false
    private var rating = PreSalesCourseRating.ANY
    /**
     * Null while no receiver is registered; onStart uses that null to decide whether to register
     * again, and onStop resets it.
     */
    private var logoutReceiver: LogoutReceiver? = null
    private var localBroadcastManager: LocalBroadcastManager? = null
    /**
     * These lists are nullable because a missing key makes the cast yield null, and that null is
     * passed on unchanged to the view model.
     */
    private var categoryIds: ArrayList<Int>? = arrayListOf()
    private var duration: ArrayList<Int>? = arrayListOf()
    private var partnerIds: ArrayList<Int>? = arrayListOf()
    /**
     * Tracking values forwarded unchanged to the course screen and to both Nps dialogs.
     */
    private var utmMedium: String? = null
    private var utmSource: String? = null
    private var utmCampaign: String? = null

    /**
     * The receiver is registered here, before the first onStart, so onStart's null check skips a
     * second registration on the first start. Every other method reads binding, so it is assigned
     * here.
     */
    override fun initialize() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        logoutReceiver = LogoutReceiver()
        ContextCompat.registerReceiver(this, logoutReceiver, IntentFilter("com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN"), ContextCompat.RECEIVER_NOT_EXPORTED)
        binding = getViewDataBinding() as ActivitySeeAllCoursesBinding
        
        // Back handling in priority order. For example, with both the filter panel and search
        // open, the first back closes only the panel, the second closes search, and the third
        // falls through to handleBackPress.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.isFilterVisible()) {
                    hideKeyboard()
                    viewModel.setFilterVisible(false)
                    // Besides restoring scrolling, this hides the panel and unfreezes the list
                    // that the isShowFilter state froze.
                    enableListScrolling()
                } else if (viewModel.isSearchVisible()) {
                    viewModel.closeSearch()
                } else {
                    handleBackPress()
                }
            }
        })
    }

    override fun setupObservers() {
        // The flags are checked in order and the first true one wins, so a state with both
        // isShowFilter and isHideKeyboard only opens the panel.
        viewModel.screenState.observe(this) { viewState ->
            when {
                // Going through the dispatcher lets the back callback in initialize decide what
                // navigating back means in the current state.
                viewState.isNavigateBack -> onBackPressedDispatcher.onBackPressed()
                viewState.isShowFilter -> {
                    setFilterBarVisible(true)
                    // While the panel is open, nested scrolling is switched off and the list
                    // layout is frozen so the list underneath stays still; enableListScrolling
                    // reverses all three settings.
                    binding.scrollContainer.isNestedScrollingEnabled = false
                    binding.rvSac.isNestedScrollingEnabled = false
                    binding.rvSac.isLayoutFrozen = true
                    // Sends a focus accessibility event to the panel so that assistive services
                    // move to it when it opens.
                    binding.filterAndSort.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
                viewState.isHideFilter -> {
                    hideKeyboard()
                    enableListScrolling()
                }
                // An idle state stops here, so any flag later in this list that is set alongside
                // it is ignored.
                viewState.isIdle -> return@observe
                viewState.isHideKeyboard -> hideKeyboard()
                viewState.isOpenCourse -> openPreSalesCourse(viewState.courseId, viewState.isWebinar)
                viewState.isResetFilter -> {
                    hideKeyboard()
                    resetFilterChecks()
                }
                viewState.isShowKeyboard -> {
                    showKeyboard(binding.etSacSearch)
                }
                viewState.isHideSearchKeyboard -> hideKeyboard()
                viewState.isShowMasterNps -> {
                    // Nothing is shown when the view model holds no course. The master and PG
                    // dialogs share one tag, so showDialog removes whichever one is already shown.
                    viewModel.masterNpsCourse?.let { data ->
                        val npsTriggerBottomSheetDialog = NpsTriggerBottomSheetDialog.newInstance(data.name, data.id, imageUrl = data.imageUrl, programType = ProgramType.MASTER, categoryId = data.categoryId, categoryName = data.categoryName, rating = data.rating, labelText = data.label?.text ?: "", isLabelEnabled = data.label?.isEnabled ?: false, utmSource = utmSource, utmMedium = utmMedium, utmCampaign = utmCampaign, utmTerm = "PREV_IS_OTHER")
                        showDialog(npsTriggerBottomSheetDialog, "MASTER_PG_COURSE_NPS_DIALOG")
                    }
                }
                viewState.isShowPgNps -> {
                    viewModel.pgNpsCourse?.let { data ->
                        val npsTriggerBottomSheetDialog = NpsTriggerBottomSheetDialog.newInstance(data.name, data.id, imageUrl = data.imageUrl, programType = ProgramType.PG, categoryId = data.categoryId, categoryName = data.categoryName, rating = data.rating, labelText = "", isLabelEnabled = false, utmSource = utmSource, utmMedium = utmMedium, utmCampaign = utmCampaign, utmTerm = "PREV_IS_OTHER")
                        showDialog(npsTriggerBottomSheetDialog, "MASTER_PG_COURSE_NPS_DIALOG")
                    }
                }
            }
        }
        // Each duration slider reports with its own program-type key, and the flag is true only
        // for the first thumb. For example, moving the second thumb of the masters slider to 12
        // calls onDurationChanged(12, false, "PT_MASTERS_PROGRAM").
        binding.pgDuration.durationSlider.setOnThumbValueChangeListener { _, _, thumbIndex, value -> viewModel.onDurationChanged(value, thumbIndex == 0, "PT_PG_PROGRAM") }
        binding.mastersDuration.durationSlider.setOnThumbValueChangeListener { _, _, thumbIndex, value -> viewModel.onDurationChanged(value, thumbIndex == 0, "PT_MASTERS_PROGRAM") }
        binding.certificationDuration.durationSlider.setOnThumbValueChangeListener { _, _, thumbIndex, value -> viewModel.onDurationChanged(value, thumbIndex == 0, "PT_CERTIFICATIONS_PROGRAM") }
        binding.allCoursesDuration.durationSlider.setOnThumbValueChangeListener { _, _, thumbIndex, value -> viewModel.onDurationChanged(value, thumbIndex == 0, "PT_ALL_COURSES") }
    }

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.activity_see_all_courses
    }

    override fun setupViewModel() {
        // Only installs window inset handling: the toolbars take top insets, the list and the
        // filter panel take side and bottom insets, and the error container takes a bottom margin.
        binding.ctlSac.setUpInsetListener(applyTop = true)
        binding.searchToolbar.setUpInsetListener(applyTop = true)
        binding.rvSac.setUpInsetListener(applyLeft = true, applyRight = true, applyBottom = true)
        binding.filterAndSort.setUpInsetListener(applyLeft = true, applyRight = true, applyBottom = true)
        binding.errorLayout.errorContainer.setUpInsetMarginListener(applyBottom = true)
    }

    override fun getScreenName(): String {
        return this.getString(R.string.see_all_courses_screen_name)
    }

    /**
     * Dispatches by group id, then by checked button; an id that matches no branch is ignored.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (group.id) {
            R.id.rgSortBy -> {
                when (checkedId) {
                    R.id.rbBestSelling -> viewModel.onSortSelected(CoursesAndProgramSortBy.SORT_BY_BEST_SELLING)
                    R.id.rbPriceHighToLow -> viewModel.onSortSelected(CoursesAndProgramSortBy.SORT_BY_PRICE_DESC)
                    R.id.rbPriceLowToHigh -> viewModel.onSortSelected(CoursesAndProgramSortBy.SORT_BY_PRICE_ASC)
                    R.id.rbTopRated -> viewModel.onSortSelected(CoursesAndProgramSortBy.SORT_BY_RATING)
                    R.id.rbRecentlyLaunched -> viewModel.onSortSelected(CoursesAndProgramSortBy.SORT_BY_RECENTLY_LAUNCHED)
                }
            }
            R.id.rgPriceSetup -> {
                // All sliders are hidden first and then only the chosen program's slider is shown,
                // so at most one is visible, as in applySelections. The free courses choice leaves
                // them all hidden.
                hideAllSliders()
                when (checkedId) {
                    R.id.rbFreeCourses -> viewModel.onProgramTypeSelected("PT_FREE_COURSE")
                    R.id.rbPgProgram -> {
                        binding.pgDuration.durationContainer.visibility = View.VISIBLE
                        viewModel.onProgramTypeSelected("PT_PG_PROGRAM")
                    }
                    R.id.rbMastersProgram -> {
                        binding.mastersDuration.durationContainer.visibility = View.VISIBLE
                        viewModel.onProgramTypeSelected("PT_MASTERS_PROGRAM")
                    }
                    R.id.rbCertificationCourse -> {
                        binding.certificationDuration.durationContainer.visibility = View.VISIBLE
                        viewModel.onProgramTypeSelected("PT_CERTIFICATIONS_PROGRAM")
                    }
                    R.id.rbAllCourses -> {
                        binding.allCoursesDuration.durationContainer.visibility = View.VISIBLE
                        viewModel.onProgramTypeSelected("PT_ALL_COURSES")
                    }
                }
            }
            R.id.rgRating -> {
                when (checkedId) {
                    R.id.rbAnyRating -> viewModel.onRatingSelected(PreSalesCourseRating.ANY)
                    R.id.rbFiveStar -> viewModel.onRatingSelected(PreSalesCourseRating.STAR_5)
                    R.id.rbFourStar -> viewModel.onRatingSelected(PreSalesCourseRating.STAR_4)
                    R.id.rbThreeStar -> viewModel.onRatingSelected(PreSalesCourseRating.STAR_3)
                }
            }
        }
    }

    override fun onResume() {
        // The view model is told before super.onResume, on every resume including the first.
        viewModel.onScreenResumed()
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the launch fields that setupViews reads back when the activity is recreated.
        super.onSaveInstanceState(outState)
        outState.putSerializable("SORT_BY", sortBy)
        outState.putSerializable("FILTER_BY", filterBy)
        outState.putInt("CATEGORY_ID", categoryId)
        outState.putBoolean("FREE_BEST_SETTING", freeBestSetting)
        outState.putBoolean("FROM_CATEGORY_PAGE", fromCategoryPage)
        outState.putBoolean("OPEN_SEARCH", openSearch)
        outState.putSerializable("RATING", rating)
        outState.putSerializable("CATEGORY_IDS", categoryIds)
        outState.putSerializable("DURATION", duration)
        outState.putSerializable("PARTNER_IDS", partnerIds)
        outState.putSerializable("UTM_MEDIUM", utmMedium)
        outState.putSerializable("UTM_SOURCE", utmSource)
        outState.putSerializable("UTM_CAMPAIGN", utmCampaign)
    }

    override fun onStart() {
        super.onStart()
        // On the first start the receiver from initialize is already present; after a stop this
        // registers a fresh one.
        if (logoutReceiver == null) {
            logoutReceiver = LogoutReceiver()
            ContextCompat.registerReceiver(this, logoutReceiver, IntentFilter("com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN"), ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun onStop() {
        // The receiver is removed on every stop, so logout broadcasts sent while the screen is
        // stopped are not received. Setting it to null makes the next onStart register again.
        logoutReceiver?.let {
            localBroadcastManager?.unregisterReceiver(it)
            unregisterReceiver(it)
        }
        logoutReceiver = null
        super.onStop()
    }

    override fun setupViews() {
        // The binding gets its lifecycle owner, the view model and this listener before any
        // selections are applied.
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        binding.setListener(this)

        // A non-null savedState means the activity is being recreated, and it wins over the intent
        // extras. onSaveInstanceState always writes these keys, so the non-null casts find values.
        val savedState = savedState
        if (savedState != null) {
            sortBy = savedState.getSerializable("SORT_BY") as CoursesAndProgramSortBy
            filterBy = savedState.getSerializable("FILTER_BY") as PriceSetup
            categoryId = savedState.getInt("CATEGORY_ID", 0)
            freeBestSetting = savedState.getBoolean("FREE_BEST_SETTING", false)
            fromCategoryPage = savedState.getBoolean("FROM_CATEGORY_PAGE", false)
            openSearch = savedState.getBoolean("OPEN_SEARCH", false)
            rating = savedState.getSerializable("RATING") as PreSalesCourseRating
            categoryIds = savedState.getSerializable("CATEGORY_IDS") as ArrayList<Int>?
            duration = savedState.getSerializable("DURATION") as ArrayList<Int>?
            partnerIds = savedState.getSerializable("PARTNER_IDS") as ArrayList<Int>?
            utmMedium = savedState.getString("UTM_MEDIUM")
            utmSource = savedState.getString("UTM_SOURCE")
            utmCampaign = savedState.getString("UTM_CAMPAIGN")
        } else {
            val intent = intent
            // Missing extras fall back to defaults. For example, createIntent with categoryId null
            // puts no CATEGORY_ID extra, so categoryId becomes 0. freeBestSetting defaults to true
            // in createIntent but reads as false when the extra is absent.
            sortBy = (intent.getSerializableExtra("SORT_BY") ?: CoursesAndProgramSortBy.SORT_BY_BEST_SELLING) as CoursesAndProgramSortBy
            filterBy = (intent.getSerializableExtra("FILTER_BY") ?: PriceSetup.ALL_COURSES) as PriceSetup
            categoryId = intent.getIntExtra("CATEGORY_ID", 0)
            freeBestSetting = intent.getBooleanExtra("FREE_BEST_SETTING", false)
            fromCategoryPage = intent.getBooleanExtra("FROM_CATEGORY_PAGE", false)
            openSearch = intent.getBooleanExtra("OPEN_SEARCH", false)
            rating = (intent.getSerializableExtra("RATING") ?: PreSalesCourseRating.ANY) as PreSalesCourseRating
            categoryIds = intent.getSerializableExtra("CATEGORY_IDS") as ArrayList<Int>?
            duration = intent.getSerializableExtra("DURATION") as ArrayList<Int>?
            partnerIds = intent.getSerializableExtra("PARTNER_IDS") as ArrayList<Int>?
            utmMedium = intent.getStringExtra("UTM_MEDIUM")
            utmSource = intent.getStringExtra("UTM_SOURCE")
            utmCampaign = intent.getStringExtra("UTM_CAMPAIGN")
        }
        // Runs after every field has been loaded, so the radio buttons and the view model start
        // from the same values.
        applySelections(sortBy, categoryId, filterBy, freeBestSetting, rating, categoryIds, duration, partnerIds)
        binding.rvSac.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any vertical movement hides the keyboard; a scroll with dy of 0 leaves it as it
                // is.
                if (dy > 0 || dy < 0) {
                    hideKeyboard()
                }
            }
        })
        // This is the last setup step. The view model gets the drawer width and whether search
        // should open at launch.
        viewModel.setUp(getDrawerWidth(), openSearch)
    }

    /**
     * Undoes what the isShowFilter state set: it hides the panel, turns nested scrolling back on
     * and unfreezes the list layout.
     */
    private fun enableListScrolling() {
        setFilterBarVisible(false)
        binding.scrollContainer.isNestedScrollingEnabled = true
        binding.rvSac.isNestedScrollingEnabled = true
        binding.rvSac.isLayoutFrozen = false
    }

    private fun setFilterBarVisible(shouldShow: Boolean) {
        // The visibility checks make a repeated call with the same value do nothing, so animations
        // are not replayed. Showing collapses the app bar, and hiding expands it again.
        if (shouldShow && binding.filterAndSort.visibility == View.GONE) {
            binding.appBarLayout.setExpanded(false, true)
            binding.filterAndSort.visibility = View.VISIBLE
            binding.filterAndSort.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.filter_slide_in))
            binding.viewOverlay.visibility = View.VISIBLE
            binding.viewOverlay.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.overlay_fade_in))
        } else if (!shouldShow && binding.filterAndSort.visibility == View.VISIBLE) {
            binding.appBarLayout.setExpanded(true, true)
            binding.viewOverlay.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.overlay_fade_out))
            binding.viewOverlay.visibility = View.GONE
            binding.filterAndSort.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.filter_slide_out))
            binding.filterAndSort.visibility = View.GONE
        }
    }

    private fun getDrawerWidth(): Int {
        // Integer division runs before the multiply, so the remainder is dropped. For example,
        // 1080 gives 270 then 810, and 1083 also gives 810.
        return ScreenUtils.getScreenWidth() / 4 * 3
    }

    /**
     * Hides all four duration sliders; callers then show at most one slider again.
     */
    private fun hideAllSliders() {
        binding.certificationDuration.durationContainer.visibility = View.GONE
        binding.allCoursesDuration.durationContainer.visibility = View.GONE
        binding.pgDuration.durationContainer.visibility = View.GONE
        binding.mastersDuration.durationContainer.visibility = View.GONE
    }

    /**
     * The launcher is registered in a property initializer, during construction, because the
     * result API requires registration before the activity is started.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        onResult(result)
    }

    private fun onResult(result: ActivityResult) {
        // Only RESULT_OK with PAYMENT_SUCCESS true closes this screen; any other result leaves it
        // open.
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            if (data != null && data.getBooleanExtra("PAYMENT_SUCCESS", false)) {
                finishWithPaymentSuccess()
            }
        }
    }

    /** BaseActivity has no showKeyboard: the search field takes the focus and the keyboard opens. */
    private fun showKeyboard(view: View) {
        view.requestFocus()
        // The focus is requested first so that the keyboard opened by the window's insets
        // controller types into this view.
        WindowCompat.getInsetsController(window, view).show(WindowInsetsCompat.Type.ime())
    }

    private fun finishWithPaymentSuccess() {
        // Passes the payment-success flag on to whoever started this screen, then closes it.
        val returnIntent = Intent()
        returnIntent.putExtra("PAYMENT_SUCCESS", true)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    private fun openPreSalesCourse(courseId: Int, isWebinar: Boolean) {
        // The tracking values are forwarded along with a fixed previous-page marker. Launching
        // through resultLauncher lets onResult see whether a payment completed.
        val intent = PreSalesCourseActivity.createIntentForWidget(applicationContext, courseId, isWebinar, utmSource = utmSource, utmMedium = utmMedium, utmCampaign = utmCampaign, prevPage = "PREV_IS_OTHER")
        resultLauncher.launch(intent)
    }

    /**
     * Checks the radio buttons that match the given values, then forwards the same values to the
     * view model. A value with no matching branch leaves its group unchanged.
     */
    private fun applySelections(sort: CoursesAndProgramSortBy, catId: Int, filter: PriceSetup, free: Boolean, rating: PreSalesCourseRating, catIds: ArrayList<Int>?, durIds: ArrayList<Int>?, partIds: ArrayList<Int>?) {
        when (sort) {
            CoursesAndProgramSortBy.SORT_BY_PRICE_ASC -> binding.rgSortBy.check(R.id.rbPriceLowToHigh)
            CoursesAndProgramSortBy.SORT_BY_PRICE_DESC -> binding.rgSortBy.check(R.id.rbPriceHighToLow)
            CoursesAndProgramSortBy.SORT_BY_BEST_SELLING -> binding.rgSortBy.check(R.id.rbBestSelling)
            CoursesAndProgramSortBy.SORT_BY_RATING -> binding.rgSortBy.check(R.id.rbTopRated)
            CoursesAndProgramSortBy.SORT_BY_RECENTLY_LAUNCHED -> binding.rgSortBy.check(R.id.rbRecentlyLaunched)
            else -> {}
        }
        // As in onCheckedChanged, all sliders are hidden before the chosen program's slider is
        // shown; free courses shows none.
        hideAllSliders()
        when (filter) {
            PriceSetup.FREE_COURSES -> binding.rbFreeCourses.isChecked = true
            PriceSetup.PG_PROGRAM -> {
                binding.rbPgProgram.isChecked = true
                binding.pgDuration.durationContainer.visibility = View.VISIBLE
            }
            PriceSetup.MASTERS_PROGRAM -> {
                binding.rbMastersProgram.isChecked = true
                binding.mastersDuration.durationContainer.visibility = View.VISIBLE
            }
            PriceSetup.CERTIFICATION_COURSE -> {
                binding.rbCertificationCourse.isChecked = true
                binding.certificationDuration.durationContainer.visibility = View.VISIBLE
            }
            PriceSetup.ALL_COURSES -> {
                binding.rbAllCourses.isChecked = true
                binding.allCoursesDuration.durationContainer.visibility = View.VISIBLE
            }
            else -> {}
        }
        when (rating) {
            PreSalesCourseRating.ANY -> binding.rbAnyRating.isChecked = true
            PreSalesCourseRating.STAR_3 -> binding.rbThreeStar.isChecked = true
            PreSalesCourseRating.STAR_4 -> binding.rbFourStar.isChecked = true
            PreSalesCourseRating.STAR_5 -> binding.rbFiveStar.isChecked = true
            else -> {}
        }
        // The view model receives the arguments as given, including any null lists.
        viewModel.applyFilters(sort, catId, filter, free, rating, catIds, durIds, partIds)
    }

    private fun resetFilterChecks() {
        // Resets the three groups to the same defaults the fields start with: best selling, any
        // rating and all courses.
        binding.rbBestSelling.isChecked = true
        binding.rbAnyRating.isChecked = true
        binding.rbAllCourses.isChecked = true
    }

    private fun showDialog(dialogFragment: BaseBottomSheetDialog, tag: String): Int {
        // Any fragment already shown with this tag is removed in the same transaction that shows
        // the new dialog. The transaction is added to the back stack, and the method returns what
        // show returns for it.
        val ft = supportFragmentManager.beginTransaction()
        val previousFragment = supportFragmentManager.findFragmentByTag(tag)
        if (previousFragment != null) {
            ft.remove(previousFragment)
        }
        ft.addToBackStack(null)
        return dialogFragment.show(ft, tag)
    }

    companion object {
        /**
         * Each null argument skips its extra, so setupViews falls back to its own default for that
         * key. The three tracking parameters have no defaults and must always be passed, even as
         * null.
         */
        fun createIntent(context: Context, sortBy: CoursesAndProgramSortBy? = CoursesAndProgramSortBy.SORT_BY_BEST_SELLING, filterBy: PriceSetup? = PriceSetup.ALL_COURSES, categoryId: Int? = null, freeBestSetting: Boolean? = true, fromCategoryPage: Boolean? = false, openSearch: Boolean? = false, rating: PreSalesCourseRating? = PreSalesCourseRating.ANY, categoryIds: ArrayList<Int>? = ArrayList(), duration: ArrayList<Int>? = ArrayList(), partnerIds: ArrayList<Int>? = ArrayList(), utmSource: String?, utmMedium: String?, utmCampaign: String?): Intent {
            val intent = Intent(context, SeeAllCoursesActivity::class.java)
            sortBy?.let { intent.putExtra("SORT_BY", it) }
            filterBy?.let { intent.putExtra("FILTER_BY", it) }
            categoryId?.let { intent.putExtra("CATEGORY_ID", it) }
            freeBestSetting?.let { intent.putExtra("FREE_BEST_SETTING", it) }
            fromCategoryPage?.let { intent.putExtra("FROM_CATEGORY_PAGE", it) }
            openSearch?.let { intent.putExtra("OPEN_SEARCH", it) }
            rating?.let { intent.putExtra("RATING", it) }
            categoryIds?.let { intent.putExtra("CATEGORY_IDS", it) }
            duration?.let { intent.putExtra("DURATION", it) }
            partnerIds?.let { intent.putExtra("PARTNER_IDS", it) }
            utmMedium?.let { intent.putExtra("UTM_MEDIUM", it) }
            utmSource?.let { intent.putExtra("UTM_SOURCE", it) }
            utmCampaign?.let { intent.putExtra("UTM_CAMPAIGN", it) }
            return intent
        }
    }
}
