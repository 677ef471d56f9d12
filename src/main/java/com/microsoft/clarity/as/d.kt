package com.microsoft.clarity.`as`

/** A Master's or PG programme, as its rating dialog gets it: name, course id, type, links and its offer. */
data class d(
    val name: String,
    val courseId: Int,
    val type: String?,
    val programUrl: String?,
    val brochureUrl: String?,
    val imageUrl: String?,
    val offer: Offer?
) {
    /** The programme's offer: b() its text, a() whether it is on. */
    data class Offer(val text: String, val active: Boolean) {
        fun a() = active
        fun b() = text
    }

    fun j() = name
    fun g() = courseId
    fun l() = type
    fun a() = programUrl
    fun b() = brochureUrl
    fun k() = imageUrl
    fun c() = offer
}
