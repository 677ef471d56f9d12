package com.microsoft.clarity.xo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The update prompt: an optional update can be put off, a forced one only taken or the app left.
 * m7() gives the button chosen: a() close the prompt, b() leave the app, d() open the store.
 */
class h : ViewModel() {
    class Result(private val close: Boolean, private val exit: Boolean, private val store: Boolean) {
        fun a() = close
        fun b() = exit
        fun c() = !close && !exit && !store
        fun d() = store
    }

    private val result = MutableLiveData<Result?>()
    private var forced = false

    /** The version offered, as the prompt shows it. */
    val version = MutableLiveData<String?>()

    fun m7(): LiveData<Result?> = result

    fun n7(isForced: Boolean, version: String?) {
        forced = isForced
        this.version.value = version
    }

    fun isForced(): Boolean = forced

    fun onUpdate() {
        result.value = Result(close = false, exit = false, store = true)
    }

    /** "Later" closes an optional prompt; on a forced one the button leaves the app. */
    fun onLater() {
        result.value = Result(close = !forced, exit = forced, store = false)
    }
}
