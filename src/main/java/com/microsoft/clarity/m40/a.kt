package com.microsoft.clarity.m40

/**
 * What the code page is to do: m() show the loader, f() hide it, e() go back to change the number,
 * d()/b() go back, j() a code was sent (say so and start the resend timer), h() the code was wrong
 * or expired (message a()), i() the code is incomplete, l() the code could not be sent (message
 * a()), c() the number is verified, k() offer a retry (title n(), message a()), g() restart the timer.
 */
class a(private val kind: Int, private val message: String? = null, private val title: String = "") {
    fun m(): Boolean = kind == LOADING

    fun f(): Boolean = kind == LOADED

    fun e(): Boolean = kind == CHANGE_NUMBER

    fun d(): Boolean = kind == BACK

    fun j(): Boolean = kind == CODE_SENT

    fun h(): Boolean = kind == WRONG_CODE

    fun i(): Boolean = kind == INCOMPLETE

    fun l(): Boolean = kind == SEND_FAILED

    fun b(): Boolean = false

    fun c(): Boolean = kind == VERIFIED

    fun k(): Boolean = kind == RETRY

    fun g(): Boolean = kind == TIMER

    fun a(): String? = message

    fun n(): String = title

    companion object {
        const val LOADING = 1
        const val LOADED = 2
        const val CHANGE_NUMBER = 3
        const val BACK = 4
        const val CODE_SENT = 5
        const val WRONG_CODE = 6
        const val INCOMPLETE = 7
        const val SEND_FAILED = 8
        const val VERIFIED = 9
        const val RETRY = 10
        const val TIMER = 11
    }
}
