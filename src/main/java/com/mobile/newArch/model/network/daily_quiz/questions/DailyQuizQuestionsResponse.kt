/*
 * Holds the daily quiz payload that Gson fills from JSON and lets Android pass it between
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so both must change together.
 * Each question is written and read by DailyQuizQuestions' own writeToParcel and CREATOR, so that
 * format must match as well.
 */
package com.mobile.newArch.model.network.daily_quiz.questions

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class and its members from shrinking so that Gson can build it by reflection. Because
 * every parameter has a default, a no-argument constructor exists, and keys missing from the JSON
 * keep these defaults.
 */
@Keep
data class DailyQuizQuestionsResponse(
    @SerializedName("title")
    val title: String? = "",

    @SerializedName("duration")
    val duration: Int? = 0,

    @SerializedName("quizNumber")
    val quizNumber: Int? = -1,

    @SerializedName("questions")
    val questions: ArrayList<DailyQuizQuestions>? = null,

    @SerializedName("wrongAnswerTitle")
    val wrongAnswerTitle: String? = "",

    @SerializedName("correctAnswerTitle")
    val correctAnswerTitle: ArrayList<String>? = null,

    @SerializedName("delayTime")
    val delayTime: Int? = 0,

    @SerializedName("isUpdateAvailable")
    val isUpdateAvailable: Boolean? = false,

    @SerializedName("latestVersionCode")
    val latestVersionCode: Int? = 0,

    @SerializedName("latestVersionName")
    val latestVersionName: String? = ""

) : Parcelable {

    // Nullable numbers, booleans and the question list are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        with(parcel) {
            writeString(title)
            if (duration == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(duration)
            }
            if (quizNumber == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(quizNumber)
            }
            if (questions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size goes before the elements so the reader knows how many to read. An empty
                // list writes flag 1 and size 0, and it comes back as an empty list, not as null.
                writeInt(questions.size)
                for (question in questions) {
                    question.writeToParcel(this, flags)
                }
            }
            writeString(wrongAnswerTitle)
            // Parcel marks a null list itself with a length of -1, and createStringArrayList turns
            // that back into null, so no separate flag is needed here.
            writeStringList(correctAnswerTitle)
            if (delayTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(delayTime)
            }
            if (isUpdateAvailable == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // For example, false is written as the pair 1, 0, while null is the single value
                // 0.
                writeInt(if (isUpdateAvailable) 1 else 0)
            }
            if (latestVersionCode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(latestVersionCode)
            }
            writeString(latestVersionName)
        }
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android looks up by name when it unparcels the
         * object.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<DailyQuizQuestionsResponse> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                val title = readString()
                // The first readInt is the presence flag, and the value is read only when the flag
                // is nonzero. For example, the sequence 1, 30 gives 30, and a lone 0 gives null.
                val duration = if (readInt() == 0) null else readInt()
                val quizNumber = if (readInt() == 0) null else readInt()
                val questions = if (readInt() == 0) {
                    null
                } else {
                    val size = readInt()
                    val list = ArrayList<DailyQuizQuestions>(size)
                    repeat(size) {
                        list.add(DailyQuizQuestions.CREATOR.createFromParcel(this))
                    }
                    list
                }
                val wrongAnswerTitle = readString()
                val correctAnswerTitle = createStringArrayList()
                val delayTime = if (readInt() == 0) null else readInt()
                // Any nonzero stored value is read back as true.
                val isUpdateAvailable = if (readInt() == 0) null else readInt() != 0
                val latestVersionCode = if (readInt() == 0) null else readInt()
                val latestVersionName = readString()
                DailyQuizQuestionsResponse(
                    title,
                    duration,
                    quizNumber,
                    questions,
                    wrongAnswerTitle,
                    correctAnswerTitle,
                    delayTime,
                    isUpdateAvailable,
                    latestVersionCode,
                    latestVersionName,
                )
            }


            override fun newArray(size: Int) = arrayOfNulls<DailyQuizQuestionsResponse>(size)
        }
    }
}
