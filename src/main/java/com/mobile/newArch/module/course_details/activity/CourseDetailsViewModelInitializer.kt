/*
 * Packages a Koin lookup of the course details view model, owned by the given activity, as a plain
 * function object that callers can invoke when needed.
 */
package com.mobile.newArch.module.course_details.activity

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the course details view model through Koin when first requested
class CourseDetailsViewModelInitializer(
    private val owner: ComponentActivity,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CourseDetailsViewModel {
    /**
     * Each call passes the optional qualifier and parameter factory unchanged to Koin, which keeps
     * the instance in the activity's view model store.
     */
    override fun invoke(): CourseDetailsViewModel =
        owner.getViewModel(qualifier, parameters = parameters)
}
