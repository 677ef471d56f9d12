/*
 * Hosts the app's main screen: a view pager of tab fragments driven by a bottom navigation menu,
 * with a draggable sliding layer on top, plus deep-link routing, in-app update prompts and country
 * detection. initBinding reads the launch extras, builds the menu and pager, and wires the swipe
 * gesture and back handling; it then starts the country and update checks, and onStart routes a
 * launch deep link directly or through a Branch session. Navigation events from HomeViewModel,
 * broadcast receivers, activity results and a DeepLinkHandler subclass all move the same pager and
 * menu, whose tab indices differ between enterprise and regular users. The deepLinkPending pair
 * carries a notification deep link across onPause and onResume so that the notification list can
 * reopen.
 */
package com.mobile.newArch.module.home.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult.RESULT_IN_APP_UPDATE_FAILED
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson
import com.microsoft.clarity.deeplink.DeepLinkHandler
import com.microsoft.clarity.dialog.BaseDialogFragment
import com.microsoft.clarity.home.HomeViewModel
import com.microsoft.clarity.logging.AppLog
import com.microsoft.clarity.navigation.NavigationEvent
import com.microsoft.clarity.notification.NotificationPermissionDialog
import com.microsoft.clarity.pager.HomePagerAdapter
import com.microsoft.clarity.util.AppUtil
import com.mobile.compose.ui.account.AccountScreen
import com.mobile.compose.ui.onboarding.recommendations.RecommendedCategoriesScreen
import com.mobile.newArch.module.course_details.content_player.ContentPlayerActivity
import com.mobile.newArch.module.notification.NotificationListActivity
import com.mobile.newArch.module.pre_sales.course.activity.PreSalesCourseActivity
import com.mobile.newArch.module.service.download.DownloadWorkManager
import com.mobile.simplilearn.R
import com.mobile.simplilearn.databinding.ActivityHomeBinding
import dagger.hilt.android.AndroidEntryPoint
import io.branch.referral.Branch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

/**
 * Hilt generates Hilt_HomeActivity as the base class, while the view model comes from Koin. The
 * OnDismissListener implementation tells the view model and hides the keyboard.
 */
