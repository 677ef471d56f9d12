package com.microsoft.clarity.vr

/**
 * A course as its sales page shows it: id, name, whether it is free and already bought, its plans
 * and the pages of its tabs (overview, curriculum, FAQs); x() is the programme it belongs to; its
 * e-learning id (the enrolled course's page) and the learner's referral code and link.
 */
data class g(
    val id: Int,
    val name: String,
    val isFree: Boolean,
    val isPurchased: Boolean,
    val tiers: List<Tier>,
    val overview: String,
    val highlights: List<String>,
    val curriculum: List<String>,
    val faqs: List<Faq>,
    val program: Program? = null,
    val elearningId: Int = id,
    val referralCode: String? = null,
    val referralLink: String? = null
) {
    /** One plan: c() its name. */
    data class Tier(val tierId: String, val tierName: String, val price: Int) {
        fun c() = tierName
    }

    data class Faq(val question: String, val answer: String)

    /** The Master's/PG programme of a course: b() its data. */
    class Program(private val data: com.microsoft.clarity.`as`.d?) {
        fun b() = data
    }

    fun s() = isPurchased
    fun D() = tiers.isNotEmpty()
    fun l(): List<Tier>? = tiers.takeIf { it.isNotEmpty() }
    fun i() = id
    fun j() = name
    fun Q(): Boolean? = isFree
    fun g(): Int? = id
    fun x() = program
}
