/*
 * A tap on the confirm button asks the view model shared with the activity to delete the account.
 * On success it starts the login screen in a new task and finishes the activity. The negative
 * button only closes the dialog.
 */
package com.microsoft.clarity.yt

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import com.microsoft.clarity.zl.d
import com.mobile.newArch.module.login.activity.LogInActivity
import com.mobile.simplilearn.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** Asks before deleting the account; a deleted account leaves for the login screen. */
class b : d() {
    /**
     * This is the activity's instance, not one tied to this short-lived dialog.
     */
    private val viewModel: com.microsoft.clarity.vt.h by activityViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.ca_delete_title)
        .setMessage(R.string.ca_delete_message)
        .setPositiveButton(R.string.ca_delete) { _, _ ->
            val activity = requireActivity()
            // The activity is read before this call, because tapping a button closes the dialog
            // and requireActivity would throw once the fragment is detached.
            viewModel.deleteAccount { deleted ->
                if (deleted) {
                    // CLEAR_TASK with NEW_TASK removes the signed-in screens, so Back cannot
                    // return to them.
                    activity.startActivity(LogInActivity.createIntent(activity, false).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    activity.finish()
                }
            }
        }
        .setNegativeButton(R.string.O, null)
        .create()
}
