/*
 * Runs the connected-accounts screen. The view model h comes from Koin with the application
 * context and this activity, and the service field is fetched through KoinComponent.get(). States
 * from n7() drive the screen: they show or hide the helper, show a Snackbar, finish the activity,
 * open a remove-account confirmation, connect an account or open a delete-account dialog. Dialog
 * fragments are shown through transactions that first remove any fragment under the same tag.
 */
package com.mobile.newArch.module.connected_accounts

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.snackbar.Snackbar
import com.microsoft.clarity.kn.c
import com.microsoft.clarity.lb0.g
import com.microsoft.clarity.lb0.l
import com.mobile.simplilearn.R
import com.microsoft.clarity.nb0.n
import com.microsoft.clarity.pb0.ActivityConnectedAccountsBinding
import com.microsoft.clarity.vt.h
import com.microsoft.clarity.xl.b
import com.microsoft.clarity.zl.d
import com.mobile.newArch.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class ConnectedAccountsActivity : BaseActivity(), KoinComponent {
    companion object {
        fun newIntent(context: Context) =
            Intent(context, ConnectedAccountsActivity::class.java)
    }

    private lateinit var mBinding: ActivityConnectedAccountsBinding
    private val viewModel by viewModel<h> { parametersOf(applicationContext, this) }
    private val accountService: com.microsoft.clarity.db0.g = get()
    /**
     * This field stays null until setUpListeners creates it. Every use is a safe call, so helper
     * calls made before then are skipped.
     */
    private var dialogHelper: b? = null

    override fun initBinding() {
        mBinding = viewDataBinding as ActivityConnectedAccountsBinding
    }


    private fun showDeleteAccountDialog() {
        showDialogFragment(com.microsoft.clarity.yt.b(), "DELETE_ACCOUNT_TAG")
    }

    private fun connectAccount(account: String) {
        // The string is matched against b() of FACEBOOK and then of GOOGLE. Any other value,
        // including an empty string, becomes LINKEDIN.
        val type = when (account) {
            l.e.b.FACEBOOK.b() -> l.e.b.FACEBOOK
            l.e.b.GOOGLE.b() -> l.e.b.GOOGLE
            else -> l.e.b.LINKEDIN
        }
        // The service receives the chosen type and this activity. The helper is then hidden and
        // h7() is called, in that order.
        accountService.b(type, this)
        dialogHelper?.a()
        viewModel.h7()
    }

    private fun showDialogFragment(fragment: d, tag: String) {
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        // Removing the old fragment in the same transaction keeps at most one dialog per tag.
        // addToBackStack lets back undo the transaction, and show(ft, tag) commits it.
        supportFragmentManager.findFragmentByTag(tag)?.run {
            ft.remove(this)
        }
        ft.addToBackStack(null)
        fragment.show(ft, tag)
    }

    private fun showRemoveAccountDialog(account: String) {
        // The capitalised name fills both format arguments, so an account "google" appears as
        // "Google" twice, while q7 later gets the raw string.
        val message = getString(
            n.z6,
            account.replaceFirstChar { it.uppercase() },
            account.replaceFirstChar { it.uppercase() }
        )
        val posBtnText = getString(n.C1)
        val negBtnText = getString(n.F9)
        val cancelBtnText = getString(n.O)
        val dialogData = com.microsoft.clarity.dp.c(
            msg = message,
            negBtnText = negBtnText,
            cancelBtnText = cancelBtnText,
            posBtnText = posBtnText
        )
        // Only b() acts, passing the account to q7; a() has no effect.
        val dialog = c.a(dialogData, object : com.microsoft.clarity.kn.d {
            override fun a() {

            }

            override fun b() {
                viewModel.q7(account)
            }

        })
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.findFragmentByTag("REMOVE_DIALOG_TAG")?.run {
            ft.remove(this)
        }
        ft.addToBackStack(null)
        dialog.show(ft, "REMOVE_DIALOG_TAG")
    }

    override fun setUpObservers() {
        // Checks run in this order and only the first true one acts. The error branch hides the
        // helper before showing c() as the Snackbar text, and the remove and connect branches use
        // f() as the account string.
        viewModel.n7().observe(this) {
            it?.run {
                if (h())
                    dialogHelper?.c(mBinding.F)
                else if (d())
                    dialogHelper?.a()
                else if (a())
                    finish()
                else if (g()) {
                    dialogHelper?.a()
                    Snackbar.make(mBinding.F, it.c(), Snackbar.LENGTH_SHORT).show()
                } else if (i())
                    showRemoveAccountDialog(it.f())
                else if (e())
                    connectAccount(it.f())
                else if (b()) showDeleteAccountDialog()
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_connected_accounts
    }


    override fun setupViewModel() {
        mBinding.A.g(top = true)
        mBinding.D.g(left = true, right = true, bottom = true)
        mBinding.C.g(left = true, right = true, bottom = true)

    }

    override fun getTitleText(): String {
        // An empty string gives this screen no title text.
        return ""
    }

    override fun setUpListeners() {
        mBinding.lifecycleOwner = this
        mBinding.a0(viewModel)
        dialogHelper = b(this)
    }
}
