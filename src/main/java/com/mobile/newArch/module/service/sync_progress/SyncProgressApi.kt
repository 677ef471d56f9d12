package com.mobile.newArch.module.service.sync_progress

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** Starts progress syncs ([dispatch]) and tells when the last one had nothing left to send ([syncCompletion]). */
class SyncProgressApi {
    private val completion = MediatorLiveData<Boolean>()

    /** Who asked for a sync. */
    class Trigger {
        enum class TriggerSource { SERVICE }
    }

    fun dispatch(context: Context, source: Trigger.TriggerSource) {
        val done = SyncRequest(context, SyncSource.valueOf(source.name)).start()
        completion.addSource(done) { completion.removeSource(done); completion.value = it }
    }

    fun syncCompletion(): LiveData<Boolean> = completion
}
