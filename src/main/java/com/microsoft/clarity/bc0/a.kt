package com.microsoft.clarity.bc0

import androidx.lifecycle.ViewModel

/**
 * Records course-page events for analytics: b() attaches the page's view model, whose tab and
 * action changes are then reported (to the app's log, the analytics back end being absent).
 */
class a {
    private var source: String? = null

    /** Starts tracking the page that owns [viewModel]. */
    fun b(viewModel: ViewModel) {
        source = viewModel.javaClass.simpleName
        c("page_opened")
    }

    /** Records one event of the tracked page. */
    fun c(event: String, value: String? = null) {
        com.microsoft.clarity.tb0.a.a("COURSE_TRACKER", "$source: $event${value?.let { " = $it" } ?: ""}")
    }
}
