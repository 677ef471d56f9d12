/*
 * Shows a course's pre-sales pages in a tabbed ViewPager and turns each event from its ViewModel
 * into navigation, dialogs or tab setup. setupViews binds the layout and reads the course ids from
 * the saved state or the intent. It hands those values to the ViewModel, which starts loading the
 * course. observeViewModel then sends each event to the first branch whose flag is set. Every
 * sub-screen opened for a result goes through one launcher, and handleActivityResult routes its
 * result by a "request_code" extra. onSaveInstanceState writes the same keys that readExtras reads
 * back. A companion flag tracks a login across resumes, and a logout receiver finishes the screen
 * while it is started.
 */
package com.mobile.newArch.module.pre_sales.course.activity

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.microsoft.clarity.lb0.d
import com.microsoft.clarity.lb0.g
import com.microsoft.clarity.lb0.l
import com.microsoft.clarity.lb0.z0
import com.microsoft.clarity.nb0.n
import com.mobile.compose.ui.onboarding.recommendations.RecommendedCategoriesScreen
import com.mobile.newArch.base.BaseActivity
import com.mobile.newArch.module.course_details.content_player.ContentPlayerActivity
import com.mobile.newArch.module.course_details.lms_environment.LmsCourseDetailsActivity
import com.mobile.newArch.module.home.activity.HomeActivity
import com.mobile.newArch.module.login.activity.LogInActivity
import com.mobile.newArch.module.payment.PaymentActivity
import com.mobile.newArch.module.pre_sales.faq.FaqActivity
import com.mobile.newArch.module.pricing_tier.PricingTierActivity
import com.mobile.newArch.module.profile_data.ProfileDataFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Pre-sales course screen: renders the course pages in tabs and reacts to
 * the events published by its ViewModel.
 */
class PreSalesCourseActivity : BaseActivity() {

    // ======================================================================
    // BINDING & VIEW MODEL
    // ======================================================================

    /*
        Initialize ViewModel using Koin dependency injection
    */
    private val viewModel by viewModel<com.microsoft.clarity.z60.u> {
        // The lambda runs when viewModel is first read, so the factory gets the application
        // context and this activity.
        parametersOf(applicationContext, this)
    }

    /*
        Data binding instance
    */
    private lateinit var binding: com.microsoft.clarity.pb0.ActivityPreSalesCourseBinding

    // ======================================================================
    // UI HELPERS
    // ======================================================================

    /*
        Prescription dialog currently shown, if any
    */
    private var loadingDialog: com.microsoft.clarity.en.a? = null

    /*
        Shown over the root layout while loading events are active
    */
    private var popupHelper: com.microsoft.clarity.xl.b? = null

    /**
     * Set in onStart and read only in onStop, where it unregisters logoutReceiver.
     */
    private var localBroadcast: LocalBroadcastManager? = null
    /**
     * A new receiver is created on each onStart and cleared in onStop, so a stop with nothing
     * registered does nothing.
     */
    private var logoutReceiver: LogoutReceiver? = null

    // ======================================================================
    // ACTIVITY RESULT HANDLING
    // ======================================================================

