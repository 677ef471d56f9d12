package com.mobile.newArch.module.service.sync_progress

/** Who asked for a progress sync. */
enum class SyncSource {
    SERVICE
}
