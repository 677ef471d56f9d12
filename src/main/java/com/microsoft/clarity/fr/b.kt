package com.microsoft.clarity.fr

/** A master's programme as the category page shows it in its NPS sheet. */
class b(
    private val id: Int,
    private val name: String,
    private val imageUrl: String,
    private val rating: Double,
    private val reviewCount: Int,
    private val durationMonths: Int,
    private val partner: a?
) {
    fun a() = reviewCount
    fun b() = durationMonths
    fun c() = partner
    fun i() = id
    fun l() = rating
    fun m() = imageUrl
    fun n() = name
}
