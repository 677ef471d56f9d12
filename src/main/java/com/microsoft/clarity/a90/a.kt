package com.microsoft.clarity.a90

/**
 * A request of the recommended-courses screen: [a] leave (home), [b] open the chosen course's page,
 * [c] the master's programme sheet, [d] the PG programme sheet.
 */
class a(
    private val back: Boolean = false,
    private val course: Boolean = false,
    private val masterNps: Boolean = false,
    private val pgNps: Boolean = false
) {
    fun a() = back
    fun b() = course
    fun c() = masterNps
    fun d() = pgNps
}
