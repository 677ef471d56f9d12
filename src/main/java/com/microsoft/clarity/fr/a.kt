package com.microsoft.clarity.fr

/** The partner a programme is run with: [a] whether there is one, [b] its name. */
class a(private val isPartner: Boolean, private val name: String) {
    fun a() = isPartner
    fun b() = name
}
