/*
 * Packages a Koin lookup of the g view model, owned by the given activity, as a plain function
 * object that callers can invoke when needed.
 */
package com.mobile.newArch.module.course_details.chapter_quiz.activity

import androidx.activity.ComponentActivity
import com.microsoft.clarity.qu.g
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the chapter quiz view model through Koin when first requested
class ChapterQuizViewModelInitializer(
    private val owner: ComponentActivity,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> g {
    /**
     * Each call passes the optional qualifier and parameter factory unchanged to Koin with the
     * activity as owner.
     */
    override fun invoke(): g =
        owner.getViewModel(qualifier, parameters = parameters)
}
