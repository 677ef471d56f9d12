package com.microsoft.clarity.op

/** A sub-query of a support query type: its name (b()) and the further choices it asks for (c()). */
data class a(private val name: String, private val secondary: List<String>) {
    fun b(): String = name

    fun c(): List<String> = secondary
}
