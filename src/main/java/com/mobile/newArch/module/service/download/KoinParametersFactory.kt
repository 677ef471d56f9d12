package com.mobile.newArch.module.service.download

import com.microsoft.clarity.jh0.a
import com.microsoft.clarity.jh0.b
import com.microsoft.clarity.oe0.i

@Suppress("unused")
internal class KoinParametersFactory(
    private val owner: i<*>,
    private val params: i<*>,
) : () -> a {
    /**
     * Builds a new parameter holder on each call, taking its values from the owner and params
     * lazies.
     */
    override fun invoke(): a =
        b.b(
            DownloadWorkManager.lazyOwner(owner),
            DownloadWorkManager.lazyParams(params),
        )
}
