package com.microsoft.clarity.dp

/** A country as the back end's country list gives it: name, ISO code and calling code (a()). */
data class a(val name: String, val isoCode: String, private val callingCode: Int) {
    fun a(): Int = callingCode
}
