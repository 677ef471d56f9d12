package com.microsoft.clarity.fr

/** A PG programme as the category page shows it in its NPS sheet. */
class c(
    private val id: Int,
    private val name: String,
    private val imageUrl: String,
    private val rating: Double,
    private val reviewCount: Int,
    private val durationMonths: Int
) {
    fun a() = reviewCount
    fun b() = durationMonths
    fun g() = id
    fun i() = rating
    fun k() = imageUrl
    fun l() = name
}
