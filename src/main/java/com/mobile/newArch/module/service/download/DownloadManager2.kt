package com.mobile.newArch.module.service.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.microsoft.clarity.api.ApiResponse
import com.microsoft.clarity.signing.SignedCookies
import io.reactivex.Observable

/** The download service's view of the queue, its settings and the signing values per content. */
class DownloadManager2(private val repository: DownloadRepository, private val settings: DownloadSettings) {
    fun isWifiOnly(): Boolean = settings.isWifiOnly()

    fun nextTopic() = repository.nextTopic()

    fun updateProgress(topicId: Int, state: Int, progress: Int, path: String, size: Long) =
        repository.store.update(topicId, state, progress, path, size, size * progress / 100)

    /** The signing values last fetched for the content (null when none are kept). */
    fun signedUrlLiveData(contentId: Int): LiveData<SignedCookies?> = MutableLiveData(repository.store.lookup(contentId))

    /** The content's signed URL, as an RxJava 2 stream. */
    fun requestTopic(contentId: Int): Observable<ApiResponse>? =
        repository.store.signedUrlRequest(contentId)?.let { request -> Observable.fromCallable { request.blockingFirst() } }

    /** Takes every topic not yet downloaded out of the queue. */
    fun cancelAll() = repository.store.cancelAllDownloads()

    fun clearAll() = repository.store.cancelAllDownloads()
}
