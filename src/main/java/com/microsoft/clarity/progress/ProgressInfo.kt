/*
 * Holds three optional progress counts, read from JSON under their serialized names and passed
 * between screens as a Parcelable.
 */
package com.microsoft.clarity.progress

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A progress figure of a programme: completed of total, and the part required. */
class ProgressInfo(
    @SerializedName("completed") private val completed: Int? = null,
    @SerializedName("total") private val total: Int? = null,
    @SerializedName("required") private val required: Int? = null
) : Parcelable {
    fun getCompleted(): Int? = completed
    fun getTotal(): Int? = total
    fun getRequired(): Int? = required

    override fun describeContents() = 0

    /**
     * writeValue keeps a null as null, so each figure comes back exactly as written.
     * createFromParcel must read the three values in this same order: completed, total, required.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(completed)
        dest.writeValue(total)
        dest.writeValue(required)
    }

    companion object CREATOR : Parcelable.Creator<ProgressInfo> {
        /**
         * Each value is cast to Int?, so a null written for a missing figure survives the round
         * trip.
         */
        override fun createFromParcel(source: Parcel) = ProgressInfo(
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?
        )

        override fun newArray(size: Int) = arrayOfNulls<ProgressInfo>(size)
    }
}
