package com.microsoft.clarity.utils

import android.content.Context
import android.net.ConnectivityManager

/** True when the active network is a connected Wi-Fi network. */
@Suppress("DEPRECATION")
fun isWifiConnected(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
    val network = manager.activeNetworkInfo ?: return false
    return network.isConnected && network.type == ConnectivityManager.TYPE_WIFI
}
