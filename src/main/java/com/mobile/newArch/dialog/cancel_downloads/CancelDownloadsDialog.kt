/*
 * Activity shown as a dialog that asks whether to cancel all downloads. Yes sends a system
 * broadcast with the CANCEL_ALL_DOWNLOADS action for any registered receiver and then closes; No
 * only closes.
 */
package com.mobile.newArch.dialog.cancel_downloads

import android.content.Intent
import android.widget.Button
import com.mobile.newArch.base.BaseActivity
import com.mobile.simplilearn.R
import org.koin.core.KoinComponent

class CancelDownloadsDialog : BaseActivity(), KoinComponent {
    override fun getAppName(): String {
        return getString(R.string.app_name)
    }

    override fun bindViewModel() {}
    override fun observeViewModel() {}

    override fun onBackPressed() {
        finish()
    }

    override fun setupViews() {
        // Tapping outside or pressing back closes the dialog without sending the broadcast, the
        // same as No.
        setFinishOnTouchOutside(true)
        val yesButton = findViewById<Button>(R.id.bt_dlg_cd_yes)
        yesButton.setOnClickListener {
            val cancelIntent = Intent("com.mobile.newArch.utils.CANCEL_ALL_DOWNLOADS")
            sendBroadcast(cancelIntent)
            finish()
        }
        val noButton = findViewById<Button>(R.id.bt_dlg_cd_no)
        noButton.setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_cancel_downloads
    }
}
