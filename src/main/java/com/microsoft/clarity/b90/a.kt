/*
 * Fills the scholarship's personal-details step: f() names the layout and l() copies the user's
 * name, e-mail and phone into it.
 */
package com.microsoft.clarity.b90

import android.widget.TextView
import androidx.core.os.BundleCompat
import com.microsoft.clarity.yq.d
import com.mobile.simplilearn.R

/** The first step of a scholarship application: the learner's personal details from USER_DETAILS. */
class a : com.microsoft.clarity.zl.e() {

    override fun f() = R.layout.fragment_scholarship_personal_info

    override fun l() {
        // Without arguments or that parcelable, l() returns and the fields keep their layout text.
        val user = arguments?.let { BundleCompat.getParcelable(it, "USER_DETAILS", d::class.java) } ?: return
        requireView().findViewById<TextView>(R.id.tv_scholarship_name)?.text = user.name
        requireView().findViewById<TextView>(R.id.tv_scholarship_email)?.text = user.email
        requireView().findViewById<TextView>(R.id.tv_scholarship_phone)?.text = user.phone
    }
}
