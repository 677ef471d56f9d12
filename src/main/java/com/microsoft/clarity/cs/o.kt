/*
 * Builds the account page in code from the account view model shared with the activity. It shows
 * the user's name and e-mail, and two buttons that ask the hosting root fragment to open
 * phone-number or e-mail verification over this page.
 */
package com.microsoft.clarity.cs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.mobile.simplilearn.R

/** The account host's account page: the signed-in user and the phone-number and e-mail verification entries. */
class o : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(requireActivity())[s::class.java]
        // The page must be a child of q; any other parent makes this cast throw.
        val root = requireParentFragment() as q
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            // Name and e-mail are read once. The name falls back from the display name to the user
            // name, then to an empty string.
            addView(TextView(context).apply { id = R.id.account_user_name; textSize = 18f; text = viewModel.userName() })
            addView(TextView(context).apply { id = R.id.account_user_email; text = viewModel.userEmail() })
            addView(Button(context).apply {
                id = R.id.account_verify_phone
                setText(R.string.account_host_verify_phone)
                // The root replaces this page and adds the change to its back stack, so back
                // returns here.
                setOnClickListener { root.openVerifyPhone() }
            })
            addView(Button(context).apply {
                id = R.id.account_verify_email
                setText(R.string.account_host_verify_email)
                setOnClickListener { root.openVerifyEmail() }
            })
        }
    }
}
