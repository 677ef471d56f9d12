package com.microsoft.clarity.vt

/**
 * What the connected-accounts screen is to do: h() show the loader, d() hide it, a() close,
 * g() show the message c(), i() ask before removing the account f(), e() connect the account f(),
 * b() ask before deleting the user's account.
 */
class a(private val kind: Int, private val text: String = "") {
    fun h(): Boolean = kind == LOADING

    fun d(): Boolean = kind == LOADED

    fun a(): Boolean = kind == CLOSE

    fun g(): Boolean = kind == MESSAGE

    fun c(): String = text

    fun i(): Boolean = kind == REMOVE

    fun e(): Boolean = kind == CONNECT

    fun f(): String = text

    fun b(): Boolean = kind == DELETE

    companion object {
        const val LOADING = 1
        const val LOADED = 2
        const val CLOSE = 3
        const val MESSAGE = 4
        const val REMOVE = 5
        const val CONNECT = 6
        const val DELETE = 7
    }
}
