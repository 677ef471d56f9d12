/*
 * Runs a form screen for creating a support request: the user picks a query type, a sub query and
 * a secondary sub query from popup menus and attaches images, while the view model holds the form
 * data. Each state the view model emits through U7() goes to handleViewState, which opens a menu,
 * the image chooser or the picker dialog, shows or hides the loader, rebinds the form, or closes
 * the screen. Menu clicks and picked images flow back into the view model through the static
 * helpers and onActivityResult. The bottom sheet on binding.D takes the back button until it is
 * hidden, and a receiver registered between onStart and onStop finishes the screen on a logout
 * broadcast.
 */
package com.mobile.newArch.module.help_support.create_ticket

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.microsoft.clarity.lb0.l0
import com.microsoft.clarity.lb0.q
import com.microsoft.clarity.nb0.n
import com.microsoft.clarity.pb0.ActivityCreateTicketBinding
import com.mobile.newArch.base.BaseActivity
import org.koin.android.ext.android.getKoinScope

class CreateTicketActivity: BaseActivity(), com.microsoft.clarity.xm.c, org.koin.core.component.KoinComponent {

    companion object {

        /**
         * Total attachments allowed; onActivityResult subtracts viewModel.d8() from it to get how
         * many more images may be added.
         */
        private const val MAX_ATTACHMENTS = 5

        /**
         * Byte limit checked by addImage with a strict less-than, so a file of 4,999,999 bytes is
         * kept and one of exactly 5,000,000 is refused.
         */
        private const val MAX_IMAGE_SIZE = 5000000

        /**
         * Request code that ties the chooser started in handleViewState to the result handled in
         * onActivityResult.
         */
        private const val PICK_IMAGE_MULTIPLE = 101

        fun createIntent(context: Context): Intent {
            return Intent(context, CreateTicketActivity::class.java)
        }

        /**
         * Passes the chosen title to both U8 and X8 and returns true so the popup treats the click
         * as handled.
         */
        @JvmStatic
        private fun onQueryTypeSelected(activity: CreateTicketActivity, menuItem: MenuItem) =
            activity.run {
                viewModel.U8(menuItem.title.toString())
                viewModel.X8(menuItem.title.toString())
                true
            }

        /**
         * Finds the set entries whose b() equals the clicked title and passes each one to Y8; the
         * menu was filled from the same b() values, so a click matches at least one entry, and
         * duplicate titles give one call per match.
         */
        @JvmStatic
        private fun onSubQuerySelected(
            subQuerySet: Set<com.microsoft.clarity.op.a>, activity: CreateTicketActivity,
            menuItem: MenuItem
        ): Boolean =
            activity.run {
                subQuerySet.forEach {
                    if (menuItem.title.toString() == it.b())
                        viewModel.Y8(it)
                }
                true
            }

        /**
         * Forwards the title to W8; this menu holds plain strings, so no lookup is needed.
         */
        @JvmStatic
        private fun onSecondarySubQuerySelected(activity: CreateTicketActivity, menuItem: MenuItem): Boolean {
            activity.viewModel.W8(menuItem.title.toString())
            return true
        }
    }

    // Resolved from the Koin scope with the application context and this activity as parameters
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val viewModel: com.microsoft.clarity.i10.o by lazy(LazyThreadSafetyMode.NONE) {
        org.koin.androidx.viewmodel.resolveViewModel(
            com.microsoft.clarity.i10.o::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            { org.koin.core.parameter.parametersOf(applicationContext, this) }
        )
    }

    /**
     * Assigned in initBinding; every other method that reads it must run after that.
     */
    private lateinit var binding: ActivityCreateTicketBinding

    /**
     * Created in initViews; the safe calls in handleViewState skip the loader while it is still
     * null.
     */
    private var loaderHelper: com.microsoft.clarity.xl.b? = null

    /**
     * Set in initViews from binding.D and null before that, so observeState attaches its callback
     * only if initViews has already run.
     */
    private var bottomSheet: BottomSheetBehavior<View>? = null

    private var logoutReceiver: LogoutFinishReceiver? = null

    private var localBroadcastManager: androidx.localbroadcastmanager.content.LocalBroadcastManager? = null

