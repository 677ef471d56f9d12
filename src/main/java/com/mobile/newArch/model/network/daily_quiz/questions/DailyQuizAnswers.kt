/*
 * Holds one answer option of a daily quiz question, filled by Gson from the JSON keys given in
 * SerializedName and passed between Android components as a Parcelable. writeToParcel and
 * createFromParcel must use the same order: id, title, isCorrect, clickable, selected. clickable
 * and selected are the only mutable fields.
 */
package com.mobile.newArch.model.network.daily_quiz.questions

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DailyQuizAnswers(

    @SerializedName("id")
    val id: Int? =0,

    @SerializedName("title")
    val title: String? ="",

    @SerializedName("isCorrect")
    val isCorrect: Boolean?=false,

    @SerializedName("clickable")
    var clickable: Boolean=true,
    @SerializedName("selected")
    var selected: Boolean=false

) : Parcelable {

    /**
     * Example: id 5, isCorrect null, clickable true, selected false writes 1, 5, the title, 0, 1,
     * 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(title)
        if (isCorrect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCorrect) 1 else 0)
        }
        parcel.writeInt(if (clickable) 1 else 0)// 1 if true, 0 if false
        parcel.writeInt(if (selected) 1 else 0)// 1 if true, 0 if false
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DailyQuizAnswers> {

        /**
         * Arguments are evaluated left to right, so reads follow the write order; a presence flag
         * of 0 gives null and skips the value, so a null id stays null instead of becoming the
         * default 0.
         */
        override fun createFromParcel(parcel: Parcel): DailyQuizAnswers {
            return DailyQuizAnswers(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DailyQuizAnswers?> {

            return arrayOfNulls(size)
        }
    }

}
