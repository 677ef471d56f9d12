package com.microsoft.clarity.cp

import android.app.Application
import com.microsoft.clarity.pa0.c
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel

/** Starts Koin with the app's definitions for the application being created. */
class a {
    companion object a_5 {
        /** The user's session, shared by every screen. */
        val appModule = module {
            single { c(androidContext()) }
            // Home screen and notification inbox, each given (application context, activity)
            viewModel { params -> com.microsoft.clarity.home.HomeViewModel(params[0], get()) }
            viewModel { params -> com.microsoft.clarity.y50.i(params[0], get()) }
        }

        fun a(application: Application) {
            // A new Application (as under Robolectric, one per test) replaces the earlier one.
            if (GlobalContext.getOrNull() != null) stopKoin()
            startKoin {
                androidContext(application)
                modules(appModule)
            }
        }
    }
}
