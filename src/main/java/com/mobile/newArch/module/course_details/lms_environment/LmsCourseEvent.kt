package com.mobile.newArch.module.course_details.lms_environment

/**
 * One-off instruction from the course page's view model to its screen; each one-letter query is
 * the name the screen asks by.
 */
class LmsCourseEvent(val kind: Kind) {
    enum class Kind {
        MENU_CHANGED, COURSE_LOADED, SHOW_OVERFLOW_TOOLTIP, RELOAD_TO_REWARDS, CLOSE,
        UPGRADE_FROM_SECTION, OPEN_BADGES, OPEN_UPGRADE_ALT, SHOW_MENU_ITEM, SHOW_SECOND_MENU_ITEM,
        SHARE, SHOW_BOTTOM_SHEET, OPEN_REWARDS, OPEN_NEXT_CERTIFICATE, OPEN_UPGRADE
    }

    /** The options menu changed. */
    fun c() = kind == Kind.MENU_CHANGED

    /** The course is loaded: build the tabs. */
    fun n() = kind == Kind.COURSE_LOADED

    /** Show the overflow-menu tooltip. */
    fun l() = kind == Kind.SHOW_OVERFLOW_TOOLTIP

    /** Rebuild the tabs and land on the rewards page. */
    fun i() = kind == Kind.RELOAD_TO_REWARDS

    /** Leave the page. */
    fun o() = kind == Kind.CLOSE

    /** Go to the first tab from a section's upgrade prompt. */
    fun r() = kind == Kind.UPGRADE_FROM_SECTION

    /** Go to the badges tab. */
    fun q() = kind == Kind.OPEN_BADGES

    /** Go to the alternative-upgrade tab. */
    fun p() = kind == Kind.OPEN_UPGRADE_ALT

    /** Show the first menu item. */
    fun m() = kind == Kind.SHOW_MENU_ITEM

    /** Show the second menu item. */
    fun k() = kind == Kind.SHOW_SECOND_MENU_ITEM

    /** Share the course. */
    fun j() = kind == Kind.SHARE

    /** Show the "more" bottom sheet. */
    fun g() = kind == Kind.SHOW_BOTTOM_SHEET

    /** Go to the rewards tab. */
    fun e() = kind == Kind.OPEN_REWARDS

    /** Go to the next certificate. */
    fun d() = kind == Kind.OPEN_NEXT_CERTIFICATE

    /** Go to the upgrade tab. */
    fun f() = kind == Kind.OPEN_UPGRADE
}

/** Whether the course page is loading; a() is true while it is. */
class LmsLoadingState(private val loading: Boolean) {
    fun a() = loading
}
