/*
 * Runnable that asks the view model to show controls, passing true for both flags.
 */
package com.mobile.newArch.module.course_details.activity

internal class ShowControlsTask(
    private val viewModel: CourseDetailsViewModel
) : Runnable {
    override fun run() {
        viewModel.setControlsVisible(true, true)
    }
}
