/*
 * Base for the app's activities: onCreate reads an offline flag from shared preferences and tints
 * the status bar, and each onPause sends a personalization log through DataLogger unless that flag
 * is set.
 */
package com.mobile.simplilearn;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.mobile.simplilearn.network.DataLogger;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Read only in onCreate, so a preference change made while the activity is alive is seen only
     * after the activity is recreated.
     */
    private boolean offlineMode = false;

    /**
     * Runs the logger unless the app is in offline mode
     */
    private void checkOfflineStatus() {
        // Any exception from building or sending the log is caught here, so it does not propagate
        // out of onPause.
        try {
            if (!offlineMode) {
                DataLogger logger = new DataLogger(this);
                logger.sendPersonalizationLog();
            }
        } catch (Exception e) {
            // Do nothing
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fetch offline status for all the activities
        SharedPreferences preferences = getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        offlineMode = preferences.getBoolean("isAppOffline", false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The system-bar flag has to be added and translucent status cleared for
            // setStatusBarColor to take effect on API 21 and up.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.status_bar_color));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        checkOfflineStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
