package com.microsoft.clarity.ct

/**
 * One event of the learning-path page; [kind] says which. e() carries (open the progress page, its
 * source) for the certificate progress page.
 */
class a(private val kind: String, private val page: Pair<Boolean, String?> = Pair(false, null)) {
    fun r() = kind == "loading"
    fun b() = kind == "loaded"
    fun g() = kind == "openCourse"
    fun i() = kind == "options"
    fun d() = kind == "courseInfo"
    fun l() = kind == "validity"
    fun c() = kind == "back"
    fun s() = kind == "continue"
    fun o() = kind == "certificateTab"
    fun e(): Pair<Boolean, String?> = page
    fun m() = kind == "share"
    fun h() = kind == "shareLinkedIn"
    fun f() = kind == "download"
    fun j() = kind == "info"
    fun k() = kind == "notice"
    fun a() = kind == "reload"
    fun n() = kind == "courseUpdate"
    fun t() = kind == "refreshed"
}
