package com.microsoft.clarity.lu

/**
 * One request of the category page to its screen (CourseCategoryActivity acts on the first true
 * flag): close, open a free resource, a paid course, a video, a programme's NPS sheet or a see-all
 * list, show the error state or a message. The strings say what was tapped.
 */
class a(
    private val close: Boolean = false,
    private val seeAllFree: Boolean = false,
    private val freeResource: Boolean = false,
    private val idle: Boolean = false,
    private val paidCourse: Boolean = false,
    private val seeAll: Boolean = false,
    private val masterNps: Boolean = false,
    private val seeAllMasters: Boolean = false,
    private val pgNps: Boolean = false,
    private val seeAllPg: Boolean = false,
    private val seeAllCertification: Boolean = false,
    private val video: Boolean = false,
    private val loaded: Boolean = false,
    private val message: String = "",
    private val resourceId: Int = 0,
    private val moduleName: String = "",
    private val slug: String = "",
    private val resourceTitle: String = "",
    private val showMessage: Boolean = false,
    private val showError: Boolean = false,
    private val courseTitle: String = ""
) {
    fun a() = close
    fun b() = seeAllFree
    fun c() = freeResource
    fun d() = idle
    fun e() = paidCourse
    fun f() = seeAll
    fun g() = masterNps
    fun h() = seeAllMasters
    fun i() = pgNps
    fun j() = seeAllPg
    fun k() = seeAllCertification
    fun l() = video
    fun m() = loaded
    fun n() = message
    fun o() = resourceId
    fun p() = moduleName
    fun q() = slug
    fun r() = resourceTitle
    fun s() = showMessage
    fun t() = showError
    fun u() = courseTitle
}
