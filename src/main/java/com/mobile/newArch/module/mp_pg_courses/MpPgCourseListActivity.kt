/*
 * Runs a program screen that lists courses under up to three tabs, with a progress card, a
 * validity banner and an embedded certificate panel, and leaves all data loading to
 * MpPgCourseListViewModel. Launch extras or saved state are parsed in readArgs and handed to the
 * view model through setProgramData, and then onResume and swipe-to-refresh start the same set of
 * fetches. The view model answers through one MpPgEvent stream and several progress LiveData
 * streams, which observeData turns into navigation, dialogs, loading indicators and card text. The
 * flags shouldReload and refreshing, along with the remembered selectedTab, decide when data is
 * fetched again and whether a tab is reselected after a load.
 */
package com.mobile.newArch.module.mp_pg_courses

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.webkit.MimeTypeMap
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.microsoft.clarity.base.BaseDialogFragment
import com.microsoft.clarity.certificate.CertificateProgressFragment
import com.microsoft.clarity.s50.t0 as FragmentOnBackPressed
import com.microsoft.clarity.databinding.ActivityMpPgClpCoursesBinding
import com.microsoft.clarity.ma0.e as ProgramStatusDialog
import com.microsoft.clarity.events.MpPgEvent
import com.microsoft.clarity.xl.b as LoadingHelper
import com.microsoft.clarity.plcdialog.PlcDetailsDialog
import com.microsoft.clarity.progress.ProgressInfo
import com.mobile.simplilearn.R
import com.microsoft.clarity.w90.u as BranchShare
import com.microsoft.clarity.lb0.l as Constants
import com.microsoft.clarity.utils.applyInsetMargin
import com.microsoft.clarity.utils.applyInsetPadding
import com.microsoft.clarity.lb0.l0.Companion.Y as isOffline
import com.microsoft.clarity.utils.toLmsCourse
import com.mobile.newArch.base.BaseActivity
import com.mobile.newArch.module.course_details.content_player.ContentPlayerActivity
import com.mobile.newArch.module.course_details.course_update.CourseUpdateActivity
import com.mobile.newArch.module.course_details.lms_environment.LmsCourseDetailsActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import com.mobile.newArch.module.mp_pg_courses.CourseInfoDialog as CourseAccessDialog
import com.mobile.newArch.module.mp_pg_courses.ProgramNoticeDialog as MpPgInfoDialog
import com.mobile.newArch.module.mp_pg_courses.ProgramOptionsDialog as MpPgOptionsBottomSheet
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Acts as its own TabLayout listener so tab changes reach the view model. setupTabs detaches and
 * reattaches the listener while it builds tabs.
 */
