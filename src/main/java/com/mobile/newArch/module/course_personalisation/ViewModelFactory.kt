/*
 * Implements a zero-argument function type, so an activity can build and call it inside a lazy
 * delegate. invoke reads the activity's view model store and uses extras from extrasProducer when
 * one is given, else the activity's default creation extras. It passes these, the optional
 * qualifier, the activity's Koin scope and the parameters lambda to Koin's resolveViewModel.
 * Because the store is the activity's own, repeated calls within its lifetime get the same
 * instance.
 */
package com.mobile.newArch.module.course_personalisation

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the screen's view model from the activity's view model store through Koin.
internal class ViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier? = null,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parameters: () -> ParametersHolder,
) : () -> CoursePersonalisationViewModel {

    /**
     * The opt-in is needed because getKoinScope and resolveViewModel are marked as Koin internal
     * API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): CoursePersonalisationViewModel {
        val viewModelStore = activity.viewModelStore
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        return resolveViewModel(
            vmClass = CoursePersonalisationViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
