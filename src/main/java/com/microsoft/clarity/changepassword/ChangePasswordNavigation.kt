package com.microsoft.clarity.changepassword

/** Where the change-password screen goes once the password is changed. */
enum class ChangePasswordNavigation { NONE, GO_BACK, GO_HOME }
