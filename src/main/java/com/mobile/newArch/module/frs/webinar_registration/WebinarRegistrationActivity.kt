/*
 * Hosts the webinar registration screen. It loads the webinar id, key, account, platform and
 * category into its view model, from the saved state bundle when there is one and from the
 * launching intent otherwise, and writes them back on save so they survive recreation. The view
 * model drives the screen through an observable UI state, and each event is turned into a loader,
 * snackbar, dialog, link or keyboard action. On back, the activity returns the registration flag,
 * category and webinar id as an OK result.
 */
package com.mobile.newArch.module.frs.webinar_registration

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.addCallback

import com.microsoft.clarity.databinding.ActivityWebinarRegistrationBinding
import org.koin.core.component.KoinComponent
import com.microsoft.clarity.events.WebinarRegistrationEvent
import com.microsoft.clarity.insets.applySystemBarMargin
import com.microsoft.clarity.insets.applySystemBarPadding
import com.microsoft.clarity.loader.ProgressLoader
import org.koin.core.parameter.parametersOf
import com.mobile.simplilearn.R
import com.microsoft.clarity.webinar.WebinarRegistrationViewModel
import com.mobile.newArch.base.BaseActivity

/**
 * Implements xm.c and passes itself as the second argument to xm.b.e.a when the country picker
 * event arrives. Its W4 override forwards the given value to setCountry.
 */
