/*
 * A program details screen: it reads launch extras into a view model, reloads the data, and turns
 * view-state flags from the view model into navigation, dialogs, certificate actions and loading
 * indicators. The companion factory writes the extras under the same keys that readIntent reads
 * back. The view model is resolved lazily and bound in setupBinding; initViews then forwards the
 * extras, and setupObservers connects three LiveData streams to the UI. The needsReload flag is
 * shared by onResume and the methods that open other screens, so returning to this screen fetches
 * fresh data through c8. The certificate flow hides the main container B and shows container I,
 * and back presses close that view first.
 */
package com.mobile.newArch.module.clp_details.activity

import android.animation.ObjectAnimator
import android.app.Dialog
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.webkit.MimeTypeMap
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import com.google.gson.Gson
import com.microsoft.clarity.lb0.l0
import com.microsoft.clarity.lb0.q
import com.microsoft.clarity.nb0.h
import com.microsoft.clarity.nb0.n
import com.microsoft.clarity.nb0.o
import com.microsoft.clarity.s50.q0
import com.microsoft.clarity.s50.t0
import com.mobile.newArch.base.BaseActivity
import com.mobile.newArch.module.course_details.content_player.ContentPlayerActivity
import com.mobile.newArch.module.course_details.course_update.CourseUpdateActivity
import com.mobile.newArch.module.course_details.lms_environment.LmsCourseDetailsActivity
import com.mobile.newArch.module.mp_pg_courses.CohortDetailsDialog
import com.mobile.newArch.module.mp_pg_courses.CourseInfoDialog
import com.mobile.newArch.module.mp_pg_courses.ProgramNoticeDialog
import com.mobile.newArch.module.mp_pg_courses.ProgramOptionsDialog
import org.koin.android.ext.android.getKoinScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ClpCourseDetailsActivity : BaseActivity(), org.koin.core.component.KoinComponent {
    /**
     * Builds the launch intent for this screen. Every key written here must match a key read in
     * readIntent. programProductType is stored as a Serializable extra and later read back as the
     * same enum type, and only its name goes to the view model.
     */
    companion object IntentFactory {
        operator fun invoke(
            context: Context,
            isMpProgram: Boolean,
            isBootcamp: Boolean,
            programTitle: String?,
            programProductType: com.microsoft.clarity.lb0.l.h?,
            clpId: Int,
            progress: String?,
            cohortId: String?
        ): Intent {
            val intent = Intent(context, ClpCourseDetailsActivity::class.java).apply {
                putExtra("IS_MP_PROGRAM", isMpProgram)
                putExtra("PROGRAM_TITLE", programTitle)
                putExtra("CLP_ID", clpId)
                putExtra("PROGRAM_PRODUCT_TYPE", programProductType)
                putExtra("IS_BOOTCAMP", isBootcamp)
                putExtra("PROGRESS", progress)
                putExtra("COHORT_ID", cohortId)
            }
            return intent
        }
    }

    /**
     * Assigned in setupBinding and again in initViews; it is lateinit, so any use before
     * setupBinding throws.
     */
    private lateinit var mBinding: com.microsoft.clarity.pb0.ActivityClpDetailBinding

    // Resolves the view model through Koin, passing the application context and this activity as parameters
    private val viewModel: com.microsoft.clarity.ts.i by lazy(LazyThreadSafetyMode.NONE) {
        // The lazy block runs once, on first access, which here is setupBinding; NONE mode adds no
        // locking around that first access.
        val store = viewModelStore
        val extras = defaultViewModelCreationExtras
        val scope = getKoinScope()
        org.koin.androidx.viewmodel.resolveViewModel(
            com.microsoft.clarity.ts.i::class,
            store,
            null,
            extras,
            null,
            scope,
            { org.koin.core.parameter.parametersOf(applicationContext, this) }
        )
    }
    /**
     * Stays null until initViews creates it, so showLoading calls made earlier do nothing to it
     * because of the safe calls.
     */
    private var progressHelper: com.microsoft.clarity.xl.b? = null
    /**
     * Starts true so the first onResume loads the data. Any method that leaves for another screen
     * sets it back to true, so coming back reloads.
     */
    private var needsReload = true

    private fun readIntentExtras() {
        val intent: Intent = intent
        readIntent(intent)
    }

    /**
     * Forwards each extra to the view model. A missing title or product type is skipped, CLP_ID
     * falls back to -1 and the two booleans fall back to false.
     */
    private fun readIntent(intent: Intent) {
        intent.getStringExtra("PROGRAM_TITLE")?.let { viewModel.x8(it) }

        intent.getIntExtra("CLP_ID", -1)?.let { viewModel.r8(it) }

        (intent.getSerializableExtra("PROGRAM_PRODUCT_TYPE") as? com.microsoft.clarity.lb0.l.h)?.let { viewModel.v8(it.name) }

        intent.getBooleanExtra("IS_MP_PROGRAM", false)?.let { viewModel.s8(it) }

        intent.getBooleanExtra("IS_BOOTCAMP", false)?.let { viewModel.p8(it) }

        // PROGRESS holds JSON for the progress model; Gson returns null when that extra is absent,
        // so b8 can receive a null progress together with the id and the cohort id.
        val gson = Gson()
        this@ClpCourseDetailsActivity.viewModel.b8(
            this@ClpCourseDetailsActivity.intent.getIntExtra(
                "CLP_ID",
                -1
            ), gson.fromJson(
                intent.getStringExtra("PROGRESS"),
                com.microsoft.clarity.eq.d::class.java
            ), this@ClpCourseDetailsActivity.intent.getStringExtra("COHORT_ID")
        )
    }

    override fun setupBinding() {
        // BaseActivity calls this before initViews
        mBinding = viewDataBinding as com.microsoft.clarity.pb0.ActivityClpDetailBinding
        // A lifecycle owner is required for LiveData expressions in the layout to update while the
        // activity is active.
        mBinding.lifecycleOwner = this
        mBinding.a0(viewModel)
    }

    override fun applyInsets() {
        q.g(
            mBinding.A, false, true, false, false
        )
        q.d(
            mBinding.H.B, false, false, false, true
        )
        q.d(
            mBinding.G.B, false, false, false, true
        )
        q.g(
            mBinding.M, true, false, true, true
        )
    }

    override fun initViews() {
        mBinding = viewDataBinding as com.microsoft.clarity.pb0.ActivityClpDetailBinding
        // Created before the extras are read, so loading calls made during setup reach a live
        // helper.
        progressHelper = com.microsoft.clarity.xl.b(this)
        readIntentExtras()
        // Pull-to-refresh goes through refreshData, which shows only the swipe indicators rather
        // than the full progress overlay.
        mBinding.Y.setOnRefreshListener {
            refreshData()
        }
        window.statusBarColor = getColor(com.microsoft.clarity.nb0.d.a0)
        onBackPressedDispatcher.addCallback(
            this,
            object : androidx.activity.OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (mBinding.I.visibility == View.VISIBLE) {
                        closeCertificateView()
                    } else handleBackPress()
                }
            })
    }

    override fun setupObservers() {
        // Each emitted view state is dispatched through handleViewState; one flag is acted on per
        // emission.
        viewModel.Z7().observe(this, {
            handleViewState(it as com.microsoft.clarity.ct.a)
        })

        // Progress is completed count a over total b, scaled to a whole percent. For example, a=3
        // and b=4 gives 0.75 and a bar value of 75. A null b divides by 1, and a null a gives 0.
        viewModel.Q7().observe(this, {
            (it as com.microsoft.clarity.eq.d?)?.let { progress ->
                val percentage = progress.a()?.toFloat()?.div(progress.b()?.toFloat() ?: 1f)
                animateProgress(
                    mBinding.X, ((percentage ?: 0f) * 100).toInt()
                )
                // The string resource takes both counts as format arguments, and the result is
                // parsed as HTML with flag 0, which is legacy mode.
                mBinding.E.text = androidx.core.text.HtmlCompat.fromHtml(
                    getString(
                        n.a8,
                        progress.a().toString(),
                        progress.b().toString()
                    ), 0
                )
            }
        })

        // VALIDITY shows the loader before asking the view model through z7, and the matching hide
        // comes from a later view state. VIEW_COHORT_DETAILS opens the cohort dialog. Null and
        // every other option are ignored.
        viewModel.N7().observe(this, {
            when (it as ProgramOptionsDialog.Option?) {
                ProgramOptionsDialog.Option.VALIDITY -> {
                    showLoading(true)
                    viewModel.z7()
                }

                ProgramOptionsDialog.Option.VIEW_COHORT_DETAILS -> {
                    CohortDetailsDialog.newInstance().show(supportFragmentManager, "")
                }

                else -> {

                }
            }
        })
    }

    fun downloadCertificate() {
        // When l0.Y reports true for this context, a toast is shown and nothing is queued.
        if (l0.Y(this)) {
            Toast.makeText(this, resources.getString(n.Q1), Toast.LENGTH_SHORT).show()
            return
        }
        val fileUrl = viewModel.D7()?.a()?.e()
        val lmsUserId = viewModel.D7()?.a()?.b()

        val uri = Uri.parse(fileUrl)

        // getFileExtensionFromUrl returns an empty string when it finds no extension. The parsed
        // Uri is tried next, and "pdf" is the last fallback. For example, ".../cert.png" gives
        // "png", while ".../cert" ends up as "pdf".
        var fileFormat = MimeTypeMap.getFileExtensionFromUrl(fileUrl)

        if (fileFormat.isEmpty()) {
            fileFormat = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            if (fileFormat.isEmpty()) {
                fileFormat = "pdf";
            }
        }

        val request = DownloadManager.Request(uri)
        request.setTitle(getString(n.v7))
        request.setDescription(getString(com.mobile.simplilearn.R.string.app_name))
        // The file name is V7, an underscore, the LMS user id and the extension; Kotlin string
        // concatenation writes a null id as "null".
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS,
            viewModel.V7() + "_" + lmsUserId + "." + fileFormat
        )
        request.setVisibleInDownloadsUi(true)
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

        val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        // DownloadManager performs the transfer in the system service and posts a notification
        // when it completes. The toast only confirms that the request was queued.
        downloadManager.enqueue(request)
        Toast.makeText(this, resources.getString(n.P1), Toast.LENGTH_SHORT).show()
    }

    /**
     * Creates an anonymous subclass of u.d from the certificate URL and id, with empty strings
     * where either is null. Its override of d wraps the received link in a plain-text ACTION_SEND
     * chooser.
     */
    fun shareCertificate(certificateURl: String?, certificateId: String?) {
        object : com.microsoft.clarity.w90.u.d(this,
            viewModel.V7(),
            "",
            certificateURl ?: "",
            "",
            "",
            certificateURl ?: "",
            certificateId ?: ""
        ) {
            override fun d(branchLink: String) {
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, branchLink)
                    type = "text/plain"
                }

                startActivity(Intent.createChooser(shareIntent, getString(n.p7)))
            }
        }
    }

    fun closeCertificateView() {
        // Looks for the fragment with id t1 inside the child manager of the fragment in container
        // b6. If a fragment tagged "ClaimFragment" is present, the back stack is popped only when
        // t0.i() is true. The method returns in both cases, so the certificate view stays open.
        supportFragmentManager.findFragmentById(h.b6)?.childFragmentManager?.findFragmentById(
            h.t1
        )?.let { claimHost ->
            claimHost.parentFragmentManager.findFragmentByTag("ClaimFragment")?.let {
                if ((it as t0).i()) {
                    claimHost.parentFragmentManager.popBackStack()
                }
                return
            }
        }
        // Without a claim fragment, the certificate container is emptied and hidden and the main
        // content B is shown again.
        mBinding.apply {
            I.removeAllViews()
            B.visibility = View.VISIBLE
            I.visibility = View.GONE
        }
    }

    fun shareCertificateOnLinkedIn(certificateURl: String?, certificateId: String?) {
        try {
            object : com.microsoft.clarity.w90.u.d(this,
                viewModel.V7(),
                "",
                certificateURl ?: "",
                "",
                "",
                certificateURl ?: "",
                certificateId ?: ""
            ) {
                /**
                 * Sharing first targets the LinkedIn app package directly. If that app is not
                 * installed, startActivity throws ActivityNotFoundException and the browser share
                 * URL is opened with the certificate URL instead.
                 */
                override fun d(branchLink: String) {
                    val appName = "com.linkedin.android"
                    try {
                        shareWithApp(appName, branchLink);
                    } catch (e: ActivityNotFoundException) {
                        openUrl("https://www.linkedin.com/shareArticle?mini=true&url=$certificateURl");
                    }

                }
            }

        } catch (e: java.lang.Exception) {
        }
    }


    private fun openCertificateTab() {
        // Does nothing when J7 is null. Otherwise the course is converted with l0.n0, reported
        // through G8 with source "PDP", and sent as JSON with the certificate-tab flag.
        viewModel.J7()?.let {
            val bundle = Bundle()
            val courseModel = l0.n0(it)
            viewModel.G8(
                courseModel.h(),
                courseModel.t(),
                courseModel.l() ?: false || courseModel.k() ?: false,
                "PDP"
            )
            bundle.putString("COURSE_MODEL",
                Gson().toJson(courseModel).toString()
            )
            // Set before leaving the screen, so returning here reloads in onResume.
            needsReload = true
            bundle.putBoolean("OPEN_CERT_TAB", true)
            bundle.putBoolean("IS_BOOTCAMP", viewModel.g8())
            startActivity(
                LmsCourseDetailsActivity.createBundleIntent(
                    this,
                    bundle
                )
            )
            overridePendingTransition(com.microsoft.clarity.nb0.a.k, com.microsoft.clarity.nb0.a.o)
        }
    }

    private fun openTestTab() {
        viewModel.J7()?.let {
            val bundle = Bundle()
            // Unlike the certificate tab, this sends the unconverted J7 model; a missing m()
            // becomes TEST_ID -1. needsReload is set by the caller, openCurrentContent.
            bundle.putString("COURSE_MODEL", Gson().toJson(it).toString())
            bundle.putBoolean("OPEN_TEST_TAB", true)
            bundle.putInt("TEST_ID", it.m() ?: -1)
            startActivity(
                LmsCourseDetailsActivity.createBundleIntent(
                    this,
                    bundle
                )
            )
        }
    }

    private fun openContentPlayer() {
        viewModel.J7()?.let {
            val bundle = Bundle()
            // The topic id is always -1. The component id and the FLIP flag are added only when
            // j() is true.
            bundle.putInt("E_LEARNING_ID", it.h() ?: -1)
            bundle.putInt("TOPIC_ID", -1)
            if (it.j() == true) {
                bundle.putInt(
                    "CURRENT_OSL_COMPONENT_ID",
                    it.m() ?: -1
                )
                bundle.putBoolean("FLIP", true)
            }
            bundle.putBoolean("IS_FROM_LMS_PAGE", false)
            startActivity(ContentPlayerActivity.createIntent(this, bundle))
        }
    }

    private fun openCourse() {
        viewModel.J7()?.let {
            try {
                // The expiry text is parsed in the default locale with the "dd MMM yyyy" pattern.
                // Text that is empty or does not parse gives null, and a null expiry skips the
                // expiry check.
                val expiry: Date? = if (!it.A().isNullOrEmpty()) {
                    try {
                        SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).parse(
                            it.A() ?: ""
                        )
                    } catch (_: Exception) {
                        null
                    }
                } else null
                // When d8() is 1 and the expiry is already in the past, I(true) is set on the
                // model before any route is chosen.
                if (viewModel.d8() == 1 && expiry != null && expiry.before(Date())) {
                    it.I(true)
                }

                // When u() and s() are both true, the update screen wins. Otherwise an a() above 0
                // opens the LMS details, an a() of exactly 0 shows the dialog from dn.b, and a
                // null or negative a() does nothing.
                if (it.u() == true && it.s() == true) {
                    startActivity(
                        CourseUpdateActivity.newIntent(
                            this,
                            it.h() ?: -1,
                            true
                        )
                    )
                } else if ((it.a() ?: -1) > 0) {
                    val bundle = Bundle()
                    val courseModel = l0.n0(it)
                    bundle.putString(
                        "COURSE_MODEL",
                        Gson().toJson(courseModel).toString()
                    )
                    needsReload = true
                    startActivity(
                        LmsCourseDetailsActivity.createBundleIntent(
                            this,
                            bundle
                        )
                    )
                    overridePendingTransition(
                        com.microsoft.clarity.nb0.a.k,
                        com.microsoft.clarity.nb0.a.o
                    )
                } else if (it.a() != null && it.a() == 0) {
                    com.microsoft.clarity.dn.b.a(this, false).show()
                }
            } catch (_: Exception) {
            }
        }
    }

    private fun openUrl(url: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(browserIntent)
    }

    private fun shareWithApp(packageName: String, text: String?) {
        // setPackage limits the share to one app. startActivity throws ActivityNotFoundException
        // when that app is absent, and the LinkedIn path depends on that exception.
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        shareIntent.type = "text/plain"
        shareIntent.setPackage(packageName)
        startActivity(shareIntent)
    }

    private fun openCurrentContent() {
        viewModel.J7()?.let {
            needsReload = true
            // Only an item with j() true and n() equal to "test" goes to the test tab; everything
            // else opens the content player.
            if (it.j() == true && it.n() == "test") {
                openTestTab()
            } else {
                openContentPlayer()
            }
        }
    }

    /**
     * false hides the progress helper, f0 and the refresh spinner.
     */
    fun showLoading(isLoading: Boolean) {
        isLoading.let {
            if (it) {
                // true shows the progress helper over the main content container B.
                progressHelper?.c(mBinding.B)
            } else {
                progressHelper?.a()
                mBinding.f0.visibility = View.GONE
                mBinding.Y.isRefreshing = false
            }
        }
    }

    private fun handleViewState(viewState: com.microsoft.clarity.ct.a) {
        // A when with bare conditions takes only the first true branch, so if several flags are
        // set, the earlier checks win.
        when {
            viewState.r() -> {
                showLoading(true)
            }

            viewState.b() -> {
                showLoading(false)
            }

            viewState.g() -> {
                openCourse()
            }

            viewState.i() -> {
                viewModel.E8()
                ProgramOptionsDialog.newInstance(
                    true, false, false, false
                ).show(supportFragmentManager, "")
            }

            viewState.d() -> {
                CourseInfoDialog.newInstance(
                    viewModel.I7()?.o(),
                    viewModel.I7()?.g(),
                    viewModel.I7()?.u() ?: false || viewModel.I7()?.s() ?: false
                ).show(
                    supportFragmentManager, ""
                )
            }

            viewState.i() -> {
                ProgramOptionsDialog.newInstance(
                    true, false, false, false
                ).show(
                    supportFragmentManager,
                    ""
                )
            }

            viewState.l() -> {
                showLoading(false)
                // Cohort programs (K7 true) test whether I7's g() is 0. Other programs test
                // whether the T7 LiveData value is 0. t8(false) runs before the dialog is shown.
                val hasNoCount = if (viewModel.K7()) {
                    viewModel.I7()?.g() == 0
                } else {
                    viewModel.T7().value as Int? == 0
                }
                val isCohortProgram = viewModel.K7()
                viewModel.t8(false)
                com.microsoft.clarity.ma0.e.a(
                    hasNoCount,
                    isCohortProgram
                ).show(supportFragmentManager, "")
            }

            // A requested back closes the certificate view when it is visible; otherwise it goes
            // through the dispatcher, which runs the callback registered in initViews.
            viewState.c() -> {
                if (mBinding.I.visibility == View.VISIBLE) {
                    closeCertificateView()
                } else
                    onBackPressedDispatcher.onBackPressed()
            }

            viewState.s() -> {
                openCurrentContent()
            }

            viewState.o() -> {
                openCertificateTab()
            }

            // e() is a pair of a Boolean trigger and a String source label. The certificate
            // progress view is opened unless the certificate status is "certified" or
            // "view_certificate" and f8() is also true.
            viewState.e().first as Boolean -> {
                if ((viewModel.D7().let { it?.a()?.f() == "certified" || it?.a()?.f() == "view_certificate"} && viewModel.f8()).not()) {
                    viewModel.C8()
                    // An analytics event is logged with the source label. The labels "meet
                    // criteria" and "cert template" also add their own event or D8 call.
                    viewModel.B8(viewState.e().second as String, null, "sl_lms_app_progress_page_opened")
                    if (viewState.e().second == "meet criteria") viewModel.B8(null, null, "sl_lms_app_pdp_meet_criteria")
                    if (viewState.e().second == "cert template")
                        viewModel.D8("PDP")
                    viewModel.w8(viewState.e().second as String)

                    // Swaps the main content for the certificate container and puts a fresh
                    // q0.a(false) fragment into container b6 with custom animations.
                    // closeCertificateView later undoes this swap.
                    mBinding.B.visibility = View.GONE
                    mBinding.I.visibility = View.VISIBLE
                    val progressFragment = q0.a(false)
                    supportFragmentManager.beginTransaction().setCustomAnimations(com.microsoft.clarity.nb0.a.j, com.microsoft.clarity.nb0.a.d)
                        .replace(h.b6, progressFragment).commit()
                    viewModel.A8()
                }
            }

            viewState.m() -> {
                // The share, LinkedIn and download branches each log their own event under "cert
                // template" before acting. The URL comes from g() and the id from b().
                viewModel.B8("cert template", null, "sl_lms_app_program_certificate_share")
                shareCertificate(viewModel.D7()?.a()?.g(), viewModel.D7()?.a()?.b()?.toString())
            }

            viewState.h() -> {
                viewModel.B8("cert template", null, "sl_lms_app_program_certificate_linkedin_share")
                shareCertificateOnLinkedIn(viewModel.D7()?.a()?.g(), viewModel.D7()?.a()?.b()?.toString())
            }

            viewState.f() -> {
                viewModel.B8("cert template", null, "sl_lms_app_program_certificate_download")
                downloadCertificate()
            }

            viewState.j() -> {
                Dialog(this, o.b).apply {
                    setContentView(com.microsoft.clarity.nb0.i.C6)
                    show()
                    // The dialog width is 90 percent of the screen. For example, 1080 px becomes
                    // 972 px, and the height wraps its content.
                    val width: Int = (resources.displayMetrics.widthPixels * 0.9).toInt()
                    window?.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }

            viewState.k() -> {
                showLoading(false)
                ProgramNoticeDialog.newInstance(viewModel.getNotice()).show(supportFragmentManager, "")
            }

            // onResume is called directly, so the reload runs now instead of waiting for the next
            // resume.
            viewState.a() -> {
                needsReload = true
                onResume()
            }

            viewState.n() -> {
                // Opens the update screen with I7's h() and s() values.
                startActivity(
                    CourseUpdateActivity.newIntent(
                        this,
                        viewModel.I7()?.h()!!,
                        viewModel.I7()?.s()!!
                    )
                )
            }

            viewState.t() -> {
                // Clears all three indicators: the helper overlay, the f0 view and the swipe
                // spinner.
                showLoading(false)
                mBinding.Y.isRefreshing = false
                mBinding.f0.visibility = View.GONE
            }
        }
    }

    override fun getLayoutId(): Int {
        return com.mobile.simplilearn.R.layout.activity_clp_detail
    }

    override fun getScreenName(): String {
        return ""
    }

    private fun refreshData() {
        // showLoading(false) also hides f0 and stops the spinner, so both are turned back on
        // afterwards. This way only the refresh indicators show while c8 reloads.
        showLoading(false)
        mBinding.f0.visibility = View.VISIBLE
        mBinding.Y.isRefreshing = true
        viewModel.c8()
    }

    private fun animateProgress(bar: ProgressBar, progress: Int) {
        // With a single value, the animator starts from the bar's current progress. The change
        // waits 250 ms and then runs for 250 ms with deceleration.
        ObjectAnimator.ofInt(bar, "progress", progress).apply {
            startDelay = 250
            duration = 250
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before loading, so each setting of it causes exactly one reload.
        if (needsReload) {
            needsReload = false
            showLoading(true)
            viewModel.c8()
        }
    }
}
