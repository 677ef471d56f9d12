package com.mobile.simplilearn.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mobile.simplilearn.content.storage.AppPreferences;

/**
 * Checks whether the device has lost its connection: then the app is put into offline mode
 * ("isAppOffline"), in which the screens show the downloaded content only.
 */
public class OfflineChecker {
    private final Context context;

    public OfflineChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    public void check() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            AppPreferences.getPreferences(context).edit().putBoolean("isAppOffline", true).apply();
        }
    }
}
