package com.microsoft.clarity.va0

import com.microsoft.clarity.pa0.c as SessionManager

/** Checks the stored session at start-up: a sign-in without its user id or key is ended. */
class c(private val session: SessionManager) {
    fun a() = session.refreshSession()
}
