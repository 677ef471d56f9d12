/*
 * Starts SplashActivity only when this activity is the root of its task, then finishes
 * immediately, so it never shows a screen of its own.
 */
package com.mobile.simplilearn.view.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

public class DownloadNotificationActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTaskRoot())
        {
            startActivity(new Intent(getApplicationContext(), SplashActivity.class));
        }
        finish();
    }
}
