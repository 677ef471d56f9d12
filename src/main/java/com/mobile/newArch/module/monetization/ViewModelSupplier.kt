/*
 * Produces the screen's BookFreeCallViewModel on demand by asking Koin to resolve it against the
 * activity's ViewModelStore and Koin scope. The activity's lazy delegate therefore gets the stored
 * instance rather than building a new one each time.
 */
package com.mobile.newArch.module.monetization

import androidx.activity.ComponentActivity
import com.microsoft.clarity.viewmodel.BookFreeCallViewModel
import org.koin.android.ext.android.getKoinScope

internal class ViewModelSupplier(
    private val activity: ComponentActivity,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val extrasProducer: (() -> androidx.lifecycle.viewmodel.CreationExtras?)?,
    private val parameters: () -> org.koin.core.parameter.ParametersHolder,
) : () -> BookFreeCallViewModel {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): BookFreeCallViewModel {
        val vmStore = activity.viewModelStore
        // Extras from the caller win; without them the activity's default creation extras are
        // used.
        val creationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        return org.koin.androidx.viewmodel.resolveViewModel(
            BookFreeCallViewModel::class,
            vmStore,
            null,
            creationExtras,
            qualifier,
            scope,
            parameters,
        )
    }
}