class MpPgCourseListActivity : BaseActivity(), KoinComponent,
        TabLayout.OnTabSelectedListener {

    private lateinit var binding: ActivityMpPgClpCoursesBinding
    /**
     * Koin builds the view model with the application context and this activity as parameters, so
     * the view model gets an activity reference from its first creation.
     */
    private val viewModel: MpPgCourseListViewModel by viewModel(parameters = { parametersOf(applicationContext, this) })

    /**
     * Starts true so the first onResume loads everything. It is set true again before opening
     * course details, and by the reload event, so the next onResume fetches again.
     */
    private var shouldReload = true
    /**
     * Filled from the arguments with an empty-string fallback, and later passed to the PLC details
     * dialog.
     */
    private var programTitle: String = ""

    // Centralized loading helper
    private var loadingHelper: LoadingHelper? = null
    /**
     * Holds the secondary tab if setupTabs created one. After each data load it is selected again
     * unless a swipe refresh is running.
     */
    private var selectedTab: TabLayout.Tab? = null
    /**
     * Set by swipe-to-refresh and cleared on refreshComplete. While it is true,
     * selectPendingTabIfHidden does not change the selected tab.
     */
    private var refreshing = false

    companion object {
        /**
         * The five progress arguments are expected to be JSON strings, because readArgs parses
         * each one with Gson into ProgressInfo. No cohort id is put here, so a fresh launch always
         * reads an empty cohort id.
         */
        fun createIntent(
            context: Context, title: String?, product: Constants.h?,
            programId: Int, isBootcamp: Boolean, daysLeft: Int?,
            plc: Boolean, progress: String?, oslProgress: String?,
            sessionProgress: String?, projectProgress: String?,
            quizProgress: String?, isBlended: Boolean
        ): Intent {
            return Intent(context, MpPgCourseListActivity::class.java).apply {
                putExtra("PROGRAM_TITLE", title)
                putExtra("PROGRAM_ID", programId)
                putExtra("PROGRAM_PRODUCT_TYPE", product)
                putExtra("IS_BOOTCAMP", isBootcamp)
                putExtra("ACCESS_DAYS_LEFT", daysLeft)
                putExtra("IS_PLC_PROGRAM", plc)
                putExtra("PROGRESS", progress)
                putExtra("EXTRA_OSL_PROGRESS", oslProgress)
                putExtra("EXTRA_SESSION_PROGRESS", sessionProgress)
                putExtra("EXTRA_PROJECT_PROGRESS", projectProgress)
                putExtra("EXTRA_TEST_PROGRESS", quizProgress)
                putExtra("IS_BLENDED", isBlended)
            }
        }
    }

    /**
     * Registered as a field initialiser so it exists before the activity starts. Only a RESULT_OK
     * reply that has RELOAD_DATA set to true and an EXTRA_ELEARNING_ID other than -1 reloads that
     * one course. Any other reply is ignored.
     */
    private val reloadLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                if (data.getBooleanExtra("RELOAD_DATA", false)) {
                    val eleId = result.data?.getIntExtra("EXTRA_ELEARNING_ID", -1)
                    if (eleId != null && eleId != -1){
                        viewModel.reloadCourse(eleId)
                    }
                }
            }
        }
    }

    override fun initView() {
        // setupViewModel has already assigned binding. It is assigned again here from the same
        // viewDataBinding.
        binding = viewDataBinding as ActivityMpPgClpCoursesBinding
        // Restore or init data
        (savedState ?: intent?.extras)?.let { readArgs(it) }
        // A view model kept from the screen before still listens to that screen's dialogs.
        if (savedState != null) viewModel.bind(this)

        loadingHelper = LoadingHelper(this)
        // Runs the same fetches as onResume but shows the progress overlay instead of the loading
        // helper. Cohort details are requested only when a cohort id exists.
        binding.swipeRefresh.setOnRefreshListener {
            refreshing = true
            binding.progressOverlay.visibility = View.VISIBLE
            viewModel.fetchCourses()
            if (viewModel.getCohortId().isNotEmpty()) viewModel.fetchCohortDetails()
            viewModel.fetchProgress()
            viewModel.fetchCertificate()
        }

        viewModel.onScreenCreated()
        window.statusBarColor = getColor(R.color.status_bar)

        // Back press callback
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.certificateContainer.visibility == View.VISIBLE) {
                    hideCertificateFragment()
                } else {
                    handleBackPress()
                }
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_mp_pg_clp_courses

    override fun getScreenTitle(): String = ""

    override fun bindViewModel() {
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
    }

    override fun observeData() {
        // The when block checks the event flags from top to bottom and runs only the first one
        // that is true, so an event with several flags set acts only on the earliest branch
        // listed.
        viewModel.getEvents().observe(this) { event: MpPgEvent? ->
            event?.let { e ->
                when {
                    e.openCourse -> openCourseUpdateFlow()
                    e.openComponent -> openCourseByType()
                    e.openCertificateTab -> openCourseDetailsPage()
                    // Mirrors the back-press callback: the certificate panel is closed first, and
                    // otherwise the dispatcher runs the normal back handling.
                    e.backPressed -> if (binding.certificateContainer.visibility == View.VISIBLE) hideCertificateFragment() else onBackPressedDispatcher.onBackPressed()
                    // Builds the tabs, if none exist yet, before reselecting the remembered tab,
                    // so the tab being selected already belongs to the TabLayout.
                    e.dataLoaded -> { setLoading(false); setupTabs(); selectPendingTabIfHidden() }
                    e.showLoading -> setLoading(true)
                    e.hideLoading -> setLoading(false)
                    e.refreshComplete -> { setLoading(false); refreshing = false; binding.swipeRefresh.isRefreshing = false; binding.progressOverlay.visibility = View.GONE }
                    e.showPlcDialog -> showPlcDialog()
                    // The fourth argument tells the options sheet whether the program has a
                    // cohort, since the other sheet arguments are fixed as true, false, false.
                    e.showOptions -> { viewModel.trackOptionsOpened(); MpPgOptionsBottomSheet.newInstance(true, false, false, viewModel.getCohortId().isNotEmpty()).show(supportFragmentManager, "") }
                    // The access dialog's update flag is true when the update course either has an
                    // update or requires one.
                    e.showCourseAccess -> CourseAccessDialog.newInstance(viewModel.getUpdateCourse()?.getValidityDays(), viewModel.getUpdateCourse()?.getDaysLeft(), viewModel.getUpdateCourse()?.hasUpdate() == true || viewModel.getUpdateCourse()?.isUpdateRequired() == true).show(supportFragmentManager, "")
                    e.showInfoDialog -> { setLoading(false); MpPgInfoDialog.newInstance().show(supportFragmentManager, "") }
                    // The validity banner is reconsidered only when exactly three tabs exist and
                    // the first is selected. The date label is refreshed every time.
                    e.validityLoaded -> { bindDateLabel(); if (binding.tabLayout.tabCount == 3 && binding.tabLayout.selectedTabPosition == 0) updateBannerVisibility() }
                    e.showProgramStatus -> {
                        setLoading(false)
                        // In course-level view, completion means the update course has 0 days
                        // left. Otherwise it means the remaining count is 0, and a null count
                        // becomes -1, which counts as not complete.
                        val isBootcampComplete = if (viewModel.isCourseLevelView()) viewModel.getUpdateCourse()?.getDaysLeft() == 0 else (viewModel.getRemainingCount().value ?: -1) == 0
                        val isBlended = viewModel.isCourseLevelView()
                        // The course-level flag is read for the dialog and then cleared, so the
                        // next status dialog uses the program-level check unless the view model
                        // sets the flag again.
                        viewModel.setCourseLevelView(false)
                        ProgramStatusDialog.a(isBootcampComplete, isBlended).show(supportFragmentManager, "")
                    }
                    // The pair's first value asks for the progress page and the second names the
                    // source, which is used for tracking and stored with setProgressPageSource.
                    e.certificatePage.first -> {
                        val certStatus = viewModel.getCertificate()?.getDetails()?.getStatus()
                        // A certificate that is already issued with status "certified" or
                        // "view_certificate" does not open the progress page at all.
                        if ((certStatus == "certified" || certStatus == "view_certificate") && viewModel.isCertificateIssued()) return@observe

                        viewModel.onProgressPageOpened()
                        viewModel.trackCertificateEvent(e.certificatePage.second, null, "sl_lms_app_progress_page_opened")
                        if (e.certificatePage.second == "meet criteria") viewModel.trackCertificateEvent(null, null, "sl_lms_app_pdp_meet_criteria")
                        if (e.certificatePage.second == "cert template") viewModel.trackCertificateTemplate("PDP")
                        viewModel.setProgressPageSource(e.certificatePage.second)

                        // The main content is hidden while the panel shows. replace leaves only
                        // one fragment in the certificate container, however many times this runs.
                        binding.cdlMcRoot.visibility = View.GONE
                        binding.certificateContainer.visibility = View.VISIBLE
                        val fragment = CertificateProgressFragment.newInstance(true)
                        supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit)
                            .replace(R.id.certificate_fragment_container, fragment)
                            .commit()

                        viewModel.onCertificatePageShown()
                    }
                    e.shareCertificate -> {
                        viewModel.trackCertificateEvent("cert template", null, "sl_lms_app_program_certificate_share")
                        shareCertificate(viewModel.getCertificate()?.getDetails()?.getCertificateUrl(), viewModel.getCertificate()?.getDetails()?.getCertificateId()?.toString())
                    }
                    e.shareOnLinkedIn -> {
                        viewModel.trackCertificateEvent("cert template", null, "sl_lms_app_program_certificate_linkedin_share")
                        shareToLinkedIn(viewModel.getCertificate()?.getDetails()?.getCertificateUrl(), viewModel.getCertificate()?.getDetails()?.getCertificateId()?.toString())
                    }
                    e.downloadCertificate -> {
                        viewModel.trackCertificateEvent("cert template", null, "sl_lms_app_program_certificate_download")
                        downloadCertificate()
                    }
                    // After the progress card hides, the validity banner may take its place, so
                    // its visibility is worked out again.
                    e.hideProgressCard -> {
                        binding.progressCard.root.visibility = View.GONE
                        updateBannerVisibility()
                    }
                    // The progress card and the validity banner are never left visible together by
                    // this branch.
                    e.showProgressCard -> {
                        binding.progressCard.root.visibility = View.VISIBLE
                        binding.tvValidity.visibility = View.GONE
                    }
                    e.hideProgressAndValidity -> {
                        binding.progressCard.root.visibility = View.GONE
                        binding.tvValidity.visibility = View.GONE
                    }
                    e.showMessage -> showSnackbar(binding.cdlMcRoot, e.message)
                    // Calls onResume directly so that its fetch block runs now, with shouldReload
                    // already true.
                    e.reload -> { shouldReload = true; onResume()}
                    e.openCourseUpdate -> startActivity(
                        CourseUpdateActivity.Companion.newIntent(
                            this,
                            viewModel.getUpdateCourse()?.getElearningId()!!,
                            viewModel.getUpdateCourse()?.isUpdateRequired()!!
                        )
                    )

                    // Launched through reloadLauncher so a result from the update screen can
                    // reload just the updated course. The required flag is passed as false.
                    e.openCourseUpdateForResult -> reloadLauncher.launch(CourseUpdateActivity.Companion.newIntent(
                        this,
                        viewModel.getUpdateCourseId(),
                        false
                    ))
                    e.showInfoPopup -> {
                        val dialog = Dialog(this, R.style.InfoDialogTheme).apply {
                            setContentView(R.layout.dialog_info_popup)
                            show()
                            // The dialog takes 90% of the screen width. For example, a 1080 px
                            // wide display gives 972 px. It is sized after show() is called, with
                            // a transparent window background.
                            val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
                            window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                            window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                        }
                    }
                }
            }
        }


        // VIEW_COHORT_DETAILS opens the cohort dialog, and VALIDITY shows the loader while
        // validity is fetched again. Other options are ignored here.
        viewModel.getSelectedOption().observe(this) { details: MpPgOptionsBottomSheet.Option? ->
            details?.let { d ->
                when (d) {
                    MpPgOptionsBottomSheet.Option.VIEW_COHORT_DETAILS ->
                        CohortDetailsDialog.newInstance().show(supportFragmentManager, "")
                    MpPgOptionsBottomSheet.Option.VALIDITY -> {
                        setLoading(true)
                        viewModel.refreshValidity()
                    }
                    else -> Unit
                }
            }
        }

        // Values are treated as seconds, since they are divided by 3600 to show hours. For
        // example, completed 5400 and total 7200 give a bar at 75%, and required 3600 puts the
        // marker at 0.5 and shows "1.5 hrs" and "1.0 hrs". A null total falls back to 1.
        viewModel.getLearningProgress().observe(this) { timeInfo ->
            timeInfo?.let {
                val completed = it.getCompleted()?.toFloat() ?: 0f
                val required  = it.getTotal()?.toFloat() ?: 1f
                val percent = ((completed / required) * 100).toInt()
                val noRequired = it.getRequired()?.toFloat() ?: 0f
                val requiredFraction = noRequired / required

                // Position the marker at the required fraction of the total time
                val guideline = binding.progressCard.marker
                val params = guideline.layoutParams as ConstraintLayout.LayoutParams
                // guidePercent takes a fraction from 0 to 1 of the parent's width, and reassigning
                // layoutParams makes the change take effect.
                params.guidePercent = requiredFraction
                guideline.layoutParams = params

                animateProgress(binding.progressCard.progressBarLearning, percent)

                // Texts
                binding.progressCard.tvLearningCompleted.text = "${String.format("%.1f", completed / 3600)} hrs of learning completed"
                binding.progressCard.tvLearningTarget.text = "Complete at least ${String.format("%.1f", noRequired / 3600)} hrs of learning"

                // Hide other sections
                binding.progressCard.progressBarNonPlcLearning.visibility = View.GONE
                binding.progressCard.tvNonPlcProgress.visibility = View.GONE
                binding.progressCard.nonPlcSubtitle.visibility = View.GONE
                binding.progressCard.nonPlcTitle.visibility = View.GONE
                binding.progressCard.nonPlcIcon.visibility = View.GONE
            }
        }

        viewModel.getNonPlcProgress().observe(this) { topicInfo ->
            topicInfo?.let {
                // For example, 3 completed out of 4 required gives 75%. A null required count
                // falls back to 1 in the percentage, but the text below prints the raw values.
                val percent = ((it.getCompleted()?.toFloat() ?: 0f) / (it.getRequired()?.toFloat() ?: 1f) * 100).toInt()
                animateProgress(binding.progressCard.progressBarNonPlcLearning, percent)
                binding.progressCard.tvNonPlcProgress.text = "${it.getCompleted()} of ${it.getRequired()}${getString(R.string.completed_suffix).lowercase(Locale.ROOT)}"

                // Hide other sections
                binding.progressCard.progressBarLearning.visibility = View.GONE
                binding.progressCard.tvLearningCompleted.visibility = View.GONE
                binding.progressCard.tvLearningLabel.visibility = View.GONE
                binding.progressCard.tvLearningTarget.visibility = View.GONE
                binding.progressCard.marker.visibility = View.GONE
            }
        }


        viewModel.getProjectProgress().observe (this) { projectInfo ->
            projectInfo?.let {
                if (it.getRequired() != 0) {
                    // The plural depends only on the required count: 1 gives "project" and 2 or
                    // more gives "projects".
                    binding.progressCard.tvProjectsPassed.text = "${it.getCompleted()}/${it.getRequired()} project${if ((it.getRequired() ?: 0) > 1) "s" else ""} passed"
                    binding.progressCard.tvProjectsTarget.text = "Pass ${it.getRequired()} project${if ((it.getRequired() ?: 0) > 1) "s" else ""}"
                }
                else {
                    // A required count of 0, or a null value from the stream, hides all three
                    // project widgets. No branch here shows them again.
                    binding.progressCard.tvProjectsPassed.visibility = View.GONE
                    binding.progressCard.tvProjectsTarget.visibility = View.GONE
                    binding.progressCard.projectsIcon.visibility = View.GONE
                }
            }
                ?: run {
                    binding.progressCard.tvProjectsPassed.visibility = View.GONE
                    binding.progressCard.tvProjectsTarget.visibility = View.GONE
                    binding.progressCard.projectsIcon.visibility = View.GONE
                }
        }

        viewModel.getTestProgress().observe(this) { quizInfo ->
            quizInfo?.let {
                if (it.getRequired() != 0) {
                    // The completed line always uses "test(s)", while the target line picks "test"
                    // or "tests" from the required count, as the projects do.
                    binding.progressCard.tvTestsCompleted.text = "${it.getCompleted()}/${it.getRequired()} test(s) completed"
                    binding.progressCard.tvTestsTarget.text = "Pass ${it.getRequired()} test${if ((it.getRequired() ?: 0) > 1) "s" else ""}"
                }
                else {
                    binding.progressCard.tvTestsCompleted.visibility = View.GONE
                    binding.progressCard.tvTestsTarget.visibility = View.GONE
                    binding.progressCard.testsIcon.visibility = View.GONE
                }
            }
                ?: run {
                    binding.progressCard.tvTestsCompleted.visibility = View.GONE
                    binding.progressCard.tvTestsTarget.visibility = View.GONE
                    binding.progressCard.testsIcon.visibility = View.GONE
                }
        }
    }

    override fun setupViewModel() {
        // BaseActivity calls this before initView
        binding = viewDataBinding as ActivityMpPgClpCoursesBinding
        // Only the listed sides get inset padding or margin, so each view avoids the system bars
        // on those edges alone.
        binding.ctlMc.applyInsetPadding(right = true)
        binding.rvCourseList.applyInsetPadding(top = true, bottom = true, left = true)
        binding.errorLayout.errorContainer.applyInsetMargin(left = true)
        binding.limitedAccess.applyInsetMargin(left = true)
    }

    /**
     * Hiding also clears the progress overlay and the swipe spinner, so every path that ends
     * loading stops all three indicators.
     */
    fun setLoading(isShown: Boolean) {
        if (isShown) {
            loadingHelper?.c(binding.cdlMcRoot)
        } else {
            loadingHelper?.a()
            binding.progressOverlay.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (shouldReload) {
            // The flag is cleared before fetching, so one request to reload leads to exactly one
            // round of fetches, even if onResume runs again.
            shouldReload = false
            setLoading(true)
            viewModel.fetchCourses()
            if (viewModel.getCohortId().isNotEmpty()) viewModel.fetchCohortDetails()
            viewModel.fetchProgress()
            viewModel.fetchCertificate()
        }
    }


    /**
     * Only the title, id, product type and cohort id are saved. On restore, readArgs gets defaults
     * for the other keys (false, 0) and null progress objects, because Gson returns null for a
     * null string.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("PROGRAM_TITLE", viewModel.getProgramTitle().value)
        outState.putInt("PROGRAM_ID", viewModel.getProgramId())
        outState.putSerializable("PROGRAM_PRODUCT_TYPE", viewModel.getProductType())
        outState.putString("COHORT_ID", viewModel.getCohortId())
    }

    /**
     * The same parser serves both the launch intent and saved state. The cohort id is present only
     * in saved state, and a missing one becomes an empty string.
     */
    private fun readArgs(b: Bundle) {
        programTitle = b.getString("PROGRAM_TITLE") ?: ""

        // -1 marks a missing program id.
        val programId = b.getInt("PROGRAM_ID", -1)
        val product = b.getSerializable("PROGRAM_PRODUCT_TYPE") as Constants.h
        val cohort = b.getString("COHORT_ID")
        val isBootcamp = b.getBoolean("IS_BOOTCAMP", false)
        val daysLeft = b.getInt("ACCESS_DAYS_LEFT")
        val isPlc = b.getBoolean("IS_PLC_PROGRAM", false)
        val isBlended = b.getBoolean("IS_BLENDED")

        val gson = Gson()
        val progress = gson.fromJson(b.getString("PROGRESS"), ProgressInfo::class.java)
        val oslProgress = gson.fromJson(b.getString("EXTRA_OSL_PROGRESS"), ProgressInfo::class.java)
        val sessionProgress = gson.fromJson(b.getString("EXTRA_SESSION_PROGRESS"), ProgressInfo::class.java)
        val projectProgress = gson.fromJson(b.getString("EXTRA_PROJECT_PROGRESS"), ProgressInfo::class.java)
        val testProgress = gson.fromJson(b.getString("EXTRA_TEST_PROGRESS"), ProgressInfo::class.java)

        viewModel.setProgramData(programTitle, programId, product, cohort ?: "", isBootcamp, daysLeft, isPlc, progress, oslProgress, sessionProgress, projectProgress, testProgress, isBlended)

    }

    /**
     * A missing validity or expiry falls back to epoch second 0. The date is shown in the device's
     * time zone as the day of month, a short month name and a short weekday. The touch listener is
     * set again each time this runs.
     */
    private fun bindDateLabel() {
        val ePlc = viewModel.getValidityInfo()
        val epochSeconds = ePlc?.getExpiryEpochSeconds() ?: 0L
        val expiryDate = Instant.ofEpochSecond(epochSeconds).atZone(ZoneId.systemDefault()).toLocalDate()
        binding.tvValidity.text = getString(R.string.valid_till_date, expiryDate.format(DateTimeFormatter.ofPattern("d MMM, EEE")))
        binding.tvValidity.setOnTouchListener { _, event -> handleDrawableTouch(binding.tvValidity, event)}
    }

    // Dismisses the validity banner when its end drawable is tapped
    private fun handleDrawableTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Compares the raw screen X of the touch with the view's right edge, minus its padding
            // and the width of the end drawable at index 2. Only an ACTION_DOWN inside that strip
            // is consumed and hides the banner.
            val drawableRight = binding.tvValidity.right - binding.tvValidity.paddingRight
            if (event.rawX >= drawableRight - binding.tvValidity.compoundDrawables[2].bounds.width()) {
                binding.tvValidity.visibility = View.GONE
                viewModel.setValidityBannerDismissed(true)
                return true
            }
        }
        return false
    }

    private fun openUrl(url: String) {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        startActivity(i)
    }

    private fun showHelpDialog() {
        com.microsoft.clarity.dn.b.a(this, true).show()
    }

    /**
     * Any fragment already using the tag is removed in the same transaction. Adding to the back
     * stack lets back dismiss the dialog, and show(transaction, tag) commits the transaction.
     */
    private fun showDialogFragment(fragment: BaseDialogFragment, tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.findFragmentByTag(tag)?.let {
            transaction.remove(it)
        }
        transaction.addToBackStack(null)
        fragment.show(transaction, tag)
    }

    /**
     * Nothing is shown when the view model has no PLC info or newInstance returns null. The fixed
     * tag means a second request replaces an open dialog instead of stacking one on top.
     */
    private fun showPlcDialog() {
        viewModel.getPlcInfo()?.let { plcInfo ->
            PlcDetailsDialog.newInstance(plcInfo, programTitle)?.let { dialog ->
                showDialogFragment(dialog, "PLC_DIALOG")
            }
        }
    }

    /**
     * Animates the bar's "progress" property from its current value to the target, after a 250 ms
     * delay, over 250 ms, slowing down near the end.
     */
    private fun animateProgress(bar: ProgressBar, target: Int) {
        ObjectAnimator.ofInt(bar, "progress", target).apply {
            startDelay = 250
            duration = 250
            interpolator = DecelerateInterpolator()
        }.start()
    }

    /**
     * Only OSL courses whose component type is "test" go to the test tab. Every other selected
     * course opens in the content player.
     */
    private fun openCourseByType() {
        viewModel.getSelectedCourse()?.let {
            if(it.isOsl() && it.getComponentType() == "test") openTestTab()
            else openContentPlayer()
        }
    }

    private fun openCourseDetailsPage() {
        viewModel.getSelectedCourse()?.let { course ->
            val data = Bundle().apply {
                // The course is converted to its LMS form before it is serialised. Tracking
                // records whether it is started or completed, with "PDP" as the source.
                val cr = toLmsCourse(course)
                viewModel.trackCourseOpened(cr.getElearningId(),cr.getTitle(),cr.isStarted()||cr.isCompleted(),"PDP")
                putString("COURSE_MODEL", Gson().toJson(cr).toString())
                putParcelable("EXTRA_PROGRESS_INFO", viewModel.getProgressInfo())
                putBoolean("IS_BOOTCAMP", viewModel.isBootcamp())
                // Set before the new screen starts, so that returning here fetches everything
                // again.
                shouldReload = true
                putBoolean("OPEN_CERT_TAB",true)
                putInt("PROGRAM_ID", viewModel.getProgramId())
                putString("PROGRAM_NAME", viewModel.getProgramTitle().value)
            }
            startActivity(LmsCourseDetailsActivity.createBundleIntent(this@MpPgCourseListActivity, data))
            overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
        }
    }

    /**
     * Unlike the other details routes, the course is serialised without conversion, the component
     * id is passed as TEST_ID, and shouldReload is left unchanged.
     */
    private fun openTestTab() {
        viewModel.getSelectedCourse()?.let { course ->
            val data = Bundle().apply {
                putString("COURSE_MODEL", Gson().toJson(course).toString())
                putParcelable("EXTRA_PROGRESS_INFO", viewModel.getProgressInfo())
                putBoolean("OPEN_TEST_TAB", true)
                putInt("TEST_ID", course.getComponentId())
                putInt("PROGRAM_ID", viewModel.getProgramId())
                putString("PROGRAM_NAME", viewModel.getProgramTitle().value)
            }
            startActivity(LmsCourseDetailsActivity.createBundleIntent(this@MpPgCourseListActivity, data))
        }
    }

    private fun openContentPlayer() {
        viewModel.getSelectedCourse()?.let { course ->
            val b = Bundle().apply {
                putInt("E_LEARNING_ID", course.getElearningId())
                // -1 is passed for the topic id. OSL courses also pass their component id and the
                // FLIP flag.
                putInt("TOPIC_ID", -1)
                if (course.isOsl()) {
                    putInt("CURRENT_OSL_COMPONENT_ID", course.getComponentId())
                    putBoolean("FLIP", true)
                }
                putBoolean("IS_FROM_LMS_PAGE", false)
                putString("COHORT_ID", viewModel.getCohortId())
                putString("PREVIOUS_SCREEN_CTA", viewModel.getPreviousScreenCta())
                putString("PREVIOUS_SCREEN", "my courses")
            }
            startActivity(ContentPlayerActivity.createIntent(this@MpPgCourseListActivity, b))
        }
    }

    /**
     * Picks one of three routes: an update that exists and is required opens the update screen
     * with required set to true; otherwise, a course with LMS content opens the details page and
     * marks the list for reload; anything else shows the help dialog, whether or not its content
     * type is "Doc".
     */
    private fun openCourseUpdateFlow() {
        viewModel.getSelectedCourse()?.let { course ->
            try {
                if (course.hasUpdate() && course.isUpdateRequired()) {
                    startActivity(
                        CourseUpdateActivity.Companion.newIntent(
                            this,
                            course.getElearningId(),
                            true
                        )
                    )
                } else if (course.getLmsContentCount() > 0) {
                    val data = Bundle().apply {
                        val cr = toLmsCourse(course)
                        putString("COURSE_MODEL", Gson().toJson(cr).toString())
                        putParcelable("EXTRA_PROGRESS_INFO", viewModel.getProgressInfo())
                        shouldReload = true
                        putString("COHORT_ID", viewModel.getCohortId())
                        putInt("PROGRAM_ID", viewModel.getProgramId())
                        putString("PROGRAM_NAME", viewModel.getProgramTitle().value)
                    }
                    startActivity(LmsCourseDetailsActivity.createBundleIntent(this@MpPgCourseListActivity, data))
                    overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
                } else {
                    if (course.getContentType().equals("Doc", ignoreCase = true)) {
                        Log.d("androidSupportStatus", "doc")
                        showHelpDialog()
                    } else {
                        showHelpDialog()
                        Log.d("androidSupportStatus", "esle")
                    }
                }
            } catch (e: Exception) {

            }
        }
    }


    private fun updateBannerVisibility() {
        // isBootCamp holds the banner-dismissed flag here. The banner shows only if it was not
        // dismissed, a cohort id exists and an expiry time is known.
        val isBootCamp = viewModel.isValidityBannerDismissed()
        val validRemaining = viewModel.getValidityInfo()
        val hasValidity = !isBootCamp && viewModel.getCohortId().isNotEmpty() && validRemaining?.getExpiryEpochSeconds() != null
        binding.tvValidity.visibility = if (hasValidity) View.VISIBLE else View.GONE
    }

    /**
     * Only the tab position is forwarded. This runs only while setupTabs has the listener
     * attached.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            val index = it.position
            viewModel.onTabSelected(index)
        }
    }

    /**
     * Skipped during a swipe refresh so that a refresh does not move the user to another tab.
     */
    private fun selectPendingTabIfHidden() { if (!refreshing) binding.tabLayout.selectTab(selectedTab) }

    private fun setupTabs() {
        // The listener is detached while tabs are built, so the automatic selection of the first
        // added tab does not reach the view model.
        binding.tabLayout.removeOnTabSelectedListener(this)
        setLoading(false)

        // Tabs are built only once. Later data loads keep the existing tabs, even if visibility
        // has changed since. Tab positions depend on which tabs are visible: if the primary tab is
        // hidden, the secondary tab sits at index 0.
        if (binding.tabLayout.tabCount == 0) {
            if (viewModel.isPrimaryTabVisible())   {             binding.tabLayout.addTab(binding.tabLayout.newTab().apply { setText(R.string.primary_tab_title)}); updateBannerVisibility()}
            if (viewModel.isSecondaryTabVisible())   {             binding.tabLayout.addTab(binding.tabLayout.newTab().also{ selectedTab= it }.apply{ setText(R.string.secondary_tab_title)})}
            if (viewModel.isTertiaryTabVisible())   {             binding.tabLayout.addTab(binding.tabLayout.newTab().apply { setText(R.string.tertiary_tab_title)})}
        }

        binding.tabLayout.addOnTabSelectedListener(this)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    fun downloadCertificate() {
        // When isOffline(this) returns true, a toast is shown and nothing is queued.
        if (
             isOffline((this))) {
            Toast.makeText(
                this,
                resources.getString(R.string.no_internet),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // A claimed certificate, when present, supplies both the download URL and the id.
        // Otherwise both come from the certificate details.
        val url = if (viewModel.getClaimedCertificate().value != null) {
            viewModel.getClaimedCertificate().value?.getDownloadUrl()
        } else {
            viewModel.getCertificate()?.getDetails()?.getDownloadUrl()
        }

        val enrollId = if (viewModel.getClaimedCertificate().value != null){
            viewModel.getClaimedCertificate().value?.getCertificateId()
        } else {
            viewModel.getCertificate()?.getDetails()?.getCertificateId()
        }

        val uri = Uri.parse(url)

        // The extension is taken from the URL, then from the parsed Uri's string, and finally
        // defaults to "pdf". For example, a program titled "Data Science" with id 42 and no
        // extension in the URL saves as "Data Science_42.pdf" in Downloads.
        var extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension.isEmpty()) {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            if (extension.isEmpty()) {
                extension = "pdf"
            }
        }

        val request = DownloadManager.Request(uri).apply {
            setTitle(getString(R.string.certificate_download_title))
            setDescription(getString(R.string.certificate_download_description))
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "${viewModel.getProgramTitle().value?:""}_${enrollId}.$extension"
            )
            setVisibleInDownloadsUi(true)
            allowScanningByMediaScanner()
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        }


        // The download runs in the system DownloadManager. A notification appears when it
        // finishes, and the toast only confirms that it was queued.
        val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        dm.enqueue(request)
        Toast.makeText(
            this,
            resources.getString(R.string.download_started),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * An anonymous subclass of BranchShare.d is constructed with the title, the URL (in two
     * positions) and the id. Its overridden d puts the string it receives into a plain-text
     * ACTION_SEND chooser.
     */
    fun shareCertificate(url: String?, b: String?) {
        object : BranchShare.d(
            this,
            viewModel.getProgramTitle().value?:"",
            "",
            url?:"",
            "",
            "",
            url?:"",
            b?:""
        ) {
            override fun d(branchLink: String) {
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, branchLink)
                    type = "text/plain"
                }

                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        getString(R.string.share_via)
                    )
                )
            }
        }
    }

    /**
     * setPackage limits the intent to one app, so startActivity throws ActivityNotFoundException
     * when that app is missing. The caller relies on this to choose its fallback.
     */
    private fun shareToPackage(packageName: String, text: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
            setPackage(packageName)
        }
        startActivity(intent)
    }

    /**
     * The LinkedIn app is tried first with the received link. Without the app, the browser opens
     * LinkedIn's share page carrying the encoded certificate URL rather than the received link.
     */
    fun shareToLinkedIn(certUrl: String?, b: String?) {
        try {
            object : BranchShare.d(this, viewModel.getProgramTitle().value?:"", "", certUrl?:"", "", "", certUrl?: "", b?:"") {
                override fun d(branchLink: String) {
                    try {
                        // Try sharing directly with LinkedIn app
                        shareToPackage("com.linkedin.android", branchLink)
                    } catch (e: ActivityNotFoundException) {
                        // If app is not installed, open LinkedIn website
                        openUrl("https://www.linkedin.com/shareArticle?mini=true&url=${Uri.encode(certUrl)}")
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    fun hideCertificateFragment() {
        // When the certificate panel contains a fragment tagged "ClaimFragment", that fragment's
        // i() decides whether its back stack is popped, and the panel stays open either way. Only
        // without such a fragment is the panel cleared and the main content shown again.
        val fragment = supportFragmentManager.findFragmentById(R.id.certificate_fragment_container)
        fragment?.let {
            val claimFragment = it.childFragmentManager.findFragmentById(R.id.certificate_child_container)
            claimFragment?.let { cf ->
                val tag = cf.parentFragmentManager.findFragmentByTag("ClaimFragment")
                if (tag != null) {
                    tag as FragmentOnBackPressed
                    if (tag.i()) {
                        cf.parentFragmentManager.popBackStack()
                    }
                    return
                }
            }
        }
        binding.certificateContainer.removeAllViews()
        binding.cdlMcRoot.visibility = View.VISIBLE
        binding.certificateContainer.visibility = View.GONE
    }
}
