/*
 * On each call, resolves the imported service type from the root Koin scope of the given
 * component. It applies the optional qualifier and parameter factory and can serve as a plain ()
 * -> Any? supplier.
 */
package com.mobile.newArch.module.service.download

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import com.microsoft.clarity.downloads.SLApiService

@Suppress("unused")
class LazyKoinBridgeResolver(
    private val koinApp: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any? {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? =
        koinApp.getKoin().scopeRegistry.rootScope.get(SLApiService::class, qualifier, parameters)
}
