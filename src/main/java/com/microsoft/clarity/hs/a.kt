package com.microsoft.clarity.hs

/**
 * What the download settings screen is asked to show: the download error ([a]), going back ([b]),
 * the cancel-downloads question ([c]) or the delete-all question ([d]).
 */
class a(
    private val error: Boolean = false,
    private val back: Boolean = false,
    private val cancelDownloads: Boolean = false,
    private val deleteAll: Boolean = false
) {
    fun a() = error
    fun b() = back
    fun c() = cancelDownloads
    fun d() = deleteAll
}
