package com.mobile.newArch.utils.enums

/** A course's certificates, by their number in the course's certificateType. */
enum class CertificateType { NONE, COURSE_CERTIFICATE, EXTRA_CERTIFICATE }
