package com.microsoft.clarity.eq

import com.google.gson.annotations.SerializedName

/** A learning path's progress: a() courses completed of b() courses. */
class d(
    @SerializedName("completed") private val completed: Int? = null,
    @SerializedName("total") private val total: Int? = null
) {
    fun a(): Int? = completed

    fun b(): Int? = total
}
