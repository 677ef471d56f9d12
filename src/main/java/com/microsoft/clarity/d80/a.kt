package com.microsoft.clarity.d80

/**
 * One event of the FAQ screen; one flag is set: a() hide the dialog, c() plans, d() enrolled
 * (finish with the course), e()/g() the Master's/PG dialog, f() checkout, h() the programme's
 * course page, i() sign in, j() confirm enrolment, k() referral offer, l()/t() drop a query (with
 * or without the programme option), m() alert (p() title, b() message), n() snackbar (b()), o()
 * referral invite, q() expiry updated, r() purchase updated, s() plan information.
 */
class a private constructor(private val flag: Char, private val message: String = "", private val title: String? = null) {
    fun a() = flag == 'a'
    fun b() = message
    fun c() = flag == 'c'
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
    fun n() = flag == 'n'
    fun o() = flag == 'o'
    fun p() = title
    fun q() = flag == 'q'
    fun r() = flag == 'r'
    fun s() = flag == 's'
    fun t() = flag == 't'

    companion object {
        fun of(flag: Char) = a(flag)
        fun snackbar(message: String) = a('n', message)
    }
}
