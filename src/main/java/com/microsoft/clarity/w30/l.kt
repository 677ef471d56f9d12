/*
 * A bottom sheet inflated from one layout whose single button dismisses it. The companion's a()
 * makes a new instance with no arguments.
 */
package com.microsoft.clarity.w30

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mobile.simplilearn.R

/** The sheet that welcomes a user whose account was just made; its button closes it. */
class l : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_login_welcome, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the layout lacks the button, ?. leaves it without a listener instead of throwing.
        view.findViewById<Button>(R.id.bt_login_welcome_continue)?.setOnClickListener { dismiss() }
    }

    companion object j {
        fun a(): l = l()
    }
}
