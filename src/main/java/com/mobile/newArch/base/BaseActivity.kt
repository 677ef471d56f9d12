/*
 * Base screen for activities. On creation it blocks rooted devices with a dialog; otherwise it
 * runs a fixed sequence of subclass setup hooks, ending with a data-bound layout and a screen
 * title. Fragment navigation goes through replaceFragment, which uses each fragment's simple class
 * name as both its tag and its back stack name, and isTopFragment reads that name to skip a
 * repeat. Back handling uses the default behavior once a NavController is set and otherwise pops
 * the fragment back stack itself. Each pause checks the injected session and runs an offline check
 * when it is not valid.
 */
package com.mobile.newArch.base

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.NavController
import app.core.common.models.ConfirmDialogParams
import app.core.common.session.SessionManager
import app.core.common.ui.dialogs.ConfirmDialogListener
import app.core.common.ui.dialogs.DialogFactory
import com.google.android.material.snackbar.Snackbar
import com.mobile.newArch.utils.FileUtils
import com.mobile.newArch.utils.ViewUtils
import com.mobile.simplilearn.R
import com.mobile.simplilearn.helpers.OfflineChecker
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

abstract class BaseActivity : AppCompatActivity(), BaseNavigator, KoinComponent {
    /**
     * Resolved lazily through Koin with the application context as parameter, so the first lookup
     * happens in checkSession on the first pause.
     */
    private val sessionManager: SessionManager by inject { parametersOf(applicationContext) }

    private var navController: NavController? = null
    /**
     * Copied in onCreate before anything else runs, so getSavedInstanceState already works inside
     * the setup hooks; it is null on a fresh start.
     */
    private var savedInstanceState: Bundle? = null
    /**
     * Assigned only on the non-rooted path of onCreate; reading it after the rooted-device dialog
     * was shown throws because it was never initialized.
     */
    protected lateinit var mViewDataBinding: ViewDataBinding

    open fun hideKeyboard(editText: EditText) {
        ViewUtils.hideKeyboard(editText, this)
    }

    open fun showSnackbar(view: View, messageRes: Int) {
        Snackbar.make(view, applicationContext.resources.getString(messageRes), Snackbar.LENGTH_LONG).show()
    }

