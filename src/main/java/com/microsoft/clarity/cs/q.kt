package com.microsoft.clarity.cs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.microsoft.clarity.ls.g0
import com.microsoft.clarity.ls.x
import com.microsoft.clarity.nb0.h

/**
 * The account host's root fragment ("AccountRootFragment"): its container h.W5 holds the account
 * page [o], and over it the phone-number ([g0]) or e-mail ([x]) verification page.
 */
class q : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = h.W5 }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) childFragmentManager.beginTransaction().add(h.W5, o()).commit()
    }

    fun openVerifyPhone() = open(g0())

    fun openVerifyEmail() = open(x())

    private fun open(page: Fragment) {
        childFragmentManager.beginTransaction().replace(h.W5, page).addToBackStack(null).commit()
    }

    /** Leaves phone-number verification for the account page. */
    fun V() {
        childFragmentManager.popBackStack()
    }

    /** Leaves e-mail verification for the account page. */
    fun W() {
        childFragmentManager.popBackStack()
    }
}
