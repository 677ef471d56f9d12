/*
 * Opens a screen that forwards the "USER_DETAILS" parcelable from its launching Intent as
 * arguments to c with h.X5. createIntent builds that Intent, setUpViews binds the layout, forwards
 * the extra, then installs a back handler.
 */
package com.mobile.newArch.module.scholarship.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import com.microsoft.clarity.b90.a
import com.microsoft.clarity.i90.i
import com.microsoft.clarity.nb0.h
import com.microsoft.clarity.nb0.n
import com.microsoft.clarity.pb0.ActivityScholarshipBinding
import com.microsoft.clarity.yq.d
import com.mobile.newArch.base.BaseActivity

class ScholarshipActivity : BaseActivity() {

    private lateinit var binding: ActivityScholarshipBinding

    companion object {

        /**
         * Writes under the same "USER_DETAILS" key that openWithUserDetails reads back, so the two
         * keys must stay identical.
         */
        fun createIntent(context: Context, userDetails: d): Intent {
            return Intent(context, ScholarshipActivity::class.java).apply {
                putExtra("USER_DETAILS", userDetails)
            }
        }
    }

    override fun getLayoutId(): Int = com.mobile.simplilearn.R.layout.activity_scholarship


    private fun openWithUserDetails() {
        // If the Intent carries no extras, the Bundle still gets the key, mapped to null.
        val args = Bundle().apply {
            putParcelable(
                "USER_DETAILS",
                intent?.extras?.getParcelable<Parcelable>("USER_DETAILS"),
            )
        }

        c(
            h.X5,
            i.k.a(args),
            false,
        )
    }

    override fun setUpViews() {
        // A plain Kotlin cast, so it throws if the binding is another type.
        binding = getViewDataBinding() as ActivityScholarshipBinding
        openWithUserDetails()

        // Bound to this activity's lifecycle and enabled from the start, so it takes every back
        // press until destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Leave the screen from the first fragment, otherwise step back inside it
                    if (getCurrentFragment() is a) finish() else handleBackPress()
                }
            },
        )
    }

    fun onResume2() {
    }

    override fun setupViewModel() {
    }

    override fun getScreenTitle(): String = getString(n.O6)

    override fun setupListeners() {
    }

}
