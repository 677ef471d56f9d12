package com.microsoft.clarity.ep

/** An account a social provider gave: its e-mail, names, the provider's key and its id token. */
data class b0(
    val email: String? = null,
    val firstName: String = "",
    val lastName: String = "",
    val socialKey: String = "",
    val socialToken: String = ""
) {
    /** The account's e-mail; empty when the provider gave none. */
    /** How the account was made (a provider's key, or e-mail). */
    var network: String = socialKey

    fun b(): String = email.orEmpty()

    /** The provider's id token. */
    fun e(): String = socialToken
}