    /*
        Handles results coming back from other screens:

        Examples:
        - Payment Success
        - Login Success
        - FAQ Success
    */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleActivityResult(result)
    }

    /*
        Central handler for activity results returned from sub-screens.
        The activity only routes events → ViewModel / navigation.
    */
    private fun handleActivityResult(result: ActivityResult) {

        // A cancelled or failed sub-screen is ignored here, so none of the branches below runs
        // without RESULT_OK.
        if (result.resultCode != RESULT_OK) return
        // StartActivityForResult carries no request code, so each launched screen must put
        // "request_code" in the data it returns. With no extras the value is null, and with extras
        // but no key getInt gives 0. Neither matches a constant, so both reach the else branch.
        val requestCode = result.data?.extras?.getInt("request_code")
        val data = result.data

        when (requestCode) {

            // Clearing the shared flag here stops onResume from calling L7 a second time for the
            // same login. A non-OK login result leaves the flag set, and onResume then decides
            // through i9().
            REQUEST_CODE_LOGIN -> {

                loginPending = false
                if (data?.getBooleanExtra("LOGIN_SUCCESS", false) == true) {
                   viewModel.L7()
                }
            }

            // The pricing tier and payment detail branches act the same way: they notify the
            // ViewModel with s5() and two fixed flags, then finish with a success result for this
            // screen's own caller.
            REQUEST_CODE_PRICING_TIER -> {

                if (data?.getBooleanExtra("PAYMENT_SUCCESS", false) == true) {
                    viewModel.Q2(viewModel.s5(), true,false)
                    finishWithPaymentSuccess()
                }
            }

            REQUEST_CODE_PAYMENT_DETAIL -> {

                if (data?.getBooleanExtra("PAYMENT_SUCCESS", false) == true) {
                    viewModel.Q2(viewModel.s5(), true,false)
                    finishWithPaymentSuccess()
                }
            }

            // Only the first extra that is true is acted on. A result that carries both
            // PAYMENT_SUCCESS and FREE_COURSE_PURCHASE_SUCCESS is therefore handled as a payment,
            // and the screen closes.
            REQUEST_CODE_NPS -> {
                if (data?.getBooleanExtra("PAYMENT_SUCCESS", false) == true) {
                    viewModel.Q2(viewModel.s5(), true,false)
                    finishWithPaymentSuccess()
                } else if (data?.getBooleanExtra("FREE_COURSE_PURCHASE_SUCCESS", false) == true) {
                    viewModel.V9()
                    // The course model comes back as a JSON string and is parsed with Gson only
                    // when present. Without it, o9 is skipped and openCourseContent still runs.
                    data.getStringExtra("COURSE_MODEL")?.let { modelString ->
                        val courseModel = Gson().fromJson(modelString, com.microsoft.clarity.qr.a::class.java)
                        viewModel.o9(courseModel)
                    }
                    // Opening content comes last, after V9 and o9 have been called with the
                    // returned data.
                    openCourseContent()
                } else if (data?.getBooleanExtra("FAQ_SUCCESS", false) == true) {
                    viewModel.V9()
                    data.getStringExtra("COURSE_MODEL")?.let { modelString ->
                        val courseModel = Gson().fromJson(modelString, com.microsoft.clarity.qr.a::class.java)
                        viewModel.o9(courseModel)
                    }
                    // The scratch card is passed to A only when the FAQ result carries one. The
                    // content screen opened next reads F8() to decide whether to forward a scratch
                    // card.
                    data.getParcelableExtra<com.microsoft.clarity.xq.i>("EXTRA_SCRATCH_CARD_INFO")?.let {
                        viewModel.A(it)
                    }
                    openCourseContent()
                } else if (data?.getBooleanExtra("UPDATE_PURCHASE_STATUS", false) == true) {
                    viewModel.V9()
                } else if (data?.getBooleanExtra("UPDATE_EXPIRY_STATUS", false) == true) {
                    viewModel.g0(true)
                }
            }

            // This branch checks FAQ_SUCCESS before PAYMENT_SUCCESS, the reverse of the NPS
            // branch. When both are set, the FAQ result wins and content opens instead of the
            // screen finishing.
            REQUEST_CODE_FAQ -> {
                if (data?.getBooleanExtra("FAQ_SUCCESS", false) == true) {
                    viewModel.V9()
                    data.getStringExtra("COURSE_MODEL")?.let { modelString ->
                        val courseModel = Gson().fromJson(modelString, com.microsoft.clarity.qr.a::class.java)
                        viewModel.o9(courseModel)
                    }
                    data.getParcelableExtra<com.microsoft.clarity.xq.i>("EXTRA_SCRATCH_CARD_INFO")?.let {
                        viewModel.A(it)
                    }
                    openCourseContent()
                } else if (data?.getBooleanExtra("PAYMENT_SUCCESS", false) == true) {
                    viewModel.Q2(viewModel.s5(), true,false)
                    finishWithPaymentSuccess()
                } else if (data?.getBooleanExtra("UPDATE_PURCHASE_STATUS", false) == true) {
                    viewModel.V9()
                } else if (data?.getBooleanExtra("UPDATE_EXPIRY_STATUS", false) == true) {
                    viewModel.g0(true)
                }
            }

            else -> Unit
        }
    }


    // ======================================================================
    // UI NAVIGATION ACTIONS
    // ======================================================================

    /*
        Opens the pricing tier screen.
    */
    private fun openPricingTier() {

        // Nothing opens when i0() is null. The tier name comes from c() of the first entry of l(),
        // and becomes "" when l(), that entry or its c() is null.
        viewModel.i0()?.let { model ->
            openPricingTier(
                model.s(),
                model.D(),
                model.l()?.get(0)?.c().orEmpty()
            )
        }
    }

    /*
        Opens pricing tier page with the given course flags and tier name.
    */
    private fun openPricingTier(
        isEnrolled: Boolean,
        hasPricing: Boolean,
        pricingTierName: String,
    ) {
        // The arguments are positional: two fixed flags, the course flags, the tier name, 0, the
        // "coursepage" source label, B(), skillupCourseId, then U8(), T8() and S8().
        // onSaveInstanceState stores those last three as the utm source, medium and campaign.
        val intent: Intent = PricingTierActivity.createIntent(
            this,
            true,
            false,
            isEnrolled,
            hasPricing,
            pricingTierName,
            0,
            "coursepage",
            viewModel.B(),
            skillupCourseId,
            viewModel.U8(),
            viewModel.T8(),
            viewModel.S8(),
        )
        // Launching through resultLauncher lets a PAYMENT_SUCCESS result reach the pricing tier
        // branch of handleActivityResult.
        resultLauncher.launch(intent)
    }

    // ======================================================================
    // DIALOG HANDLING
    // ======================================================================


    /*
        Opens the drop query dialog
    */
    private fun showCourseQueryDialog() {

        // No dialog appears while i0() is null. Otherwise the course's i() and j() become the
        // component id and name, typed with the COURSE value.
        viewModel.i0()?.let { course ->
            showDropQueryDialog(
                course.i(),
                course.j(),
                l.j.COURSE.b()
            )
        }
    }

    // ======================================================================
    // LOGIN FLOW
    // ======================================================================



    /*
        Opens login screen.
    */
    private fun openLogin() {

        // The flag is set before launch and lives in the companion object, so it is shared by
        // every instance of this screen. It stays set until the login result or onResume clears
        // it.
        loginPending = true
        val intent = LogInActivity.createTrackingIntent(
            this.applicationContext,
            viewModel.B(),
            false
        )
        resultLauncher.launch(intent)
    }

    // ======================================================================
    // NAVIGATION TO NEXT SCREENS
    // ======================================================================



    /*
        Opens course content after purchase/login.
    */
    private fun openCourseContent() {

        // F() == false picks the LMS details screen, and anything else picks the content player.
        // When h8() is null, null == false is false, so the content player opens with COURSE_MODEL
        // set to null.
        val courseModel = viewModel.h8()

        if (courseModel?.F() == false) {

            val bundle = Bundle().apply {
                putBoolean("EXTRA_REFRESH_PAGE", true)
                putInt("ELEARNING_ID", viewModel.y())
                putString("COHORT_ID", null)
                viewModel.h8()?.let {
                    // Only m0() of the model is serialized here, whereas the content-player branch
                    // serializes the whole model.
                    putString("COURSE_MODEL", Gson().toJson(it.m0()).toString())
                }
                // A non-null F8() both adds the scratch card and asks the details screen to select
                // its reward tab.
                viewModel.F8()?.let {
                    putBoolean("EXTRA_SELECT_REWARD_TAB", true)
                    putParcelable("SCRATCH_CARD_INFO", it)
                }
            }

            startActivity(
                LmsCourseDetailsActivity.createBundleIntent(this, bundle)
            )

        } else {

            val bundle = Bundle().apply {
                putInt("E_LEARNING_ID", viewModel.y())
                // TOPIC_ID is always -1 from this screen, and IS_FROM_LMS_PAGE is false.
                putInt("TOPIC_ID", -1)
                putBoolean("IS_FROM_LMS_PAGE", false)
                viewModel.h8()?.let {
                    // When y() is true, the component id from I() and the FLIP flag are added.
                    // Otherwise neither key is present.
                    if (it.y()) {
                        putInt("CURRENT_OSL_COMPONENT_ID", it.I())
                        putBoolean("FLIP", true)
                    }
                    viewModel.F8()?.let { scratch ->
                        putParcelable("EXTRA_SCRATCH_CARD_INFO", scratch)
                    }
                    // The model travels as a JSON String, which putSerializable accepts because
                    // String is Serializable.
                    putSerializable("COURSE_MODEL", Gson().toJson(it).toString())
                } ?: run {
                    putSerializable("COURSE_MODEL", null)
                }

                // Previous-screen details are added only when V3() is false, with "courses list"
                // as the screen and A8() as the call to action.
                if (!viewModel.V3()) {
                    putString("PREVIOUS_SCREEN", "courses list")
                    putString("PREVIOUS_SCREEN_CTA", viewModel.A8())
                }
            }

            // A(null) runs only after the bundle has been filled. This branch calls it and the LMS
            // branch does not.
            viewModel.A(null)
            startActivity(ContentPlayerActivity.createIntent(this, bundle))
        }
    }

    /*
        Finishes activity and returns success result.
    */
    private fun finishWithPaymentSuccess() {

        // The caller sees RESULT_OK with PAYMENT_SUCCESS, the same extra this screen checks in its
        // own results. finish follows right after.
        setResult(RESULT_OK, Intent().apply {
            putExtra("PAYMENT_SUCCESS", true)
        })

        finish()
    }

    // ======================================================================
    // FAQ FLOW
    // ======================================================================

    /*
        Opens FAQ screen
    */
    private fun openFaq() {

        // This call passes T8() before U8(), the opposite order from the pricing tier and NPS
        // calls. Any previous page other than "PREV_IS_UPGRADE" is collapsed to "PREV_IS_OTHER".
        val intent = FaqActivity.createIntent(
            this,
            viewModel.s5(),
            isFreeCourse,
            viewModel.C8(),
            widgetTitle,
            viewModel.T8(),
            viewModel.U8(),
            viewModel.S8(),
            if (viewModel.y8() == "PREV_IS_UPGRADE") "PREV_IS_UPGRADE" else "PREV_IS_OTHER"
        )

        resultLauncher.launch(intent)
    }

    // ======================================================================
    // PAYMENT FLOW
    // ======================================================================

    /*
        Opens the payment screen using transaction URL.
    */
    private fun openPayment() {

        // Any exception thrown while reading W7() or launching the payment screen is caught and
        // dropped. The screen then stays as it is with no message.
        try {

            val strTransactionUrl: String = viewModel.W7()
            val startPaymentDetailsActIntent: Intent =
                PaymentActivity.createIntent(this, strTransactionUrl)
            resultLauncher.launch(startPaymentDetailsActIntent)
            // The custom transition is applied after launch so that it belongs to the payment
            // screen's entry.
            overridePendingTransition(com.microsoft.clarity.nb0.a.k, com.microsoft.clarity.nb0.a.o)

        } catch (e: Exception) {
        }
    }

    // ======================================================================
    // DIALOG DISPLAY METHODS
    // ======================================================================

    /*
        Shows program level NPS dialog.
    */
    private fun showProgramNps(
        programData: com.microsoft.clarity.`as`.d,
        source: com.microsoft.clarity.et.c.a.a_2
    ) {

        // When program c() is null, its two fields become "" and false. The tag is the same one
        // the course NPS dialog uses, so opening either NPS dialog removes the other.
        showDialogFragment(
            com.microsoft.clarity.e80.h.a(
                programData.j(),
                programData.g(),
                viewModel.s5(),
                programData.l(),
                source,
                programData.a(),
                programData.b(),
                programData.k(),
                programData.c()?.b() ?: "",
                programData.c()?.a() ?: false,
                viewModel.U8(),
                viewModel.T8(),
                viewModel.S8(),
                if (viewModel.y8() == "PREV_IS_UPGRADE") "PREV_IS_UPGRADE" else "PREV_IS_OTHER"
            ),
            "MASTER_PG_COURSE_NPS_DIALOG"
        )
    }

    /*
        Shows prescription related popup.
    */
    private fun showPrescriptionPopup() {
        // When C8() is null, a snackbar with n.M7 is shown. Otherwise the dialog is kept in
        // loadingDialog so that dismissLoadingDialog can close it later.
        viewModel.C8()?.let {
            val dialog = com.microsoft.clarity.en.a(this, it)
            loadingDialog = dialog
            dialog.show()
        } ?: showSnackbar(binding.o0, getString(n.M7))
    }

    /*
        Shows course NPS dialog.
    */
    private fun showCourseNps(courseModel: com.microsoft.clarity.vr.g) {

        // A null Q() is sent as false and a null g() as -1.
        showDialogFragment(
            com.microsoft.clarity.i80.g.a(
                courseModel.i(),
                courseModel.j(),
                courseModel.Q() ?: false,
                courseModel.g() ?: -1,
                l.j.COURSE.b(),
                skillupCourseId,
                viewModel.U8(),
                viewModel.T8(),
                viewModel.S8(),
            ),
            "MASTER_PG_COURSE_NPS_DIALOG"
        )
    }

    /*
        Shows a dialog fragment, replacing any fragment with the same tag.
    */
    private fun showDialogFragment(
        dialogFragment: com.microsoft.clarity.zl.d,
        tag: String,
    ): Int {
        // The fragment already under the same tag is removed in the same transaction as the new
        // one is added, so repeated events never stack copies.
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag(tag)
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        // The back-stack entry lets back close the dialog. show commits the transaction, and its
        // Int result is returned to the caller.
        return dialogFragment.show(ft, tag)
    }

    /*
        Shows course enrolled popup.
    */
    private fun showEnrolledPopup() {

        val descText: String
        val confirmText: String
        // T7() picks the confirm and description strings. Any value other than the three listed
        // leaves both as "".
        when (viewModel.T7()) {
            "course" -> {
                confirmText = getString(n.E0)
                descText = getString(n.D0)
            }
            "pg_program" -> {
                confirmText = getString(n.I0)
                descText = getString(n.H0)
            }
            "master_program" -> {
                confirmText = getString(n.G0)
                descText = getString(n.F0)
            }
            else -> {
                descText = ""
                confirmText = ""
            }
        }
        val enrolledPopUpDetails = com.microsoft.clarity.dp.c(
            com.microsoft.clarity.nb0.f.A1,
            descText,
            getString(n.X5),
            getString(n.O),
            confirmText
        )

        // a() hides the popup overlay. b() shows it over binding.o0 and then calls i8().
        val enrolledPopupListener: com.microsoft.clarity.kn.d = object : com.microsoft.clarity.kn.d {
            override fun a() {
                popupHelper?.a()
            }

            override fun b() {
                popupHelper?.c(binding.o0)
                viewModel.i8()
            }
        }
        val dialog = com.microsoft.clarity.kn.c.a(
            enrolledPopUpDetails,
            enrolledPopupListener
        )
        // Back and outside taps cannot close this popup, so it ends only through the listener's
        // a() or b().
        dialog.setCancelable(false)
        // Same replace-then-show steps as showDialogFragment, written out here and with the result
        // ignored.
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("EnrolledPopUp")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        dialog.show(ft, "EnrolledPopUp")
    }

    /*
        Shows drop query dialog for course or program.
    */
    private fun showDropQueryDialog(componentId: Int, componentName: String, type: String) {
        // Program drop queries are always enabled for this dialog, and the utm values follow in
        // source, medium, campaign order.
        showDialogFragment(
            com.microsoft.clarity.fn.h.b(
                componentId,
                skillupCourseId,
                componentName,
                type,
                viewModel.U8(),
                viewModel.T8(),
                viewModel.S8(),
                isProgramDropQueryEnable = true,
            ),
            "DROP_A_QUERY"
        )
    }

    // ======================================================================
    // TAB MANAGEMENT (VIEW PAGER)
    // ======================================================================

    /*
        Configures the ViewPager and Tab layout.
    */
    private fun setupTabs(count: Boolean) {
        viewModel.r9(true)
        // A new adapter is built on every call, so each event that sets up tabs rebuilds the pages
        // from Y8().
        binding.F0.adapter = createPagerAdapter()
        // With at most three pages, a limit of 3 keeps every page alive, so switching tabs does
        // not recreate fragments.
        binding.F0.offscreenPageLimit = 3
        // Old listeners are cleared first because setupTabs can run many times. Without this, each
        // run would add another listener and fire the ViewModel calls again.
        binding.F0.clearOnPageChangeListeners()
        binding.F0.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i2: Int) {}

            // Pages 0 to 2 update currentTab and call their ViewModel hooks, and pages 1 and 2
            // also set x8() or E8() to true. Any index gets U9(i) and has its tab selected.
            override fun onPageSelected(i: Int) {
                when (i) {
                    0 -> {
                        currentTab = 0
                        viewModel.N9()
                    }

                    1 -> {
                        currentTab = 1
                        viewModel.Q9()
                        viewModel.x8().value = true
                    }

                    2 -> {
                        currentTab = 2
                        viewModel.O9()
                        viewModel.E8().value = true
                    }
                }
                viewModel.U9(i)
                // Selecting the tab sets currentItem to the page already shown, which ViewPager
                // ignores, so the two listeners do not call each other in a loop.
                binding.r0.getTabAt(i)?.select()

            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
        // Tabs are rebuilt from scratch so a repeated call does not duplicate them.
        binding.r0.removeAllTabs()

        var firstTab = false
        var secondTab = false
        var thirdTab = false

        // This mirrors onPageSelected for the saved tab: it decides which new tab starts selected
        // and sets the matching x8() or E8() flag. Restoring currentItem may not fire
        // onPageSelected.
        when (currentTab) {
            0 -> firstTab = true
            1 -> {
                secondTab = true
                viewModel.x8().value = true
            }
            2 -> {
                thirdTab = true
                viewModel.E8().value = true
            }

        }
        binding.r0.addTab(
            binding.r0.newTab()
                .setText(resources.getString(n.l5))
                .setTag(resources.getString(n.l5)),
            firstTab
        )
        // This tab shows n.n1 as its text but carries n.k8 as its tag.
        binding.r0.addTab(
            binding.r0.newTab()
                .setText(resources.getString(n.n1))
                .setTag(resources.getString(n.k8)),
            secondTab
        )
        // The third tab exists only when the event's w() flag is true. With false, only two tabs
        // are added.
        if (count) {
            binding.r0.addTab(
                binding.r0.newTab()
                    .setText(resources.getString(n.w6))
                    .setTag(resources.getString(n.w6)),
                thirdTab
            )
        }
        // The pager moves to the saved tab before the tab listener is attached, so this move does
        // not pass through onTabSelected.
        binding.F0.currentItem = currentTab
        binding.r0.clearOnTabSelectedListeners()
        binding.r0.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    binding.F0.currentItem = it.position
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /*
        Dismisses the prescription dialog if it is showing.
    */
    private fun dismissLoadingDialog() {
        // The dialog is dismissed only while it is showing. The reference is kept, so a later call
        // checks it again.
        if (loadingDialog != null && loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    /*
        Creates ViewPager adapter with tab fragments.
    */
    private fun createPagerAdapter(): com.microsoft.clarity.y10.a {

        // The adapter uses the activity's fragment manager and receives Y8() through u() before it
        // is returned.
        com.microsoft.clarity.y10.a(supportFragmentManager).apply {
            u(viewModel.Y8())
            return this
        }
    }


    /*
        Opens recommended categories screen.
    */
    private fun openRecommendedCategories() {
        startActivity(
            Intent(this, RecommendedCategoriesScreen::class.java)
        )
    }

    /*
        Restores activity state or reads extras from intent.
    */
    private fun handleIntentExtras() {

        // Saved state is preferred over the intent. A restore also takes the saved tab and calls
        // r9(false), and setupTabs later calls r9(true). With neither saved state nor extras, the
        // empty state is shown.
        this.savedState?.let { extras ->
            currentTab = extras.getInt(EXTRA_CURRENT_TAB)
            readExtras(extras)
            viewModel.r9(false)
        } ?: run {
            intent?.extras?.also { bundle ->
                readExtras(bundle)
            } ?: run {
                showEmptyState()
            }
        }
    }

    /*
        Reads extras from intent or saved state.
    */
    private fun readExtras(bundle: Bundle) {
        // Keys absent from the bundle read as 0, false or null. The saved-state bundle also holds
        // the skillup id, elearning id and screen name, so a restore keeps isLmsUpgrade.
        binding.q0.startShimmer()
        // Absent keys read as 0, not the field defaults of -1. createIntentForWidget sets neither
        // the skillup nor the elearning id, so both read as 0 here.
        courseId = bundle.getInt(EXTRA_COURSE_ID)
        skillupCourseId = bundle.getInt(EXTRA_SKILLUP_COURSE_ID)
        elearningId = bundle.getInt(EXTRA_ELEARNING_ID)
        val screenName = bundle.getString(EXTRA_SCREEN_NAME).orEmpty()
        // isLmsUpgrade is only ever set to true here, and only when the screen name matches and
        // elearningId is not -1.
        if (screenName == SCREEN_LMS_UPGRADE && elearningId != -1) {
            isLmsUpgrade = true
        }
        isFreeCourse = bundle.getBoolean(EXTRA_IS_FREE_COURSE)
        widgetTitle =  bundle.getString(EXTRA_WIDGET_TITLE).orEmpty()

        // Utm values, skillup id, previous page and widget title reach the ViewModel before k9, so
        // they are already set when loading starts.
        viewModel.u9(bundle.getString(EXTRA_UTM_SOURCE))
        viewModel.t9(bundle.getString(EXTRA_UTM_MEDIUM))
        viewModel.s9(bundle.getString(EXTRA_UTM_CAMPAIGN))
        viewModel.q9(skillupCourseId)
        viewModel.p9(bundle.getString(EXTRA_PREV_PAGE).orEmpty())
        viewModel.v9(widgetTitle)

        // A course id of -1 stops loading and shows the empty state. Any other id goes to k9
        // together with the free-course flag.
        if (courseId == -1) {
            showEmptyState()
        } else {
            viewModel.k9(courseId,isFreeCourse)
        }
    }

    /*
        Initializes the binding.
    */
    override fun initBinding() {
        // Every other method reads binding, so this cast must run first.
        binding = viewDataBinding as com.microsoft.clarity.pb0.ActivityPreSalesCourseBinding
    }

    // ======================================================================
    // LIFECYCLE METHODS
    // ======================================================================

    /*
        Sets up binding, extras and back handling.
    */
    override fun setupViews() {
        // Binding comes before handleIntentExtras because readExtras starts the shimmer on
        // binding.q0.
        initBinding()
        handleIntentExtras()
        popupHelper = com.microsoft.clarity.xl.b(this)
        // The callback is tied to this activity's lifecycle and replaces the default back
        // behaviour.
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                val current = binding.F0.currentItem
                // From page 1 or 2, back returns to the first tab instead of leaving the screen.
                if (current == 1 || current == 2) {
                    binding.r0.getTabAt(0)?.select()
                } else {
                    // Leaving opens LMS details for elearningId when this screen came from an LMS
                    // upgrade. Otherwise it opens Home only when X7() is true. J7() and finish run
                    // in every leaving case.
                    if (isLmsUpgrade) {
                        startActivity(
                            LmsCourseDetailsActivity.createElearningIntent(
                                this@PreSalesCourseActivity,
                                elearningId,
                                true
                            )
                        )
                    } else {
                        if (viewModel.X7()) {
                            val context = this@PreSalesCourseActivity
                            val intent = HomeActivity.createIntent(context)
                            // NEW_TASK together with CLEAR_TASK clears the current task and starts
                            // a new one with Home at its root.
                            intent.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                            context.startActivity(intent)
                        }
                    }
                    viewModel.J7()
                    finish()
                }
            }
        })
    }

    /*
        Observes ViewModel LiveData / events.
    */
    override fun observeViewModel() {
        // Null events are ignored. For each event only the first flag that is true is acted on, so
        // the order of the checks decides which action wins.
        viewModel.X8().observe(this) { event ->
            event?.let {
                if (it.s()) {
                    showSnackbar(it.c())
                } else if (it.a()) {
                    // Same exit as back: Home replaces the task only when X7() is true, and the
                    // screen finishes either way.
                    if (viewModel.X7()) {
                        val intent = HomeActivity.createIntent(this)
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                        this.startActivity(intent)
                    }
                    finish()
                } else if (it.D()) {
                    openRecommendedCategories()
                } else if (it.d()) {
                    // Opens this screen again for the course G8() with the current values, then
                    // finishes this copy. C() is used as the free-course flag.
                    startActivity(
                        createIntentForScreen(
                            applicationContext,
                            viewModel.G8(),
                            skillupCourseId,
                            viewModel.y(),
                            it.C(),
                            if (isLmsUpgrade) SCREEN_LMS_UPGRADE else "",
                            viewModel.U8(),
                            viewModel.T8(),
                            viewModel.S8(),
                            viewModel.y8())
                    )
                    finish()
                } else if (it.l()) {
                    openLogin()
                } else if (it.f()) {
                    // The dialog is dismissed first, and content opens 100 ms later on the main
                    // thread.
                    dismissLoadingDialog()
                    Handler(Looper.getMainLooper()).postDelayed({
                        openCourseContent()
                    }, 100L)
                } else if (it.k()) {
                    r(
                        com.microsoft.clarity.nb0.h.ef,
                        ProfileDataFragment.newInstance(
                            viewModel.h8(),
                            null, "Course Detail", -1,
                            false,
                            false
                        ),
                        false
                    )
                } else if (it.j()) {
                    // Opens this screen for the id reached through i0(), x(), b() and g(). Any
                    // null along that chain skips the launch.
                    viewModel.i0()?.x()?.b()?.g()?.let { id ->
                        startActivity(
                            createIntentForWidget(
                                this,
                                id,false,"",
                                viewModel.U8(),
                                viewModel.T8(),
                                viewModel.S8(),
                                viewModel.y8()
                            )
                        )
                    }
                } else if (it.g()) {
                    // The MASTER and PG branches differ only in the source passed to
                    // showProgramNps.
                    viewModel.i0()?.x()?.b()?.let { program ->
                        showProgramNps(
                            program,
                            com.microsoft.clarity.et.c.a.a_2.MASTER
                        )
                    }
                } else if (it.i()) {
                    viewModel.i0()?.x()?.b()?.let { program ->
                        showProgramNps(
                            program,
                            com.microsoft.clarity.et.c.a.a_2.PG
                        )
                    }
                } else if (it.o()) {
                    showEnrolledPopup()
                } else if (it.h()) {
                    openPayment()
                } else if (it.y()) {
                    binding.q0.stopShimmer()
                } else if (it.A()) {
                    // The event's w() flag decides whether the third tab is added.
                    setupTabs(it.w())
                } else if (it.B()) {
                    openFaq()
                } else if (it.p()) {
                    showPrescriptionPopup()
                } else if (it.b()) {
                    dismissLoadingDialog()
                } else if (it.e()) {
                    openPricingTier()
                } else if (it.n()) {

                    // The shared text is p8() followed directly by m(), with nothing between them,
                    // sent as plain text through a chooser titled n.p7.
                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(
                            Intent.EXTRA_TEXT,
                            viewModel.p8() + it.m()
                        )
                        type = "text/plain"
                    }
                    val shareIntent = Intent.createChooser(sendIntent, getString(n.p7))
                    startActivity(shareIntent)

                } else if (it.v()) {
                    showReferralDialog()
                } else if (it.r()) {
                    // The alert uses z() as its title and c() as its message. The same c() is the
                    // snackbar text for s() events.
                    showAlertDialog(it.z(), it.c())
                } else if (it.x()) {
                    viewModel.i0()?.let { it1 ->
                        showCourseNps(
                            it1
                        )
                    }
                } else if (it.t()) {
                    z0(this, true)
                } else if (it.q()) {
                    showCourseQueryDialog()
                } else if (it.u()) {
                    // The info balloon is anchored to binding.Y.
                    binding.Y.let{
                        showPopUpInfo(it)
                    }
                }
            }
        }

        // This second stream only toggles the loading overlay: a() true shows it over binding.o0,
        // and anything else hides it.
        viewModel.r8().observe(this) { event->
            event?.let { if (event.a()) {
                popupHelper?.c(binding.o0)
            } else {
                popupHelper?.a()
            } }
        }
    }

    /*
        Layout resource ID.
    */
    override fun getLayoutId(): Int {
        // The layout is inflated by BaseActivity from this id before initBinding casts the result.
        return com.mobile.simplilearn.R.layout.activity_pre_sales_course
    }

    /*
        Applies the inset handling to the screen's views.
    */
    override fun setupViewModel() {
        // AppBar at top
        binding.A.g(top = true)

        // RecyclerView / ViewPager — needs bottom only
        binding.p0.g( bottom = true )
        binding.F0.g( bottom = true )

        // Bottom floating cards — needs bottom only
        binding.J.d( bottom = true  )
        binding.Q.d( bottom = true )
        binding.L.d( bottom = true )
        binding.M.d( bottom = true )
        binding.K.d( bottom = true )

        binding.X.B.d(
            bottom = true,
        )
    }

    /*
        Activity title for analytics.
    */
    override fun getScreenTitle(): String {
        // The screen title is always the empty string.
        return ""
    }

    /*
        Stop shimmer when screen pauses.
    */
    override fun onPause() {
        super.onPause()
        // Only readExtras starts the shimmer, so once stopped here it stays stopped after resume.
        if (binding.q0.isShimmerStarted()){
            binding.q0.stopShimmer()
        }
    }

    /*
        Completes a pending login when required.
        Notify ViewModel that screen resumed.
    */
    override fun onResume() {
        super.onResume()
        // This completes a login that openLogin started but the LOGIN result branch did not clear.
        // L9() then runs on every resume.
        if (viewModel.i9() && loginPending) {
            loginPending = false
            viewModel.L7()
        }
        viewModel.L9()
    }

    // ======================================================================
    // STATE RESTORATION
    // ======================================================================

    /*
        Saves important activity state.
    */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The keys match those readExtras reads, so a restore runs through the same code as a
        // fresh intent.
        outState.putInt(EXTRA_COURSE_ID, courseId)
        outState.putBoolean(EXTRA_IS_FREE_COURSE, isFreeCourse)
        outState.putString(EXTRA_WIDGET_TITLE, widgetTitle)
        outState.putInt(EXTRA_CURRENT_TAB, currentTab)
        outState.putInt(EXTRA_SKILLUP_COURSE_ID, skillupCourseId)
        outState.putInt(EXTRA_ELEARNING_ID, elearningId)
        // The screen name is stored as SCREEN_LMS_UPGRADE or "".
        outState.putString(EXTRA_SCREEN_NAME, if (isLmsUpgrade) SCREEN_LMS_UPGRADE else "")
        outState.putString(EXTRA_PREV_PAGE,viewModel.y8())
        // Utm values are written only when non-null, and a missing key reads back as null.
        viewModel.U8()?.let{
            outState.putString(EXTRA_UTM_SOURCE, it)
        }
        viewModel.T8()?.let{
            outState.putString(EXTRA_UTM_MEDIUM, it)
        }
        viewModel.S8()?.let{
            outState.putString(EXTRA_UTM_CAMPAIGN, it)
        }
    }

    // Registers a receiver so that this screen finishes itself when the
    // logout broadcast is sent
    override fun onStart() {
        // Registration happens in onStart and is undone in onStop, so the screen reacts to logout
        // only while it is started.
        localBroadcast = LocalBroadcastManager.getInstance(this)
        val receiver = LogoutReceiver()
        logoutReceiver = receiver
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
        ContextCompat.registerReceiver(
            this,
            receiver, IntentFilter( "com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN" ),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        super.onStart()
    }

    override fun onStop() {
        // The receiver is unregistered from the local manager and from the activity context, and
        // the reference is cleared.
        logoutReceiver?.let {
            localBroadcast?.unregisterReceiver(it)
            unregisterReceiver(it)
        }
        logoutReceiver = null

        super.onStop()
    }

    /*
        Binds the lifecycle owner and ViewModel to the layout.
    */
    override fun bindViewModel() {
        // Setting the lifecycle owner lets LiveData bound in the layout update the views while
        // this activity is active.
        binding.lifecycleOwner = this
        binding.a0(viewModel)
    }

    // ======================================================================
    // BROADCAST RECEIVER
    // ======================================================================

    /*
        BroadcastReceiver used to close screen when logout occurs.
    */
    inner class LogoutReceiver : BroadcastReceiver() {
        /*
            Handles broadcast events.
        */
        override fun onReceive(context: Context, intent: Intent) {
            // Any broadcast that passes the filter finishes the outer activity.
            finish()
        }
    }


    // Stops the shimmer and notifies the ViewModel
    private fun showEmptyState(){
        // Called when the intent carries no extras and when the course id is -1.
        binding.q0.stopShimmer()
        viewModel.h()
    }

    /**
     * Shows the referral dialog for the current referral code
     */
    private fun showReferralDialog() {
        // The referral dialog needs both a code from D8() and a C8() whose a() is not null. If
        // either is missing, the same n.M7 snackbar is shown.
        viewModel.D8()?.let { code ->
            viewModel.C8()?.takeIf { it.a() != null }
                ?.let {
                    val referralDialog = com.microsoft.clarity.yn.g.a(code)
                    if (referralDialog.isAdded.not()) {
                        // The REFERRAL_DIALOG tag lets showDialogFragment replace a referral
                        // dialog that is already shown.
                        showDialogFragment(referralDialog, "REFERRAL_DIALOG")
                    }
                }
                ?: showSnackbar(binding.o0, getString(n.M7))
        } ?: showSnackbar(binding.o0, getString(n.M7))
    }


    /**
     * Show snackbar with the given [msg]
     * */
    private fun showSnackbar(msg: String) {
        // The snackbar is anchored to the root view, whereas the other snackbars in this screen
        // use binding.o0.
        Snackbar.make(binding.root, msg, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Show alert dialog with [title] and [msg]
     * */
    private fun showAlertDialog(title: String?, msg: String?) {
        // The tracked dialog is closed first so the alert does not appear on top of it.
        dismissLoadingDialog()
        // The alert uses the theme o.h. Its cancel and positive handlers are empty, so either
        // action just closes it.
        val builder = AlertDialog.Builder(this, com.microsoft.clarity.nb0.o.h)
        builder.setTitle(title)
            .setMessage(msg)
            .setOnCancelListener { dialogInterface: DialogInterface? ->
                onCancelAlert(
                    dialogInterface
                )
            }
            .setPositiveButton(
                android.R.string.yes
            ) { dialog: DialogInterface?, which: Int ->
                onPositiveAlert(
                    dialog,
                    which
                )
            }
            .show()
    }

    /**
     * User action when [DialogInterface] is canceled
     * */
    private fun onCancelAlert(dialogInterface: DialogInterface?) {}

    /**
     * User action when positive btn is pressed
     * */
    private fun onPositiveAlert(dialog: DialogInterface?, which: Int) {
    }

    /*
        Companion object for constants and navigation helpers
    */
    companion object {
        // Set while the login screen is open
        private var loginPending = false

        // Request codes
        private const val REQUEST_CODE_LOGIN = 1
        /**
         * These values are matched against the "request_code" extra of returned results, so
         * launched screens must send the same numbers.
         */
        private const val REQUEST_CODE_PRICING_TIER = 2
        private const val REQUEST_CODE_PAYMENT_DETAIL = 5
        private const val REQUEST_CODE_NPS = 4
        private const val REQUEST_CODE_FAQ = 3

        /**
         * Gives other code read access to the shared login flag.
         */
        fun isLoginPending(): Boolean = loginPending

        /**
         * Written to saved state and compared in readExtras to set isLmsUpgrade.
         */
        private const val SCREEN_LMS_UPGRADE = "LMS_UPGRADE_SCREEN"

        //pre sales course extras
        private const val EXTRA_COURSE_ID = "EXTRA_COURSE_ID"
        /**
         * Intent extras and saved state share these keys.
         */
        private const val EXTRA_SKILLUP_COURSE_ID = "EXTRA_SKILLUP_COURSE_ID"
        private const val EXTRA_ELEARNING_ID = "EXTRA_ELEARNING_ID"
        private const val EXTRA_IS_FREE_COURSE = "EXTRA_IS_FREE_COURSE"
        private const val EXTRA_CURRENT_TAB = "EXTRA_CURRENT_TAB"
        private const val EXTRA_WIDGET_TITLE = "EXTRA_WIDGET_TITLE"
        private const val EXTRA_SCREEN_NAME = "EXTRA_SCREEN_NAME"
        private const val EXTRA_PREV_PAGE = "EXTRA_PREV_PAGE"
        private const val EXTRA_UTM_SOURCE = "EXTRA_UTM_SOURCE"
        private const val EXTRA_UTM_MEDIUM = "EXTRA_UTM_MEDIUM"
        private const val EXTRA_UTM_CAMPAIGN = "EXTRA_UTM_CAMPAIGN"

        /*
            Creates intent to open PreSalesCourseActivity.
        */
        fun createIntentForScreen(
            context: Context,
            courseId: Int,
            skillupCourseId: Int?,
            elearningId: Int,
            isFreeCourse: Boolean,
            screenName: String,
            utmSource: String?,
            utmMedium: String?,
            utmCampaign: String?,
            prevPage: String
        ): Intent {
            // Utm source and medium are added only when non-null. Campaign is always put, as null
            // when absent.
            return Intent(context, PreSalesCourseActivity::class.java).apply {
                putExtra(EXTRA_COURSE_ID, courseId)
                putExtra(EXTRA_ELEARNING_ID, elearningId)
                putExtra(EXTRA_IS_FREE_COURSE, isFreeCourse)
                putExtra(EXTRA_SCREEN_NAME, screenName)
                putExtra(EXTRA_SKILLUP_COURSE_ID, skillupCourseId)
                putExtra(EXTRA_PREV_PAGE, prevPage)
                utmSource?.let{putExtra(EXTRA_UTM_SOURCE, it)}
                utmMedium?.let{putExtra(EXTRA_UTM_MEDIUM, it)}
                putExtra(EXTRA_UTM_CAMPAIGN, utmCampaign)
            }
        }

        /**
         * No skillup id, elearning id or screen name is added, so readExtras sees 0, 0 and "", and
         * isLmsUpgrade stays false.
         */
        fun createIntentForWidget(
            context: Context,
            courseId: Int,
            isFreeCourse: Boolean,
            widgetTitle: String = "",
            utmSource: String?,
            utmMedium: String?,
            utmCampaign: String?,
            prevPage: String
        ): Intent {
            return Intent(context, PreSalesCourseActivity::class.java).apply {
                putExtra(EXTRA_COURSE_ID, courseId)
                putExtra(EXTRA_IS_FREE_COURSE, isFreeCourse)
                putExtra(EXTRA_WIDGET_TITLE, widgetTitle)
                putExtra(EXTRA_PREV_PAGE, prevPage)
                utmSource?.let{putExtra(EXTRA_UTM_SOURCE, it)}
                utmMedium?.let{putExtra(EXTRA_UTM_MEDIUM, it)}
                putExtra(EXTRA_UTM_CAMPAIGN, utmCampaign)
            }
        }
    }

    // ── State ────────────────────────────────────────────────────────
    private var courseId: Int = -1
    /**
     * These -1 defaults hold only until readExtras overwrites them.
     */
    private var skillupCourseId: Int = -1
    private var elearningId: Int = -1
    private var isLmsUpgrade: Boolean = false
    private var isFreeCourse: Boolean = false
    private var widgetTitle: String = ""
    /**
     * Index of the selected page, 0 to 2. It is saved and restored so setupTabs can reselect it.
     */
    private var currentTab = 0

    /**
     * The balloon is as wide as the screen (ratio 1.0) minus its 15-unit side margins. Its height
     * is Int.MIN_VALUE, which Balloon treats as wrap content.
     */
    fun showPopUpInfo(anchor: View) {
        com.skydoves.balloon.Balloon.Builder(this)
            .setWidthRatio(1.0f)
            .setHeight(Int.MIN_VALUE)
            .run {
                val string = getString(n.w7)
                setText(string)
                setTextColorResource(com.microsoft.clarity.nb0.d.a0)
                setTextSize(15f)
                setArrowPositionRules(com.skydoves.balloon.ArrowPositionRules.ALIGN_ANCHOR)
                setArrowSize(10)
                setArrowPosition(0.5f)
                setPadding(12)
                setCornerRadius(8f)
                setMarginLeft(15)
                setMarginRight(15)
                setBackgroundColorResource(com.microsoft.clarity.nb0.d.c)
                setBalloonAnimation(com.skydoves.balloon.BalloonAnimation.ELASTIC)
                // Tying the balloon to this activity's lifecycle dismisses it with the screen.
                setLifecycleOwner(this@PreSalesCourseActivity)
                build()
            }
            .also {
                // The balloon appears below the anchor, with its arrow centered on the anchor.
                it.showAlignBottom(anchor)
            }
    }
}
