package com.microsoft.clarity.xm

/** Hears the country picked in the country dialog [b]. */
interface c {
    fun W4(country: com.microsoft.clarity.dp.a)
}
