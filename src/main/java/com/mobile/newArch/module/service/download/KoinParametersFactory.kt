/*
 * Builds a Koin parameter holder on each call from the owner and then the params, each passed
 * through its DownloadWorkManager helper; Koin reads them by position.
 */
package com.mobile.newArch.module.service.download

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Suppress("unused")
internal class KoinParametersFactory(
    private val owner: Lazy<*>,
    private val params: Lazy<*>,
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder =
        parametersOf(
            DownloadWorkManager.lazyOwner(owner),
            DownloadWorkManager.lazyParams(params),
        )
}
