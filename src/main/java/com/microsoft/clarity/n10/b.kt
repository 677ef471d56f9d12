package com.microsoft.clarity.n10

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import com.microsoft.clarity.zl.d
import com.mobile.simplilearn.R

/** Shown to a visitor on the ticket list: tickets need an account; "Sign in" opens the sign-in screen. */
class b : d() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.support_sign_in_needed)
            .setPositiveButton(R.string.support_sign_in) { _, _ ->
                startActivity(Intent().setClassName(requireContext(), "com.mobile.newArch.module.login.activity.LogInActivity"))
            }
            .setNegativeButton(R.string.support_cancel, null)
            .create()
}
