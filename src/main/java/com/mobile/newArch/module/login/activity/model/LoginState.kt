package com.mobile.newArch.module.login.activity.model

/** A step the login screen takes for its sign-up pages: isNavigateSchoolList, back to the screen that asked for the sign-in. */
data class LoginState(val isNavigateSchoolList: Boolean = false)
