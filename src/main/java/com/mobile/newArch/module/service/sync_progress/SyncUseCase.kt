package com.mobile.newArch.module.service.sync_progress

import android.content.Context

/** The progress-sync use case the sync service resolves with its context. */
class SyncUseCase(val context: Context)