class WebinarRegistrationActivity :
    BaseActivity(), KoinComponent, com.microsoft.clarity.xm.c {

    override fun getLayoutId(): Int {
        return R.layout.activity_webinar_registration
    }

    /**
     * This is assigned in both setupViewModel and initViews. Reading it before either has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ActivityWebinarRegistrationBinding

    /**
     * This stays null until initViews, and the ?. calls skip show and hide until then.
     */
    private var loader: ProgressLoader? = null

    // The view model is resolved on first use with the application context and this activity as parameters
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, null, null) {
        // The parameters are built only when Koin creates the view model. Because NONE mode does
        // no locking, the first access must come from a single thread.
        parametersOf(applicationContext, this)
    })

    private val viewModel: WebinarRegistrationViewModel
        get() = viewModelLazy.value as WebinarRegistrationViewModel

    override fun bindViewModel() {
        mBinding.lifecycleOwner = this
        mBinding.vm = viewModel
    }

    // Pads the header for the top system bar and offsets the footer for the bottom one
    override fun setupViewModel() {
        mBinding = getViewDataBinding() as ActivityWebinarRegistrationBinding
        mBinding.layoutWebinarRegistrationForm.txtWebinarRegHeader.applySystemBarPadding(top = true)
        mBinding.layoutWebinarRegistrationForm.cardFooter.applySystemBarMargin(bottom = true)
    }

    override fun initViews() {
        mBinding = getViewDataBinding() as ActivityWebinarRegistrationBinding
        loader = ProgressLoader(this)
        // The extras are loaded before initialize is called, so the view model already holds the
        // webinar values when it starts.
        readIntentExtras()
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewModel.initialize()

        // The callback is tied to this activity's lifecycle. The result intent is set before
        // handleBackPress, so the caller receives the three values.
        onBackPressedDispatcher.addCallback(owner = this, onBackPressed = {
            Intent().apply {
                putExtra("EXTRA_IS_WEBINAR_REGISTERED", viewModel.isWebinarRegistered())
                putExtra("EXTRA_CATEGORY_ID", viewModel.getCategoryId())
                putExtra("EXTRA_WEBINAR_ID", viewModel.getWebinarId())
                setResult(RESULT_OK, this)
            }.also {
                handleBackPress()
            }
        })
    }

    private fun readIntentExtras() {

        // A saved bundle wins over the intent. Missing strings default to "" and a missing
        // category defaults to -1, so a bundle without EXTRA_WEBINAR_KEY gives setWebinarKey("").
        savedState?.let {
            with(viewModel) {
                setWebinarId(it.getString("EXTRA_WEBINAR_ID", ""))
                setWebinarKey(it.getString("EXTRA_WEBINAR_KEY", ""))
                setWebinarAccount(it.getString("EXTRA_WEBINAR_ACCOUNT", ""))
                setWebinarPlatform(it.getString("EXTRA_WEBINAR_PLATFORM", ""))
                setCategoryId(it.getInt("EXTRA_CATEGORY_ID", -1))
            }
        } ?: run {
            with(viewModel) {
                // getStringExtra can return null, and the elvis applies the same "" default used
                // on the bundle path.
                setWebinarId(intent.getStringExtra("EXTRA_WEBINAR_ID") ?: "")
                setWebinarKey(intent.getStringExtra("EXTRA_WEBINAR_KEY") ?: "")
                setWebinarAccount(intent.getStringExtra("EXTRA_WEBINAR_ACCOUNT") ?: "")
                setWebinarPlatform(intent.getStringExtra("EXTRA_WEBINAR_PLATFORM") ?: "")
                setCategoryId(intent.getIntExtra("EXTRA_CATEGORY_ID", -1))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        with(viewModel) {
            // Id, key and account are written only when they are non-null. An absent key comes
            // back as "" on restore, not null.
            getWebinarId()?.let { outState.putString("EXTRA_WEBINAR_ID", it) }
            getWebinarKey()?.let { outState.putString("EXTRA_WEBINAR_KEY", it) }
            getWebinarAccount()?.let { outState.putString("EXTRA_WEBINAR_ACCOUNT", it) }
            // Platform and category are always written.
            outState.putString("EXTRA_WEBINAR_PLATFORM", getWebinarPlatform())
            outState.putInt("EXTRA_CATEGORY_ID", getCategoryId())
        }
    }

    private fun openLink() {
        // The registration link comes from string resources and opens through an implicit VIEW
        // intent.
        Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.webinar_registration_link))).apply {
            startActivity(this)
        }
    }

    //region Observers
    override fun observeViewModel() {
        // With this activity as owner, events are delivered only while it is started, and the
        // observer is dropped on destroy.
        viewModel.getUiState().observe(this) { handleUiState(it) }
    }


    /**
     * Null events are ignored. The when runs only the first matching branch, so an event that
     * reports both loading and error only shows the loader.
     */
    private fun handleUiState(event: WebinarRegistrationEvent?) {
        event?.let {
            when {
                event.isLoading() -> {
                    loader?.show(mBinding.rlWebinarRegRootCont)
                }

                event.isLoadingFinished() -> {
                    loader?.hide()
                }

                event.isSuccess() -> {
                    loader?.hide()

                    // The loader is hidden before the view model is told about the success.
                    viewModel.onRegistrationSuccess()
                }

                event.isShowCountryPicker() -> {
                    com.microsoft.clarity.xm.b.e.a(this, this).show()
                }

                event.isError() -> {

                    loader?.hide()

                    // The error text appears in a snackbar anchored to the root container.
                    showSnackbar(mBinding.rlWebinarRegRootCont, event.getMessage())
                }

                event.isOpenLink() -> {
                    openLink()
                }

                event.isHideKeyboard() -> {
                    hideKeyboard()
                }
            }
        }
    }

    //endregion

    override fun getScreenTitle(): String {
        return applicationContext.getString(R.string.webinar_registration_title)
    }


    override fun W4(country: com.microsoft.clarity.dp.a) {
        viewModel.setCountry(country)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the foreground, including the first one after creation.
        viewModel.onScreenResumed()
    }


    companion object {
        /**
         * The extra keys written here are the ones readIntentExtras reads, so the values arrive in
         * the view model when the screen starts.
         */
        fun newIntent(
            context: Context,
            webinarId: String,
            webinarKey: String,
            webinarAccount: String,
            categoryId: Int,
            webinarPlatform: String
        ): Intent {
            val intent = Intent(context, WebinarRegistrationActivity::class.java)
            intent.putExtra("EXTRA_WEBINAR_ID", webinarId)
            intent.putExtra("EXTRA_WEBINAR_KEY", webinarKey)
            intent.putExtra("EXTRA_WEBINAR_ACCOUNT", webinarAccount)
            intent.putExtra("EXTRA_CATEGORY_ID", categoryId)
            intent.putExtra("EXTRA_WEBINAR_PLATFORM", webinarPlatform)
            return intent
        }
    }


}
