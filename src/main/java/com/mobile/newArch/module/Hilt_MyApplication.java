/*
 * Builds the application's Hilt component lazily through an ApplicationComponentManager. The
 * component comes from AppComponent with an ApplicationContextModule that holds this application.
 * It is then used to inject the MyApplication instance at the start of onCreate.
 * generatedComponent hands out the component the manager holds.
 */
package com.mobile.newArch.module;

import androidx.multidex.MultiDexApplication;

import com.microsoft.clarity.bs.l;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyApplication extends MultiDexApplication implements GeneratedComponentManager<Object> {
    /**
     * The flag turns later calls into no-ops, so the injection into this MyApplication runs once.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((l) generatedComponent()).b(
                    (MyApplication) UnsafeCasts.unsafeCast(this));
        }
    }


    private boolean injected = false;

    /**
     * The component is built by the manager when generatedComponent() first asks for it, using this application as
     * its context.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return AppComponent.builder().contextModule(new ApplicationContextModule(Hilt_MyApplication.this)).build();
        }
    });

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }
    @Override
    public void onCreate() {
        // Injection comes before super.onCreate. A subclass that calls super first therefore sees
        // it done before the rest of its own onCreate runs.
        injectIfNeeded();
        super.onCreate();
    }
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
