/*
 * Runnable that, unless the current interactive content is web content or a quiz, marks controls
 * as pending and sets the controls visibility value to true.
 */
package com.mobile.newArch.module.course_details.activity

internal class ContentCheckTask(
    private val viewModel: CourseDetailsViewModel
) : Runnable {

    /**
     * Matching ignores case, and a null type yields false, so content with no type counts as not
     * one-page and gets controls.
     */
    private fun String?.isOnePageType(): Boolean {
        return equals("webcontent", true) || equals("quiz", true)
    }

    override fun run() {
        if (!viewModel.interactiveContent.type.isOnePageType()) {
            viewModel.controlsPending = true
            viewModel.controlsVisibility.value = true
        }
    }
}
