/*
 * Hosts a four-page onboarding flow, or sends the user straight on when setup finds they don't
 * need it. The activity reads the name and flow flags from the launching intent into the
 * ViewModel, and those flags decide whether it opens home, opens recommendations, or builds the
 * pager. Pages change only through the next and back buttons, and next moves on only when the
 * current page's fragment reports itself complete. ViewModel LiveData and a state flow drive the
 * loading overlay, the next button's enabled state, navigation and a toast. applyWindowInsets
 * reads the lateinit binding, so it relies on setup having assigned it first.
 */
package com.mobile.newArch.module.login.onboarding_details

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.mobile.compose.ui.onboarding.recommendations.RecommendedCategoriesScreen
import com.mobile.newArch.module.home.activity.HomeActivity
import com.microsoft.clarity.lb0.d
import com.microsoft.clarity.lb0.g
import kotlinx.coroutines.launch

class OnboardingDetailsActivity : Hilt_OnboardingDetailsActivity() {
    private val viewModel: OnboardingDetailsViewModel by viewModels()
    private lateinit var binding: com.microsoft.clarity.pb0.ActivityOnboardingDetailsBinding
    /**
     * Created in setup; the overlay observer uses safe calls, so an unset value is skipped.
     */
    private var loadingOverlay: com.microsoft.clarity.xl.b? = null

    override fun getLayoutId(): Int =
        com.mobile.simplilearn.R.layout.activity_onboarding_details
    override fun getScreenTitleText(): String =
        ""

    override fun setupPermissionAwaitingResponseObserver() {}

    override fun setupNextPermission() {}

