/*
 * Shows one course with its tabs. The course arrives either as JSON from the launch intent or
 * saved state, or by id through the view model. Once it is there, applyInitialTabs builds the tab
 * pages into g0 and jumps to any tab the launch flags asked for. observeData then turns the view
 * model's events and LiveData values into tab moves, menu refreshes, tooltips, sharing, bottom
 * sheets and the overlay fragment in container h.b6; the open-tab flags, tabResId, deepLinkHandled
 * and isReloading are shared between these paths and the page listener. A certificate download
 * first asks for storage permission, and the result handler posts to a view model LiveData whose
 * observer calls downloadCertificate.
 */
package com.mobile.newArch.module.course_details.lms_environment

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.microsoft.clarity.lb0.d
import com.microsoft.clarity.lb0.g
import com.microsoft.clarity.nb0.h
import com.microsoft.clarity.nb0.i
import com.microsoft.clarity.nb0.n
import dagger.hilt.android.AndroidEntryPoint
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import java.util.ArrayList

@AndroidEntryPoint
class LmsCourseDetailsActivity : Hilt_LmsCourseDetailsActivity(),
    KoinComponent {

    /**
     * Assigned in initViews from viewDataBinding; every method here that touches it must run after
     * that, or the lateinit access throws.
     */
    private lateinit var mBinding: com.microsoft.clarity.pb0.ActivityLmsCourseDetailsBinding


    /**
     * Created on first access by ViewModelInitializer, which resolves it through Koin in this
     * activity's ViewModelStore, with applicationContext and the activity as parameters.
     * LazyThreadSafetyMode.NONE skips locking, so the first access must stay on the main thread.
     */
    private val viewModel: LmsCourseDetailsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, null, null) { parametersOf(applicationContext, this) }
    )

    /**
     * Replaced with a new adapter on every setupViewPager call. Until the first call it is null,
     * and updateViewPager skips feeding it.
     */
    private var pagerAdapter: com.microsoft.clarity.dy.a? = null

    /**
     * Becomes true on the first updateViewPager, so setCurrentTab(0) runs only for the first build
     * and later rebuilds leave the view model's current tab alone.
     */
    private var initialized: Boolean = false

    /**
     * Holds the most recently started spotlight of either tooltip method, so their button handlers
     * can finish it.
     */
    private var tooltip: com.takusemba.spotlight.Spotlight? = null

    /**
     * Resolved eagerly from Koin at construction; attachViewModel hands it the view model.
     */
    private val courseTracker: com.microsoft.clarity.bc0.a = get()

    /**
     * From EXTRA_REFRESH_PAGE and kept across recreation. When true, leaving the screen by back
     * press first sends the HOME_MY_COURSE_PAGE_REFRESH broadcast.
     */
    private var needRefresh: Boolean = false

    /**
     * From OPEN_TEST_TAB. moveToTestTab clears it once it has player extras and starts the player,
     * so later applyInitialTabs calls do not start the player again.
     */
    private var openTestTab: Boolean = false
    private var localBroadcastManager: LocalBroadcastManager? = null

    private var showMenuItem = false

    private var showSecondMenuItem = false
    /**
     * String resource id of the operation waiting on the storage permission; 0 means none.
     * requestCertificateDownload sets it to n.X and nothing resets it, so the cert tab also
     * reports its text as fromScreen.
     */
    private var tabResId: Int = 0
    /**
     * From OPEN_CERT_TAB. Besides selecting the cert tab, it makes the next cert tab selection
     * report previousScreen, after which onPageSelected clears it.
     */
    private var openCertTab = false

    /**
     * From OPEN_NEXT_CERT_TAB; while it is true, every applyInitialTabs moves to the n.o4 tab.
     */
    private var openNextCertTab = false

    /**
     * From PREVIOUS_SCREEN, read only when one of the two cert flags is set.
     */
    private var previousScreen: String? = null
    /**
     * Deep link text from the "branch" extra. parseDeepLinkIds reads its TOPIC_ID and LESSON_ID
     * query values, and checkDeepLinkRoute reads its path segments; null or blank means no
     * routing.
     */
    private var branch: String? = ""
    /**
     * Taken from the ELEARNING_ID extra or, once a course is known, from its v(). It is saved in
     * onSaveInstanceState only when not null.
     */
    private var elearningId: Int? = null
    /**
     * Created and registered in onStart, then unregistered and dropped in onStop, so it exists
     * only while the activity is started.
     */
    private var logoutReceiver: LogoutReceiver? = null
    /**
     * Set before routing, so checkDeepLinkRoute applies the link at most once per instance however
     * many course events arrive. It is not saved, so a recreated activity routes again.
     */
    private var deepLinkHandled = false
    private var cohortId: String = ""

    /**
     * Set by loadCourseModelInfo from the course's n(). With no course, toString on the null
     * result gives the text "null".
     */
    private var courseModel: String = ""

    /**
     * From EXTRA_SELECT_UPGRADE_TAB and EXTRA_SELECT_REWARD_TAB. applyInitialTabs moves to these
     * tabs, and the reload event clears both flags.
     */
    private var openUpgradeTab = false
    private var openRewardTab = false

    private var loadingHelper: com.microsoft.clarity.xl.b? = null

    // Set while the tabs are rebuilt so that tab selection does not trigger tab actions
    private var isReloading = false


    /**
     * mBinding is assigned before readIntentExtras because that call can already reach
     * applyInitialTabs, which builds the tabs into the binding.
     */
    override fun initViews() {
        loadingHelper = com.microsoft.clarity.xl.b(this)
        mBinding = viewDataBinding as com.microsoft.clarity.pb0.ActivityLmsCourseDetailsBinding
        readIntentExtras()

        window.statusBarColor = getColor(com.microsoft.clarity.nb0.d.a0)

        mBinding.B.setOnClickListener {
            hideOverlay()
        }
        // Fragments ask for a certificate download through the CERTIFICATE_DOWNLOAD fragment
        // result. With this activity as owner, the result is held until the activity is at least
        // started.
        supportFragmentManager.setFragmentResultListener(LmsCourseDetailsViewModel.CERTIFICATE_DOWNLOAD, this) { _, _ ->
            requestCertificateDownload()
        }

        // Back press unwinds in order. A visible M overlay is closed first, then the fragment back
        // stack is popped, and only when both are empty does the activity finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (mBinding.M.visibility == View.VISIBLE) {
                    hideOverlay()
                } else {
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStack()
                    } else {
                        if (needRefresh) {
                            com.microsoft.clarity.tb0.a.e(
                                "REFRESH_TEST",
                                "needTORefreshTheCoursePage $needRefresh"
                            )

                            // Sent with sendBroadcast rather than localBroadcastManager, so
                            // receivers registered on a Context for this action receive it.
                            val intent = Intent("com.mobile.newArch.utils.HOME_MY_COURSE_PAGE_REFRESH")
                            sendBroadcast(intent)

                        }
                        finish()
                    }
                }
            }
        })
    }

    /**
     * Undoes the overlay opened by the getSelectedMenuOption observer: it removes whatever
     * fragment sits in h.b6 and swaps M back for C. commit only schedules the removal, so it runs
     * after the visibility change.
     */
    private fun hideOverlay() {
        val existingFragment = supportFragmentManager.findFragmentById(h.b6)

        existingFragment?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }

        mBinding.C.visibility = View.VISIBLE
        mBinding.M.visibility = View.GONE
    }


    /**
     * Selects the tab whose title equals getString(n.o4); indexOf gives -1 when no title matches,
     * and that -1 goes to g0 unchanged. readIntentExtras can call this before tabs are built, and
     * applyInitialTabs repeats it while openNextCertTab stays true.
     */
    private fun moveToNextCert() {
        com.microsoft.clarity.tb0.a.e("NEXT_CERT", "moveToNextCert")
        mBinding.g0.currentItem =
            viewModel.getTabTitles().indexOf(getString(n.o4))
    }

    private fun moveToResourcesPage() {
        mBinding.g0.currentItem =
            viewModel.getTabTitles().indexOf(getString(n.H6))
    }

    /**
     * After selecting the n.J6 tab, it passes com.microsoft.clarity.fy.c(true) to c() on the
     * reward event bus, if the view model returns one. The reload event also ends with this call.
     */
    private fun moveToRewardPage() {
        com.microsoft.clarity.tb0.a.e("REWARD", "moveToRewardPage")
        mBinding.g0.currentItem =
            viewModel.getTabTitles().indexOf(getString(n.J6))
        viewModel.getRewardEventBus()?.c(com.microsoft.clarity.fy.c(true))
    }

    private fun moveToBadgesPage() {
        mBinding.g0.currentItem =
            viewModel.getTabTitles().indexOf(getString(n.t))
    }

    /** The syllabus holds the chapter tests: it is selected and the test TEST_ID names opens in the player (once). */
    private fun moveToTestTab() {
        // If getTestPlayerExtras returns null, the player is not started and openTestTab stays
        // set, so the next applyInitialTabs tries again. With extras, the activity named by
        // LmsListFragment.CONTENT_PLAYER is started with them.
        mBinding.g0.currentItem =
            viewModel.getTabTitles().indexOf(getString(n.k8))
        viewModel.getTestPlayerExtras()?.let {
            openTestTab = false
            startActivity(Intent().setClassName(this, LmsListFragment.CONTENT_PLAYER).putExtras(it))
        }
    }

    private fun moveToUpgradeTab() {
        mBinding.g0.currentItem =
            viewModel.getTabTitles().indexOf(getString(n.Y8))
    }

    /**
     * Runs only after request code 1 is granted, and branches on the text of tabResId compared as
     * strings. For n.X, the value of getCertificateType is matched against the ordinals of
     * COURSE_CERTIFICATE and EXTRA_CERTIFICATE; each posts true to its own LiveData, whose
     * observer calls downloadCertificate. Any other value does nothing.
     */
    private fun handlePermissionGranted() {
        val operation = tabResId
        if (operation != 0) {
            when (resources.getString(operation)) {
                resources.getString(n.H6) -> {
                    // postValue hands the value to the main thread later, so observers of
                    // getResourceDownloadRequest react only after this method returns.
                    viewModel.getResourceDownloadRequest().postValue(true)
                }

                resources.getString(n.X) -> {
                    val certificateKind = viewModel.getCertificateType()
                    when (certificateKind) {
                        com.microsoft.clarity.lb0.l.c.COURSE_CERTIFICATE.ordinal -> {
                            viewModel.getCourseCertificateDownload().postValue(true)
                        }

                        com.microsoft.clarity.lb0.l.c.EXTRA_CERTIFICATE.ordinal -> {
                            viewModel.getExtraCertificateDownload().postValue(true)
                        }
                    }
                }
            }
        }
    }

    /** The certificate tab asked for the download: the storage permission first (request code 1). */
    private fun requestCertificateDownload() {
        // tabResId is set first because onRequestPermissionsResult receives only the request code
        // and needs it to know which operation to run.
        tabResId = n.X
        requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
    }

    /** The certificate goes to the Downloads folder through DownloadManager, as the credentials page sends it. */
    private fun downloadCertificate() {
        // Returns without a download or a message when the course or its certificateUrl is null.
        val course = viewModel.getCourse() ?: return
        val url = course.certificateUrl ?: return
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(course.courseName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "certificate_" + course.elearningId + ".pdf")
        (getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        // enqueue only queues the request, so this message appears before the file has arrived.
        showSnackbarResource(mBinding.g0, com.mobile.simplilearn.R.string.credentials_downloading)
    }

    /**
     * Called by every applyInitialTabs, so it starts from a new adapter and clears old page
     * listeners. Without the clear, each rebuild would add another listener and run the tab
     * actions repeatedly.
     */
    private fun setupViewPager() {
        pagerAdapter = com.microsoft.clarity.dy.a(supportFragmentManager)
        mBinding.g0.clearOnPageChangeListeners()
        mBinding.g0.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Stores the position and calls onPageChanged first, then dispatches on the title text
            // at that position, so tab order can vary without changing these branches. Where
            // isReloading returns early, the tab's trailing view model call is skipped.
            override fun onPageSelected(position: Int) {
                viewModel.setCurrentTab(position)

                viewModel.onPageChanged()

                // Relies on getTabTitles() matching the adapter pages in order and length, as
                // updateViewPager sets them together. A position past the end of the titles would
                // throw.
                when (viewModel.getTabTitles()[position]) {
                    getString(n.k8) -> {
                        viewModel.refreshTabState()
                        viewModel.setFirstTabSelected(true)
                        if (isReloading) return
                    }

                    getString(n.J3) -> {
                        viewModel.onUpgradeAltTabSelected()
                        viewModel.refreshTabState()
                        viewModel.setFirstTabSelected(false)
                    }

                    getString(n.t) -> {
                        viewModel.onBadgesTabSelected()
                        viewModel.refreshTabState()
                        viewModel.setFirstTabSelected(false)
                    }

                    getString(n.R) -> {
                        viewModel.refreshTabState()
                        viewModel.setFirstTabSelected(false)
                        // fromScreen uses previousScreen once after an OPEN_CERT_TAB launch,
                        // otherwise the text of tabResId, otherwise the text of n.k8. After a
                        // certificate permission request tabResId is n.X, so that text is
                        // reported.
                        val fromScreen = if (openCertTab) {
                            val tempPreviousScreen = previousScreen
                            openCertTab = false
                            tempPreviousScreen
                        } else {
                            if (tabResId != 0) {
                                resources.getString(tabResId)
                            } else {
                                resources.getString(n.k8)
                            }
                        }
                        viewModel.getCourse()?.let {
                            // onCertTabSelected runs only for a course whose V() equals freemium,
                            // ignoring case, and never while isReloading is set.
                            if (it.V()
                                    .equals("freemium", ignoreCase = true)
                            ) {
                                if (isReloading) {
                                    return
                                }
                                viewModel.onCertTabSelected(fromScreen)
                            }
                        }
                    }

                    getString(n.H6) -> {
                        viewModel.setFirstTabSelected(false)
                    }

                    getString(n.Y8) -> {
                        // The upgrade visibility is set to GONE before the reload check, so it is
                        // hidden even during a rebuild.
                        viewModel.getUpgradeVisibility().value = View.GONE
                        viewModel.setFirstTabSelected(false)
                        if (isReloading) return

                        viewModel.onUpgradeTabSelected()
                    }

                    getString(n.J6) -> {
                        viewModel.setFirstTabSelected(false)
                        if (isReloading) return

                        viewModel.onRewardTabSelected()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Pages up to five positions from the current one stay alive, so switching among them does
        // not recreate their fragments.
        mBinding.g0.offscreenPageLimit = 5

        mBinding.Z.setupWithViewPager(mBinding.g0)

        mBinding.g0.adapter = pagerAdapter
        updateViewPager()
    }


    /**
     * Feeds the view model's current fragments and titles to the adapter and refreshes it. post
     * defers reading f0's lineCount until the pending layout has run, so the count is taken after
     * layout.
     */
    private fun updateViewPager() {
        val viewModel = this.viewModel

        pagerAdapter?.run {
            u(viewModel.getTabFragments(), viewModel.getTabTitles())
            notifyDataSetChanged()
        }

        mBinding.f0.post {
            viewModel.setTitleLineCount(mBinding.f0.lineCount)
        }

        if (!initialized) {
            initialized = true
            viewModel.setCurrentTab(0)
        }
    }

    /**
     * Shows a spotlight on mBinding.Q, only while Q is visible. Its h.y0 button closes the
     * spotlight, records it as shown and sets the tab tooltip trigger to true, so the tab tooltip
     * follows through the trigger's observer.
     */
    private fun showOverflowTooltip() {
        try {
            val binding =
                FrameLayout(this)

            // inflate with a parent attaches the layout to the FrameLayout and returns that
            // FrameLayout. It becomes the overlay and is the view searched for h.y0.
            val view = layoutInflater.inflate(
                i.g0,
                binding
            )
            val menu = mBinding.Q
            if (menu.visibility == View.VISIBLE) {
                val targets = ArrayList<com.takusemba.spotlight.Target>()

                targets.add(
                    com.takusemba.spotlight.Target.Builder()
                        .setAnchor(menu)
                        .setShape(com.takusemba.spotlight.shape.Circle(100f))
                        .setOverlay(view)
                        .build()
                )

                tooltip = com.takusemba.spotlight.Spotlight.Builder(this)
                    .setTargets(targets)
                    .setBackgroundColorRes(com.microsoft.clarity.nb0.d.g)
                    .setDuration(300L)
                    .setAnimation(DecelerateInterpolator(2f))
                    .build()
                tooltip?.start()
                view.findViewById<View>(
                    h.y0
                )?.setOnClickListener {
                    tooltip?.finish()
                    viewModel.setOverflowTooltipShown(true)
                    viewModel.getTabTooltipTrigger().setValue(true)
                }
            }
        } catch (e: Exception) {
            // The tooltip is optional, failures are ignored
        }
    }

    private fun showTabTooltip(targetPosition: Int) {
        // Shows nothing unless the tab tooltip has not been shown yet, the tutorial LiveData holds
        // true and a target exists. A null tutorial value counts as off.
        if (!viewModel.isTabTooltipShown() && viewModel.getTutorialEnabled()
                .value == true && targetPosition != -1
        ) {
            mBinding.Z.isSmoothScrollingEnabled =
                true
            // Moves Z's scroll to the target position with both update flags off, before the
            // target view is looked up.
            mBinding.Z.setScrollPosition(
                targetPosition,
                0f,
                false,
                false
            )
            val targets = ArrayList<com.takusemba.spotlight.Target>()
            val binding = FrameLayout(this)

            val view = layoutInflater.inflate(
                i.h0,
                binding
            )
            // Falls back to the whole of Z when the tab has no view. The shape then uses 14f * 3 =
            // 42f for both height and width, with a corner radius of 256f.
            val targetView = mBinding.Z.getTabAt(targetPosition)?.view
                ?: mBinding.Z

            targets.add(
                com.takusemba.spotlight.Target.Builder()
                    .setAnchor(targetView)
                    .setShape(
                        com.takusemba.spotlight.shape.RoundedRectangle(
                            mBinding.Z.getTabAt(targetPosition)?.view?.height?.toFloat() ?: (14f * 3),
                            mBinding.Z.getTabAt(targetPosition)?.view?.width?.toFloat() ?: (14f * 3),
                            256f
                        )
                    )
                    .setOverlay(view)
                    .build()
            )

            tooltip = com.takusemba.spotlight.Spotlight.Builder(this)
                .setTargets(targets)
                .setBackgroundColorRes(com.microsoft.clarity.nb0.d.g)
                .setDuration(300L)
                .setAnimation(DecelerateInterpolator(2f))
                .build()

            tooltip?.start()
            // h.H0 closes the spotlight and reselects the tab of g0's current page, so the page
            // does not change.
            view.findViewById<Button>(h.H0)
                ?.setOnClickListener {
                    tooltip?.finish()
                    mBinding.Z.selectTab(
                        mBinding.Z.getTabAt(
                            mBinding.g0.currentItem
                        )
                    )
                    viewModel.setTabTooltipShown(true)
                    viewModel.onTabTooltipDismissed()
                    viewModel.getTooltipsCompleted().setValue(true)
                }

            // h.B0 instead selects the target tab. Both buttons then mark the tooltip as shown,
            // report the dismissal and set getTooltipsCompleted to true.
            view.findViewById<Button>(h.B0)
                ?.setOnClickListener {
                    tooltip?.finish()
                    mBinding.Z.selectTab(
                        mBinding.Z.getTabAt(
                            targetPosition
                        )
                    )
                    viewModel.setTabTooltipShown(true)
                    viewModel.onTabTooltipDismissed()
                    viewModel.getTooltipsCompleted().setValue(true)
                }
        }
    }

    /**
     * Returns TOPIC_ID and LESSON_ID from the branch link's query, with -1 for a missing value and
     * (-1, -1) when there is no link. Because NumberFormatException is caught around the whole
     * parse, one bad value discards both: TOPIC_ID 12 with LESSON_ID abc yields (-1, -1).
     */
    private fun parseDeepLinkIds(): kotlin.Pair<Int, Int> {
        return try {
            branch?.let {
                val uri = Uri.parse(it)
                val topicId = uri.getQueryParameter("TOPIC_ID")?.toInt()
                val lessonId = uri.getQueryParameter("LESSON_ID")?.toInt()
                Pair(topicId ?: -1, lessonId ?: -1)
            } ?: defaultInvalidIds()
        } catch (e: NumberFormatException) {
            defaultInvalidIds()
        }
    }

    private fun checkDeepLinkRoute() {
        try {
            branch?.let {
                // deepLinkHandled is set before any move, so a route that throws is never retried.
                if (it.isNotBlank() && !deepLinkHandled) {
                    deepLinkHandled = true
                    val pathSegments = Uri.parse(it).pathSegments
                    // With no course yet, V() is skipped and the null receiver's
                    // equals("freemium") is false, so the link is treated as not freemium.
                    val isFreemium = viewModel.getCourse()?.V().equals("freemium", ignoreCase = true)
                    // The first matching segment wins, checked in this order, and a link that
                    // matches none leaves the tab unchanged. The T_POST_LC and T_POST_ST routes
                    // apply only to courses that are not freemium.
                    when {
                        pathSegments.contains("T_POST_LC") -> {
                            if (!isFreemium) {
                                moveToUpgradeAlt()
                            }
                        }

                        pathSegments.contains("T_POST_ST") -> {
                            if (!isFreemium) {
                                moveToBadgesPage()
                            }
                        }

                        pathSegments.contains("T_POST_MORE_CERTIFICATE") -> {
                            moveToCertTab()
                        }

                        pathSegments.contains("T_POST_MORE_UPGRADE") -> {
                            // only redirects to upgrade tab if the user type is freemium
                            if (isFreemium) {
                                moveToUpgradeTab()
                            }
                        }

                        pathSegments.contains("T_POST_MORE_RESOURCES") -> {
                            moveToResourcesPage()
                        }

                        pathSegments.contains("T_POST_MORE_REWARDS") -> {
                            moveToRewardPage()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // An unreadable deep link leaves the current tab unchanged
        }
    }

    /**
     * Posts true to getUpgradeAltRequested and selects the n.J3 tab. It is used by T_POST_LC links
     * and by the p() event when the course's r0() is true.
     */
    private fun moveToUpgradeAlt() {
        viewModel.getUpgradeAltRequested().postValue(true)
        mBinding.g0.currentItem =
            viewModel.getTabTitles().indexOf(getString(n.J3))
    }

    /**
     * Saved state takes priority over the intent. With saved state, the course comes from the
     * saved COURSE_MODEL JSON if present, otherwise from ELEARNING_ID via loadCourse; without it
     * the intent extras are read, and with no extras nothing is loaded.
     */
    private fun readIntentExtras() {
        intent?.let {
            branch = it.getStringExtra("branch")
        }

        val savedState = savedState
        if (savedState != null) {
            val courseModel = savedState.getString("COURSE_MODEL")
            cohortId = savedState.getString("COHORT_ID") ?: ""
            openUpgradeTab = savedState.getBoolean("EXTRA_SELECT_UPGRADE_TAB", false)
            openRewardTab = savedState.getBoolean("EXTRA_SELECT_REWARD_TAB", false)
            viewModel.setBootcamp(savedState.getBoolean("IS_BOOTCAMP", false))
            viewModel.setProgramId(savedState.getInt("PROGRAM_ID", -1))
            viewModel.setProgramName(savedState.getString("PROGRAM_NAME"))
            viewModel.setProgressInfo(
                BundleCompat.getParcelable(
                    savedState,
                    "EXTRA_PROGRESS_INFO",
                    com.microsoft.clarity.ep.e::class.java
                )
            )
            needRefresh = savedState.getBoolean(
                "EXTRA_REFRESH_PAGE",
                false
            )
            val scratchCardInfo = savedState.getParcelable<com.microsoft.clarity.xq.i>("SCRATCH_CARD_INFO")
            scratchCardInfo?.let { viewModel.setScratchCardInfo(it) }
            // With JSON the course is available at once, so the tabs are built here instead of
            // waiting for the n() event.
            if (courseModel != null) {
                with(viewModel) {
                    setDeepLinkIds(parseDeepLinkIds().first, parseDeepLinkIds().second)
                    setCohortId(cohortId)
                    setCourseModelJson(courseModel)
                }
                loadCourseModelInfo()
                applyInitialTabs()
            } else {
                openUpgradeTab = savedState.getBoolean("EXTRA_SELECT_UPGRADE_TAB", false)
                openRewardTab = savedState.getBoolean("EXTRA_SELECT_REWARD_TAB", false)
                val scratchCardInfo = savedState.getParcelable<com.microsoft.clarity.xq.i>("SCRATCH_CARD_INFO")
                scratchCardInfo?.let { viewModel.setScratchCardInfo(it) }
                // getInt returns 0 when ELEARNING_ID was not saved, so loadCourse then receives 0.
                savedState.getInt("ELEARNING_ID").let {
                    elearningId = it
                    viewModel.loadCourse(it)
                } ?: viewModel.handleMissingCourse()
            }
        } else {
            with(intent.extras) {
                if (this != null) {
                    openUpgradeTab = this.getBoolean("EXTRA_SELECT_UPGRADE_TAB", false)
                    openRewardTab = this.getBoolean("EXTRA_SELECT_REWARD_TAB", false)
                    needRefresh = this.getBoolean("EXTRA_REFRESH_PAGE", false)
                    cohortId = this.getString("COHORT_ID") ?: ""
                    viewModel.setBootcamp(this.getBoolean("IS_BOOTCAMP", false))
                    viewModel.setProgramId(this.getInt("PROGRAM_ID", -1))
                    viewModel.setProgramName(this.getString("PROGRAM_NAME"))
                    viewModel.setProgressInfo(
                        BundleCompat.getParcelable(
                            this,
                            "EXTRA_PROGRESS_INFO",
                            com.microsoft.clarity.ep.e::class.java
                        )
                    )
                    // cohortId and the deep link ids reach the view model before the course is set
                    // or loaded.
                    with(viewModel) {
                        setCohortId(cohortId)
                        setDeepLinkIds(parseDeepLinkIds().first, parseDeepLinkIds().second)
                        val scratchCardInfo = getParcelable<com.microsoft.clarity.xq.i>("SCRATCH_CARD_INFO")
                        scratchCardInfo?.let { setScratchCardInfo(it) }
                    }


                    // If COURSE_MODEL is present but is not a String, getString returns null and
                    // the launch ends in handleMissingCourse.
                    if (intent?.extras?.get("COURSE_MODEL") != null) {
                        val courseModel = intent?.extras?.getString("COURSE_MODEL")
                        viewModel.let {
                            if (courseModel != null) {
                                it.setCourseModelJson(courseModel)
                                loadCourseModelInfo()
                                applyInitialTabs()
                            } else {
                                it.handleMissingCourse()
                            }
                        }
                    } else {
                        // takeIf keeps an absent ELEARNING_ID as null instead of the 0 from
                        // getInt. As a result, only a launch with neither COURSE_MODEL nor
                        // ELEARNING_ID reaches handleMissingCourse.
                        elearningId = intent?.extras?.takeIf { it.containsKey("ELEARNING_ID") }?.getInt("ELEARNING_ID")
                        elearningId?.let { viewModel.loadCourse(it) } ?: viewModel.handleMissingCourse()
                    }

                    // These moves run immediately and need tabs to exist. The flags stay true, so
                    // applyInitialTabs repeats the moves once the tabs are built.
                    openCertTab = intent?.extras?.getBoolean("OPEN_CERT_TAB", false) ?: false
                    if (openCertTab) {
                        previousScreen = intent?.extras?.getString("PREVIOUS_SCREEN", null)
                        moveToCertTab()
                    }

                    openNextCertTab =
                        intent?.extras?.getBoolean("OPEN_NEXT_CERT_TAB", false) ?: false
                    if (openNextCertTab) {
                        previousScreen = intent?.extras?.getString("PREVIOUS_SCREEN", null)
                        moveToNextCert()
                    }

                    // getInt yields 0, not -1, when TEST_ID is absent; the -1 fallback applies
                    // only when the extras are null.
                    viewModel.setTestId(intent?.extras?.getInt("TEST_ID") ?: -1)
                    openTestTab = (intent != null && intent.extras != null && intent.extras!!.getBoolean(
                        "OPEN_TEST_TAB",
                        false
                    ))
                    if (openTestTab) {
                        moveToTestTab()
                    }

                }
            }
        }
    }

    /**
     * Copies identifiers from the loaded course: v() replaces elearningId and goes to
     * setElearningId when not null, n() becomes courseModel, and j() becomes the course id. With
     * no course set, elearningId becomes null.
     */
    private fun loadCourseModelInfo() {
        viewModel.run {
            elearningId = getCourse()?.v()
            elearningId?.let {
                setElearningId(it)
            }
            courseModel = getCourse()?.n().toString()
            getCourse()?.let { setCourseId(it.j()) }
        }
    }

    /**
     * Rebuilds all tabs: setupTabs, then setupViewPager, then onTabsReady, then each requested
     * move in a fixed order. Later moves override earlier ones, so with openUpgradeTab and
     * openRewardTab both true the reward tab ends selected, and openTestTab, checked last,
     * overrides all of them.
     */
    private fun applyInitialTabs() {
        viewModel.run {
            setupTabs()
            setupViewPager()
            onTabsReady()

            if (openUpgradeTab) {
                moveToUpgradeTab()
            }

            if (openCertTab) {
                moveToCertTab()
            }

            if (openNextCertTab) {
                moveToNextCert()
            }

            if (openRewardTab) {
                moveToRewardPage()
            }

            if (openTestTab) {
                moveToTestTab()
            }
        }
    }

    /**
     * Matches the first title that contains the text of n.R rather than equals it; indexOfFirst
     * gives -1 when no title does.
     */
    private fun moveToCertTab() {
        mBinding.g0.currentItem =
            viewModel.getTabTitles().indexOfFirst {
                it.contains(getString(n.R))
            }
    }

    /**
     * Despite its name, it selects the tab titled n.k8; the r() event calls it.
     */
    private fun moveToUpgradeFromSection() {
        mBinding.g0.currentItem =
            viewModel.getTabTitles().indexOf(getString(n.k8))
    }

    override fun getLayoutId(): Int {
        return com.mobile.simplilearn.R.layout.activity_lms_course_details
    }

    /**
     * Each event object goes to the first of its flags, in this order, that is true. An event with
     * several flags set therefore triggers only the first matching branch.
     */
    override fun observeData() {
        with(viewModel) {
            getEvents().observe(this@LmsCourseDetailsActivity) { event ->
                event?.let {
                    when {
                        it.c() -> {
                            invalidateOptionsMenu()
                        }

                        it.n() -> {
                            // The title is bound from the course, which has only now arrived.
                            mBinding.invalidateAll()
                            mBinding.executePendingBindings()
                            loadCourseModelInfo()
                            applyInitialTabs()
                            // checkDeepLinkRoute runs after applyInitialTabs, so a link's tab move
                            // overrides the move from the launch flags.
                            checkDeepLinkRoute()
                        }

                        it.l() -> {
                            showOverflowTooltip()
                        }

                        // A reload clears every open flag except openTestTab, rebuilds the tabs
                        // while isReloading is set so onPageSelected skips its tab actions, and
                        // ends on the reward page. These calls run synchronously, so resetting
                        // isReloading afterwards covers the selections made here.
                        it.i() -> {
                            isReloading = true
                            openUpgradeTab = false
                            openCertTab = false
                            openNextCertTab = false
                            openRewardTab = false
                            applyInitialTabs()
                            moveToRewardPage()
                            isReloading = false
                        }

                        it.o() -> {
                            onBackPressedDispatcher.onBackPressed()
                        }

                        it.r() -> {
                            moveToUpgradeFromSection()
                        }

                        it.q() -> {
                            moveToBadgesPage()
                        }

                        it.p() -> {
                            // Goes to the upgrade-alt tab only when the course's r0() is true.
                            // Otherwise, or when there is no course, it shows the n.S3 message.
                            if (viewModel.getCourse()?.r0() == true) {
                                moveToUpgradeAlt()
                            } else {
                                showSnackbarResource(mBinding.g0, n.S3)
                            }
                        }

                        it.m() -> {
                            showMenuItem = true
                            invalidateOptionsMenu()
                        }

                        it.k() -> {
                            showSecondMenuItem = true
                            invalidateOptionsMenu()
                        }

                        it.j() -> {
                            // Offers the view model's share text as plain text through a chooser
                            // titled with the text of n.p7.
                            Intent().let { intent ->
                                intent.action = Intent.ACTION_SEND
                                intent.type = "text/plain"
                                intent.putExtra(
                                    Intent.EXTRA_TEXT,
                                    viewModel.getShareText()
                                )
                                startActivity(Intent.createChooser(intent, getString(n.p7)))
                            }
                        }

                        it.g() -> {
                            // Builds the bottom sheet from the view model's title, message, items,
                            // action and source at the moment the event arrives.
                            LearnCourseBottomSheets.create(
                                viewModel.getBottomSheetTitle(),
                                viewModel.getBottomSheetMessage(),
                                viewModel.getBottomSheetItems(),
                                viewModel.getBottomSheetAction(),
                                viewModel.getBottomSheetSource()
                            ).show(supportFragmentManager, "")
                        }

                        it.e() -> {
                            moveToRewardPage()
                        }

                        it.d() -> {
                            moveToNextCert()
                        }

                        it.f() -> {
                            moveToUpgradeTab()
                        }
                    }
                }
            }


            // Both certificate LiveData share one handler. The value is set back to false before
            // downloading because LiveData redelivers its last value to a new observer, which
            // after recreation would start a second download; the nested false dispatch is
            // ignored.
            for (request in listOf(getCourseCertificateDownload(), getExtraCertificateDownload())) {
                request.observe(this@LmsCourseDetailsActivity) {
                    if (it == true) {
                        request.value = false
                        downloadCertificate()
                    }
                }
            }

            getLoadingState().observe(this@LmsCourseDetailsActivity) {
                it?.let {
                    // loadingHelper's a() runs for every state, and c(mBinding.C) follows only
                    // when the state's a() is true.
                    if (it.a()) {
                        loadingHelper?.a()
                        loadingHelper?.c(mBinding.C)
                    } else {
                        loadingHelper?.a()
                    }
                }
            }


            getTabTooltipTrigger().observe(this@LmsCourseDetailsActivity) {
                if (it) {
                    // Shows the tab tooltip on the n.o4 tab. Without such a tab, the tooltips are
                    // marked completed right away.
                    val index = viewModel.getTabTitles().indexOf(getString(n.o4))
                    if (index != -1) {
                        showTabTooltip(index)
                    } else {
                        viewModel.getTooltipsCompleted().setValue(true)
                    }
                }
            }


            getSelectedMenuOption().observe(this@LmsCourseDetailsActivity) { type ->
                mBinding.C.visibility = View.GONE
                mBinding.M.visibility = View.VISIBLE

                when (type) {
                    LearnCourseBottomSheets.Type.SHARE_COURSE -> {
                        hideOverlay()
                        viewModel.showShareMenu(mBinding.Q)
                    }

                    LearnCourseBottomSheets.Type.REF_MATERIALS -> {
                        // setCurrentTab here changes only the view model's current tab, not g0's
                        // page.
                        viewModel.setCurrentTab(viewModel.getReferenceMaterialsIndex())
                        mBinding.Y.text = getString(n.r6)
                        supportFragmentManager.beginTransaction().replace(
                            h.b6,
                            com.microsoft.clarity.pw.j.a(
                                viewModel.getReferenceMaterials()
                            )
                        ).commit()
                    }

                    LearnCourseBottomSheets.Type.BADGES -> {
                        viewModel.setCurrentTab(viewModel.getBadgesIndex())
                        mBinding.Y.text = getString(n.I)
                        // The badges fragment gets the course's j(), or -1 when there is no
                        // course.
                        supportFragmentManager.beginTransaction().replace(
                            h.b6,
                            com.microsoft.clarity.ov.k.a(
                                viewModel.getCourse()?.j() ?: -1
                            )
                        ).commit()
                    }

                    LearnCourseBottomSheets.Type.REWARDS -> {
                        viewModel.setCurrentTab(viewModel.getRewardsIndex())
                        mBinding.Y.text = getString(n.J6)
                        supportFragmentManager.beginTransaction().replace(
                            h.b6,
                            com.microsoft.clarity.uw.n.a()
                        ).commit()
                    }

                    LearnCourseBottomSheets.Type.LABS -> {
                        hideOverlay()
                        viewModel.openLabs()
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>, grantResults: IntArray
    ) {
        // Code 1 is the request made by requestCertificateDownload. An empty grantResults, as when
        // the request is interrupted, counts as a denial and shows n.S1.
        if (requestCode == 1) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showSnackbarResource(mBinding.g0, n.S1)
            } else {
                handlePermissionGranted()
            }
        }
    }

    override fun applyWindowInsets() {
        mBinding.D.g(top = true)
        mBinding.g0.g(bottom = true)
        mBinding.F.B.d(bottom = true)
        mBinding.H.d(bottom = true)
        mBinding.L.g(top = true)
    }

    override fun getScreenName(): String = ""

    override fun setupViewModel() {}

    override fun onResume() {
        super.onResume()

    }

    /**
     * Saves what readIntentExtras restores: the flags, cohortId, needRefresh, ELEARNING_ID when
     * known and the course JSON when the view model has it. Bootcamp, program and progress values
     * are copied from the launch extras, not from the view model.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("COHORT_ID", cohortId)
        outState.putBoolean("EXTRA_SELECT_UPGRADE_TAB", openUpgradeTab)
        outState.putBoolean("EXTRA_SELECT_REWARD_TAB", openRewardTab)
        outState.putBoolean("OPEN_CERT_TAB", openCertTab)
        outState.putBoolean("OPEN_NEXT_CERT_TAB", openNextCertTab)
        outState.putString("PREVIOUS_SCREEN", previousScreen)
        outState.putBoolean("EXTRA_REFRESH_PAGE", needRefresh)
        intent?.extras?.let {
            outState.putBoolean("IS_BOOTCAMP", it.getBoolean("IS_BOOTCAMP", false))
            outState.putInt("PROGRAM_ID", it.getInt("PROGRAM_ID", -1))
            outState.putString("PROGRAM_NAME", it.getString("PROGRAM_NAME"))
            outState.putParcelable("EXTRA_PROGRESS_INFO", BundleCompat.getParcelable(it, "EXTRA_PROGRESS_INFO", com.microsoft.clarity.ep.e::class.java))
        }
        with(elearningId) {
            if (this != null) {
                outState.putInt("ELEARNING_ID", this)
            }
        }
        with(viewModel.getCourseModelJson()) {
            if (this != null) {
                outState.putString("COURSE_MODEL", this)
            }
        }
    }

    override fun initView() {
        // Data binding needs a lifecycle owner before layout expressions can follow LiveData
        // values.
        mBinding.lifecycleOwner = this
        mBinding.a0(viewModel)
    }

    override fun onStart() {
        // The receiver is registered on every start and dropped in onStop. RECEIVER_NOT_EXPORTED
        // means other apps cannot deliver this action to it.
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        logoutReceiver = LogoutReceiver()

        ContextCompat.registerReceiver(
            this,
            logoutReceiver,
            IntentFilter("com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        super.onStart()
        // Runs once, just before Z's next draw, then removes itself. When the titles lack the text
        // of n.c7, it sets the tab tooltip trigger, and that trigger's observer decides whether to
        // show the tooltip; returning true lets the frame draw.
        mBinding.Z.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (!viewModel.getTabTitles().contains(getString(n.c7))) {
                    viewModel.getTabTooltipTrigger().setValue(true)
                }
                mBinding.Z.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
    }


    override fun onStop() {
        logoutReceiver?.let {
            localBroadcastManager?.unregisterReceiver(it)
            this.unregisterReceiver(it)
        }
        // Clearing the field makes the next onStart create and register a new receiver.
        logoutReceiver = null
        super.onStop()
    }

    override fun attachViewModel() {
        // super.attachViewModel runs first; courseTracker then receives the view model through
        // b().
        super.attachViewModel()
        courseTracker.b(viewModel)
    }

    private fun defaultInvalidIds(): kotlin.Pair<Int, Int> {
        // (-1, -1) stands for no topic and no lesson, the same -1 that parseDeepLinkIds uses for a
        // single missing value.
        return Pair(-1, -1)
    }

    /**
     * Finishes the activity on any broadcast it receives, ignoring the intent's contents; as an
     * inner class it can call finish() directly.
     */
    inner class LogoutReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    companion object {
        /**
         * Launches by id only, so readIntentExtras loads the course through loadCourse.
         */
        fun createElearningIntent(
            context: Context,
            courseId: Int,
            openUpgradeTab: Boolean
        ): Intent {
            return Intent(context, LmsCourseDetailsActivity::class.java).apply {
                putExtra(
                    "ELEARNING_ID",
                    courseId
                )
                putExtra(
                    "EXTRA_SELECT_UPGRADE_TAB",
                    openUpgradeTab
                )
            }
        }

        /**
         * putExtras runs after the upgrade flag is put, so an EXTRA_SELECT_UPGRADE_TAB inside
         * bundle overrides the openUpgradeTab argument.
         */
        fun createBundleIntent(
            context: Context,
            bundle: Bundle,
            openUpgradeTab: Boolean = false
        ): Intent {
            return Intent(context, LmsCourseDetailsActivity::class.java).apply {
                putExtra(
                    "EXTRA_SELECT_UPGRADE_TAB",
                    openUpgradeTab
                )
                putExtras(bundle)
            }
        }

        /**
         * Adds the link as branch for checkDeepLinkRoute and parseDeepLinkIds. A null cert flag is
         * read back as false, the getBoolean default used by readIntentExtras.
         */
        fun createDeepLinkIntent(
            context: Context,
            elearningId: Int,
            deepLink: String,
            openCertTab: Boolean?,
            openUpgradeTab: Boolean,
            openNextCertTab: Boolean?
        ): Intent {
            return Intent(context, LmsCourseDetailsActivity::class.java).apply {
                putExtra("ELEARNING_ID", elearningId)
                putExtra("EXTRA_SELECT_UPGRADE_TAB", openUpgradeTab)
                putExtra("OPEN_CERT_TAB", openCertTab)
                putExtra("OPEN_NEXT_CERT_TAB", openNextCertTab)
                putExtra("branch", deepLink)
            }
        }
    }
}
