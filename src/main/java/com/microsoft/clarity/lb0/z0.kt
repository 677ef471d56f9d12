package com.microsoft.clarity.lb0

import android.app.Activity

/**
 * The sales page's helper made with (activity, flag) on its t() event. Known only from that call;
 * the sales page's view model of this build never sends t().
 */
class z0(val activity: Activity, val enabled: Boolean)
