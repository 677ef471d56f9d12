package com.microsoft.clarity.vb0

import android.content.Context
import com.mobile.newArch.room.db.SimpliLearnRoom
import org.koin.java.KoinJavaComponent

/** The downloaded topics as the database keeps them ([b] forgets them all, once their files are deleted). */
class a private constructor() {
    fun b() {
        KoinJavaComponent.get<SimpliLearnRoom>(SimpliLearnRoom::class.java).openHelper.writableDatabase
            .execSQL("DELETE FROM download_queue WHERE downloadStatus = ?", arrayOf<Any>(4))
    }

    companion object {
        @JvmStatic
        fun a(context: Context): a = a()
    }
}
