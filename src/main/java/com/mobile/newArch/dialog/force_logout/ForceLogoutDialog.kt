/*
 * Activity shown as a blocking dialog after a forced logout; back and outside touches are ignored,
 * so its single button is the only way out, and it restarts login in a fresh task. setupViews
 * wires that button and resolves the analytics helper from Koin, which onResume then uses to track
 * the screen, so setupViews must run before the first onResume.
 */
package com.mobile.newArch.dialog.force_logout

import android.content.Context
import android.content.Intent
import android.widget.Button
import app.shared.core.analytics.IGoogleAnalyticsHelper
import app.shared.core.model.LoginParams
import com.mobile.newArch.base.BaseActivity
import com.mobile.newArch.module.login.activity.LogInActivity
import com.mobile.simplilearn.R
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.parameter.parametersOf

class ForceLogoutDialog : BaseActivity(), KoinComponent {

    private lateinit var mAnalyticsHelperOld: IGoogleAnalyticsHelper

    companion object {
        /**
         * NEW_TASK lets callers without an activity, such as a service or receiver, start the
         * dialog, and EXCLUDE_FROM_RECENTS keeps it out of the recents list.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, ForceLogoutDialog::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            return intent
        }
    }

    override fun getAppName(): String {
        return getString(R.string.app_name)
    }

    private fun sendLogoutFinishBroadcast() {
        val intent = Intent()
        intent.action = "com.mobile.newArch.utils.LOGOUT_FINISH_SCREEN"
        this.sendBroadcast(intent)
    }

    override fun bindViewModel() {}
    override fun observeViewModel() {}

    override fun onResume() {
        super.onResume()
        mAnalyticsHelperOld.trackForceLogoutScreen()
    }

    override fun onBackPressed() {
        //do nothing
    }

    override fun setupViews() {
        setFinishOnTouchOutside(false)
        val logIn = findViewById<Button>(R.id.bt_dlg_fl_ok)
        logIn.setOnClickListener {
            val loginParams = LoginParams()
            loginParams.setSource("session expiry")
            
            val nextIntent = LogInActivity.createTrackingIntent(this, loginParams, false)
            // NEW_TASK with CLEAR_TASK discards the activities already in the task, so login
            // becomes its root; the finish broadcast then reaches screens that still listen for
            // it.
            nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            this.startActivity(nextIntent)
            sendLogoutFinishBroadcast()
            finish()
        }
        mAnalyticsHelperOld = get { parametersOf(applicationContext) }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_force_logout
    }
}
