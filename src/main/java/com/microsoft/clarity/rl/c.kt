package com.microsoft.clarity.rl

/** The download settings as the Compose screen shows them: quality ([a]), Wi-Fi only ([b]), loaded ([c]). */
class c(private val quality: Int, private val wifiOnly: Boolean, private val loaded: Boolean) {
    fun a(): Int = quality
    fun b(): Boolean = wifiOnly
    fun c(): Boolean = loaded
}
