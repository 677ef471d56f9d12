/*
 * Holds one daily quiz question with its answer options, parsed by Gson and passed as a
 * Parcelable. Its answers are written inline through DailyQuizAnswers.writeToParcel and read back
 * with that class's CREATOR, so the two parcel layouts must change together. isAnswered and
 * isCorrect have no SerializedName, so Gson maps them by their field names.
 */
package com.mobile.newArch.model.network.daily_quiz.questions

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DailyQuizQuestions(

    @SerializedName("id")
    val id: Int?=0,

    @SerializedName("quizNo")
    val quizNo: String?="",

    @SerializedName("title")
    val title: String?="",

    @SerializedName("answers")
    val answers: ArrayList<DailyQuizAnswers>?=null,
    var isAnswered: Boolean=false,
    var isCorrect: Boolean=false

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(quizNo)
        parcel.writeString(title)
        // A null list writes only the 0 flag, while an empty list writes 1 and a size of 0, so the
        // reader can tell the two apart. Example: two answers write 1, 2, then each answer's own
        // fields in turn.
        if (answers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(answers.size)
            for (answer in answers) {
                answer.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (isAnswered) 1 else 0)// 1 if true, 0 if false
        parcel.writeInt(if (isCorrect) 1 else 0)// 1 if true, 0 if false
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DailyQuizQuestions> {

        override fun createFromParcel(parcel: Parcel): DailyQuizQuestions {
            // Reads must match the write order exactly, because a single misread value shifts
            // every later field.
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val quizNo = parcel.readString()
            val title = parcel.readString()
            var answers: ArrayList<DailyQuizAnswers>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The list is sized to the written count, and each createFromParcel call consumes
                // exactly one answer's fields before the next begins.
                answers = ArrayList(size)
                repeat(size) {
                    answers.add(DailyQuizAnswers.CREATOR.createFromParcel(parcel))
                }
            }
            val isAnswered = parcel.readInt() != 0
            val isCorrect = parcel.readInt() != 0
            return DailyQuizQuestions(id, quizNo, title, answers, isAnswered, isCorrect)
        }

        override fun newArray(size: Int): Array<DailyQuizQuestions?> {
            return arrayOfNulls(size)
        }
    }

}
