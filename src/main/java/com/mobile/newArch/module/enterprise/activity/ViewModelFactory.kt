/*
 * Implements a zero-argument function returning i, so EnterpriseLoginActivity can build and call
 * it inside its lazy delegate. invoke takes creation extras from extrasProducer when one is given
 * and otherwise falls back to the activity's defaults. It then passes them, with the activity's
 * view model store and Koin scope, the optional qualifier and the parameters lambda, to Koin's
 * resolveViewModel for class i.
 */
package com.mobile.newArch.module.enterprise.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.microsoft.clarity.xy.i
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
) : () -> i {

    /**
     * The opt-in covers getKoinScope and resolveViewModel, which Koin marks as internal API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): i {
        val viewModelStore = activity.viewModelStore
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        return resolveViewModel(
            vmClass = i::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
