package com.microsoft.clarity.xm

/** Told the country chosen in the country selection dialog. */
interface c {
    fun W4(country: com.microsoft.clarity.dp.a)
}
