/*
 * A quiz-result action that Gson fills and that screens pass to each other as a Parcelable.
 * writeToParcel writes title, actionType and url in that order, and CREATOR reads them back in the
 * same order, so the two must change together.
 */
package com.microsoft.clarity.np

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One action offered after a daily quiz result (its label, what it does and where it leads). */
@Keep
data class a(
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("actionType")
    val actionType: String? = "",
    @SerializedName("url")
    val url: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<a> = object : Parcelable.Creator<a> {
            // readString returns null for a null that was written, so null fields survive the
            // round trip as null.
            override fun createFromParcel(parcel: Parcel): a = a(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<a?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(actionType)
        dest.writeString(url)
    }
}
