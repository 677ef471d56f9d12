/*
 * Wraps the optional list of actions from a quiz result and parcels it as a presence flag, an
 * element count and then each element in order. The creator reads the flag, then the count, then
 * that many elements through the element type's CREATOR. The element's own write and read must
 * stay symmetric.
 */
package com.mobile.newArch.model.network.daily_quiz.result

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OtherActionsInfo (
    @SerializedName("actions")
    val actions: List<com.microsoft.clarity.np.a>? = null
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<OtherActionsInfo> = OtherActionsInfoCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            if (actions == null) writeInt(0)
            else {
                writeInt(1)
                // An empty list writes 1 then 0 and reads back as an empty list. A null list
                // writes only 0 and reads back as null.
                writeInt(actions.size)
                actions.forEach { it.writeToParcel(dest, flags) }
            }
        }
    }

    class OtherActionsInfoCreator : Parcelable.Creator<OtherActionsInfo> {
        override fun createFromParcel(parcel: Parcel): OtherActionsInfo {
            return OtherActionsInfo(
                if (parcel.readInt() == 0) null
                else ArrayList<com.microsoft.clarity.np.a>().let { list ->
                    for (i in 0 until parcel.readInt()) {
                        list.add(com.microsoft.clarity.np.a.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<OtherActionsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
