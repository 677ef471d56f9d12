package com.mobile.newArch.module.account.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.account.AccountActivityInjector;
import com.microsoft.clarity.jd0.a;
import com.microsoft.clarity.jd0.g;
import com.microsoft.clarity.ld0.b;
import com.microsoft.clarity.ld0.d;
import com.mobile.newArch.base.BaseActivity;

/**
 * Abstract base the concrete activity extends. Injection is hooked up in the constructor, so the
 * hook exists before any context is available.
 */
public abstract class Hilt_AccountActivity extends BaseActivity implements b {
    /**
     * volatile is needed for the double-checked locking in getComponent; without it, another
     * thread could see a partly built object.
     */
    private volatile a component;

    private final Object componentLock = new Object();

    private g componentManager;

    private boolean injected = false;

    Hilt_AccountActivity() {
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
        // View-model setup is skipped when the application does not implement b. componentManager
        // then stays null, and onDestroy checks for that.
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
            // The second null check stops two threads that both passed the first check from each
            // creating one.
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    /**
     * Overridable. getComponent calls it at most once per instance.
     */
    protected a createComponent() {
        return new a(this);
    }

    // Runs the injection only once, as soon as a context is available.
    protected void inject() {
        if (!injected) {
            // The flag is set before the call, so a failed injection is not retried on a later
            // context callback.
            injected = true;
            ((AccountActivityInjector) y()).injectAccountActivity((AccountActivity) d.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.id0.a.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // getDefaultViewModelCreationExtras is only read after the base class has finished
        // onCreate.
        super.onCreate(bundle);
        initViewModelComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (componentManager != null) {
            componentManager.a();
        }
    }
}
