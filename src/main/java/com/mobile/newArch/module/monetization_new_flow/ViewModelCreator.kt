package com.mobile.newArch.module.monetization_new_flow

import androidx.activity.ComponentActivity
import com.microsoft.clarity.monetization.PaidBookFreeViewModel

// Resolves the view model from the activity's store, creation extras and scope
class ViewModelCreator(
    private val activity: ComponentActivity,
    private val qualifier: com.microsoft.clarity.kh0.a?,
    private val extrasProducer: (() -> com.microsoft.clarity.m6.a?)?,
    private val parameters: () -> com.microsoft.clarity.jh0.a,
) : Function0<PaidBookFreeViewModel> {
    /**
     * Extras from the producer are used when present. If there is no producer, or it returns null,
     * the activity's default creation extras are used. Being a Function0, this class can be passed
     * straight to lazy.
     */
    override fun invoke(): PaidBookFreeViewModel {
        val viewModelStore = activity.viewModelStore
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = com.microsoft.clarity.ug0.a.a(activity)
        return com.microsoft.clarity.yg0.a.b(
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
