/*
 * Runs a course pricing screen driven by PricingTierViewModel: the launch bundle, or saved state
 * after recreation, is copied into the view model, which then either loads a course or fetches
 * pricing. Screen events from the view model open login and payment, show dialogs and snackbars,
 * and set the result handed back to the caller, while progress events toggle a progress overlay.
 * Login and payment share one result launcher and are told apart by a request_code extra.
 * createIntent, handleIntentExtras and onSaveInstanceState share the same bundle keys, so a key
 * renamed in one must change in all three. A logout receiver lives only between onStart and onStop
 * and closes the screen.
 */
package com.mobile.newArch.module.pricing_tier

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import app.data.model.login.LoginParams as j
import com.microsoft.clarity.fn.h
import com.microsoft.clarity.lb0.l
import com.microsoft.clarity.lb0.q
import com.microsoft.clarity.nb0.n
import com.mobile.newArch.base.BaseActivity
import com.mobile.newArch.module.login.activity.LogInActivity
import com.mobile.newArch.module.payment.PaymentActivity
import com.mobile.simplilearn.databinding.ActivityPricingTierBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PricingTierActivity : BaseActivity() {

    /**
     * Koin builds the view model with the application context and this activity as parameters.
     */
    private val viewModel: PricingTierViewModel by viewModel {
        parametersOf(applicationContext, this@PricingTierActivity)
    }

    private lateinit var binding: ActivityPricingTierBinding

    /**
     * -1 means no course; handleIntentExtras sets it from the tracking data, and it gates both
     * course loading and the query dialog.
     */
    private var courseId = -1
    private var helper: com.microsoft.clarity.xl.b? = null

    private var loadingDialog: com.microsoft.clarity.en.b? = null

    private var localBroadcastManager: androidx.localbroadcastmanager.content.LocalBroadcastManager? = null
    private var logoutReceiver: LogoutReceiver? = null

    companion object {
        /**
         * Every key written here is read back in handleIntentExtras; finalPliTrade travels under
         * PURCHASE_STATUS and becomes the view model's purchase status.
         */
        fun createIntent(
            context: Context,
            fromPreSales: Boolean,
            fromPostSales: Boolean,
            hasLvc: Boolean,
            finalPliTrade: Boolean,
            oslDuration: String,
            oslProgress: Int,
            triggerPage: String,
            trackCourseProperties: j,
            skillupCourseId: Int,
            utmSource: String?,
            utmMedium: String?,
            utmCampaign: String?,
        ) = Intent(context, PricingTierActivity::class.java).apply {
            putExtras(Bundle().apply {
                putBoolean("FROM_PRE_SALES", fromPreSales)
                putBoolean("FROM_POST_SALES", fromPostSales)
                putString("OSL_DURATION", oslDuration)
                putString("TRIGGER_PAGE", triggerPage)
                putInt("OSL_PROGRESS", oslProgress)
                putBoolean("HAS_LVC", hasLvc)
                putBoolean("PURCHASE_STATUS", finalPliTrade)
                putParcelable("EXTRA_OB_TRACKING_KEY", trackCourseProperties)
                putInt("EXTRA_SKILLUP_COURSE_ID", skillupCourseId)
                putString("UTM_SOURCE", utmSource)
                putString("UTM_MEDIUM", utmMedium)
                putString("UTM_CAMPAIGN", utmCampaign)
            })
        }
    }

    /**
     * Created as a field initializer so the launcher exists before the activity starts, as the
     * result API requires; login and payment both go through it and handleActivityResult routes
     * the results.
     */
    private val activityLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result -> handleActivityResult(result) }

    override fun getLayoutId() = com.microsoft.clarity.nb0.i.F

    /**
     * binding is assigned before setupToolbar and readArguments because both use it, and
     * readArguments is what starts the loading.
     */
    override fun initBinding() {

        helper = com.microsoft.clarity.xl.b(this)
        binding = viewDataBinding as ActivityPricingTierBinding
        setupToolbar()
        readArguments()

    }

    private fun setupToolbar() {

        setSupportActionBar(binding.toolbarPta)
        // Padding and content insets are zeroed so the toolbar's content can reach its edges.
        binding.toolbarPta.setPadding(0 , 0 , 0 , 0)
        binding.toolbarPta.setContentInsetsAbsolute(0 ,0)

    }

    /**
     * Reads the arguments sent to the PricingTierActivity.
     */
    private fun readArguments() {
        // Saved state takes priority over the intent extras, so after recreation the values from
        // onSaveInstanceState are used; if both are null nothing is read and no loading starts.
        val bundle: Bundle? = run {
            savedState ?: intent?.extras

        }
        bundle?.let(::handleIntentExtras)
    }

    /**
     * Handle the properties passed in the given bundle
     */
    private fun handleIntentExtras(bundle: Bundle) {

        // The shimmer runs until the view model's stop event, reloadPricing or onPause stops it.
        // Each sales flag sets the stage only when present and true; if both are true, POST_SALES
        // is applied last and stays.
        binding.shimmerPta.startShimmer()

        (bundle["FROM_PRE_SALES"] as Boolean?)
            ?.takeIf { it }
            ?.let { viewModel.setSalesStage(PricingTierViewModel.SalesFlow.Stage.PRE_SALES) }

        (bundle["FROM_POST_SALES"] as Boolean?)
            ?.takeIf { it }
            ?.let { viewModel.setSalesStage(PricingTierViewModel.SalesFlow.Stage.POST_SALES) }

        // Without tracking data a default j() is used, and the courseId and courseName below come
        // from it.
        val trackingData = bundle.getParcelable<j>("EXTRA_OB_TRACKING_KEY") ?: j()
        viewModel.setTrackCourseProperties(trackingData)
        viewModel.setOslDuration(bundle["OSL_DURATION"] as String? ?: "")
        viewModel.setTriggerPage(bundle.get("TRIGGER_PAGE") as String? ?: "")
        // Defaults when a key is absent: progress -1, HAS_LVC false, purchase status false, and
        // getInt gives skillup id 0.
        viewModel.setOslProgress(bundle.get("OSL_PROGRESS") as Int? ?: -1)
        viewModel.setHasLvc(bundle.get("HAS_LVC") as Boolean? ?: false)
        viewModel.setUtmSource(bundle.getString("UTM_SOURCE"))
        viewModel.setUtmMedium(bundle.getString("UTM_MEDIUM"))
        viewModel.setUtmCampaign(bundle.getString("UTM_CAMPAIGN"))
        viewModel.setSkillupCourseId(bundle.getInt("EXTRA_SKILLUP_COURSE_ID"))
        viewModel.setPurchaseStatus(bundle.get("PURCHASE_STATUS") as Boolean? ?: false)
        // A courseId of 0 counts as no course: 0 becomes -1 and leads to reloadPricing, while 57
        // leads to loadCourse(57).
        courseId = trackingData.courseId.takeIf { it != 0 } ?: -1
        viewModel.setCourseName(trackingData.courseName ?: "")

        if (courseId == -1) {
            reloadPricing()
        } else {
            viewModel.loadCourse(courseId)
        }

    }

    override fun bindViewModel() {
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
    }

    override fun observeViewModel() {
        // Both streams are observed with this activity as lifecycle owner.
        viewModel.getScreenEvent().observe(this) { event(it) }
        viewModel.getProgressEvent().observe(this) { progressEvent(it) }
    }

    /**
     * Null events are ignored; otherwise the event's a() flag picks between the helper's c call on
     * the progress container and its a call.
     */
    private fun progressEvent(it: com.microsoft.clarity.q80.a?) {
        it?.let {
            if (it.a()) {
                helper?.c(binding.progressContainer)
            } else {
                helper?.a()
            }
        }
    }

    override fun setupViewModel() {

        q.g(binding.ablPta, top = true)

        q.d(binding.btPtaFrameContinue, bottom = true)
        q.d(binding.layoutError.errorContainer, bottom = true)

    }

    /**
     * Each branch's let returns Unit, which is non-null, so the elvis chain stops at the first
     * flag that is true; a false flag makes takeIf yield null and the next check runs. The order
     * is therefore a priority: an event with both l() and h() set only shows the info dialog. The
     * last branch dismisses any loading dialog before finishing with the free course result.
     */
    private fun event(event: com.microsoft.clarity.q80.b?) {
        event
            ?.takeIf { it.l() }
            ?.let { showInfoDialog() }
            ?: event?.takeIf { it.m() }
                ?.let { showDropQueryIfNeeded() }
            ?: event?.takeIf { it.a() }
                ?.let { finish() }
            ?: event?.takeIf { it.e() }
                ?.let { openPaymentScreen() }
            ?: event?.takeIf { it.i() }
                ?.let { binding.shimmerPta.stopShimmer() }
            ?: event?.takeIf { it.g() }
                ?.let { showLoadingDialog() }
            ?: event?.takeIf { it.b() }
                ?.let { dismissLoadingDialog() }
            ?: event?.takeIf { it.h() }
                ?.let { showSnackbar(it.c()) }
            ?: event?.takeIf { it.k() }
                ?.let { setPurchaseUpdatedResult() }
            ?: event?.takeIf { it.j() }
                ?.let { setExpiryUpdatedResult() }
            ?: event?.takeIf { it.f() }
                ?.let { openLoginScreen() }
            ?: event?.takeIf { it.d() }
                ?.let {
                    dismissLoadingDialog()
                    finishWithFreeCourseResult()
                }
    }

    /**
     * Only a dialog that is showing is dismissed; the reference stays until showLoadingDialog
     * replaces it.
     */
    private fun dismissLoadingDialog() {
        loadingDialog
            ?.takeIf { it.isShowing  }
            ?.let { it.dismiss() }
    }

    /**
     * Results other than RESULT_OK, results without data or extras, and request codes other than 1
     * or 2 are dropped; getInt yields 0 for a missing key, so that case is dropped too.
     */
    private fun handleActivityResult(activityResult: androidx.activity.result.ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            activityResult.data?.let { data ->
                when (data.extras?.getInt("request_code")) {
                    1 -> handleLoginResult(data)
                    2 -> handlePaymentResult(data)
                }
            }

        }
    }

    private fun handleLoginResult(data: Intent) {
        // Only a LOGIN_SUCCESS of true reaches the view model; a missing extra counts as false.
        data
            .takeIf { it.getBooleanExtra("LOGIN_SUCCESS", false) }
            ?.let { viewModel.onLoginSuccess() }
    }

    private fun handlePaymentResult(data: Intent) {
        data
            .takeIf { it.getBooleanExtra("PAYMENT_SUCCESS", false) }
            ?.let {

                // The view model marks the course as bought before the screen closes with
                // PAYMENT_SUCCESS.
                viewModel.setCoursePurchased(viewModel.getCourseId(), true)
                finishWithPaymentResult()
            }
    }

    private fun showInfoDialog() {
        com.microsoft.clarity.cm.b(this).show()
    }

    private fun showDropQueryIfNeeded() {
        // The dialog is offered only when a course id came with the tracking data; pricing-only
        // launches with courseId -1 skip it.
        if(courseId != -1)
        {
            showDropQueryDialog(
                viewModel.getCourseId(),
                viewModel.getCourseTitle(),
                l.j.COURSE.b()
            )
        }
    }

    private fun showDropQueryDialog(id: Int, title: String?, type: String) {
        // The entity id falls back to -1 when the view model has none; the UTM values are passed
        // as stored and may be null.
        showFragment(
            this,
            h.b(
                id,
                viewModel.getEntityId() ?: -1,
                title,
                type,
                viewModel.getUtmSource(),
                viewModel.getUtmMedium(),
                viewModel.getUtmCampaign(),
            ),
            "DROP_A_QUERY",
        )
    }

    /**
     * Shows the dialog, replacing any fragment already shown under the same tag.
     */
    private fun showFragment(activity: BaseActivity, dialog: com.microsoft.clarity.zl.d, tag: String): Int {
        // Removing any dialog under the same tag, adding to the back stack and showing the new one
        // all happen in one transaction; the return value is whatever the dialog's show gives for
        // it.
        val transaction: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
        val fragment: Fragment? = activity.supportFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            transaction.remove(fragment)
        }
        transaction.addToBackStack(null)
        return dialog.show(transaction, tag)
    }

    private fun showSnackbar(message: String) {
        Snackbar
            .make(binding.root, message, Snackbar.LENGTH_SHORT)
            .show()
    }

    /**
     * Sets the result without finishing; a later setResult, such as the one in
     * finishWithPaymentResult, replaces it, so only the last result reaches the caller.
     */
    private fun setPurchaseUpdatedResult() {
        val intent = Intent().apply {
            putExtra("UPDATE_PURCHASE_STATUS", true)
            putExtra("request_code", 4)
        }
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * Uses the same request_code as the purchase update, so the caller can tell the two apart only
     * by the flag extra.
     */
    private fun setExpiryUpdatedResult() {
        val intent = Intent().apply {
            putExtra("UPDATE_EXPIRY_STATUS", true)
            putExtra("request_code", 4)
        }
        setResult(Activity.RESULT_OK, intent)
    }

    private fun openLoginScreen() {

        // The login result comes back through activityLauncher to handleActivityResult.
        activityLauncher.launch(
            LogInActivity.createTrackingIntent(
                applicationContext,
                // The sign-in returns to this screen, whoever opened it.
                viewModel.getTrackCourseProperties().apply { u("pricing tier") },
                false
            )

        )
    }

    /**
     * A cart URL is passed only when the final price is non-empty; for a final price of "" the
     * payment screen gets cartUrl "".
     */
    private fun openPaymentScreen() {
        try {
            val finalPrice = viewModel.getFinalPrice()
            activityLauncher.launch(
                PaymentActivity.createIntent(
                    this,
                    cartUrl = viewModel.getCartUrl().takeIf { finalPrice.isNotEmpty() } ?: ""
                )
            )
            // The custom transition is applied right after the payment screen is launched.
            overridePendingTransition(
                com.microsoft.clarity.nb0.a.k,
                com.microsoft.clarity.nb0.a.o
            )
        } catch (e: Exception) {
        }
    }

    private fun finishWithPaymentResult() {
        val intent = Intent().apply {
            putExtra("PAYMENT_SUCCESS", true)
            putExtra("request_code", 4)
        }
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    /**
     * request_code is added only when a course model exists; without one the result carries just
     * FREE_COURSE_PURCHASE_SUCCESS. The model is sent as a Gson JSON string.
     */
    private fun finishWithFreeCourseResult() {
        val intent = Intent().apply {
            putExtra("FREE_COURSE_PURCHASE_SUCCESS", true)

            viewModel.getCourseModel()?.let { courseModel ->
                putExtra("COURSE_MODEL", Gson().toJson(courseModel).toString())
                putExtra("request_code", 4)
            }
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun showLoadingDialog() {
        // Each call creates a new dialog and drops the reference to any earlier one, so
        // dismissLoadingDialog can only reach the latest.
        loadingDialog = com.microsoft.clarity.en.b.a(this)
        loadingDialog?.show()
    }

    /**
     * Used when no course id is known: the shimmer stops and the view model fetches pricing
     * instead of loading a course.
     */
    private fun reloadPricing() {
        binding.shimmerPta.stopShimmer()
        viewModel.fetchPricing()
    }

    /**
     * The receiver is kept in logoutReceiver so unregisterLogoutReceiver can find it in onStop.
     */
    private fun registerLogoutReceiver() {
        val receiver = LogoutReceiver()
        logoutReceiver = receiver
        androidx.core.content.ContextCompat.registerReceiver(
            this,
            receiver,
            IntentFilter("com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN"),
            2
        )
    }

    /**
     * The field is cleared so a later call does nothing until the next registration.
     */
    private fun unregisterLogoutReceiver() {
        logoutReceiver?.apply {
            localBroadcastManager?.unregisterReceiver(this)
            unregisterReceiver(this)
        }
        logoutReceiver = null
    }

    /**
     * Registering here and unregistering in onStop means a logout broadcast finishes the screen
     * only while it is started.
     */
    override fun onStart() {
        localBroadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
        registerLogoutReceiver()
        super.onStart()
    }

    override fun onStop() {
        unregisterLogoutReceiver()
        super.onStop()
    }

    override fun getScreenTitle() = this@PricingTierActivity.resources.getString(n.W7)

    /**
     * The view model is notified before super.onResume runs.
     */
    override fun onResume() {
        viewModel.onScreenResumed()
        super.onResume()
    }

    /**
     * The shimmer is not restarted on resume; only handleIntentExtras starts it.
     */
    override fun onPause() {
        super.onPause()
        if (binding.shimmerPta.isShimmerStarted()) {
            binding.shimmerPta.stopShimmer()
        }
    }

    /**
     * Writes the keys that handleIntentExtras reads, so readArguments can rebuild the view model
     * from saved state; the skillup id is taken from the launch intent, or 0 if it is absent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.apply {
            putString("OSL_DURATION", viewModel.getOslDuration())
            putString("OSL_DURATION", viewModel.getOslDuration())
            putString("TRIGGER_PAGE", viewModel.getTriggerPage())
            putInt("OSL_PROGRESS", viewModel.getOslProgress())
            putBoolean("HAS_LVC", viewModel.getHasLvc())
            putParcelable("EXTRA_OB_TRACKING_KEY", viewModel.getTrackCourseProperties())
            putString("UTM_SOURCE", viewModel.getUtmSource())
            putString("UTM_MEDIUM", viewModel.getUtmMedium())
            putString("UTM_CAMPAIGN", viewModel.getUtmCampaign())
            putInt("EXTRA_SKILLUP_COURSE_ID", intent?.extras?.getInt("EXTRA_SKILLUP_COURSE_ID") ?: 0)

            // Only a pre-sales or post-sales stage is written; any other stage leaves both flags
            // absent, so restoring leaves the view model's stage unchanged.
            when (viewModel.getSalesStage()) {
                PricingTierViewModel.SalesFlow.Stage.PRE_SALES -> putBoolean("FROM_PRE_SALES", true)
                PricingTierViewModel.SalesFlow.Stage.POST_SALES -> putBoolean("FROM_POST_SALES", true)
                else -> {}
            }

        }
    }

    /**
     * Finishes the activity for any broadcast it receives; it is registered only for the logout
     * action.
     */
    inner class LogoutReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }
}
