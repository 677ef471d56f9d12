package com.microsoft.clarity.v30

/**
 * A step of the sign-in, as the login screen reacts to it: b() the user is signed in (the screen
 * closes with LOGIN_SUCCESS), c() a social account was chosen (sign-up shows the welcome sheet,
 * sign-in goes on with the provider), a() the notification permission is to be asked for.
 */
class a(
    private val signedIn: Boolean = false,
    private val askNotificationPermission: Boolean = false,
    private val accountChosen: Boolean = false
) {
    fun a(): Boolean = askNotificationPermission

    fun b(): Boolean = signedIn

    fun c(): Boolean = accountChosen
}
