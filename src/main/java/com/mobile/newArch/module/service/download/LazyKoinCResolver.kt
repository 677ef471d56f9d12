package com.mobile.newArch.module.service.download

import com.microsoft.clarity.ch0.a
import com.microsoft.clarity.m90.c

@Suppress("unused")
class LazyKoinCResolver(
    private val koinApp: a,
    private val qualifier: com.microsoft.clarity.kh0.a?,
    private val parameters: (() -> com.microsoft.clarity.jh0.a)?,
) : () -> Any? {
    /**
     * Resolves c on every call and caches nothing, passing the qualifier and parameter supplier
     * through unchanged.
     */
    override fun invoke(): Any? =
        koinApp.F6().h().d().e(c::class, qualifier, parameters)
}
