package com.microsoft.clarity.notification

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.microsoft.clarity.dialog.BaseDialogFragment
import com.mobile.simplilearn.R

/**
 * Explains why the app posts notifications and asks for the permission. "Allow" asks the system
 * (or, once the system no longer asks, opens the app's notification settings); "Not now" closes
 * the dialog. The host learns of the dismissal through its OnDismissListener.
 */
class NotificationPermissionDialog : BaseDialogFragment() {

    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_notification_permission, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_allow)?.setOnClickListener { requestPermission() }
        view.findViewById<View>(R.id.btn_not_now)?.setOnClickListener { dismiss() }
    }

    private fun requestPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            dismiss()
            return
        }
        val askedBefore = shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        val session = com.microsoft.clarity.pa0.c(requireContext())
        if (askedBefore || session.notificationDialogShowAfter == 0L) {
            permissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            // The system dialog is not shown again after repeated refusals: the settings page is.
            startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            )
            dismiss()
        }
    }
}
