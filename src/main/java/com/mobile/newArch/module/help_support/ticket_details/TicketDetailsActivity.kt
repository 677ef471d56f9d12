/*
 * Shows one support ticket whose id comes from saved state or from the launching intent, with a
 * bottom sheet and an image picker for attachments. The view model j drives the screen:
 * handleState turns each state from S7 into one UI action, and the bottom sheet's slide and state
 * changes are reported back through a8. Images the user picks come back through attachmentLauncher
 * and are passed to d8 together as one list. Back hides the sheet first and leaves only once the
 * sheet is already hidden, and a logout broadcast finishes the screen.
 */
package com.mobile.newArch.module.help_support.ticket_details

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.microsoft.clarity.lb0.l0
import com.microsoft.clarity.lb0.q
import com.microsoft.clarity.nb0.i
import com.microsoft.clarity.nb0.n
import com.microsoft.clarity.pb0.ActivityTicketDetailsBinding
import com.microsoft.clarity.s10.j
import com.microsoft.clarity.w10.a
import com.mobile.newArch.base.BaseActivity
import com.mobile.newArch.module.help_support.create_ticket.CreateTicketActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class TicketDetailsActivity : BaseActivity(), KoinComponent {

    private lateinit var binding: ActivityTicketDetailsBinding
    private val viewModel: j by viewModel { parametersOf(applicationContext, this) }
    private var ticketId: String? = null
    private var progressDialog: com.microsoft.clarity.xl.b? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var logoutReceiver: LogoutReceiver? = null
    private var localBroadcastManager: LocalBroadcastManager? = null

    companion object

    /**
     * Each picked uri becomes one entry built from l0.g and the uri string. When clipData is
     * present every item is read and data.data is skipped; otherwise the single data uri is used.
     * For example, choosing three images runs the loop for index 0, 1 and 2, so d8 receives three
     * entries. An OK result with no data intent never reaches d8, and one where both clipData and
     * data are null passes an empty list.
     */
    private val attachmentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.let { data ->
                val attachments = mutableListOf<com.microsoft.clarity.gr.a>()
                data.clipData?.let {
                    for (index in 0 until it.itemCount) {
                        val uri = it.getItemAt(index).uri
                        attachments.add(com.microsoft.clarity.gr.a(l0.g(applicationContext, uri), uri.toString()))
                    }
                } ?: data.data?.let { uri ->
                    attachments.add(com.microsoft.clarity.gr.a(l0.g(applicationContext, uri), uri.toString()))
                }
                viewModel.d8(attachments)
            }
        }
    }

    override fun getLayoutId(): Int {
        return com.mobile.simplilearn.R.layout.activity_ticket_details
    }

    override fun setupViewModel() {
        binding.X.let { toolbar ->
            q.g(toolbar, left = true)
        }
        binding.M.let { recycler ->
            q.g(recycler, bottom = true)
        }
        binding.C.let { emptyContainer ->
            q.d(emptyContainer, bottom = true)
        }
        binding.B.let { bottomSheet ->
            q.g(bottomSheet, bottom = true)
        }
        binding.L.let { previewRecycler ->
            q.g(previewRecycler, bottom = true)
        }
    }

    override fun getScreenTitle(): String = getString(n.E8)

    override fun onDestroy() {
        // Undoes the registration made in onStart, and clearing the field keeps a later onStart
        // from unregistering it a second time.
        logoutReceiver?.let { unregisterReceiver(it) }
        logoutReceiver = null
        super.onDestroy()
    }

    /**
     * Saved state takes priority over the intent extras; if neither gives an id, h() is called
     * instead of U7.
     */
    private fun loadTicketId() {
        val savedState = getSavedState()
        if (savedState != null) {
            ticketId = savedState.getString("TICKET_ID", null)
        } else if (intent?.extras != null) {
            ticketId = intent.getStringExtra("TICKET_ID")
        }
        ticketId?.let { viewModel.U7(it) } ?: viewModel.h()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Storing the id here lets loadTicketId recover it after the activity is recreated; a null
        // id is stored as null.
        outState.putString("TICKET_ID", ticketId)
    }

    override fun onStart() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        // Only one logout receiver stays registered across restarts
        logoutReceiver?.let { unregisterReceiver(it) }
        val receiver = LogoutReceiver()
        logoutReceiver = receiver
        ContextCompat.registerReceiver(
            this,
            receiver, IntentFilter("com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        super.onStart()
    }

    override fun bindViewModel() {
        binding.lifecycleOwner = this
        binding.a0(viewModel)
        // observeViewModel sets the sheet callback through a safe call, so if it runs while this
        // field is still null, no sheet callback is ever installed.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.B)
    }

    override fun initBinding() {
        binding = viewDataBinding as ActivityTicketDetailsBinding
        progressDialog = com.microsoft.clarity.xl.b(this)
        loadTicketId()
        // The callback is created enabled and never disabled, so it handles every back press on
        // this screen.
        onBackPressedDispatcher.addCallback(
            this@TicketDetailsActivity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back leaves the screen only once the attachment sheet is hidden
                    if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
                        handleBackPress()
                    } else {
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }
            }
        )
    }

    override fun observeViewModel() {
        viewModel.S7().observe(this) { state ->
            handleState(state)
        }

        // onSlide truncates the float offset to Int, so 0.5 becomes 0 and only a full offset of
        // 1.0 or -1.0 gives a nonzero value; onStateChanged sends the sheet's state constants to
        // the same a8.
        bottomSheetBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                viewModel.a8(slideOffset.toInt())
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                viewModel.a8(newState)
            }
        })
    }

    /**
     * A null state is ignored, and otherwise only the first true check runs; d() goes through
     * onBackPressedDispatcher, so the sheet-hiding callback still applies instead of leaving
     * directly.
     */
    private fun handleState(state: a?) {
        state ?: return
        when {
            state.b() -> {
                binding.H.visibility = View.GONE
                progressDialog?.a()
            }

            state.g() -> binding.H.visibility = View.VISIBLE
            state.f() -> showSnackbar(binding.K, state.c())
            state.d() -> onBackPressedDispatcher.onBackPressed()
            state.i() -> startActivity(CreateTicketActivity.createIntent(this))
            // Requests images through ACTION_GET_CONTENT with multiple selection allowed, wrapped
            // in a chooser titled from n.V6, and the result is handled by attachmentLauncher.
            state.h() -> {
                val intent = Intent()
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                intent.action = Intent.ACTION_GET_CONTENT
                val chooser = Intent.createChooser(intent, resources.getString(n.V6))
                attachmentLauncher.launch(chooser)
            }

            state.e() ->
                progressDialog?.c(binding.K)

            state.a() -> finish()
        }
    }

    inner class LogoutReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

}
