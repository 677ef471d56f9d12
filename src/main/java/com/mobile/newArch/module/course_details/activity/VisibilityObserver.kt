/*
 * Turns each emitted visibility flag into a two-flag setControlsVisible call on the view model,
 * choosing the flags from the lock and completion state of the current interactive content when
 * visible.
 */
package com.mobile.newArch.module.course_details.activity

import androidx.lifecycle.Observer
import core.data.api.model.response.content.InteractiveContent

internal class VisibilityObserver(
    private val viewModel: CourseDetailsViewModel,
    private val activity: CourseDetailsActivity
) : Observer<Boolean> {

    override fun onChanged(isVisible: Boolean) {
        isVisible?.let { visible ->
            if (visible) {
                // Content is read through the activity's view model property rather than the
                // viewModel field.
                handleVisibleState(activity.viewModel.interactiveContent)
            } else {
                viewModel.setControlsVisible(false, false)
            }
        }
    }

    private fun handleVisibleState(interactiveContent: InteractiveContent) {
        // Locked is checked first: a locked, completed item gives (true, false), a completed
        // unlocked item (false, true), anything else (true, true).
        when {
            interactiveContent.isLocked -> viewModel.setControlsVisible(true, false)
            interactiveContent.isCompleted -> viewModel.setControlsVisible(false, true)
            else -> viewModel.setControlsVisible(true, true)
        }
    }
}
