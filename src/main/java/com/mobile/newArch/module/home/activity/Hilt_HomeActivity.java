package com.mobile.newArch.module.home.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.home.HomeActivityInjector;
import com.microsoft.clarity.jd0.a;
import com.microsoft.clarity.jd0.g;
import com.microsoft.clarity.ld0.b;
import com.microsoft.clarity.ld0.d;
import com.mobile.newArch.base.BaseActivity;

/**
 * Abstract base the concrete activity extends. Registering in the constructor ensures injection is
 * hooked before a context exists.
 */
public abstract class Hilt_HomeActivity extends BaseActivity implements b {
    /**
     * volatile is required for the double-checked locking below; otherwise another thread may see
     * an incompletely built object.
     */
    private volatile a component;

    private final Object componentLock = new Object();

    private g componentManager;

    private boolean injected = false;

    Hilt_HomeActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new com.microsoft.clarity.f.b() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private void initViewModelComponent() {
        // Skipped entirely when the application is not a b. componentManager then stays null for
        // onDestroy.
        if (getApplication() instanceof b) {
            componentManager = getComponent().b();
            if (componentManager.b()) {
                componentManager.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object y() {
        return getComponent().y();
    }

    public final a getComponent() {
        if (component == null) {
            // The inner null check keeps two racing threads from each creating one.
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    /**
     * Overridable; getComponent calls it at most once per instance.
     */
    protected a createComponent() {
        return new a(this);
    }

    // Runs the injection only once, as soon as a context is available.
    protected void inject() {
        if (!injected) {
            // The flag is set first, so a failing injector call is not repeated on a later
            // callback.
            injected = true;
            ((HomeActivityInjector) y()).injectHomeActivity((HomeActivity) d.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.id0.a.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The creation extras are read only after super.onCreate returns.
        initViewModelComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application is not a b or onCreate did not reach initViewModelComponent.
        if (componentManager != null) {
            componentManager.a();
        }
    }
}
