package com.microsoft.clarity.ly

/**
 * State of the personalisation screen: [d] loading, [b] loaded (the loader goes), [f] leave for
 * home, [a] go on to the recommended courses, [e] an error whose message is [c].
 */
class a(
    private val loading: Boolean = false,
    private val loaded: Boolean = false,
    private val home: Boolean = false,
    private val recommendations: Boolean = false,
    private val error: Boolean = false,
    private val message: String = ""
) {
    fun a() = recommendations
    fun b() = loaded
    fun c() = message
    fun d() = loading
    fun e() = error
    fun f() = home
}
