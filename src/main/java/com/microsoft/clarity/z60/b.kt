package com.microsoft.clarity.z60

/**
 * One event of the course sales page; one flag is set: a() close, b() hide the dialog, d() open
 * another course (C() whether it is free), e() plans, f() open the enrolled course, g()/i() the
 * Master's/PG dialog, h() checkout, j() the programme's page, k() profile data, l() sign in, n()
 * share (m() the link's path), o() confirm enrolment, p() referral offer, q() drop a query, r()
 * alert (z() title, c() message), s() snackbar (c()), t() the (activity, Boolean) helper, u() the
 * info tooltip, v() referral code, x() course rating, y() page loaded (stop the shimmer), A() show
 * the tabs (w() with the FAQ tab), B() FAQs, D() interest categories.
 */
class b private constructor(
    private val flag: Char,
    private val message: String = "",
    private val title: String? = null,
    private val option: Boolean = false
) {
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
    fun m() = message
    fun n() = flag == 'n'
    fun o() = flag == 'o'
    fun p() = flag == 'p'
    fun q() = flag == 'q'
    fun r() = flag == 'r'
    fun s() = flag == 's'
    fun t() = flag == 't'
    fun u() = flag == 'u'
    fun v() = flag == 'v'
    fun w() = option
    fun x() = flag == 'x'
    fun y() = flag == 'y'
    fun z() = title
    fun A() = flag == 'A'
    fun B() = flag == 'B'
    fun C() = option
    fun D() = flag == 'D'

    companion object {
        fun of(flag: Char) = b(flag)
        fun snackbar(message: String) = b('s', message)
        fun tabs(withFaqs: Boolean) = b('A', option = withFaqs)
        fun share(path: String) = b('n', path)
    }
}
