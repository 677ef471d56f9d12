package com.microsoft.clarity.kn

/** Answer of a confirmation dialog: a() for the negative button, b() for the positive one. */
interface d {
    fun a()

    fun b()
}
