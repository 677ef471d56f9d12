package com.microsoft.clarity.q40

/**
 * What the phone number page is to do: h() show the loader, e() hide it, d() go on to the code
 * page (a code was sent already), f() show the country dialog, c() a code was sent (go on to the
 * code page), b() go back, g() show the message a().
 */
class a(private val kind: Int, private val message: String = "") {
    fun h(): Boolean = kind == LOADING

    fun e(): Boolean = kind == LOADED

    fun d(): Boolean = kind == CODE_PAGE

    fun f(): Boolean = kind == PICK_COUNTRY

    fun c(): Boolean = kind == CODE_SENT

    fun b(): Boolean = kind == BACK

    fun g(): Boolean = kind == MESSAGE

    fun a(): String = message

    companion object {
        const val LOADING = 1
        const val LOADED = 2
        const val CODE_PAGE = 3
        const val PICK_COUNTRY = 4
        const val CODE_SENT = 5
        const val BACK = 6
        const val MESSAGE = 7
    }
}
