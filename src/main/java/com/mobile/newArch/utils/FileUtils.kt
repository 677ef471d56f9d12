package com.mobile.newArch.utils

import android.content.Context
import com.mobile.newArch.module.course_details.content_player.CourseModel
import java.io.File

/** File and model helpers of the newer screens. */
object FileUtils {

    /**
     * Readies a course model to be passed on as JSON: the topic being played becomes its last
     * topic when it belongs to the course (else none), so the next screen can pick up there.
     */
    @JvmStatic
    fun prepareCourseModel(model: CourseModel) {
        val current = model.currentTopicId
        model.lastTopicId = if (model.getCourse().allTopics().any { it.topicId == current }) current else -1
    }

    /** Keeps the app's downloaded media out of the device's gallery and music apps. */
    fun createFileNomedia(context: Context) {
        val folder = context.getExternalFilesDir(null) ?: context.filesDir
        File(folder, ".nomedia").takeIf { !it.exists() }?.createNewFile()
    }

    /** True when the active network is Wi-Fi. */
    fun isWifiConnected(context: Context): Boolean = com.microsoft.clarity.utils.isWifiConnected(context)

    /** Observes [data] for as long as [owner] is started. */
    fun <T> observe(data: androidx.lifecycle.LiveData<T>, owner: androidx.lifecycle.LifecycleOwner, observer: androidx.lifecycle.Observer<T>) =
        data.observe(owner, observer)
}
