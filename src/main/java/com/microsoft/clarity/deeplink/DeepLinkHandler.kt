package com.microsoft.clarity.deeplink

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.microsoft.clarity.logging.AppLog
import com.mobile.newArch.base.BaseActivity

/**
 * Routes one deep link (a Branch link's target or a notification's link) to the part of the app it
 * names. The screen that creates it overrides the callbacks to switch its own tabs; the link is
 * read once, on the main thread right after construction. A blank link does nothing.
 *
 * Recognised paths (anywhere in the link): `rising-skills`, `skillup`/`skill-up` (dashboard),
 * `my-courses`/`lms`/`learning`, `course/<id>` or a `courseId` query value (a course), and
 * `home` or anything else (the home page).
 */
open class DeepLinkHandler(
    protected val baseActivity: BaseActivity,
    protected val branchObject: String,
    protected val isFromRetailUser: Boolean,
    protected val utmCampaign: String
) {

    init {
        if (branchObject.isNotBlank()) {
            Handler(Looper.getMainLooper()).post { route() }
        }
    }

    private fun route() {
        val uri = Uri.parse(branchObject.trim())
        val text = branchObject.lowercase()
        AppLog.d(TAG, "routing $branchObject")
        val courseId = courseIdOf(uri)
        when {
            "rising-skills" in text || "rising_skills" in text -> risingSkills()
            "skillup" in text || "skill-up" in text -> openMySkillupDashboardFragment()
            courseId != null -> postResumeInitAction(
                openCourse = true,
                courseId = courseId,
                courseName = query(uri, "courseName"),
                isClearDeepLink = true,
                utmCampaign = query(uri, "utm_campaign") ?: utmCampaign,
                utmSource = query(uri, "utm_source"),
                utmMedium = query(uri, "utm_medium"),
                isFree = query(uri, "isFree")?.toBoolean(),
                isTrial = query(uri, "isTrial")?.toBoolean()
            )
            "my-courses" in text || "/lms" in text || "learning" in text -> openLMSPage()
            else -> onboardOpenHomeFragment(0, branchObject)
        }
    }

    private fun courseIdOf(uri: Uri): String? {
        query(uri, "courseId")?.let { return it }
        val segments = uri.pathSegments ?: return null
        val index = segments.indexOf("course")
        return if (index >= 0 && index + 1 < segments.size) segments[index + 1] else null
    }

    private fun query(uri: Uri, name: String): String? =
        if (uri.isHierarchical) uri.getQueryParameter(name)?.takeIf { it.isNotEmpty() } else null

    /** The rising-skills page was asked for. */
    open fun risingSkills() {
        AppLog.d(TAG, "rising skills")
    }

    /** A course was asked for; the course screens pick the request up once this screen resumes. */
    open fun postResumeInitAction(
        openCourse: Boolean,
        courseId: String?,
        courseName: String?,
        isClearDeepLink: Boolean,
        utmCampaign: String?,
        utmSource: String?,
        utmMedium: String?,
        isFree: Boolean?,
        isTrial: Boolean?
    ) {
        AppLog.d(TAG, "course $courseId ($courseName) open=$openCourse campaign=$utmCampaign source=$utmSource medium=$utmMedium")
        if (isClearDeepLink) baseActivity.intent?.removeExtra("branch")
    }

    /** The home page was asked for; [value] is the page index. */
    open fun onboardOpenHomeFragment(value: Int, deepLinkUri: String) {
        AppLog.d(TAG, "home page $value for $deepLinkUri")
    }

    /** The learning (LMS) page was asked for. */
    open fun openLMSPage() {
        AppLog.d(TAG, "learning page")
    }

    /** The skill-up dashboard was asked for. */
    open fun openMySkillupDashboardFragment() {
        AppLog.d(TAG, "skill-up dashboard")
    }
}

private const val TAG = "DeepLinkHandler"
