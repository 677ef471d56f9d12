/*
 * Shows popular resources as swipeable tabs for articles, e-books and webinars, with a ViewPager
 * and a TabLayout kept in step through listeners on each. initVariables creates the binding, the
 * progress helper and the restored tab index, which the other overrides then read. The view model
 * supplies the tab fragments and a screen state that shows or hides a progress overlay or closes
 * the screen. Each tab selection sets that tab's flag on the view model. The selected index moves
 * between launches and recreations under one key, in the intent extra and the saved bundle.
 */
package com.mobile.newArch.module.frs.popular_resource.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.microsoft.clarity.adapter.PopularResourcesPagerAdapter
import com.mobile.simplilearn.R
import com.microsoft.clarity.databinding.ActivityPopularResourcesBinding
import com.microsoft.clarity.extensions.applyInsets
import com.microsoft.clarity.pager.BasePagerAdapter
import com.microsoft.clarity.progress.ProgressHelper
import com.microsoft.clarity.viewmodel.PopularResourcesViewModel
import com.mobile.newArch.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PopularResourcesActivity : BaseActivity(), org.koin.core.component.KoinComponent {
    private lateinit var binding: ActivityPopularResourcesBinding
    private var progressHelper: ProgressHelper? = null
    /**
     * Holds a ResourceTab ordinal; 0 (ARTICLE) until restored.
     */
    private var currentTab: Int = ResourceTab.ARTICLE.ordinal

    /**
     * Built lazily by Koin, which gets the application context and this activity as parameters.
     */
    private val viewModel: PopularResourcesViewModel by viewModel(qualifier = null, extrasProducer = null) {
        parametersOf(applicationContext, this)
    }

    override fun initVariables() {
        // The cast assumes the layout from getLayoutId inflates to this binding type.
        binding = getViewDataBinding() as ActivityPopularResourcesBinding;

        progressHelper = ProgressHelper(this);

        restoreCurrentTab();
    }

    override fun initViews() {
        // Null states are ignored, and finished wins over loading. A state matching none of the
        // three checks leaves the progress overlay as it is.
        viewModel.screenState().observe(this) {
            it?.let { state ->
                if (state.isFinished()) {
                    finish()
                } else if (state.isLoading()) {
                    showProgress()
                } else if (state.isLoaded()) {
                    hideProgress()
                }
            }
        }
        setupTabs();
    }

    override fun getLayoutId(): Int = R.layout.activity_popular_resources;

    override fun getScreenName(): String {
        val string = applicationContext.getString(R.string.popular_resources)
        return string
    }

    private fun createAdapter() : BasePagerAdapter {
        val adapter = PopularResourcesPagerAdapter(supportFragmentManager);
        adapter.setItems(viewModel.tabFragments())
        return adapter
    }

    private fun restoreCurrentTab() {
        // A saved bundle wins over the intent, so a recreated screen returns to the last viewed
        // tab rather than the launch tab. A missing extra falls back to ARTICLE.
        savedState?.let {
            currentTab = it.getInt("EXTRA_CURRENT_TAB")
        } ?: run {
            currentTab = intent.getIntExtra("EXTRA_CURRENT_TAB", ResourceTab.ARTICLE.ordinal)
        }
    }

    override fun hideProgress() { progressHelper?.hide() }

    private fun showProgress() {
        // Hides any current indicator first, then shows it inside progressContainer.
        progressHelper?.let {
            it.hide()
            it.show(binding.progressContainer)
        }
    }

    private fun setupTabs() {

        binding.vpPopularResources.adapter = createAdapter()

        // Keeps up to three pages on each side of the current one attached instead of recreating
        // them.
        binding.vpPopularResources.offscreenPageLimit = 3

        binding.vpPopularResources.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Positions are compared with ResourceTab ordinals, so page order must follow
                // ARTICLE, E_BOOK, WEBINAR. Any other position updates nothing here but still
                // selects its tab.
                when (position) {
                    ResourceTab.ARTICLE.ordinal -> {
                        currentTab = ResourceTab.ARTICLE.ordinal
                        viewModel.articlesTabSelected().setValue(true)
                    }

                    ResourceTab.E_BOOK.ordinal -> {
                        currentTab = ResourceTab.E_BOOK.ordinal
                        viewModel.eBooksTabSelected().setValue(true)
                    }

                    ResourceTab.WEBINAR.ordinal -> {
                        currentTab = ResourceTab.WEBINAR.ordinal
                        viewModel.webinarsTabSelected().setValue(true)
                    }
                }
                // Moves the tab strip to match a swipe.
                binding.tlPopularResources.getTabAt(position)?.select()
            }
        });

        // Setting the pager below to its current page, such as restoring tab 0, fires no page
        // change, so the starting tab's flag is set directly.
        when (currentTab) {
            ResourceTab.ARTICLE.ordinal -> viewModel.articlesTabSelected().setValue(true)
            ResourceTab.E_BOOK.ordinal -> viewModel.eBooksTabSelected().setValue(true)
            ResourceTab.WEBINAR.ordinal -> viewModel.webinarsTabSelected().setValue(true)
        }
        // Tabs are added in ordinal order so tab positions line up with pager positions.
        binding.tlPopularResources.addTab(
            binding.tlPopularResources.newTab().setText(
                resources.getString(R.string.articles)).setTag(resources.getString(R.string.articles))
        )
        binding.tlPopularResources.addTab(
            binding.tlPopularResources.newTab().setText(
                resources.getString(R.string.ebooks)).setTag(resources.getString(R.string.ebooks))
        )
        binding.tlPopularResources.addTab(
            binding.tlPopularResources.newTab().setText(
                resources.getString(R.string.webinars)).setTag(resources.getString(R.string.webinars))
        )

        // Set before the tab listener is attached, so only the page listener reacts to this
        // initial jump.
        binding.vpPopularResources.currentItem = currentTab;

        // A tapped tab moves the pager, whose page listener then updates currentTab and the view
        // model.
        binding.tlPopularResources.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    binding.vpPopularResources.currentItem = it.position
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun setupViewModel() {
        // Pads the app bar for the system window insets.
        binding.ablPopularResources.applyInsets(shouldAddPadding = true);
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Makes sure the lazily created view model exists
        viewModel
        // Written under the same key as the launch extra, so restoreCurrentTab reads either one.
        outState.putInt("EXTRA_CURRENT_TAB", currentTab)
    }

    companion object {

        enum class ResourceTab {
            ARTICLE, E_BOOK, WEBINAR
        }

        /**
         * tab is a ResourceTab ordinal; passing ResourceTab.WEBINAR.ordinal, which is 2, opens on
         * webinars.
         */
        fun newIntent(context: Context, tab: Int): Intent {
            val intent = Intent(context, PopularResourcesActivity::class.java)
            intent.putExtra("EXTRA_CURRENT_TAB", tab)
            return intent
        }
    }

    override fun setBindingVariables() {
        // A lifecycle owner lets LiveData used in the layout's binding expressions update the
        // views.
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel);
    }
}
