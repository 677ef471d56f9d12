/*
 * Hosts a course FAQ screen: it reads course and campaign arguments, passes them to a view model,
 * and reacts to the view model's events by opening login, payment, pricing, query, referral or
 * rating flows, or by finishing with a result. Arguments come from saved state or the launch
 * intent and are written back in onSaveInstanceState. Two observed LiveData streams drive the
 * screen: one picks exactly one action per event, the other drives the loading helper. Child
 * screens start through a single result launcher, whose callback switches on a request code that
 * the child puts in its returned data. A broadcast receiver for the logout-finish action is
 * registered in onStart and removed in onStop, so that broadcast closes the screen.
 */
package com.mobile.newArch.module.pre_sales.faq

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.microsoft.clarity.e80.h
import com.microsoft.clarity.lb0.l
import com.microsoft.clarity.lb0.q
import com.microsoft.clarity.nb0.n
import com.microsoft.clarity.pb0.ActivityFaqBinding
import com.microsoft.clarity.z70.r
import org.koin.android.ext.android.getKoinScope
import com.mobile.newArch.base.BaseActivity
import com.mobile.newArch.module.login.activity.LogInActivity
import com.mobile.newArch.module.payment.PaymentActivity
import com.mobile.newArch.module.pre_sales.course.activity.PreSalesCourseActivity
import com.mobile.newArch.module.pricing_tier.PricingTierActivity

class FaqActivity : BaseActivity(), org.koin.core.component.KoinComponent {
    private var tracker: androidx.localbroadcastmanager.content.LocalBroadcastManager? = null

    private lateinit var binding: ActivityFaqBinding
    /**
     * -1 means no course: loadArguments falls back to it when COURSE_ID is absent, and
     * showDropQueryIfCourse refuses to open the query dialog while it holds.
     */
    private var courseId = -1
    private var widgetTitle = ""
    private var isFreeCourse = false

