package com.mobile.newArch.module.frs.webinar_registration

import androidx.activity.ComponentActivity

import com.microsoft.clarity.lifecycle.ViewModel
import com.microsoft.clarity.parameters.InjectionParameters
import com.microsoft.clarity.qualifier.InjectionQualifier
import com.microsoft.clarity.resolution.resolveInjectedViewModel
import com.microsoft.clarity.scope.getInjectionScope
import com.microsoft.clarity.viewmodel.CreationExtras
import com.microsoft.clarity.webinar.WebinarRegistrationViewModel

/**
 * Acts as the initializer for a lazy view model. The class resolved is fixed to
 * WebinarRegistrationViewModel.
 */
class ViewModelCreator(
    private val activity: ComponentActivity,
    private val qualifier: InjectionQualifier? = null,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parametersProducer: () -> InjectionParameters,
) : () -> ViewModel {
    override operator fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // Without a producer, the activity's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // The injection scope comes from the activity, and the activity's own viewModelStore is
        // passed.
        val scope = getInjectionScope(activity)
        val clazz = WebinarRegistrationViewModel::class
        // The key argument is left at its default
        val viewModel = resolveInjectedViewModel(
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
