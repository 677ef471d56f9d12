package com.microsoft.clarity.enterprise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.mobile.simplilearn.R

/**
 * Forgot password for an enterprise (organisation) account: its password is kept by the
 * organisation, so the screen says where to reset it and closes back to where it was opened.
 */
class EnterpriseForgotPasswordFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(android.graphics.Color.WHITE)
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { setText(R.string.enterprise_forgot_password) })
            addView(Button(context).apply {
                setText(R.string.close)
                setOnClickListener { parentFragmentManager.popBackStack() }
            })
        }
    }

    companion object {
        /** [fromChangePassword]: opened over the change-password screen. */
        fun newInstance(fromChangePassword: Boolean) = EnterpriseForgotPasswordFragment().apply {
            arguments = bundleOf("FROM_CHANGE_PASSWORD" to fromChangePassword)
        }
    }
}