    // Resolves the view model from the activity's view model store with the app context and this activity as parameters
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val viewModel: r by lazy(LazyThreadSafetyMode.NONE) {
        org.koin.androidx.viewmodel.resolveViewModel(
            r::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            { org.koin.core.parameter.parametersOf(applicationContext, this) }
        )
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * the Activity Result API requires. Non-OK results are ignored. The request code is read from
     * the returned extras rather than from the launch, so a child that omits "request_code"
     * matches no branch: null extras give null, and a missing key gives 0.
     */
    private val resultLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            val requestCode = data?.extras?.getInt("request_code")
            val intent = result.data
            when (requestCode) {
                1 -> {
                    // A missing LOGIN_SUCCESS flag reads as false, so only an explicit true
                    // reaches the view model.
                    if (intent?.getBooleanExtra("LOGIN_SUCCESS", false) == true) {
                        viewModel.C7()
                    }
                }

                2 -> {
                    if (intent?.getBooleanExtra("PAYMENT_SUCCESS", false) == true) {
                        finishWithPayment()
                    }
                }

                4 -> {
                    intent?.let {
                        // Only the first true flag is acted on. For example, a result with both
                        // PAYMENT_SUCCESS and UPDATE_PURCHASE_STATUS set only finishes with
                        // payment.
                        when {
                            it.getBooleanExtra("PAYMENT_SUCCESS", false) -> {
                                finishWithPayment()
                            }

                            it.getBooleanExtra("FREE_COURSE_PURCHASE_SUCCESS", false) -> {
                                val courseString = it.getStringExtra("COURSE_MODEL")
                                // The course JSON is optional. Without it the screen still
                                // finishes with success, but the view model receives no model.
                                if (courseString != null) {
                                    val model =
                                        Gson().fromJson(courseString, com.microsoft.clarity.qr.a::class.java)
                                    viewModel.n8(model!!)
                                }
                                finishWithSuccess()
                            }

                            // Unlike the branches above, the two update branches keep the screen
                            // open and only stage a result, which a later setResult can overwrite.
                            it.getBooleanExtra("UPDATE_PURCHASE_STATUS", false) -> {
                                viewModel.z8()
                                setPurchaseUpdatedResult()
                            }

                            it.getBooleanExtra("UPDATE_EXPIRY_STATUS", false) -> {
                                viewModel.g0(true)
                                setExpiryUpdatedResult()
                            }
                        }

                    }
                }
            }
        }
    }
    private var loadingHelper: com.microsoft.clarity.xl.b? = null
    private var logoutReceiver: FinishReceiver? = null
    private var progressDialog: com.microsoft.clarity.en.a? = null
    private var utmMedium: String? = null
    private var utmSource: String? = null
    private var utmCampaign: String? = null

    companion object {
        /**
         * Puts the same keys that loadArguments reads and onSaveInstanceState writes, so a fresh
         * launch and a restored instance are parsed by one path.
         */
        fun createIntent(
            context: Context,
            courseId: Int,
            isFreeCourse: Boolean,
            referralInfo: com.microsoft.clarity.vq.b?,
            widgetTitle: String,
            utmMedium: String?,
            utmSource: String?,
            utmCampaign: String?,
            prevPage: String
        ): Intent {
            return Intent(context, FaqActivity::class.java).apply {
                putExtra("COURSE_ID", courseId)
                putExtra("EXTRA_IS_FREE_COURSE", isFreeCourse)
                putExtra("SKILL_UP_REFERRAL_INFO", referralInfo)
                putExtra("EXTRA_WIDGET_TITLE", widgetTitle)
                putExtra("UTM_MEDIUM", utmMedium)
                putExtra("UTM_SOURCE", utmSource)
                putExtra("UTM_CAMPAIGN", utmCampaign)
                putExtra("PREV_PAGE", prevPage)
            }
        }
    }

    /**
     * Stages the result without finishing; it reaches the caller only once the screen closes,
     * unless a later setResult replaces it.
     */
    private fun setExpiryUpdatedResult() {
        val data = Intent().apply {
            putExtra("UPDATE_EXPIRY_STATUS", true)
            putExtra("request_code", 3)
        }
        setResult(RESULT_OK, data)
    }

    private fun setPurchaseUpdatedResult() {
        val data = Intent().apply {
            putExtra("UPDATE_PURCHASE_STATUS", true)
            putExtra("request_code", 3)
        }
        setResult(RESULT_OK, data)
    }

    /**
     * Does nothing when no dialog has been created or it is already hidden, so every exit path can
     * call it unconditionally.
     */
    private fun dismissProgressDialog() {
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    private fun readIntentExtras() {
        // savedState, when non-null, takes precedence over the launch extras. When both are null
        // nothing is loaded, and the fields keep their defaults: courseId -1, an empty title, not
        // free.
        val args = savedState ?: intent?.extras

        args?.let {
            loadArguments(it)
        }
    }

    private fun loadArguments(args: Bundle) {
        // The nullable casts turn a missing key into the default; for example, no COURSE_ID gives
        // -1.
        courseId = args.get("COURSE_ID") as Int? ?: -1
        widgetTitle = args.get("EXTRA_WIDGET_TITLE") as String? ?: ""
        isFreeCourse = args.get("EXTRA_IS_FREE_COURSE") as Boolean? ?: false
        utmMedium = args.getString("UTM_MEDIUM")
        utmSource = args.getString("UTM_SOURCE")
        utmCampaign = args.getString("UTM_CAMPAIGN")
        // The fields are assigned first, and the view model then receives the title, the referral
        // info and finally the course id with the free flag. The referral info is taken from the
        // bundle, so a null extra is passed on as null.
        viewModel.o8(widgetTitle)
        com.microsoft.clarity.tb0.a.e(
            "APP_LOG",
            (args.get("SKILL_UP_REFERRAL_INFO") as com.microsoft.clarity.vq.b?).toString()
        )
        viewModel.D(args.get("SKILL_UP_REFERRAL_INFO") as com.microsoft.clarity.vq.b?)
        viewModel.l8(courseId, isFreeCourse)
    }

    /**
     * A null value is ignored. The helper is created at the end of setupViews, so a value
     * delivered before then has no effect.
     */
    private fun handleIntentNavigation(navData: com.microsoft.clarity.d80.b?) {
        if (navData != null) {
            if (navData.a()) {
                loadingHelper?.c(binding.I)
            } else {
                loadingHelper?.a()
            }
        }
    }

    /**
     * The checks run in a fixed order and only the first true one acts. For example, an event with
     * both s() and n() true shows only the info dialog, and the snackbar text from b() is dropped.
     */
    private fun handleNavigationEvent(model: com.microsoft.clarity.d80.a?) {
        model?.let {
            when {
                model.s() -> {
                    showInfoDialog()
                }
                model.t() -> {
                    showDropQueryIfCourse(false)
                }
                model.n() -> {
                    showSnackbar(model.b())
                }
                model.i() -> {
                    openLogin()
                }
                model.j() -> {
                    showEnrolledPopUp()
                }
                model.d() -> {
                    finishWithSuccess()
                }
                model.f() -> {
                    openPayment()
                }
                model.k() -> {
                    showReferralDialog()
                }
                model.a() -> {
                    dismissProgressDialog()
                }
                model.c() -> {
                    openPricingTier()
                }
                model.r() -> {
                    setPurchaseUpdatedResult()
                }
                model.q() -> {
                    setExpiryUpdatedResult()
                }
                // This and the next two branches do nothing when i0() or any step of its x().b()
                // chain is null.
                model.h() -> {
                    viewModel.i0()?.x()?.b()?.let { course -> gotoCoursePage(course) }
                }

                model.e() -> {
                    viewModel.i0()?.x()?.b()?.let { course ->
                        showNpsDialog(
                            course,
                            com.microsoft.clarity.et.c.a.a_2.MASTER
                        )
                    }
                }

                model.g() -> {
                    viewModel.i0()?.x()?.b()?.let { course ->
                        showNpsDialog(
                            course,
                            com.microsoft.clarity.et.c.a.a_2.PG
                        )
                    }
                }

                model.o() -> {
                    showReferralInviteSheet()
                }

                model.m() -> {
                    showAlertDialog(model.p(), model.b())
                }
                model.l() -> {
                    showDropQueryIfCourse(true)
                }
            }
        }
    }

    private fun showInfoDialog() {
        val dialog = com.microsoft.clarity.cm.b(this)
        dialog.show()
    }

    private fun openPricingTier() {
        // Returns silently without a course. The first entry of course.l() supplies a string,
        // which is empty when the list or that entry is null, and a null P7() sends -1.
        val course = viewModel.i0() ?: return
        resultLauncher.launch(
            PricingTierActivity.createIntent(
                this,
                true,
                false,
                course.s(),
                course.D(),
                course.l()?.get(0)?.c() ?: "",
                0,
                "coursepage",
                viewModel.B(),
                viewModel.P7()?.j() ?: -1,
                utmSource,
                utmMedium,
                utmCampaign
            )
        )
    }

    private fun showDropQueryIfCourse(showDropQuery: Boolean) {
        val course = viewModel.i0() ?: return
        // Both a loaded course and a courseId other than -1 are required; the title comes from the
        // course, the id from this activity.
        if (this.courseId == -1) return

        showDropQuery(this.courseId, course.j(), l.j.COURSE.b(), showDropQuery)
    }

    /**
     * The outcome returns through resultLauncher, where request code 1 with LOGIN_SUCCESS calls
     * back into the view model.
     */
    private fun openLogin() {
        resultLauncher.launch(
            LogInActivity.createTrackingIntent(
                applicationContext,
                viewModel.B(),
                false
            )
        )
    }

    /**
     * FAQ_SUCCESS is always set. The course JSON, request code 3 and the scratch card info are
     * added only when P7() is non-null, so without a model the caller receives just the success
     * flag.
     */
    private fun finishWithSuccess() {
        dismissProgressDialog()
        Intent().apply {
            putExtra("FAQ_SUCCESS", true)
            viewModel.P7()?.let {
                putExtra("COURSE_MODEL", Gson().toJson(viewModel.P7()).toString())
                putExtra("request_code", 3)
                viewModel.a8()?.let {
                    putExtra("EXTRA_SCRATCH_CARD_INFO", it)
                }
            }
        }.also { result ->
            setResult(RESULT_OK, result)
            finish()
        }
    }

    /**
     * Always reports PAYMENT_SUCCESS with request code 3 and closes the screen; the launcher's
     * branches 2 and 4 lead here.
     */
    private fun finishWithPayment() {
        Intent().apply {
            putExtra("PAYMENT_SUCCESS", true)
            putExtra("request_code", 3)
        }.also { result ->
            setResult(RESULT_OK, result)
            finish()
        }
    }

    private fun openPayment() {
        try {
            val courseModel = viewModel.K7()
            val intent = PaymentActivity.createIntent(this, courseModel)
            resultLauncher.launch(intent)
            // Called after launch so the two animation resources apply to the transition into the
            // payment screen.
            overridePendingTransition(
                com.microsoft.clarity.nb0.a.k,
                com.microsoft.clarity.nb0.a.o
            )
        } catch (e: Exception) {
        }
    }

    private fun showNpsDialog(
        course: com.microsoft.clarity.`as`.d,
        isPgNps: com.microsoft.clarity.et.c.a.a_2,
    ) {
        // The previous page is reduced to two values: X7() equal to "PREV_IS_UPGRADE" keeps it,
        // and anything else, null included, becomes "PREV_IS_OTHER". isPgNps is the caller's
        // choice between MASTER and PG.
        val plan = h.k.a(
            course.j(),
            course.g(),
            this.courseId,
            course.l(),
            isPgNps,
            course.a(),
            course.b(),
            course.k(),
            course.c()?.b() ?: "",
            course.c()?.a() ?: false,
            utmSource,
            utmMedium,
            utmCampaign,
            if (viewModel.X7() == "PREV_IS_UPGRADE") "PREV_IS_UPGRADE" else "PREV_IS_OTHER"
        )
        // The tag lets a repeated request replace the dialog already showing rather than stack a
        // second one.
        showFragmentDialog(plan, "MASTER_PG_COURSE_NPS_DIALOG")
    }

    /**
     * The created dialog is kept in progressDialog so that dismissProgressDialog, and through it
     * finishWithSuccess and showAlertDialog, can close it later. Without referral info, a snackbar
     * shows the M7 string instead.
     */
    private fun showReferralDialog() {
        viewModel.Y7()?.let {
            progressDialog = com.microsoft.clarity.en.a(this, it)
            progressDialog?.show()
        } ?: run {
            showSnackbar(binding.I, getString(n.M7))
        }
    }

    private fun showFragmentDialog(
        dialog: com.microsoft.clarity.zl.d,
        tag: String,
    ): Int {
        // Any fragment with the same tag is removed in the same transaction that shows the new
        // one, and the back stack entry lets Back pop it. The return value is whatever dialog.show
        // returns.
        return supportFragmentManager.beginTransaction().apply {
            supportFragmentManager.findFragmentByTag(tag)?.let { remove(it) }
            addToBackStack(null)
        }.let { transaction ->
            dialog.show(transaction, tag)
        }
    }

    private fun showFragmentDialogFor(
        activity: BaseActivity,
        dialog: com.microsoft.clarity.zl.d,
        tag: String,
    ): Int {
        // Same pattern as showFragmentDialog, but runs on the given activity's fragment manager
        // instead of this one.
        return activity.supportFragmentManager.beginTransaction().apply {
            activity.supportFragmentManager.findFragmentByTag(tag)?.let { remove(it) }
            addToBackStack(null)
        }.let { transaction ->
            dialog.show(transaction, tag)
        }
    }

    /**
     * Not cancelable, so it leaves only through its two callbacks. Callback b calls the helper
     * with binding.I and then asks the view model to act via Q7, while callback a only calls the
     * helper.
     */
    private fun showEnrolledPopUp() {
        val dialog = com.microsoft.clarity.kn.c.i.a(
            com.microsoft.clarity.dp.c(
                com.microsoft.clarity.nb0.f.A1,
                getString(n.D0),
                getString(n.X5),
                getString(n.O),
                getString(n.E0)
            ),
            object : com.microsoft.clarity.kn.d {
                override fun a() {
                    loadingHelper?.a()
                }

                override fun b() {
                    loadingHelper?.c(binding.I)
                    viewModel.Q7()
                }
            }
        )
        dialog.setCancelable(false)
        // Uses the same remove, add to back stack and show sequence as showFragmentDialog, under
        // the fixed tag "EnrolledPopUp".
        supportFragmentManager.beginTransaction().apply {
            supportFragmentManager.findFragmentByTag("EnrolledPopUp")?.let { remove(it) }
            addToBackStack(null)
        }.let { transaction ->
            dialog.show(transaction, "EnrolledPopUp")
        }
    }

    private fun showDropQuery(
        courseId: Int,
        title: String,
        category: String,
        showDropQuery: Boolean,
    ) {
        // Passes the campaign fields stored by loadArguments. showDropQuery decides the
        // program-query flag: the t() event sends false and the l() event sends true.
        showFragmentDialogFor(
            this,
            com.microsoft.clarity.fn.h.b(
                courseId,
                -1,
                title,
                category,
                utmSource,
                utmMedium,
                utmCampaign,
                isProgramDropQueryEnable = showDropQuery
            ),
            "DROP_A_QUERY"
        )
    }

    private fun showSnackbar(message: String) {
        // Anchored to the root view. The referral paths use a two-argument overload with binding.I
        // instead.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    private fun showAlertDialog(
        title: String?,
        message: String?,
    ) {
        // Any progress dialog is closed first so the alert is not shown behind it. Both button and
        // cancel handlers are empty, so the alert only dismisses itself.
        dismissProgressDialog()
        AlertDialog.Builder(this, com.microsoft.clarity.nb0.o.h)
            .setTitle(title)
            .setMessage(message)
            .setOnCancelListener { }
            .setPositiveButton(android.R.string.yes) { dialog, which -> }
            .show()
    }

    private fun showReferralInviteSheet() {
        // Both the course from Z7() and the referral data from Y7() are required; missing either
        // shows the same M7 snackbar and stops.
        val course = viewModel.Z7() ?: run {
            showSnackbar(binding.I, getString(n.M7))
            return
        }

        val referralInfo = viewModel.Y7()?.a() ?: run {
            showSnackbar(binding.I, getString(n.M7))
            return
        }

        val bottomSheet = com.microsoft.clarity.co.b.i_2.a(referralInfo, course)
        // Not cancelable, so it can only be closed from inside the sheet.
        bottomSheet.setCancelable(false)
        bottomSheet.show(supportFragmentManager, "REFERRAL_INVITE_BOTTOM_SHEET")
    }

    // The base runs this before setupViewModel and bindViewModel, which read the binding.
    override fun initBinding() {
        binding = getViewDataBinding() as ActivityFaqBinding
    }

    override fun setupViews() {
        binding = getViewDataBinding() as ActivityFaqBinding

        setSupportActionBar(binding.K)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Arguments load after the toolbar is set up but before the helper exists, so any loading
        // signal triggered while they load finds no helper.
        readIntentExtras()

        loadingHelper = com.microsoft.clarity.xl.b(this@FaqActivity)
    }

    override fun observeViewModel() {
        // Both observers are bound to this activity's lifecycle, so events are delivered only
        // while it is at least started.
        viewModel.d8().observe(this) { model ->
            handleNavigationEvent(model)
        }

        viewModel.U7().observe(this) { navData ->
            handleIntentNavigation(navData)
        }
    }

    override fun getLayoutId(): Int {
        return com.mobile.simplilearn.R.layout.activity_faq
    }

    /**
     * Only adjusts views: the toolbar K and view J get top and bottom handling through q.g, while
     * D, E, F and the nested G.B get bottom handling through q.d.
     */
    override fun setupViewModel() {
        binding.K.apply {
            q.g(this, top = true)
        }
        binding.J.apply {
            q.g(this, bottom = true)
        }
        binding.D.apply {
            q.d(this, bottom = true)
        }
        binding.E.apply {
            q.d(this, bottom = true)
        }
        binding.F.apply {
            q.d(this, bottom = true)
        }
        binding.G.B.apply {
            q.d(this, bottom = true)
        }
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun onResume() {
        // Runs each time the screen returns to the foreground, before the base class's onResume.
        viewModel.v8()
        super.onResume()
    }

    /**
     * Writes the keys that loadArguments reads back through savedState. The referral info and
     * previous page come from the view model's current values, not the original extras.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putInt("COURSE_ID", courseId)
            putBoolean("EXTRA_IS_FREE_COURSE", isFreeCourse)
            putParcelable("SKILL_UP_REFERRAL_INFO", viewModel.Y7())
            putString("EXTRA_WIDGET_TITLE", widgetTitle)

            putString("UTM_MEDIUM", utmMedium)
            putString("UTM_SOURCE", utmSource)
            putString("UTM_CAMPAIGN", utmCampaign)
            putString("PREV_PAGE", viewModel.X7())
        }
    }

    /**
     * A new receiver is created and registered on every start, and onStop unregisters it and
     * clears the field, which keeps one registration per started period.
     */
    override fun onStart() {
        tracker = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
        logoutReceiver = FinishReceiver()
        androidx.core.content.ContextCompat.registerReceiver(
            this,
            logoutReceiver,
            IntentFilter("com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN"),
            2
        )
        super.onStart()
    }

    override fun onStop() {
        logoutReceiver?.let {
            unregisterReceiver(it)
        }
        logoutReceiver = null
        super.onStop()
    }

    /**
     * Uses startActivity rather than the launcher, so nothing from the course page comes back to
     * this screen. The previous page is reduced to two values exactly as in showNpsDialog.
     */
    private fun gotoCoursePage(crs: com.microsoft.clarity.`as`.d) {
        startActivity(
            PreSalesCourseActivity.createIntentForWidget(
                this,
                crs.g(),
                false,
                utmSource = utmSource,
                utmMedium = utmMedium,
                utmCampaign = utmCampaign,
                prevPage = if (viewModel.X7() == "PREV_IS_UPGRADE") "PREV_IS_UPGRADE" else "PREV_IS_OTHER"
            )
        )
    }

    override fun bindViewModel() {
        binding.apply {
            // A lifecycle owner is needed for LiveData expressions in the layout to update.
            lifecycleOwner = this@FaqActivity
            a0(viewModel)
        }
    }

    inner class FinishReceiver : BroadcastReceiver() {
        /**
         * The broadcast's contents are ignored: any broadcast matching the registered action
         * finishes the screen.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }


}
