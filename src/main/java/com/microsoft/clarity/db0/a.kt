package com.microsoft.clarity.db0

import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.microsoft.clarity.ep.b0

/** What a screen hosting a social sign-in is told by the sign-in helper [g]. */
interface a {
    /** A sign-in request is under way: show the loader. */
    fun i()

    /** The request has ended: hide the loader. */
    fun hideProgress()

    /** The provider gave an account: [socialLogInUser] holds its e-mail, names and token. */
    fun k(socialLogInUser: b0)

    /** The sign-in could not be made; [showDialog] asks for the failure dialog. */
    fun u(showDialog: Boolean)

    /** One-Tap found accounts: [result] carries the chooser to launch. */
    fun w(result: BeginSignInResult)
}
