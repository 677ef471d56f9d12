/*
 * Holds the server's reply to a submitted daily quiz answer, filled by Gson through the serialized
 * names and passed between Android components as a Parcelable. writeToParcel writes the fields in
 * declaration order, and the nested creator reads them back in exactly that order, so the two must
 * always change together. Each nullable number, boolean and nested object is preceded by an int
 * flag: 0 for null, 1 for a present value. Strings are written directly. The two nested objects
 * are written inline through their own writeToParcel and read through their own CREATOR.
 */
package com.mobile.newArch.model.network.daily_quiz.result

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DailyQuizSubmitAnswerResponse (
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("passed")
    val passed: Boolean? = false,
    @SerializedName("message")
    val message: String? = "",
    @SerializedName("score")
    val score: Int? = -1,
    @SerializedName("resultMessageInfo")
    val resultMessageInfo: ResultMessageInfo? = null,
    @SerializedName("otherActionsInfo")
    val otherActionsInfo: OtherActionsInfo? = null,
    @SerializedName("shareableMessage")
    val shareableMessage: String? = "",
    @SerializedName("isUpdateAvailable")
    val isUpdateAvailable: Boolean? = false,
    @SerializedName("latestVersionCode")
    val latestVersionCode: Int? = -1,
    @SerializedName("latestVersionName")
    val latestVersionName: String? = ""
) : Parcelable {
    /**
     * The Android framework finds this creator through a static field named CREATOR when it
     * unparcels the object, so JvmField and the name must stay.
     */
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<DailyQuizSubmitAnswerResponse> = DailyQuizSubmitAnswerResponseCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            // Example: passed = true writes 1 then 1, while null writes only 0. The reader then
            // consumes one int and passes explicit null to the constructor, not the default false.
            if (passed == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (passed!!) 1 else 0)
            }
            writeString(message)
            if (score == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(score!!)
            }
            if (resultMessageInfo == null) writeInt(0)
            else {
                writeInt(1)
                // The nested object's fields go inline into this same parcel, so reading it must
                // happen at exactly this position in the sequence.
                resultMessageInfo.writeToParcel(this, flags)
            }
            if (otherActionsInfo == null) writeInt(0)
            else {
                writeInt(1)
                otherActionsInfo.writeToParcel(this, flags)
            }
            writeString(shareableMessage)
            if (isUpdateAvailable == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (isUpdateAvailable!!) 1 else 0)
            }
            if (latestVersionCode == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(latestVersionCode!!)
            }
            writeString(latestVersionName)
        }
    }

    class DailyQuizSubmitAnswerResponseCreator : Parcelable.Creator<DailyQuizSubmitAnswerResponse> {
        override fun createFromParcel(parcel: Parcel): DailyQuizSubmitAnswerResponse {
            // The argument order mirrors the write sequence. Kotlin evaluates arguments left to
            // right, so each flag is read before its value.
            return DailyQuizSubmitAnswerResponse (
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null
                else ResultMessageInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else OtherActionsInfo.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DailyQuizSubmitAnswerResponse?> {
            return arrayOfNulls(size)
        }
    }
}
