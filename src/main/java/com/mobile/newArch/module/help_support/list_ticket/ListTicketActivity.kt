/*
 * Shows a list of support tickets backed by a Koin-injected view model l, and sends every state
 * that E7 emits to handleState, which picks one action for it: going back, showing a help dialog,
 * showing or clearing the progress dialog, scrolling the list, opening an external page, or
 * finishing. When started with the create-ticket flag, it can open the create-ticket screen
 * through a result launcher, and an OK result calls G7 again. A logout receiver is registered in
 * onStart and removed in onStop, so a logout broadcast closes the screen while it is started.
 */
package com.mobile.newArch.module.help_support.list_ticket

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.microsoft.clarity.lb0.q
import com.microsoft.clarity.n10.l
import com.microsoft.clarity.nb0.i
import com.microsoft.clarity.nb0.n
import com.microsoft.clarity.pb0.ActivityListTicketBinding
import com.microsoft.clarity.r10.a
import com.microsoft.clarity.to.f
import com.microsoft.clarity.zl.d
import com.mobile.newArch.base.BaseActivity
import com.mobile.newArch.module.help_support.create_ticket.CreateTicketActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class ListTicketActivity : BaseActivity(), KoinComponent {

    private var logoutReceiver: LogoutReceiver? = null
    private var localBroadcastManager: LocalBroadcastManager? = null

    companion object IntentFactory {
        private const val EXTRA_NAVIGATE_TO_CREATE_TICKET = "EXTRA_NAVIGATE_TO_CREATE_TICKET"

        /**
         * This is the only intent shape the screen reads, and bindViewModel reads the boolean back
         * with a default of false when the extra is absent.
         */
        fun createIntent(context: Context, openCreateTicket: Boolean): Intent =
            Intent(context, ListTicketActivity::class.java).apply {
                putExtra(EXTRA_NAVIGATE_TO_CREATE_TICKET, openCreateTicket)
            }
    }

    private lateinit var binding: ActivityListTicketBinding
    private val viewModel: l by viewModel { parametersOf(applicationContext, this) }
    private var progressDialog: com.microsoft.clarity.xl.b? = null
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started; any result other than RESULT_OK does nothing.
     */
    private val createTicketLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) viewModel.G7()
    }

    override fun getLayoutId(): Int {
        return com.mobile.simplilearn.R.layout.activity_list_ticket
    }

    override fun setupViewModel() {
        binding.F.let { toolbar ->
            q.g(toolbar, left = true)
        }
        binding.A.let { container ->
            q.g(container, top = true, right = true, bottom = true)
        }
        binding.C.B.let { emptyContainer ->
            q.d(emptyContainer, top = true, right = true, bottom = true)
        }
    }

    override fun getScreenTitle(): String {
        return getString(n.I3)
    }

    /**
     * K7 runs on every resume, not only the first, and it runs before the superclass's onResume.
     */
    override fun onResume() {
        viewModel.K7()
        super.onResume()
    }

    /**
     * A new receiver is made on each start and kept in the field so onStop unregisters that same
     * instance; RECEIVER_NOT_EXPORTED stops other apps from delivering this action to it.
     */
    override fun onStart() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        val receiver = LogoutReceiver()
        logoutReceiver = receiver
        ContextCompat.registerReceiver(
            this,
            receiver, IntentFilter("com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        super.onStart()
    }

    override fun onStop() {
        logoutReceiver?.let {
            localBroadcastManager?.unregisterReceiver(it)
            unregisterReceiver(it)
        }
        // Clearing the field means a later onStop without a matching onStart does nothing.
        logoutReceiver = null
        super.onStop()
    }

    override fun bindViewModel() {
        binding.lifecycleOwner = this
        binding.a0(viewModel)
        progressDialog = com.microsoft.clarity.xl.b(this)
        val navigateToCreateTicket = intent.getBooleanExtra(
            EXTRA_NAVIGATE_TO_CREATE_TICKET,
            false
        )
        // Both conditions must hold: if the flag is true but C7().d() is false, nothing is
        // launched and only the list shows.
        if (viewModel.C7().d() && navigateToCreateTicket) {
            createTicketLauncher.launch(CreateTicketActivity.createIntent(this))
        }
    }

    override fun initBinding() {
        // Every other method here that reads binding needs this assignment first, because reading
        // the lateinit field before it is set throws.
        binding = viewDataBinding as ActivityListTicketBinding
        viewModel.G7()
    }

    override fun observeViewModel() {
        viewModel.E7().observe(this) { state ->
            handleState(state)
        }
    }

    /**
     * A null state is ignored; otherwise only the first true check in this order runs, so a state
     * with both c() and f() true only calls progressDialog.a(). The last branch needs both i() and
     * H7(), and if neither branch matches nothing happens.
     */
    private fun handleState(state: a?) {
        state ?: return
        when {
            state.d() -> handleBackPress()
            state.g() -> showHelpDialog(viewModel.D7())
            state.h() -> {
                if (viewModel.C7().d()) {
                    showHelpDialog()
                } else {
                    // When C7().d() is false, a new b instance is shown with an empty tag instead
                    // of the help dialog.
                    com.microsoft.clarity.n10.b().show(supportFragmentManager, "")
                }
            }

            state.c() -> {
                progressDialog?.a()
            }

            state.f() -> {
                progressDialog?.c(binding.B)
            }

            state.b() -> {
                binding.E.scrollToPosition(state.e())
            }

            state.a() -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://accounts.learning-portal.example/user/profile/tickets")
                startActivity(intent)
            }

            state.i() && viewModel.H7() -> finish()
        }
    }

    private fun showHelpDialog(message: String = "") {
        val helpAndSupportDialog = f.l.a(message)
        showDialog(helpAndSupportDialog, "HELP_SUPPORT_DIALOG")
    }

    /**
     * Removing any dialog already held under the same tag in the same transaction keeps only one
     * attached under that tag, and addToBackStack lets back undo the transaction.
     */
    private fun showDialog(dialogFragment: d, tag: String) {
        val ft = supportFragmentManager.beginTransaction()
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            ft.remove(fragment)
        }
        ft.addToBackStack(null)
        dialogFragment.show(ft, tag)
    }

    /**
     * As an inner class, its finish() call closes the enclosing activity whatever the broadcast
     * holds.
     */
    inner class LogoutReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }
}
