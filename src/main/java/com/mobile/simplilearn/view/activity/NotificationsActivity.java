/*
 * Lists the notifications stored in the database, clears this app's notifications from the status
 * bar, and marks the listed ones read, or shows an empty-state text when there are none. IS_ACTIVE
 * in shared preferences is true while the screen is resumed and false after pause. Back and Up
 * open the splash screen when this is the task's root, then close.
 */
package com.mobile.simplilearn.view.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.simplilearn.BaseActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.NotificationsAdapter;
import com.mobile.simplilearn.model.Option;
import com.mobile.simplilearn.content.storage.DatabaseHelper;
import com.mobile.simplilearn.network.Analytics;

import java.util.ArrayList;

public class NotificationsActivity extends BaseActivity {

    /**
     * Kept so that onPause and onResume can update IS_ACTIVE without opening a new editor.
     */
    private SharedPreferences.Editor prefsEditor;

    @Override
    public void onBackPressed() {
        // With nothing below this activity in the task, the splash screen is started so that
        // finishing does not end the task.
        if (isTaskRoot()) {
            startActivity(new Intent(getApplicationContext(),
                    SplashActivity.class));
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Analytics(this).sendScreenView("Notifications screen");
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_notifications);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Notifications");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        prefsEditor = getSharedPreferences("SimplilearnPrefs",
                Context.MODE_PRIVATE).edit();
        prefsEditor.putBoolean("IS_ACTIVE", true);
        prefsEditor.apply();
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(this);
        ListView listView = (ListView) findViewById(R.id.notifications_list);
        TextView noNotification = (TextView) findViewById(R.id.no_notification);
        final ArrayList<Option> notifications = dbHelper.getNotifications();

        if (notifications.size() == 0) {
            listView.setVisibility(View.GONE);
            noNotification.setVisibility(View.VISIBLE);
        } else {
            listView.setAdapter(new NotificationsAdapter(notifications));
            // Marks the notifications read only when the list is not empty, after the adapter has
            // taken the loaded list.
            dbHelper.markAllNotificationsRead();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on every pause, so the flag is false whenever the screen is not in the
        // foreground.
        prefsEditor.putBoolean("IS_ACTIVE", false);
        prefsEditor.apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        prefsEditor.putBoolean("IS_ACTIVE", true);
        prefsEditor.apply();
    }
}
