package com.microsoft.clarity.ol

/** What a Compose screen shows, as its view model publishes it ([a] = the data). */
class d<T>(private val data: T) {
    fun a(): T = data
}
