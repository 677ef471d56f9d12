package com.microsoft.clarity.navigation

/**
 * One navigation request of the home screen. The screen acts on the first true flag, in the order
 * declared here.
 */
data class NavigationEvent(
    val isRecommendedCategoriesPending: Boolean = false,
    val isCoursePlayerRequested: Boolean = false,
    val isCourseListRequested: Boolean = false,
    val isHomeTabRequested: Boolean = false,
    val isLearningTabRequested: Boolean = false,
    val isDeepLinkRequested: Boolean = false,
    val isPaymentSuccess: Boolean = false,
    val isAccountRequested: Boolean = false,
    val isBackRequested: Boolean = false,
    /** A course whose sales page should open (0: none). */
    val salesCourseId: Int = 0
)
