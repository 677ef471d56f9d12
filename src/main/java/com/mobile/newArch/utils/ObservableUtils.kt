package com.mobile.newArch.utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** RxJava 2 helpers of the newer screens. */
object ObservableUtils {

    /** The stream subscribed on the I/O scheduler and observed on the main thread. */
    @JvmStatic
    fun <T> applySchedulers(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/** [ObservableUtils.applySchedulers] as an extension. */
fun <T> Observable<T>.applySchedulers(): Observable<T> = ObservableUtils.applySchedulers(this)
