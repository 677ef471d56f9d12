package com.microsoft.clarity.s50

/** A fragment of the certificate page that handles back itself; i() is true when its step may be popped. */
interface t0 {
    fun i(): Boolean
}
