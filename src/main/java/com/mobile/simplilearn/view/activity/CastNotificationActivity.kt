package com.mobile.simplilearn.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mobile.newArch.module.splash.SplashScreenActivity

class CastNotificationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Start the app from the splash screen when no other activity is in this task
        if (isTaskRoot) {
            startActivity(
                Intent(
                    applicationContext,
                    SplashScreenActivity::class.java
                )
            )
        }
        // Finishes in both branches, so this activity never remains on the back stack above an
        // existing task.
        finish()
    }
}
