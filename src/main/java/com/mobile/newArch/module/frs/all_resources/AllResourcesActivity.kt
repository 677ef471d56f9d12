/*
 * Shows a paged list of resources for one category, keeping the category id, title and resource
 * type in the view model. The values come from saved state or, when there is none, from the launch
 * extras. The view model drives the screen through one resource event, which the activity turns
 * into a loader, an error snackbar, a scroll to an updated item, or the launch of the detail or
 * webinar registration screen. Reaching the last fully visible item asks for the next page.
 * Webinar registrations reported by launched screens are passed to the view model and remembered,
 * so that leaving the screen can report them to the caller.
 */
package com.mobile.newArch.module.frs.all_resources

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.allresources.AllResourcesViewModel
import com.microsoft.clarity.databinding.ActivityAllResourcesBinding
import com.microsoft.clarity.loader.ProgressLoader
import com.mobile.simplilearn.R
import com.microsoft.clarity.utils.Constants
import com.microsoft.clarity.utils.setupWindowInsetsCompat
import com.microsoft.clarity.utils.setupWindowInsetsPadding
import com.mobile.newArch.base.BaseActivity
import com.mobile.newArch.module.frs.frs_details.FrsDetailsActivity
import com.mobile.newArch.module.frs.webinar_registration.WebinarRegistrationActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class AllResourcesActivity : BaseActivity(),
    KoinComponent {

    /**
     * The view model is created lazily with the application context and this activity as
     * parameters, the first time any member reads it.
     */
    private val viewModel by viewModel<AllResourcesViewModel> {
        parametersOf(applicationContext, this)
    }
    private lateinit var mBinding: ActivityAllResourcesBinding
    private var loadingHelper: ProgressLoader? = null
    /**
     * Holds only the latest reported registration, which the back-press callback returns to the
     * caller.
     */
    private var webinarRegistered: Boolean = false
    private var registeredWebinarId: String? = null

    // Launcher for the resource detail and webinar registration screens; collects webinar registration results
    private val webinarLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            val isRegistered =
                intent?.getBooleanExtra("EXTRA_IS_WEBINAR_REGISTERED", false) ?: false
            if (isRegistered) {
                // A missing category id becomes -1, the same fallback loadArguments uses.
                val categoryId = intent?.getIntExtra("EXTRA_CATEGORY_ID", -1) ?: -1
                val webinarId = intent?.getStringExtra("EXTRA_WEBINAR_ID")
                // The view model is told only when a webinar id came back, but the registered flag
                // is stored anyway, so the back result can carry a null webinar id.
                if (webinarId != null) {
                    viewModel.onWebinarRegistered(categoryId, webinarId)
                }
                webinarRegistered = isRegistered
                registeredWebinarId = webinarId
            }
        }
    }

    companion object {
        /**
         * The extra keys here match those read in loadArguments and written in
         * onSaveInstanceState.
         */
        fun createIntent(
            context: Context,
            categoryId: Int,
            categoryTitle: String,
            type: String
        ) = Intent(context, AllResourcesActivity::class.java).apply {
            putExtra("EXTRA_CATEGORY_ID", categoryId)
            putExtra("EXTRA_CATEGORY_TITLE", categoryTitle)
            putExtra("EXTRA_FRS_TYPE", type)
        }
    }

    // Requests the next page once the last item is completely visible
    private fun RecyclerView.handleScroll() {
        val layoutManager: LinearLayoutManager? =
            this.layoutManager as LinearLayoutManager?
        if (viewModel.isLastPage()
            || layoutManager == null
            || layoutManager.findLastCompletelyVisibleItemPosition() != viewModel.getItemCount() - 1
        ) return

        viewModel.loadNextPage()
    }

    override fun setupViews() {
        mBinding = getViewDataBinding() as ActivityAllResourcesBinding
        loadingHelper = ProgressLoader(this)
        readExtras()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Must come after readExtras, because the title is only set in the view model there.
        supportActionBar?.title = viewModel.getCategoryTitle()
        mBinding.rcvAllResources.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                recyclerView.handleScroll()
            }
        })
        // A result is set only after a registration was reported; otherwise the caller gets
        // whatever result was set before.
        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webinarRegistered) {
                    val returnIntent = Intent().apply {
                        putExtra("EXTRA_IS_WEBINAR_REGISTERED", webinarRegistered)
                        putExtra("EXTRA_CATEGORY_ID", viewModel.getCategoryId())
                        putExtra("EXTRA_WEBINAR_ID", registeredWebinarId)
                    }
                    setResult(RESULT_OK, returnIntent)
                }
                handleBackPress()
            }
        })
    }

    private fun Bundle.loadArguments() {
        viewModel.apply {
            // A missing category id becomes -1, a missing title becomes empty, and a missing type
            // falls back to the article type.
            setCategoryId(this@loadArguments.get("EXTRA_CATEGORY_ID") as Int? ?: -1)
            setCategoryTitle(this@loadArguments.getString("EXTRA_CATEGORY_TITLE").orEmpty())
            setFrsType(this@loadArguments.get("EXTRA_FRS_TYPE") as String? ?: Constants.FrsType.ARTICLE.value)
        }
    }

    private fun readExtras() {
        // Saved state is used first; the launch extras are read only when savedState is null.
        savedState?.loadArguments()
            ?: intent?.extras?.loadArguments()
    }

    override fun observeViewModel() {
        viewModel.getResourceEvent().observe(this) { resource ->
            resource?.apply {
                // The first true flag wins, so a resource with both isLoading and hasError set
                // shows only the loader.
                when {
                    isLoading -> showLoading()
                    isCompleted -> dismissLoading()
                    isOpenDetail -> openFrsDetails()
                    isOpenWebinarRegistration -> openWebinarRegistration()
                    isUpdateItem -> mBinding.rcvAllResources.smoothScrollToPosition(viewModel.getUpdatedItemPosition())
                    hasError -> {
                        showSnackbar(mBinding.rlAllResourceRootContainer, getErrorMessage())
                        dismissLoading()
                    }
                }
            }
        }
        // The fetch is started only after the observer above is attached.
        viewModel.fetchResources()
    }

    override fun getLayoutId() = R.layout.activity_all_resources

    override fun setupViewModel() {
        mBinding.rcvAllResources.setupWindowInsetsCompat(
            handleSystemBars = true,
            isParentVerticalScrollable = true,
            isRecyclerView = true,
            applyInsetAsPadding = true
        )
        mBinding.layoutError.errorContainer.setupWindowInsetsPadding(
            applyInsetAsPadding = true
        )
    }

    override fun getScreenName(): String {
        return viewModel.getCategoryTitle().orEmpty()
    }

    /**
     * The three values saved here are what readExtras restores after the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.run {
            outState.apply {
                putInt("EXTRA_CATEGORY_ID", getCategoryId())
                putString("EXTRA_CATEGORY_TITLE", getCategoryTitle())
                putString("EXTRA_FRS_TYPE", getFrsType())
            }
        }
    }

    override fun bindLayout() {
        mBinding = getViewDataBinding() as ActivityAllResourcesBinding
        mBinding.setLifecycleOwner(this)
        mBinding.setViewModel(viewModel)
    }

    /**
     * Any loader already on screen is dismissed first, then a loader is shown on the root
     * container.
     */
    private fun showLoading() {
        loadingHelper?.apply {
            this.dismiss()
            show(mBinding.rlAllResourceRootContainer)
        }

    }

    private fun dismissLoading() {
        loadingHelper?.dismiss()
    }

    /**
     * Slug and title are required, and a missing one shows an error snackbar and returns without
     * launching. A missing topic or webinar id is passed as an empty string.
     */
    private fun openWebinarRegistration() {
        viewModel.apply {
            val webinarSlug =
                getSelectedSlug() ?: return showSnackbarResource(
                    mBinding.root,
                    R.string.error_occurred
                )
            val title =
                getSelectedTitle() ?: return showSnackbarResource(
                    mBinding.root,
                    R.string.error_occurred
                )
            val topic =
                getSelectedTopic()
            val categoryId: Int =
                getCategoryId()
            val webinarId = getSelectedWebinarId() ?: ""
            val intent = WebinarRegistrationActivity.newIntent(
                this@AllResourcesActivity,
                webinarSlug,
                title,
                topic ?: "",
                categoryId,
                webinarId
            )
            webinarLauncher.launch(intent)
        }
    }

    /**
     * Slug, id and selected type are required, and a missing one shows an error snackbar instead
     * of launching. A null list type is passed as an empty string. The screen is launched through
     * webinarLauncher, so its registration result is handled too.
     */
    private fun openFrsDetails() {
        viewModel.apply {
            val slug =
                getSelectedSlug() ?: return showSnackbarResource(
                    mBinding.root,
                    R.string.error_occurred
                )

            val id = getSelectedId() ?: return showSnackbarResource(
                mBinding.root,
                R.string.error_occurred
            )
            val type: String =
                getSelectedType() ?: return showSnackbarResource(
                    mBinding.root,
                    R.string.error_occurred
                )
            val intent = FrsDetailsActivity.createIntent(
                this@AllResourcesActivity,
                slug,
                id,
                getFrsType() ?: "",
                type,
                getCategoryId(),
                null,
                "all resource list"
            )
            webinarLauncher.launch(intent)
        }
    }
}
