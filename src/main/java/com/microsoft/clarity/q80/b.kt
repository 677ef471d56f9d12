package com.microsoft.clarity.q80

/**
 * One event of the plan screen; exactly one flag is set: a() close, b() hide the loading dialog,
 * c() the snackbar's message, d() free course enrolled, e() open the checkout, f() open sign-in,
 * g() show the loading dialog, h() show a snackbar, i() pricing loaded (stop the shimmer), j()
 * expiry updated, k() purchase updated, l() show the info dialog, m() offer the drop-a-query dialog.
 */
class b private constructor(private val flag: Char, private val message: String = "") {
    fun a() = flag == 'a'
    fun b() = flag == 'b'
    fun c() = message
    fun d() = flag == 'd'
    fun e() = flag == 'e'
    fun f() = flag == 'f'
    fun g() = flag == 'g'
    fun h() = flag == 'h'
    fun i() = flag == 'i'
    fun j() = flag == 'j'
    fun k() = flag == 'k'
    fun l() = flag == 'l'
    fun m() = flag == 'm'

    companion object {
        fun of(flag: Char) = b(flag)
        fun snackbar(message: String) = b('h', message)
    }
}
