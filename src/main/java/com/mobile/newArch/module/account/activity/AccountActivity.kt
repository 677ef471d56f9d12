/*
 * Hosts the account flow. setUpViews adds a q fragment into container h.u under the tag
 * "AccountRootFragment", colours the status bar and registers a back callback. On back, the
 * callback reads the fragment currently shown in the child container h.W5 and branches on its
 * type: an o defers to handleBackPress, a g0 calls V() and an x calls W() on the fragment found by
 * that tag. The toolbar home item starts HomeActivity, then hands the item on to super.
 */
package com.mobile.newArch.module.account.activity

import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import com.microsoft.clarity.cs.q
import com.microsoft.clarity.cs.o
import com.microsoft.clarity.ls.g0
import com.microsoft.clarity.ls.x
import com.microsoft.clarity.nb0.d
import com.microsoft.clarity.nb0.h
import com.microsoft.clarity.nb0.i
import com.microsoft.clarity.nb0.n
import com.microsoft.clarity.pb0.ActivityAccountBinding
import com.mobile.newArch.module.home.activity.HomeActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountActivity : Hilt_AccountActivity(){
    private lateinit var binding: ActivityAccountBinding


    /**
     * The fragment is added without addToBackStack, so back never pops it. Its tag is what the
     * back callback later searches for.
     */
    private fun showRootFragment() {
        supportFragmentManager.beginTransaction()
            .add(h.u, q(), "AccountRootFragment")
            .commit()
    }



    override fun setUpViews() {
        binding = getViewDataBinding() as ActivityAccountBinding
        showRootFragment()
        window.statusBarColor = getColor(d.a0)
        // The callback is enabled and never disabled, so it takes every back press. If there is no
        // container fragment, no child fragment, or a child of none of the three types, back does
        // nothing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Check if rootContainer fragment have new fragment

                val fragmentContainerView = supportFragmentManager.findFragmentById(h.u)

                fragmentContainerView?.let {
                    // The tagged fragment must exist and be a q at this point, otherwise the cast
                    // throws.
                    val rootContainerFragment =
                        fragmentContainerView.parentFragmentManager.findFragmentByTag(
                            "AccountRootFragment"
                        ) as q
                    // The lookup uses the container fragment's child manager, so it sees the
                    // screen shown inside the container rather than activity-level fragments.
                    val currentFragment = it.childFragmentManager.findFragmentById(h.W5)
                    currentFragment?.let {
                        val settingNoFragment = if (it is o) it else null
                       val verifyNumberFragment = if (it is g0) it else null
                      val verifyEmailFragment = if (it is x) it else null

                        when {
                            settingNoFragment != null -> handleBackPress()
                            verifyNumberFragment != null -> rootContainerFragment.V()
                            verifyEmailFragment != null -> rootContainerFragment.W()
                        }
                    }
                }
            }
        })
    }

    override fun setUpObservers() {

    }

    override fun getLayoutId(): Int {
        return i.a
    }

    override fun setUpListeners() {

    }

    override fun setupViewModel() {

    }

    override fun getTitleText(): String {
        return getString(n.g)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            startActivity(HomeActivity.createIntent(this))
        return super.onOptionsItemSelected(item)
    }
}
