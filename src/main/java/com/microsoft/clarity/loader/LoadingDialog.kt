package com.microsoft.clarity.loader

import android.content.Context

/** The loading spinner of the resource details page. */
class LoadingDialog(context: Context) : ProgressLoader(context)
