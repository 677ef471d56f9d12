package com.microsoft.clarity.dp

import java.io.Serializable

/**
 * A country of the back end's country list: its id, name, ISO code and calling code; on the phone
 * pages it also carries the number entered.
 */
data class a(
    val countryId: String = "",
    val name: String = "",
    val isoCode: String = "",
    val callingCode: String = "",
    val phone: String = ""
) : Serializable {
    /** The calling code with its plus sign, as a phone number is written after it. */
    fun a(): String = "+$callingCode"
}
