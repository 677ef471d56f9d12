/*
 * Resolves LmsCourseDetailsViewModel through Koin for one activity. invoke gathers the activity's
 * ViewModelStore, the supplied or default CreationExtras and the activity's Koin scope, then
 * passes them with the qualifier and parameter factory to resolveViewModel. Because it is a
 * Function0, the activity passes it straight to lazy.
 */
package com.mobile.newArch.module.course_details.lms_environment

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ViewModelInitializer(
    private val activity: ComponentActivity, private val qualifier: Qualifier?,
    private val extrasProvider: (() -> CreationExtras)?, private val parameters: (() -> ParametersHolder)?
) : Function0<LmsCourseDetailsViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): LmsCourseDetailsViewModel {
        val viewModelStore = activity.viewModelStore
        // A null extrasProvider, which is what the activity passes, falls back to the activity's
        // default creation extras.
        val extras = extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        return resolveViewModel(
            LmsCourseDetailsViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters,
        )
    }
}
