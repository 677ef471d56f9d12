/*
 * Resolves the webinar registration view model through Koin for one activity, as a zero-argument
 * function that a lazy delegate can call. Each call reads the activity's view model store,
 * creation extras and Koin scope, then passes them with the optional qualifier and parameter
 * producer to resolveViewModel.
 */
package com.mobile.newArch.module.frs.webinar_registration

import androidx.activity.ComponentActivity

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.microsoft.clarity.webinar.WebinarRegistrationViewModel

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ViewModelCreator(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier? = null,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parametersProducer: () -> ParametersHolder,
) : () -> ViewModel {
    override operator fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // Extras from the caller take precedence, and the activity's default creation extras are
        // used only when no producer was given.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // The class is fixed here, so the result is always a WebinarRegistrationViewModel. The
        // parameter producer is passed without being invoked, so Koin builds the parameters only
        // when it has to create the instance.
        val clazz = WebinarRegistrationViewModel::class
        // The key argument is left at its default
        val viewModel = resolveViewModel(
            clazz,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parametersProducer
        )
        return viewModel
    }
}
