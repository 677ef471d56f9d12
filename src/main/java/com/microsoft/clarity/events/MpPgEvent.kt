package com.microsoft.clarity.events

/** One event of the master's/PG course list: the flag set says what the screen does. */
data class MpPgEvent(
    val openCourse: Boolean = false,
    val openComponent: Boolean = false,
    val openCertificateTab: Boolean = false,
    val backPressed: Boolean = false,
    val dataLoaded: Boolean = false,
    val showLoading: Boolean = false,
    val hideLoading: Boolean = false,
    val refreshComplete: Boolean = false,
    val showPlcDialog: Boolean = false,
    val showOptions: Boolean = false,
    val showCourseAccess: Boolean = false,
    val showInfoDialog: Boolean = false,
    val validityLoaded: Boolean = false,
    val showProgramStatus: Boolean = false,
    /** (open the certificate progress page, its source). */
    val certificatePage: Pair<Boolean, String> = Pair(false, ""),
    val shareCertificate: Boolean = false,
    val shareOnLinkedIn: Boolean = false,
    val downloadCertificate: Boolean = false,
    val hideProgressCard: Boolean = false,
    val showProgressCard: Boolean = false,
    val hideProgressAndValidity: Boolean = false,
    val showMessage: Boolean = false,
    val message: String = "",
    val reload: Boolean = false,
    val openCourseUpdate: Boolean = false,
    val openCourseUpdateForResult: Boolean = false,
    val showInfoPopup: Boolean = false
)
