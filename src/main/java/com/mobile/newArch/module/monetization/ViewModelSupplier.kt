package com.mobile.newArch.module.monetization

import androidx.activity.ComponentActivity
import com.microsoft.clarity.viewmodel.BookFreeCallViewModel

internal class ViewModelSupplier(
    private val activity: ComponentActivity,
    private val qualifier: com.microsoft.clarity.kh0.a?,
    private val extrasProducer: (() -> com.microsoft.clarity.m6.a?)?,
    private val parameters: () -> com.microsoft.clarity.jh0.a,
) : () -> BookFreeCallViewModel {
    /**
     * The parameters supplier is handed on without being invoked here.
     */
    override fun invoke(): BookFreeCallViewModel {
        val vmStore = activity.viewModelStore
        // The activity's default creation extras are used when there is no producer or it returns
        // null.
        val creationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = com.microsoft.clarity.ug0.a.a(activity)
        return com.microsoft.clarity.yg0.a.b(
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
