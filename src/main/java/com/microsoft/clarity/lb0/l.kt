package com.microsoft.clarity.lb0

/** App-wide constants. */
class l {
    /** Kind of certificate a course page offers for download (compared by ordinal). */
    enum class c {
        COURSE_CERTIFICATE,
        EXTRA_CERTIFICATE
    }
}