@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity(), DialogInterface.OnDismissListener {

    /**
     * Assigned in initBinding from the base class's getViewDataBinding; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityHomeBinding
    /**
     * Resolved through Koin on first access, passing the application context and this activity as
     * parameters.
     */
    private val viewModel: HomeViewModel by viewModel { parametersOf(applicationContext, this@HomeActivity) }
    /**
     * Last menu item checked by the page listener; it is null until the first page change.
     */
    private var selectedMenuItem: MenuItem? = null
    /**
     * Stays 0 or 1; it is 1 only during the two-second window after a first back press on page 0,
     * when a second press exits.
     */
    private var backPressCount = 0
    /**
     * True once completeSwipe has started sliding the layer off screen, which keeps the delayed
     * settle step from pulling it back; the next touch down resets it.
     */
    private var swiping = false
    /**
     * Display width in pixels, set in setupSwipeGesture and used both for the 3/5 settle threshold
     * and as the off-screen target.
     */
    private var screenWidth = 0
    /**
     * Difference between the layer's x and the finger's raw x at touch down, so the layer follows
     * the finger instead of jumping to it.
     */
    private var dragOffset = 0f
    /**
     * Resting x of the sliding layer, captured after the first layout. Snap-back animates to it,
     * and the 5-pixel drag test measures from it.
     */
    private var initialTranslationX = 0f

    // Set once the sliding layer has been dragged; the next snap-back consumes it
    private var skipNextSnapBack = false

    /**
     * Registered in onStart and dropped in onStop, so a logout broadcast finishes the screen only
     * while it is started.
     */
    private var logoutReceiver: LogoutReceiver? = null
    /**
     * Registered in initBinding and dropped in onDestroy, so it covers the whole activity life.
     */
    private var refreshReceiver: PageRefreshReceiver? = null
    /**
     * Set when a notification deep link arrives through the notification list result. The handler
     * callbacks clear it, and so does onResume once it reopens the list.
     */
    private var deepLinkPending: Boolean = false
    /**
     * Copy of deepLinkPending taken in onPause. onResume acts only when both are true, meaning the
     * flag stayed set through a full pause and resume.
     */
    private var deepLinkWasPending: Boolean = false
    private var appUpdateManager: AppUpdateManager? = null
    private var installListener: InstallStateUpdatedListener? = null
    /**
     * FLEXIBLE by default. It becomes IMMEDIATE when forceUpdate is set at the next
     * initUpdateCheck, and an IMMEDIATE update that is cancelled closes the activity.
     */
    private var updateType = AppUpdateType.FLEXIBLE
    private var forceUpdate = false
    private var refreshRequested = false
    private var localBroadcastManager: LocalBroadcastManager? = null
    /**
     * Ties startUpdateFlowForResult to the update branch in onActivityResult.
     */
    private val updateRequestCode = 100
    /**
     * Deep link passed as the 'branch' extra. onStart opens it once and then blanks it, so later
     * starts fall through to a Branch session.
     */
    private var deepLinkBranch: String? = ""
    private var utmCampaign: String? = ""

    /**
     * State here is process-wide and shared by every HomeActivity instance, so it outlives a
     * single screen.
     */
    companion object {

        /**
         * Makes openRecommendedCategories run once per started period; onStop and onDestroy reset
         * it.
         */
        private var recommendationsShown = false
        /**
         * Read only through isEnterpriseMode; the activity's own checks use
         * viewModel.isEnterpriseUser instead.
         */
        private var enterpriseMode = false

        fun createIntent(context: Context) = Intent(context, HomeActivity::class.java)

        fun setEnterpriseMode(value: Boolean) {
            enterpriseMode = value
        }

        fun isEnterpriseMode() = enterpriseMode
    }

    /**
     * Setting the lifecycle owner lets layout expressions observe the view model's LiveData and
     * refresh with it.
     */
    override fun bindViewModel() {
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
    }

    override fun getLayoutId() = R.layout.activity_home

    override fun initToolbar() {}

    override fun getScreenTitle(): String = applicationContext.getString(R.string.app_name)

    /**
     * Order matters here. Launch extras are read first so the view model learns about a deep link
     * early. binding must be fetched before setupMenu and the pager touch it. setupMenu runs
     * before createPagerAdapter, so createSearchFragment has run by the time homePaginationList is
     * read.
     */
    override fun initBinding() {
        deepLinkBranch = intent.extras?.getString("branch") ?: ""
        utmCampaign = intent.extras?.getString("UTM_CAMPAIGN") ?: ""
        viewModel.setDeepLinkBranch(deepLinkBranch ?: "")
        // A missing 'branch' extra counts as no deep link, and the view model is told so.
        if (deepLinkBranch?.isBlank() == true) {
            viewModel.onNoDeepLink()
        }
        window.statusBarColor = getColor(R.color.status_bar)
        // Not exported, so only this app's own broadcasts reach the refresh receiver; it raises a
        // view model flag when the my-course page should refresh.
        ContextCompat.registerReceiver(
            this,
            PageRefreshReceiver().also { refreshReceiver = it },
            IntentFilter("com.mobile.newArch.utils.HOME_MY_COURSE_PAGE_REFRESH"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        binding = getViewDataBinding() as ActivityHomeBinding
        setupMenu()
        val adapter = createPagerAdapter()
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // The page position doubles as the menu item index, so page order has to match menu
            // item order.
            override fun onPageSelected(position: Int) {
                // Before any page change selectedMenuItem is null, and item 0 is taken as the
                // previously checked item.
                if (selectedMenuItem != null) {
                    selectedMenuItem?.isChecked = false
                } else {
                    binding.bottomNavigation.menu.getItem(0).isChecked = false
                }
                binding.bottomNavigation.menu.getItem(position).isChecked = true
                selectedMenuItem = binding.bottomNavigation.menu.getItem(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Every tap goes through onBottomNavItemSelected, which maps the item to a page for the
        // current user type.
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            onBottomNavItemSelected(item)
        }
        // Swipe paging is off, so pages change only through the menu, back handling, navigation
        // events and deep links.
        binding.viewPager.setPagingEnabled(false)
        // Keeps up to four neighbouring fragments alive on each side instead of recreating them on
        // every switch.
        binding.viewPager.offscreenPageLimit = 4
        setupSwipeGesture()
        // Country comes here from the view model and from the SIM or network; the location-based
        // lookup runs only after the location permission result.
        viewModel.getNidHashWithLogout()
        viewModel.getCountryCodeFromGoogleService()
        detectSimCountry(applicationContext)
        initUpdateCheck()
        // POST_NOTIFICATIONS is a runtime permission from Android 13, so the prompt applies only
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission()
        }
        // Registered with this activity as owner, so it is removed on destroy. Any back press
        // shows the bottom bar again. Off page 0 it returns to page 0 and checks the first item
        // (my courses for enterprise users, home for others); on page 0 it goes to the
        // double-press exit.
        onBackPressedDispatcher.addCallback(
            this, // ✅ Lifecycle-aware
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    binding.bottomNavigation.visibility = View.VISIBLE
                    if (viewModel.isEnterpriseUser) {
                        if (binding.viewPager.currentItem != 0) {
                            binding.bottomNavigation.selectedItemId = R.id.navigation_my_courses
                            binding.viewPager.currentItem = 0
                        } else {
                            handleBackPress2()
                        }
                    } else {
                        if (binding.viewPager.currentItem != 0) {
                            binding.bottomNavigation.selectedItemId = R.id.navigation_home
                            binding.viewPager.currentItem = 0
                        } else {
                            handleBackPress2()
                        }
                    }
                }
            }
        )
    }

    override fun setupViewModel() {
        // Routes every navigation event the view model posts to handleNavigationEvent while this
        // activity is at least started.
        viewModel.navigationEvent.observe(this) { event ->
            handleNavigationEvent(event)
        }
    }

    /**
     * Resolves a country from the best last known location through Geocoder, asking for up to 10
     * addresses and using the first. Android 13 and up use the asynchronous callback, while older
     * versions block on the deprecated call. Any exception is swallowed, including one from an
     * empty address list on the older path.
     */
    private fun detectLocationCountry() {
        try {
            val lastKnownLocation = findLastKnownLocation()

            lastKnownLocation?.let { location ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val geocoder = Geocoder(this)
                    geocoder.getFromLocation(location.latitude, location.longitude, 10) { addresses ->
                        onAddressesFound(addresses)
                    }
                } else {
                    @Suppress("DEPRECATION")
                    val addresses = Geocoder(this).getFromLocation(location.latitude, location.longitude, 10)
                    val countryCode = addresses?.get(0)?.countryCode
                    countryCode?.let {
                        updateCountryCode(it)
                    }
                }
            }
        } catch (ignored: Exception) {
            // location based lookup is best effort
        }
    }

    /**
     * Receives the Geocoder callback from Android 13; an empty list changes nothing, otherwise
     * only the first address's country code is used.
     */
    private fun onAddressesFound(addresses: MutableList<Address>) {
        if (addresses.isNotEmpty()) {
            val countryCode = addresses[0].countryCode
            updateCountryCode(countryCode)
        }
    }

    /**
     * Prefers the SIM's two-letter ISO code. Without one, it falls back to the network's code
     * unless the phone is CDMA. Codes are lowercased with Locale.US, so 'IN' becomes 'in'. A value
     * of any other length is ignored, and an exception leaves the country unchanged.
     */
    private fun detectSimCountry(context: Context) {
        try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountryIso = telephonyManager.simCountryIso // based on sim card
            if (simCountryIso != null && simCountryIso.length == 2) {
                updateCountryCode(simCountryIso.lowercase(Locale.US))
            } else if (telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                val networkCountryIso = telephonyManager.networkCountryIso
                if (networkCountryIso != null && networkCountryIso.length == 2) {
                    updateCountryCode(networkCountryIso.lowercase(Locale.US))
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Compares case-insensitively. With userCountry 'IN' and code 'in', no reload happens; with
     * code 'us', payment options reload. The new code is stored in either case.
     */
    private fun updateCountryCode(countryCode: String) {
        if (viewModel.userCountry.lowercase(Locale.US) != countryCode.lowercase(Locale.US)) {
            viewModel.loadPaymentOption()
        }
        viewModel.setUserCountry(countryCode)
    }

    /**
     * Shows the app's dialog only while the permission is not granted and the current time has
     * reached notificationDialogShowAfter. Both rationale branches end in the same time check, so
     * the rationale result does not change the outcome.
     */
    fun requestNotificationPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                if (System.currentTimeMillis() >= viewModel.notificationDialogShowAfter) {
                    showDialogFragment(NotificationPermissionDialog(), "NOTIFICATION_DIALOG")
                }
            } else if (System.currentTimeMillis() >= viewModel.notificationDialogShowAfter) {
                showDialogFragment(NotificationPermissionDialog(), "NOTIFICATION_DIALOG")
            }
        }
    }

    /**
     * Scans every enabled provider and keeps the fix with the smallest accuracy radius; a 12 m fix
     * beats a 40 m one. Returns null when no provider has a fix. It runs only after
     * ACCESS_FINE_LOCATION is granted, and a SecurityException would land in
     * detectLocationCountry's catch.
     */
    @SuppressLint("MissingPermission")
    private fun findLastKnownLocation(): Location? {
        val mLocationManager = applicationContext
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = mLocationManager.getProviders(true)
        var bestLocation: Location? = null
        for (provider in providers) {
            val l = mLocationManager.getLastKnownLocation(provider) ?: continue
            if (bestLocation == null || l.accuracy < bestLocation.accuracy) {
                bestLocation = l
            }
        }
        return bestLocation
    }

    /**
     * Page 1 is the my-courses tab for regular users.
     */
    private fun showPaymentMessage() {
        binding.viewPager.currentItem = 1
        showSnackbar(binding.clHaParent, getString(R.string.payment_success))
    }

    /**
     * Created as a field initializer so it is registered before the activity starts, as the result
     * API requires; onResume launches the notification list through it.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        handleActivityResult(result)
    }

    /**
     * Branch session callback. It reads the '+non_branch_link' parameter and hands it to
     * openDeepLink with the launch UTM campaign; a callback with null params does nothing.
     */
    private val branchListener = Branch.BranchReferralInitListener { referringParams, _ ->
        if (referringParams != null) {
            val nidHash = referringParams.optString("+non_branch_link")
            openDeepLink(nidHash, utmCampaign ?: "")
        }
    }

    /**
     * Only RESULT_OK with data is handled. A notification-triggered deep link sets deepLinkPending
     * before it is opened, so if the handler does not clear the flag, the list reopens on the next
     * resume. A payment flag, checked separately, moves to page 1 and shows a success snackbar.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data: Intent? = result.data
            data?.let {
                val isFromNotification =
                    it.getBooleanExtra("DEEPLINK_TRIGGERED_FROM_NOTIFICATION", false)
                if (isFromNotification) {
                    deepLinkPending = true
                    val deepLink = it.getStringExtra("DEEPLINK_FROM_NOTIFICATION")
                    val utmCampaign = it.getStringExtra("UTM_CAMPAIGN")
                    deepLink?.run {
                        openDeepLink(
                            deepLink = this, utmCampaign = utmCampaign ?: ""
                        )
                    }
                }
                val paymentSuccess = it.getBooleanExtra("PAYMENT_SUCCESS", false)
                if (paymentSuccess) {
                    binding.viewPager.currentItem = 1
                    showSnackbar(binding.clHaParent, getString(R.string.payment_success))
                }
            }
        }
    }

    /**
     * The first true flag wins, so the order below sets priority; an event with both
     * isCoursePlayerRequested and isPaymentSuccess only opens the player. A null event is ignored.
     */
    private fun handleNavigationEvent(event: NavigationEvent?) {
        event?.run {
            when {
                // recommendationsShown lives in the companion, so repeated events while started
                // open the screen only once.
                isRecommendedCategoriesPending -> {
                    if (!recommendationsShown) {
                        recommendationsShown = true
                        openRecommendedCategories()
                    }
                }

                isCoursePlayerRequested -> {
                    navigateToPlayer()
                }

                isCourseListRequested -> {
                    navigateToPlayer()
                }

                // Selecting the my-courses item also runs onBottomNavItemSelected, and page 1 is
                // then set explicitly.
                isHomeTabRequested -> {
                    binding.bottomNavigation.selectedItemId = R.id.navigation_my_courses
                    binding.viewPager.currentItem = 1
                }

                // Only enterprise users have the learning tab, at page 2; for other users the
                // event is dropped.
                isLearningTabRequested -> {
                    if (viewModel.isEnterpriseUser) {
                        binding.bottomNavigation.selectedItemId = R.id.navigation_learning
                        binding.viewPager.currentItem = 2
                    }
                }

                isDeepLinkRequested -> {
                    val deepLink = viewModel.getIntentParamData()
                    openDeepLink(deepLink, utmCampaign ?: "")
                }

                isPaymentSuccess -> {
                    showPaymentMessage()
                }

                // Restarts this activity as the root of a fresh task, clearing the existing task.
                isAccountRequested -> {
                    val intent = createIntent(this@HomeActivity)
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                    startActivity(intent)
                }

                // Goes through the dispatcher, so the callback registered in initBinding handles
                // it like a hardware back press.
                isBackRequested -> {
                    onBackPressedDispatcher.onBackPressed()
                }

                // Reached only when no flag above is set; a course id of 0 means no course.
                salesCourseId != 0 -> {
                    startActivity(PreSalesCourseActivity.createIntentForWidget(this@HomeActivity, salesCourseId, false,
                        utmSource = null, utmMedium = null, utmCampaign = utmCampaign, prevPage = "PREV_IS_OTHER"))
                }
            }
        }
    }

    private fun openRecommendedCategories() {
        startActivity(Intent(this@HomeActivity, RecommendedCategoriesScreen::class.java))
    }

    /**
     * Packs the player extras. TOPIC_ID falls back to -1 when courseElearningId is 0. With course
     * data present, the e-learning id comes from that data and the whole model goes in as a Gson
     * JSON string through putSerializable, since String is serializable. Without course data, the
     * view model's eLearningId is used and COURSE_MODEL is null.
     */
    private fun navigateToPlayer() {
        val bundle = Bundle().apply {
            putInt(
                "TOPIC_ID",
                if (viewModel.courseElearningId != 0) viewModel.courseElearningId else -1
            )
            putBoolean("IS_FROM_LMS_PAGE", false)
            val courseData = viewModel.courseResponseData
            if (courseData != null) {
                AppLog.e(
                    "JW_PLAYER_VM",
                    "navigateToPlayer : courseListRoomMode, topicId : ${viewModel.courseElearningId}, elearningId : ${courseData.elearningId}"
                )
                putInt("E_LEARNING_ID", courseData.elearningId)
                putInt("CURRENT_OSL_COMPONENT_ID", viewModel.lastCompletedOslComponentId)
                putBoolean("FLIP", viewModel.flipScreen)
                putSerializable("COURSE_MODEL", Gson().toJson(courseData).toString())
            } else {
                AppLog.e("JW_PLAYER_VM", "navigateToPlayer : null")
                putInt("E_LEARNING_ID", viewModel.eLearningId)
                putSerializable("COURSE_MODEL", null)
                putInt("CURRENT_OSL_COMPONENT_ID", viewModel.lastCompletedOslComponentId)
                putBoolean("FLIP", viewModel.flipScreen)
            }
        }
        startActivity(ContentPlayerActivity.Companion.createIntent(this@HomeActivity, bundle))
    }

    /**
     * The adapter takes its fragment list straight from the view model, so that list's order
     * defines the page indices used throughout this class.
     */
    private fun createPagerAdapter(): HomePagerAdapter {
        val adapter = HomePagerAdapter(supportFragmentManager)
        adapter.setFragments(viewModel.homePaginationList)
        return adapter
    }

    private fun setupMenu() {
        // Clearing first keeps a repeated call from stacking a second set of items. The enterprise
        // and regular menus differ in their items and in the page each item maps to.
        binding.bottomNavigation.menu.clear()
        if (viewModel.isEnterpriseUser) {
            viewModel.createSearchFragment()
            binding.bottomNavigation.inflateMenu(R.menu.enterprise_menu)
        } else {
            binding.bottomNavigation.inflateMenu(R.menu.default_menu)
        }
    }

    /**
     * Makes the sliding layer follow the finger horizontally. The layout listener records the
     * layer's resting x once it has a width, then removes itself. On touch down the finger offset
     * is stored, and each move places the layer at finger plus offset without animation. Lifting
     * the finger schedules the settle step. Every event also goes to the gesture detector, whose
     * return value the listener returns.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupSwipeGesture() {
        val gestureListener = SwipeListener()
        val gestureDetector = GestureDetector(this, gestureListener)
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        screenWidth = metrics.widthPixels
        binding.slidingLayer.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Ensure the layout is complete before accessing its properties
                if (binding.slidingLayer.width > 0) {
                    initialTranslationX = binding.slidingLayer.x
                    binding.slidingLayer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })

        binding.slidingLayer.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    swiping = false
                    dragOffset = view.x - event.rawX
                }

                // A move more than 5 pixels from the resting x on either side marks the touch as a
                // drag; with resting x 0, current x 7 sets the flag and current x 4 does not.
                MotionEvent.ACTION_MOVE -> {
                    if (initialTranslationX < binding.slidingLayer.x - 5) skipNextSnapBack =
                        true
                    else if (initialTranslationX > binding.slidingLayer.x + 5) skipNextSnapBack =
                        true
                    view.animate().x(event.rawX + dragOffset).setDuration(0).start()
                }

                // The settle step is posted with a delay because the gesture detector reports a
                // fling for this same up event right after. A fling that completes the swipe sets
                // swiping first, and the delayed step then leaves the layer alone.
                MotionEvent.ACTION_UP -> {
                    scheduleSnapBack()
                }
            }
            gestureDetector.onTouchEvent(event)
        }
    }

    /**
     * Handler() uses the calling thread's looper, which here is the main thread that delivers
     * touch events.
     */
    private fun scheduleSnapBack() {
        Handler().postDelayed({
            snapBackOrSettle()
        }, 10)
    }

    /**
     * A drag consumes skipNextSnapBack, and a tap without a drag asks the view model for checkout
     * state instead. Unless a swipe has started, the layer either completes the swipe or animates
     * back to its resting x over 200 ms. With screenWidth 1080 the threshold is 1080*3/5 = 648 in
     * integer math, so x = 700 slides off right, x = -650 slides off left, and x = 300 snaps back.
     */
    private fun snapBackOrSettle() {
        if (skipNextSnapBack) skipNextSnapBack = false else {
            viewModel.getPMPlansCheckoutEnabled()
        }
        if (!swiping) {
            if (binding.slidingLayer.x > (screenWidth * 3 / 5) || binding.slidingLayer.x < (screenWidth * -3 / 5)) {
                completeSwipe(binding.slidingLayer.x)
            } else {
                binding.slidingLayer.animate().x(initialTranslationX).setDuration(200).start()
            }
        }
    }

    // Slides the layer off screen when it is moved towards the side it already leans to
    fun completeSwipe(velocityX: Float) {
        // Acts only when the direction's sign matches the side the layer sits on. Velocity 900 at
        // x 120 slides right to x = screenWidth, while velocity -900 at x 120 does nothing.
        // snapBackOrSettle passes the position itself as the direction, which always matches when
        // nonzero. Both the slide and the delayed hide use 400 ms, so the view model hides the
        // layer as the slide ends.
        if ((velocityX > 0f && binding.slidingLayer.x > 0f) || (velocityX < 0f && binding.slidingLayer.x < 0f)) {
            viewModel.trackSlidingLayerSwipe()
            swiping = true
            binding.slidingLayer.animate()
                .x(screenWidth.toFloat() * (if (binding.slidingLayer.x > 0f) 1 else -1))
                .setDuration(400)
                .start()
            Handler().postDelayed({
                viewModel.setSlidingLayerVisible(false)
            }, 400)
        }
    }

    /**
     * onDown must return true, or the detector ignores the rest of the gesture and never reports a
     * fling.
     */
    inner class SwipeListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            completeSwipe(velocityX)
            return true
        }
    }

    /**
     * Maps the tapped item to a page. Enterprise users get my courses 0, skill up 1, learning 2
     * and search 3; regular users get home 0, my courses 1, skill up 2 and rising skills 3.
     * Returning true lets the item show as selected. Items not listed only update the title.
     */
    private fun onBottomNavItemSelected(item: MenuItem): Boolean {
        val isEnterprise = viewModel.isEnterpriseUser
        viewModel.setTitle(item.title.toString())
        if (isEnterprise) {
            when (item.itemId) {
                R.id.navigation_my_courses -> {
                    viewModel.setLearningTabRequested(false)
                    binding.viewPager.currentItem = 0
                }
                R.id.navigation_learning -> {
                    viewModel.setLearningTabRequested(false)
                    binding.viewPager.currentItem = 2
                }
                R.id.navigation_skill_up -> binding.viewPager.currentItem = 1
                R.id.navigation_search -> binding.viewPager.currentItem = 3
            }
        } else {
            when (item.itemId) {
                R.id.navigation_home -> {
                    viewModel.setHomeTabAccessed(true)
                    viewModel.setLearningTabRequested(false)
                    viewModel.setReturningUserFlow(false)
                    viewModel.setTitleTabAnim(false)
                    viewModel.setTitle(getString(R.string.home_title))
                    viewModel.setLogoIcon()
                    binding.viewPager.currentItem = 0
                    viewModel.setUserStatusFlag(0)
                    // The course tab animation starts only when no drag is pending and the tooltip
                    // flag is true; a null flag counts as false.
                    if (!skipNextSnapBack && viewModel.showTooltiplivda.value ?: false) viewModel.getCourseTabAnim()
                }


                R.id.navigation_my_courses -> {
                    viewModel.setLearningTabRequested(false)
                    viewModel.setReturningUserFlow(false)
                    viewModel.setTitleTabAnim(false)
                    viewModel.setHomeTabAccessed(false)
                    viewModel.setTitle(getString(R.string.my_courses))
                    viewModel.getMyLearningsIcon()
                    viewModel.setUserStatusFlag(1)
                    binding.viewPager.currentItem = 1
                    // The course list is reloaded each time this tab is picked.
                    viewModel.getCoursesList()
                }
                R.id.navigation_skill_up -> binding.viewPager.currentItem = 2
                R.id.navigation_rising_skills -> binding.viewPager.currentItem = 3
            }
        }
        return true
    }

    /**
     * Blanks the 'branch' extra on the current intent so a later read finds no link, then builds
     * an anonymous DeepLinkHandler, which is not kept. Each override below moves the pager and
     * menu to the matching tab before, or instead of, the handler's own behaviour.
     */
    private fun openDeepLink(deepLink: String, utmCampaign: String) {
        intent.putExtra("branch", "")
        object : DeepLinkHandler(
            baseActivity = this,
            branchObject = deepLink,
            isFromRetailUser = false,
            utmCampaign = utmCampaign
        ) {

            override fun risingSkills() {
                binding.bottomNavigation.selectedItemId = R.id.navigation_rising_skills
                binding.viewPager.currentItem = 3
                super.risingSkills()
            }

            // Clears the pending notification link unless isClearDeepLink is set, then selects my
            // courses. The course opens only when openCourse is true and courseId parses as an
            // integer; a non-numeric id skips it.
            override fun postResumeInitAction(
                openCourse: Boolean,
                courseId: String?,
                courseName: String?,
                isClearDeepLink: Boolean,
                utmCampaign: String?,
                utmSource: String?,
                utmMedium: String?,
                isFree: Boolean?,
                isTrial: Boolean?
            ) {
                if (!isClearDeepLink) {
                    deepLinkPending = false
                }
                binding.bottomNavigation.selectedItemId = R.id.navigation_my_courses
                if (openCourse) courseId?.toIntOrNull()?.let { viewModel.openCourse(it) }
                super.postResumeInitAction(
                    openCourse,
                    courseId,
                    courseName,
                    isClearDeepLink,
                    utmCampaign,
                    utmSource,
                    utmMedium,
                    isFree,
                    isTrial
                )
            }

            override fun onboardOpenHomeFragment(value: Int, deepLinkUri: String) {
                deepLinkPending = false
                super.onboardOpenHomeFragment(value, deepLinkUri)
            }

            // Enterprise users go to learning page 2. Others get AccountScreen, and the base
            // behaviour is skipped.
            override fun openLMSPage() {
                if (viewModel.isEnterpriseUser) {
                    binding.bottomNavigation.selectedItemId = R.id.navigation_learning
                    binding.viewPager.currentItem = 2
                    super.openLMSPage()
                } else {
                    val intent = Intent(this@HomeActivity, AccountScreen::class.java)
                    startActivity(intent)
                }
            }

            // Selects skill up, then after 300 ms moves to its page: 1 for logged-in enterprise
            // users, 2 for everyone else. It also flags the learning tab request and marks a
            // refresh.
            override fun openMySkillupDashboardFragment() {
                AppLog.e("DEEPLINK1", "home activity processSkillUpBytes")
                refreshRequested = true
                binding.bottomNavigation.selectedItemId = R.id.navigation_skill_up
                if (viewModel.isUserLoggedIn()) {
                    AppLog.e(
                        "DEEPLINK1",
                        "home activity isEnterpriseUser ${viewModel.isEnterpriseUser}"
                    )
                    if (viewModel.isEnterpriseUser) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            openHomeTab(1)
                        }, 300)
                    } else {
                        Handler(Looper.getMainLooper()).postDelayed({
                            openHomeTab(2)
                        }, 300)
                    }
                } else {
                    Handler(Looper.getMainLooper()).postDelayed({
                        openHomeTab(2)
                    }, 300)
                }

                super.openMySkillupDashboardFragment()
            }

            private fun openHomeTab(index: Int) {
                binding.viewPager.currentItem = index
                viewModel.setLearningTabRequested(true)
            }
        }
    }

    /**
     * setIntent makes later reads of intent, as in onStart and openDeepLink, see the new one;
     * re-initialising the Branch session sends any link in it to branchListener.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        Branch.sessionBuilder(this).withCallback(branchListener).reInit()
    }

    /**
     * Only the update flow's request code is handled. A cancelled immediate update closes the
     * activity, a failed update reruns initUpdateCheck, and success needs no action.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            updateRequestCode -> {
                when (resultCode) {
                    RESULT_OK -> { /*AppUpdate success*/
                    }

                    RESULT_CANCELED -> {
                        if (updateType == AppUpdateType.IMMEDIATE) {
                            finish()
                        }/*User pressed back or denied the update*/
                    }

                    RESULT_IN_APP_UPDATE_FAILED -> { /*To re-initialize the update flow*/
                        initUpdateCheck()
                    }
                }
            }
        }
    }

    /**
     * Undoes what initBinding and initUpdateCheck registered and resets the shared recommendations
     * flag so the next instance can show it again.
     */
    override fun onDestroy() {
        refreshReceiver?.let { receiver ->
            LocalBroadcastManager.getInstance(applicationContext)
                .unregisterReceiver(receiver)
            unregisterReceiver(receiver)
        }
        refreshReceiver = null
        installListener?.let { appUpdateManager?.unregisterListener(it) }
        installListener = null

        recommendationsShown = false
        super.onDestroy()
    }

    /**
     * Can run again after a failed update, so the previous install listener is removed before a
     * new manager is created. The new listener shows the install prompt when a download completes
     * and ignores other states. The update snackbar appears when an update is available and the
     * current type is allowed.
     */
    private fun initUpdateCheck() {
        installListener?.let { appUpdateManager?.unregisterListener(it) }
        appUpdateManager = AppUpdateManagerFactory.create(this)

        val installStateUpdatedListener = InstallStateUpdatedListener { state ->
            when (state.installStatus()) {
                InstallStatus.DOWNLOADED -> {
                    showInstallCompleteSnackbar()
                }
                else -> {
                    //ignore for now
                }
            }
        }

        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        appUpdateManager?.registerListener(installStateUpdatedListener)
        installListener = installStateUpdatedListener

        // Update type condition
        if (forceUpdate) {
            // Takes effect only if forceUpdate is true when this runs; the type then stays
            // IMMEDIATE.
            updateType = AppUpdateType.IMMEDIATE
        }

        // Add a completion listener to handle updates
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                    updateType
                )
            ) {
                showUpdateSnackbar(appUpdateInfo)
            }
        }
    }

    /**
     * Reopens the notification list when a notification deep link stayed pending through the last
     * pause; regular users are first put back on page 0. For a logged-in user with downloadable
     * data, it enqueues one unique 'downloadTopics' job, and KEEP leaves an existing job running
     * instead of adding a second.
     */
    override fun onResume() {
        super.onResume()

        AppUtil.updateAppContext(applicationContext)

        if (deepLinkPending && deepLinkWasPending) {
            deepLinkPending = false
            if (!viewModel.isEnterpriseUser) {
                binding.viewPager.currentItem = 0
            }
            val intent = NotificationListActivity.Companion.createIntent(this@HomeActivity)
            activityResultLauncher.launch(intent)
        }

        if (viewModel.isUserLoggedIn() && viewModel.availableDataForDownload()) {
            viewModel.getLearningValueProp()
            val downloadWorkRequest =
                OneTimeWorkRequestBuilder<DownloadWorkManager>().build()

            WorkManager.getInstance(this@HomeActivity)
                .enqueueUniqueWork("downloadTopics", ExistingWorkPolicy.KEEP, downloadWorkRequest)
        }

        viewModel.setPageAttached(true)
        // Resumes an immediate update that is already in progress.
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                if (updateType == AppUpdateType.IMMEDIATE) {
                    appUpdateManager?.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this@HomeActivity,
                        updateRequestCode
                    )
                }
            }
            // notify the user in UI, that the downloaded snackbar is visible
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                // Shows the install prompt again for a flexible update that finished downloading
                // while the screen was away.
                showInstallCompleteSnackbar()
            }
        }

        AppLog.e(
            "REFRESH_TEST",
            "HomeActivity onResume"
        )
    }

    /**
     * Registers the logout receiver for this start; onStop unregisters it, so registrations pair
     * with each start and stop.
     */
    override fun onStart() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this@HomeActivity)
        ContextCompat.registerReceiver(
            this,
            LogoutReceiver().also { logoutReceiver = it },
            IntentFilter("com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // For regular users only, a launch link from the extras is opened directly; otherwise a
        // Branch session starts with the intent's data uri and reports through branchListener.
        // Blanking deepLinkBranch afterwards sends every later start down the Branch path.
        if (!viewModel.isEnterpriseUser) {
            // start up launch from branch.io
            deepLinkBranch?.takeIf { it.isNotBlank() }?.let {
                openDeepLink(it, utmCampaign ?: "")
            } ?: run {
                val uri = intent?.data
                Branch.sessionBuilder(this).withCallback(branchListener).withData(uri).init()
            }
            deepLinkBranch = ""
        }
        super.onStart()
    }

    override fun onStop() {
        // Unregisters the receiver registered in onStart and resets the shared recommendations
        // flag, so the screen can open again after the next start.
        logoutReceiver?.let { receiver ->
            localBroadcastManager?.unregisterReceiver(receiver)
            unregisterReceiver(receiver)
        }
        recommendationsShown = false
        logoutReceiver = null
        super.onStop()
    }

    /**
     * The first press on page 0 shows the exit message and opens a 2000 ms window, and a second
     * press inside that window finishes the activity. Presses at 0 s and 1.5 s exit; presses at 0
     * s and 2.5 s show the message twice.
     */
    private fun handleBackPress2() {
        if (backPressCount == 0) {
            backPressCount++
            showSnackbarResource(binding.clHaParent, R.string.exit_message)
            Handler().postDelayed({
                resetBackPressCount()
            }, 2000)
        } else {
            finish()
        }
    }

    /**
     * Returns the counter to 0 when the window ends; handleBackPress2 only raises it from 0, so it
     * stays 0 or 1.
     */
    private fun resetBackPressCount() {
        backPressCount--
    }

    /**
     * Captures the pending flag at pause so onResume can tell that a link was still pending before
     * the screen left.
     */
    override fun onPause() {
        super.onPause()
        deepLinkWasPending = deepLinkPending
    }

    override fun onDismiss(p0: DialogInterface?) {
        viewModel.onDialogDismissed()
        hideKeyboard()
    }

    /**
     * Removes any fragment already under the tag in the same transaction, so only one copy is
     * shown. The back stack entry lets back dismiss the dialog, and show commits the transaction.
     */
    private fun showDialogFragment(dialogFragment: BaseDialogFragment, tag: String) {
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        val prev: Fragment? = supportFragmentManager.findFragmentByTag(tag)
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        dialogFragment.show(ft, tag)
    }

    /**
     * Finishes this screen when the logout broadcast arrives while the activity is started.
     */
    inner class LogoutReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    inner class PageRefreshReceiver : BroadcastReceiver() {
        /**
         * Only raises a view model flag; the page reacts to the refresh through the view model.
         */
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.setIndicesReceived(true)
            AppLog.e(
                "REFRESH_TEST",
                "PageRefreshReceiver HomePage"
            )
        }
    }

    /**
     * Request code 1 is the location request, and the current permission state is read instead of
     * grantResults. If granted, the profile is marked for update and the location lookup runs; if
     * denied, it falls back to the SIM and network codes.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    viewModel.setUpdateProfile(true)
                    detectLocationCountry()
                } else {
                    viewModel.setUpdateProfile(false)
                    detectSimCountry(applicationContext)
                }
            }
        }
    }


    /**
     * Uses the current updateType, so a forced update launches the immediate flow; the result
     * returns to onActivityResult under updateRequestCode.
     */
    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        appUpdateManager?.startUpdateFlowForResult(
            appUpdateInfo,
            updateType,
            this@HomeActivity,
            updateRequestCode
        )
    }

    /**
     * Uses an indefinite, empty snackbar as a frame. Its background is made transparent, and the
     * custom layout is inserted at index 0 with 20-pixel padding on the left, right and bottom.
     * Close dismisses it, and the action starts the update flow and then dismisses.
     */
    private fun showUpdateSnackbar(appUpdateInfo: AppUpdateInfo) {
        val mSnackBar = Snackbar.make(
            binding.clHaParent, "",
            Snackbar.LENGTH_INDEFINITE
        )
        @SuppressLint("InflateParams") val customSnackView = layoutInflater.inflate(
            R.layout.custom_snackbar_update,
            null
        )
        mSnackBar.view.setBackgroundColor(Color.TRANSPARENT)
        val snackbarLayout = mSnackBar.view as Snackbar.SnackbarLayout
        // set padding of the all corner as per your requirement
        val left = 20
        val top = 0
        val right = 20
        val bottom = 20
        snackbarLayout.setPadding(left, top, right, bottom)
        snackbarLayout.addView(customSnackView, 0)


        customSnackView?.findViewById<ImageView>(R.id.iv_close)
            ?.setOnClickListener { mSnackBar.dismiss() }
        customSnackView?.findViewById<View>(R.id.btn_action)
            ?.setOnClickListener {

                startUpdateFlow(appUpdateInfo)

                mSnackBar.dismiss()
            }
        mSnackBar.show()
    }

    /**
     * Uses the same frame as showUpdateSnackbar with the install layout; the action calls
     * completeUpdate, which installs the downloaded flexible update and restarts the app.
     */
    private fun showInstallCompleteSnackbar() {
        val mSnackBar = Snackbar.make(
            binding.clHaParent,
            "",
            Snackbar.LENGTH_INDEFINITE
        )
        @SuppressLint("InflateParams") val customSnackView = layoutInflater.inflate(
            R.layout.custom_snackbar_install,
            null
        )
        mSnackBar.view.setBackgroundColor(Color.TRANSPARENT)
        val snackbarLayout = mSnackBar.view as Snackbar.SnackbarLayout
        // set padding of the all corner as per your requirement
        val left = 20
        val top = 0
        val right = 20
        val bottom = 20
        snackbarLayout.setPadding(left, top, right, bottom)
        snackbarLayout.addView(customSnackView, 0)


        customSnackView?.findViewById<ImageView>(R.id.iv_close)
            ?.setOnClickListener { mSnackBar.dismiss() }
        customSnackView?.findViewById<View>(R.id.btn_action)
            ?.setOnClickListener {

                appUpdateManager?.completeUpdate()

                mSnackBar.dismiss()
            }
        mSnackBar.show()
    }
}