    /**
     * Finishes the screen when the logout action arrives while it is registered, that is between
     * onStart and onStop.
     */
    inner class LogoutFinishReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    /**
     * Reads the size through l0.g and adds an entry of size and URI string to the caller's list
     * only when it is under MAX_IMAGE_SIZE; otherwise it shows a snackbar and the image is
     * dropped.
     */
    private fun addImage(uri: Uri, listOfImages: MutableList<com.microsoft.clarity.gr.a>) {
        val fileSize = l0.g(applicationContext, uri)
        if (fileSize < MAX_IMAGE_SIZE) {
            listOfImages.add(
                com.microsoft.clarity.gr.a(
                fileSize,
                uri.toString()
            )
            )
        } else
            Snackbar.make(binding.B, getString(n.x7), Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Tests the flags in order and acts only on the first true one, so if k() and f() are both
     * true only the picker dialog opens; a null state returns null and does nothing.
     */
    private fun handleViewState(viewState: com.microsoft.clarity.m10.a?) =
        viewState?.run {
            when {
                k() -> showImagePickerDialog()
                // Asks for any image type with multi-select allowed; the result arrives in
                // onActivityResult under PICK_IMAGE_MULTIPLE.
                j() -> {
                    val intent = Intent()
                    intent.type = "image/*"
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    intent.action = Intent.ACTION_GET_CONTENT
                    val chooserIntent = Intent.createChooser(intent, getString(n.V6))
                    startActivityForResult(chooserIntent, PICK_IMAGE_MULTIPLE)
                }
                g() -> showQueryTypeMenu(
                    viewModel.h8(),
                    binding.H
                )
                i() -> showSubQueryMenu(
                    viewModel.u8(),
                    binding.J
                )
                h() -> showSecondarySubQueryMenu(
                    viewModel.r8(),
                    binding.I
                )
                f() -> {
                    binding.X.visibility = View.VISIBLE
                    loaderHelper?.c(binding.X)
                }
                c() -> {
                    loaderHelper?.a()
                    binding.X.visibility = View.GONE
                }
                b() -> refreshViews()
                // Goes through the dispatcher, so the callback from initBinding runs: an open
                // bottom sheet is hidden first instead of the screen being left.
                d() -> onBackPressedDispatcher.onBackPressed()
                // Returns RESULT_OK with an empty intent to the caller before closing.
                l() -> {
                    setResult(RESULT_OK, Intent())
                    finish()
                }
                e() -> Snackbar.make(binding.B, a(), Snackbar.LENGTH_SHORT)
                    .show()
                else -> Unit
            }
        }

    private fun showImagePickerDialog() {
        // Skips showing the dialog on a screen that is finishing or destroyed.
        if (isFinishing || isDestroyed) return
        // The activity is passed as both arguments; it also implements the xm.c interface, whose
        // W4 override below forwards a value to T8.
        com.microsoft.clarity.xm.b.e.a(this, this).show()
    }

    /**
     * Fills a popup anchored at the end of the given view with the strings from h8(), and clicks
     * go to onQueryTypeSelected; the two sibling menus below work the same way.
     */
    private fun showQueryTypeMenu(
        orderCardBookingResponse: List<String>,
        imageView: View
    ) {
        PopupMenu(this, imageView, Gravity.END).apply {
            orderCardBookingResponse.forEach {
                menu.add(it)
            }
            setOnMenuItemClickListener {
                onQueryTypeSelected(this@CreateTicketActivity, it)
            }
            // The menu is built either way but shown only while the activity is not finishing or
            // destroyed.
            if (!isFinishing && !isDestroyed) show()
        }
    }

    private fun showSecondarySubQueryMenu(
        orderCardBookingResponse: List<String>,
        imageView: View
    ) {
        PopupMenu(this, imageView, Gravity.END).apply {
            orderCardBookingResponse.forEach {
                menu.add(it)
            }
            setOnMenuItemClickListener {
                onSecondarySubQuerySelected(this@CreateTicketActivity, it)
            }
            if (!isFinishing && !isDestroyed) show()
        }
    }

    private fun showSubQueryMenu(
        orderCardBookingResponse: Set<com.microsoft.clarity.op.a>,
        imageView: View
    ) {
        // Uses each entry's b() as the item title and hands the whole set to the click handler, so
        // that the title can be matched back to its entry.
        PopupMenu(this, imageView, Gravity.END).apply {
            orderCardBookingResponse.forEach {
                menu.add(it.b())
            }
            setOnMenuItemClickListener {
                onSubQuerySelected(orderCardBookingResponse, this@CreateTicketActivity, it)
            }
            if (!isFinishing && !isDestroyed) show()
        }
    }

    override fun initBinding() {
        binding = viewDataBinding as ActivityCreateTicketBinding
        viewModel.l8()
        // While the sheet is in any state other than hidden, back hides it; only a hidden sheet
        // lets handleBackPress run.
        val callback = object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when (bottomSheet?.state) {
                    BottomSheetBehavior.STATE_HIDDEN -> handleBackPress()
                    else -> bottomSheet?.setState(
                        BottomSheetBehavior.STATE_HIDDEN
                    )
                }
            }
        }
        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun observeState() {
        // Every emitted state goes to handleViewState.
        viewModel.U7().observe(this) { viewState ->
            handleViewState(viewState)
        }

        // onSlide truncates the offset with toInt, so 0.7 becomes 0 and 1.0 becomes 1, while
        // onStateChanged passes newState unchanged to the same N8.
        bottomSheet?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) =
                viewModel.N8(slideOffset.toInt())
            override fun onStateChanged(bottomSheet: View, newState: Int) =
                viewModel.N8(newState)
        })
    }

    /**
     * Converts the value from a() to a string and passes it to T8.
     */
    override fun W4(country: com.microsoft.clarity.dp.a) {
        viewModel.T8(country.a().toString())
    }

    override fun getLayoutId(): Int = com.mobile.simplilearn.R.layout.activity_create_ticket

    /**
     * Applies q.g to the top of binding.B and to the bottom of binding.D.
     */
    override fun setupViewModel() {
        q.g(binding.B, top = true)
        q.g(binding.D, bottom = true)
    }

    override fun getScreenTitle(): String = getString(n.e1)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on this screen's chooser request, and only when the user confirmed and data
        // came back.
        if (requestCode == PICK_IMAGE_MULTIPLE && resultCode == RESULT_OK && data != null) {
            val listOfImages = arrayListOf<com.microsoft.clarity.gr.a>()
            // Multi-select results come in clipData; since let returns Unit there, the single-URI
            // branch after ?: runs only when clipData is null.
            data.clipData?.let { clipData ->
                val countOfImages = clipData.itemCount
                // Example: with d8() at 3 this is 2, so of four picked images the first two reach
                // addImage, and the third shows the limit snackbar and stops the loop.
                val remainingAttachments = MAX_ATTACHMENTS - viewModel.d8()
                for (i in 0 until countOfImages) {
                    if (i < remainingAttachments) {
                        val uri = clipData.getItemAt(i).uri
                        addImage(uri, listOfImages)
                    } else {
                        Snackbar.make(
                            binding.B,
                            getString(n.K2),
                            Snackbar.LENGTH_SHORT
                        ).show()
                        break
                    }
                }
            } ?: data.data?.let { uri ->
                if (viewModel.d8() < MAX_ATTACHMENTS) addImage(uri, listOfImages)
                else Snackbar.make(binding.B, getString(n.K2), Snackbar.LENGTH_SHORT).show()
            }
            // Called even when the list is empty, for example when every picked image was too
            // large.
            viewModel.S8(listOfImages)
        }
    }

    override fun onResume() {
        super.onResume()
        // a9 runs on every resume, including the first.
        viewModel.a9()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            // These keys are read back by initViews through savedState.
            putString("QUERY_TYPE", viewModel.s8())
            putInt("IMAGE_SELECTOR_OPEN", viewModel.z8())
        }
    }

    override fun onStart() {
        localBroadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
        logoutReceiver = LogoutFinishReceiver().also {
            // Registered as not exported, so other apps cannot deliver this action to it;
            // registration happens before super.onStart.
            androidx.core.content.ContextCompat.registerReceiver(this, it, IntentFilter("com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN"), androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        super.onStart()
    }

    override fun onStop() {
        // Both unregister calls use the same receiver, and the field is then cleared so the next
        // onStart registers a fresh one.
        logoutReceiver?.let {
            localBroadcastManager?.unregisterReceiver(it)
            unregisterReceiver(it)
        }

        logoutReceiver = null
        super.onStop()
    }

    override fun initViews() {
        binding.lifecycleOwner = this
        binding.a0(viewModel)
        loaderHelper = com.microsoft.clarity.xl.b(this)
        binding.Z.setHasFixedSize(true)
        // Must be set before observeState attaches its sheet callback, since that step uses a safe
        // call on this field.
        bottomSheet = BottomSheetBehavior.from(binding.D)
        // On re-creation, rebinds the form and restores the query type and selector value saved in
        // onSaveInstanceState; missing keys give an empty string and 0.
        savedState?.let { safeBundle ->
            refreshViews()
            viewModel.V8(
                safeBundle.getString("QUERY_TYPE").orEmpty(),
                safeBundle.getInt("IMAGE_SELECTOR_OPEN")
            )
        }
    }

    /** Binds the form again from the view model (after the query types load or re-creation). */
    private fun refreshViews() = binding.invalidateAll()
}
