/*
 * Works like LazyKoinBridgeResolver but for the imported database type: each call asks the
 * component's root Koin scope, with the optional qualifier and parameter factory, and returns the
 * result untyped.
 */
package com.mobile.newArch.module.service.download

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import com.mobile.newArch.room.db.SimpliLearnRoom

@Suppress("unused")
class LazyKoinCResolver(
    private val koinApp: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any? {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? =
        koinApp.getKoin().scopeRegistry.rootScope.get(SimpliLearnRoom::class, qualifier, parameters)
}
