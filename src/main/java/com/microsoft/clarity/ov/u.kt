package com.microsoft.clarity.ov

import android.content.Context

/** Loader of the user's badges; the application makes a new one for each signed-in user. */
class u(val context: Context)
