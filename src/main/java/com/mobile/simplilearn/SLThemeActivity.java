/*
 * Base activity that reads an offline flag from the SimplilearnPrefs preferences when it is
 * created, colors the status bar on Lollipop and later, and on every pause runs an OfflineChecker
 * unless the flag was set.
 */
package com.mobile.simplilearn;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.mobile.simplilearn.util.OfflineChecker;

public abstract class SLThemeActivity extends AppCompatActivity {

    private boolean offline = false;

    /**
     * Runs the offline checker unless the app is already marked as offline.
     */
    private void checkConnectivity() {
        try {
            // The offline field is only assigned in onCreate, so a flag written to preferences
            // later is not seen until the activity is created again.
            if (!offline) {
                new OfflineChecker(this).check();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        offline = getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE).getBoolean("isAppOffline", false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window w = getWindow();
            // Drawing system bar backgrounds and clearing translucent status are both needed for
            // setStatusBarColor to take effect.
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        checkConnectivity();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
