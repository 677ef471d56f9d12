package com.microsoft.clarity.network

import android.content.Context
import android.net.ConnectivityManager

/** True when the device has a connected network of any kind. */
@Suppress("DEPRECATION")
fun Context.isNetworkAvailable(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
    return manager.activeNetworkInfo?.isConnected == true
}
