/*
 * Holds the prize details of a quiz result: an image, a prize message, an amount and a subtitle.
 * Gson parses it, and it is parcelled field by field. The creator reads the fields in the order
 * writeToParcel writes them. The parent response writes this object inline, so changing the
 * sequence here shifts every later field of the parent.
 */
package com.mobile.newArch.model.network.daily_quiz.result

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ResultMessageInfo (
    @SerializedName("image")
    val image: String? = "",
    @SerializedName("prizeMessage")
    val prizeMessage: String? = "",
    @SerializedName("prizeAmount")
    val prizeAmount: Int? = -1,
    @SerializedName("subtitle")
    val subtitle: String? = ""
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ResultMessageInfo> = ResultMessageInfoCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(image)
            writeString(prizeMessage)
            // Example: prizeAmount = 50 writes 1 then 50. A null amount writes only 0 and reads
            // back as null, not the default -1.
            if (prizeAmount == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(prizeAmount!!)
            }
            writeString(subtitle)
        }
    }

    class ResultMessageInfoCreator : Parcelable.Creator<ResultMessageInfo> {
        override fun createFromParcel(parcel: Parcel): ResultMessageInfo {
            return ResultMessageInfo(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ResultMessageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
