/*
 * A Parcelable profile of e-mail, name, affiliate id and affiliate name, written and read as
 * string, string, int, string in that order.
 */
package com.microsoft.clarity.ep

import android.os.Parcel
import android.os.Parcelable

/** The signed-in user's profile details: e-mail, name and, for an enterprise user, the organisation. */
data class f0(
    val email: String = "",
    val name: String = "",
    val affiliateId: Int = 0,
    val affiliateName: String = ""
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(name)
        dest.writeInt(affiliateId)
        dest.writeString(affiliateName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<f0> {
        /**
         * A null string read back becomes empty, matching the constructor's defaults.
         */
        override fun createFromParcel(parcel: Parcel) =
            f0(parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readInt(), parcel.readString().orEmpty())

        override fun newArray(size: Int) = arrayOfNulls<f0>(size)
    }
}
