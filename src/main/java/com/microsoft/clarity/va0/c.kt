package com.microsoft.clarity.va0

import com.microsoft.clarity.pa0.c as SessionManager

/**
 * Checks the stored session at start-up: a sign-in without its user id or key is ended; a live one
 * has its password's expiry checked with the back end.
 */
class c(private val session: SessionManager) {
    fun a() {
        session.refreshSession()
        if (session.Y()) com.mobile.compose.ui.password_expiring.PasswordExpiryCheck(org.koin.core.context.GlobalContext.get().get()).start()
    }
}
