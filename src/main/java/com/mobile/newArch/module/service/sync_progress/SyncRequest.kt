package com.mobile.newArch.module.service.sync_progress

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.sync.repository.SyncRepository
import org.koin.java.KoinJavaComponent

/** One progress sync asked for by [source]: [start] runs it off the main thread and reports true once nothing is left to send. */
class SyncRequest(private val context: Context, private val source: SyncSource) {
    fun start(): LiveData<Boolean> {
        val done = MutableLiveData<Boolean>()
        val repository = KoinJavaComponent.get<SyncRepository>(SyncRepository::class.java)
        Thread { done.postValue(repository.triggerSync()) }.start()
        return done
    }
}
