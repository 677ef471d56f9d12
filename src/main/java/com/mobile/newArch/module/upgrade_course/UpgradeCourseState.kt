package com.mobile.newArch.module.upgrade_course

/** One state of the upgrade screen; the first true flag acts. */
data class UpgradeCourseState(
    val closeActivity: Boolean = false,
    val masterPgRequested: Boolean = false,
    val pgMasterRequested: Boolean = false,
    val miscBundleRequested: Boolean = false,
    val showMessage: Boolean = false,
    val showLoading: Boolean = false,
    val hideLoading: Boolean = false,
    private val message: String = ""
) {
    /** The message to show with showMessage. */
    fun getResponse() = message
}
