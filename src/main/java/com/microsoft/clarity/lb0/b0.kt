package com.microsoft.clarity.lb0

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.rxjava3.core.Observable

/** LiveData as an Rx stream: each value set is emitted; disposing stops the observing. */
object b0 {
    fun <T : Any> a(liveData: LiveData<T>): Observable<T> = Observable.create { emitter ->
        val observer = Observer<T> { value -> if (value != null) emitter.onNext(value) }
        val main = Handler(Looper.getMainLooper())
        main.post { liveData.observeForever(observer) }
        emitter.setCancellable { main.post { liveData.removeObserver(observer) } }
    }
}
