package com.microsoft.clarity.qr

import android.os.Parcel
import android.os.Parcelable

/**
 * A course the learner is enrolled in, as the sales pages hand it on: its ids, its name and
 * whether the content player (F() true) or the enrolled-course page (false) shows it.
 */
data class a(
    val courseId: Int,
    val elearningId: Int,
    val name: String,
    val contentPlayerCourse: Boolean = false,
    val oslComponentId: Int = -1
) : Parcelable {
    fun F() = contentPlayerCourse

    /** The part the enrolled-course page reads: the course itself. */
    fun m0(): a = this

    /** Whether the course is an OSL component of a programme. */
    fun y() = oslComponentId != -1

    fun I() = oslComponentId

    fun j() = courseId

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(courseId)
        dest.writeInt(elearningId)
        dest.writeString(name)
        dest.writeInt(if (contentPlayerCourse) 1 else 0)
        dest.writeInt(oslComponentId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<a> {
            override fun createFromParcel(source: Parcel) =
                a(source.readInt(), source.readInt(), source.readString().orEmpty(), source.readInt() == 1, source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<a>(size)
        }
    }
}
