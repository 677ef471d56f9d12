/*
 * Shows credentials for one course and offers a menu action once the view model reports the
 * certificate ready. Course data arrives as a string under COURSE_MODEL, read from saved state
 * first and otherwise from the launching intent, and is handed to the view model in restoreCourse;
 * both onSaveInstanceState overloads write it back under the same key. The menu item stays hidden
 * until the observer in initObservers sets isCertificateReady and rebuilds the menu. A granted
 * permission request with code 1 goes to markCertificateRequested, which posts to one of two view
 * model streams depending on the certificate type.
 */
package com.mobile.newArch.module.skillup_credentials.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.PersistableBundle
import android.view.Menu
import android.view.MenuItem
import com.microsoft.clarity.lb0.l
import com.microsoft.clarity.nb0.n
import com.microsoft.clarity.s90.h
import com.mobile.newArch.base.BaseActivity
import org.koin.android.ext.android.getKoinScope
import com.microsoft.clarity.pb0.ActivitySkillupCredentialsBinding
import kotlin.LazyThreadSafetyMode

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class SkillUpCredentialsActivity : BaseActivity() {

    /**
     * Resolved on first access through Koin against this activity's viewModelStore, with the
     * application context and the activity as parameters. NONE skips synchronization, so it must
     * be touched only from the main thread.
     */
    private val viewModel: h by lazy(LazyThreadSafetyMode.NONE) {
        val creationExtras = defaultViewModelCreationExtras
        org.koin.androidx.viewmodel.resolveViewModel(
            h::class,
            viewModelStore,
            null,
            creationExtras,
            null,
            getKoinScope(),
            { org.koin.core.parameter.parametersOf(applicationContext, this) }
        ) as h
    }
    private lateinit var mBinding: ActivitySkillupCredentialsBinding
    /**
     * Starts false and is only ever set to true, so once shown the item stays visible for the life
     * of this instance.
     */
    private var isCertificateReady = false

    override fun getScreenName(): String {
        return ""
    }

    override fun getLayoutId(): Int {
        return com.mobile.simplilearn.R.layout.activity_skillup_credentials
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(com.microsoft.clarity.nb0.j.e, menu)
        // Runs again after each invalidateOptionsMenu, which is how a change to isCertificateReady
        // takes effect.
        menu.findItem(com.microsoft.clarity.nb0.h.Ab).isVisible = isCertificateReady
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish()
            return true
        } else if (id == com.microsoft.clarity.nb0.h.Ab) {
            viewModel.x7()
            viewModel.v7().postValue(true)
        }

        // The second menu item also falls through here, so its return value comes from the
        // superclass.
        return super.onOptionsItemSelected(item)
    }


    override fun initViewBinding() {
        mBinding = viewDataBinding as ActivitySkillupCredentialsBinding
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Written only when non-null; with no key, restoreCourse later skips the view model call.
        viewModel.u7()?.let { outState.putString("COURSE_MODEL", it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.u7()?.let { outState.putString("COURSE_MODEL", it) }
    }

    override fun setupViewModel() {

    }

    override fun setupViews() {
        mBinding.lifecycleOwner = this
        mBinding.a0(viewModel)

        loadArguments()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the first grant result is checked. An empty array, as when the request is
        // interrupted, counts as denied and shows the snackbar.
        if (requestCode == 1) {

            // Check Permissions Granted or not
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permissions Granted
                markCertificateRequested()
            } else {
                // Permissions Denied

                showSnackbarResource(mBinding.A, n.S1)
            }
        }
    }


    private fun loadArguments() {
        // restoreCourse returns Unit, so the intent extras are read only when savedState is null,
        // even if the saved bundle lacks COURSE_MODEL.
        savedState?.let { restoreCourse(it)  } ?: run{
            intent?.extras?.let { restoreCourse(it ) }
        }
        with(com.microsoft.clarity.zl.c) { this@SkillUpCredentialsActivity.b(
            com.microsoft.clarity.nb0.h.eg,
            com.microsoft.clarity.w90.j.n_2.a(l.l_2.MY_COURSE_PAGE)
        ) }
    }

    private fun restoreCourse(bundle: Bundle) {
        val courseModel  = bundle.getString("COURSE_MODEL")
        val previousScreen = bundle.getString("PREVIOUS_SCREEN")
        // PREVIOUS_SCREEN may be null and is passed through as is; without COURSE_MODEL nothing is
        // forwarded.
        courseModel?.let {
            viewModel.y7(courseModel,previousScreen)
        }
    }

    private fun markCertificateRequested() {
        val certificateType = viewModel.s7()
        // Compared by enum ordinal against the two certificate types; any other value does
        // nothing.
        if (certificateType == l.c.COURSE_CERTIFICATE.ordinal) {
            viewModel.S0().postValue(true)

        } else if (certificateType == l.c.EXTRA_CERTIFICATE.ordinal) {
            viewModel.I1().postValue(true)
        }
    }

    override fun initObservers() {
        viewModel.w7().observe(this) {
            // A null emission or a false result leaves the flag and the menu unchanged.
            if (it?.a() == true) {
                isCertificateReady = true
                invalidateOptionsMenu()
            }
        }
    }

    companion object {
    }
}
