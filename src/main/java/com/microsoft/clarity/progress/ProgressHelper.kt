package com.microsoft.clarity.progress

import android.content.Context
import com.microsoft.clarity.loader.ProgressLoader

/** The loading spinner of the popular-resources tabs. */
class ProgressHelper(context: Context) : ProgressLoader(context)
