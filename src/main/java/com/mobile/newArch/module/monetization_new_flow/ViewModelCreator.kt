/*
 * Backs the activity's lazy view model by asking Koin to resolve PaidBookFreeViewModel against the
 * activity's view model store. The same instance is therefore returned while that store lives,
 * including across recreation.
 */
package com.mobile.newArch.module.monetization_new_flow

import androidx.activity.ComponentActivity
import com.microsoft.clarity.monetization.PaidBookFreeViewModel
import org.koin.android.ext.android.getKoinScope

// Resolves the view model from the activity's store, creation extras and scope
class ViewModelCreator(
    private val activity: ComponentActivity,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val extrasProducer: (() -> androidx.lifecycle.viewmodel.CreationExtras?)?,
    private val parameters: () -> org.koin.core.parameter.ParametersHolder,
) : Function0<PaidBookFreeViewModel> {
    /**
     * Explicit creation extras win over the activity's defaults. The parameters lambda is passed
     * through and is only needed when Koin must build a new instance.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): PaidBookFreeViewModel {
        val viewModelStore = activity.viewModelStore
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        return org.koin.androidx.viewmodel.resolveViewModel(
            PaidBookFreeViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