    override fun setup() {
        binding = viewDataBinding as com.microsoft.clarity.pb0.ActivityOnboardingDetailsBinding

        // 0. Init LoadingOverlay
        loadingOverlay = com.microsoft.clarity.xl.b(this)

        // 2. Read intent extras into ViewModel
        viewModel.setFirstName(intent.getStringExtra("FIRST_NAME").orEmpty())
        viewModel.setLastName(intent.getStringExtra("LAST_NAME").orEmpty())
        // Missing extras fall back to an empty string or false.
        viewModel.setSignupFlow(intent.getBooleanExtra("IS_SIGNUP_FLOW", false))

        // This key is lowercase, unlike the others; navigateToRecommendations forwards it under
        // the same key.
        viewModel.setLoginFlow(intent.getBooleanExtra("is_login_flow", false))

        // Leaves before any view setup, and the flags clear the task so back cannot return here.
        if (viewModel.shouldOpenHome()) {
            val homeIntent = HomeActivity.createIntent(this)
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(homeIntent)
            finish()
            return;
        }

        // A completed user goes home for a free course, or just closes when a presales login is
        // pending; otherwise they go to recommendations. Each branch returns, so the pager and
        // observers are never set up.
        if (viewModel.isOnboardingCompleted()) {
            if (viewModel.getCourse().isFreeCourse) {
                if (viewModel.isPreSalesLoginPending()) {
                    finish()
                    return
                }
                val homeIntent = HomeActivity.createIntent(this)
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(homeIntent)
            } else {
                // navigate to recommendation activity
                navigateToRecommendations()
            }
            finish()
            return
        }

        // 3. Status-bar color
        window.statusBarColor = getColor(com.microsoft.clarity.nb0.d.a0)

        // 4. Setup ViewPager2 & TabLayout
        val pagerAdapter = OnboardingPagerAdapter(this)
        binding.H.adapter = pagerAdapter
        // With swiping off, only the buttons change pages.
        binding.H.isUserInputEnabled = false

        // Tabs only show progress: they can't be clicked and accessibility services ignore them.
        TabLayoutMediator(binding.G, binding.H) { tab, _ ->
            tab.view.apply {
                isClickable = false
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }.attach()

        // 5. Sync bottom buttons with page selection
        binding.H.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // With four pages, only position 3 gets the final label d8; positions 0 to 2 get
                // n4.
                binding.B.text = getString(if (position == pagerAdapter.itemCount - 1) com.microsoft.clarity.nb0.n.d8 else com.microsoft.clarity.nb0.n.n4)

                // Fills the tabs up to and including the current page; position 2 selects tabs 0,
                // 1 and 2.
                for (i in 0 until binding.G.tabCount) {
                    val tab = binding.G.getTabAt(i)
                    tab?.view?.isSelected = i <= position
                }
            }
        })

        // 6. Next button: move on only when the current page is complete
        binding.B.setOnClickListener {
            // FragmentStateAdapter tags each fragment "f" plus its item id, which by default is
            // the position, so page 2 is "f2". The lookup yields null if the fragment doesn't
            // exist yet.
            val fragment = supportFragmentManager.findFragmentByTag("f${binding.H.currentItem}")

            // A null or unexpected fragment counts as incomplete, so the pager stays put.
            val isCurrentPageComplete = when (fragment) {
                is com.microsoft.clarity.h40.g -> fragment.a0()
                is com.microsoft.clarity.h40.j -> fragment.S()
                is com.microsoft.clarity.h40.d -> fragment.U()
                else -> false
            }

            if (isCurrentPageComplete) {
                val nextItem = binding.H.currentItem + 1
                // On the last page nextItem equals itemCount, so the click does nothing.
                if (nextItem < pagerAdapter.itemCount) {
                    binding.H.setCurrentItem(nextItem, true)
                }
            }
        }

        // 7. Back button
        binding.D.setOnClickListener {
            if (binding.H.currentItem == 0) finish()
            else binding.H.setCurrentItem(binding.H.currentItem - 1, true)
        }

        // 8. Observe ViewModel
        viewModel.overlayVisibility.observe(this) { visible ->
            if (visible) loadingOverlay?.c(binding.F)
            else loadingOverlay?.a()
        }

        viewModel.buttonEnabled.observe(this){
            // Enabled only when the value is present and false.
            val value = it.a()
            binding.B.isEnabled = value != null && !value
        }

        viewModel.navigateHomeEvent.observe(this){
            // Only true moves on; false or null is ignored.
            if(it.a() == true){
                navigateToRecommendations()
            }
        }

        viewModel.showToastEvent.observe(this){
            if(it.a() == true){
                Toast.makeText(this, com.microsoft.clarity.nb0.n.K7, Toast.LENGTH_SHORT).show()
            }
        }

        lifecycleScope.launch {
            // Collection stops when the activity drops below RESUMED and restarts on resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.stateFlow.collect { state ->
                    when (state) {
                        is OnboardingDetailsViewModel.State.Success -> {
                            // Success shows the overlay; every other state hides it through the
                            // observer above.
                            viewModel.overlayVisibility.value = true
                        }

                        else -> {
                            viewModel.overlayVisibility.value = false
                        }
                    }
                }
            }
        }

    }

    override fun applyWindowInsets() {
        // 1. Setup insets (status bar, navigation bar)
        binding.A.g(true, true, true)
        binding.C.d(bottom = true)
    }

    private inner class OnboardingPagerAdapter(
        fa: FragmentActivity
    ) : FragmentStateAdapter(fa) {

        /**
         * Must match the branches in createFragment and the last-page check in the page callback.
         */
        override fun getItemCount() = 4

        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> com.microsoft.clarity.h40.g()
            1 -> com.microsoft.clarity.h40.j()
            // Positions 2 and 3 each get their own new d instance.
            2 -> com.microsoft.clarity.h40.d()
            else -> com.microsoft.clarity.h40.d()
        }
    }

    /**
     * Doesn't finish this activity; the completed-onboarding path calls finish afterwards.
     */
    private fun navigateToRecommendations() {
        startActivity(Intent(this,RecommendedCategoriesScreen::class.java).apply {
            putExtra("IS_SIGNUP_FLOW", viewModel.isSignupFlow)
            putExtra("is_login_flow", viewModel.isLoginFlow)
        })
    }

    companion object
}
