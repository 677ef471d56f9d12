package com.mobile.newArch.module.login.onboarding_details;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.jd0.a;
import com.microsoft.clarity.jd0.g;
import com.microsoft.clarity.ld0.b;
import com.microsoft.clarity.ld0.d;
import com.microsoft.clarity.onboarding.OnboardingDetailsActivityInjector;
import com.mobile.newArch.base.BaseActivity;

/**
 * Abstract base for the concrete activity. The constructor registers the listener that injects
 * once a context is available.
 */
public abstract class Hilt_OnboardingDetailsActivity extends BaseActivity implements b {
    /**
     * volatile is needed for the double-checked locking in getComponent to publish a fully built
     * object.
     */
    private volatile a component;

    private final Object componentLock = new Object();

    private g componentManager;

    private boolean injected = false;

    Hilt_OnboardingDetailsActivity() {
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
        // View-model setup only happens when the application implements b; otherwise
        // componentManager stays null.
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
            // After the lock is taken, the null check runs again so only one thread creates it.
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
            // The flag is set before injecting, so a failed injection is never retried on another
            // context callback.
            injected = true;
            ((OnboardingDetailsActivityInjector) y()).injectOnboardingDetailsActivity((OnboardingDetailsActivity) d.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.id0.a.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // super.onCreate must complete before the default creation extras are read.
        super.onCreate(bundle);
        initViewModelComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if the application was not a b or initViewModelComponent did not run.
        if (componentManager != null) {
            componentManager.a();
        }
    }
}
