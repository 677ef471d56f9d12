package com.mobile.newArch.module.service.sync_progress

import android.content.Context

/** What a progress sync depends on, resolved with the service's context. */
class SyncDependency(val context: Context)