    open fun showSnackbarText(view: View, message: String?) {
        if (message != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * A zero resource id or a missing action bar leaves the title unchanged.
     */
    open fun setActionBarTitleRes(titleRes: Int) {
        if (titleRes != 0) {
            if (supportActionBar != null) {
                supportActionBar!!.setTitle(applicationContext.getResources().getString(titleRes))
            }
        }
    }

    open fun setActionBarTitle(title: String) {
        if (supportActionBar != null) {
            supportActionBar!!.setTitle(title)
        }
    }

    protected fun getSavedInstanceState(): Bundle? {
        return savedInstanceState
    }

    /**
     * Shows or hides the support action bar.
     *
     * @param shouldVisible visible status.
     */
    open fun setToolbarVisible(shouldVisible: Boolean) {
        if (!shouldVisible) {
            if (supportActionBar != null) {
                supportActionBar!!.F()
            }
        } else {
            if (supportActionBar != null) {
                supportActionBar!!.m()
            }
        }
    }

    open fun setNavController(navController: NavController?) {
        this.navController = navController
    }

    open fun hideSoftKeyboard() {
        ViewUtils.hideSoftKeyboard(this)
    }

    /**
     * return true if top fragment if tagName is the same
     *
     * @param tagName: tag name
     * @return true : if top fragment's tagname == tagName
     */
    open fun isTopFragment(tagName: String?): Boolean {
        // Reads only the newest back stack entry and returns false when there are none. It can
        // match only fragments that replaceFragment added with withAnimation true, since only
        // those get a back stack name.
        val fm = supportFragmentManager
        val skipBackstack = fm.backStackEntryCount
        if (skipBackstack > 0) {
            val entry: FragmentManager.BackStackEntry =
                fm.getBackStackEntryAt(skipBackstack - 1) as FragmentManager.BackStackEntry
            if (entry.name != null && entry.name == tagName) {
                return true
            }
        }
        return false
    }

    /**
     * Looks the fragment up by the class simple name that replaceFragment uses as tag, and removes
     * it in a separate transaction before the replacement.
     */
    private fun removeExistingFragment(fragmentManager: FragmentManager, baseFragment: BaseFragment) {
        if (fragmentManager.findFragmentByTag(baseFragment::class.simpleName) != null) {
            val fragment: Fragment? =
                fragmentManager.findFragmentByTag(baseFragment::class.simpleName)
            if (fragment != null) {
                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                transaction.remove(fragment)
                transaction.i()
            }
        }
    }

    override fun replaceFragment(
        layoutId: Int,
        baseFragment: BaseFragment,
        withAnimation: Boolean
    ) {
        try {
            val fk = supportFragmentManager
            val ft = supportFragmentManager.beginTransaction()
            // Returning here leaves the transaction begun above uncommitted, so a fragment class
            // already on top is not shown twice.
            if (isTopFragment(baseFragment::class.simpleName)) {
                return
            }
            removeExistingFragment(fk, baseFragment)
            ft.replace(layoutId, baseFragment, baseFragment::class.simpleName)
            // Only animated replacements are recorded on the back stack; others cannot be undone
            // with Back and are invisible to isTopFragment.
            if (withAnimation) {
                ft.addToBackStack(baseFragment::class.simpleName)
            }
            ft.j()
            // Forces pending transactions to run now, so the fragment is attached when this method
            // returns.
            fk.executePendingTransactions()
        } catch (e: IllegalStateException) {
            // An IllegalStateException from any step is only logged, and the replacement is
            // dropped.
            e.printStackTrace()
        }
    }

    open fun runDelayed(runnable: Runnable, delay: Long) {
        // A new main-thread Handler is created on each call and not kept, so a posted runnable
        // cannot be cancelled through this class.
        Handler(Looper.getMainLooper()).postDelayed(runnable, delay)
    }

    override fun onBackPressed() {
        if (navController != null) {
            super.onBackPressed()
        } else {
            val fragmentManager = supportFragmentManager
            // Without a NavController, Back pops only while more than one entry remains: with two
            // entries it pops to one, and with one or none it finishes the activity.
            if (fragmentManager.backStackEntryCount > 1) {
                fragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.savedInstanceState = savedInstanceState
        super.onCreate(savedInstanceState)

        // On a rooted device only the blocking dialog is shown: no layout is set and no setup hook
        // runs. Otherwise the hooks run in this order, and the binding from getLayout exists
        // before setupViewModel.
        if (FileUtils.isDeviceRooted()) {
            showRootedDeviceDialog()
        } else {
            setupStatusBar()
            onBeforeSetContentView()
            mViewDataBinding = DataBindingUtil.setContentView(this, getLayout())
            setupViewModel()
            initViews()
            onViewReady()
            setActionBarTitle(getScreenTitle())
        }
    }

    private fun showRootedDeviceDialog() {
        val noticeTitle = getString(R.string.rooted_device_alert)
        val noticeText = getString(R.string.rooted_device_message)
        val iconRes = R.drawable.ic_root_check
        val positiveBtnText = getString(R.string.exit_app)

        val confirmDialogModel = ConfirmDialogParams(
            iconRes,
            noticeText,
            positiveBtnText,
            null,
            noticeTitle
        )
        // The negative click does nothing and the dialog is not cancelable, so the exit button is
        // the only way to dismiss it.
        val confirmDialogListener: ConfirmDialogListener = object : ConfirmDialogListener {
            override fun onNegativeClick() {
            }

            override fun onPositiveClick() {
                this@BaseActivity.finish()
            }
        }
        val isRootedDialog = DialogFactory.ConfirmDialog.newInstance(confirmDialogModel, confirmDialogListener)
        isRootedDialog.setCancelable(false)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Let's first dismiss any previously showing dialog
        val prev: Fragment? = supportFragmentManager.findFragmentByTag("checkRoot")
        if (prev != null) {
            fragmentTransaction.remove(prev)
        }
        fragmentTransaction.addToBackStack(null)
        isRootedDialog.show(fragmentTransaction, "checkRoot")
    }

    /* Override this method to perform some tasks before view is being displayed */
    protected open fun onBeforeSetContentView() {}

    private fun setupStatusBar() {
        // Drawing system bar backgrounds and clearing translucent status are both needed for
        // setStatusBarColor to take effect on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setStatusBarColor(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.colorPrimary
                )
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // The session is checked on every pause, not on resume.
        checkSession()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * A valid session returns at once; otherwise OfflineChecker runs with this activity. Any
     * exception from either step is swallowed, so the pause continues regardless.
     */
    private fun checkSession() {
        try {
            when {
                sessionManager.isSessionValid() -> return
                else -> OfflineChecker(this).check()
            }
        } catch (e: Exception) {
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation follows the same rules as Back and always reports the event as handled.
        onBackPressed()
        return true
    }
}
