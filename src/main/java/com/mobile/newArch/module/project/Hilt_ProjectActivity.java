package com.mobile.newArch.module.project;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.jd0.a;
import com.microsoft.clarity.jd0.g;
import com.microsoft.clarity.ld0.b;
import com.microsoft.clarity.ld0.d;
import com.microsoft.clarity.project.ProjectActivityInjector;
import com.mobile.newArch.base.BaseActivity;

/**
 * Abstract base the concrete activity extends. The constructor registers the listener, so
 * injection is ready for the first context.
 */
public abstract class Hilt_ProjectActivity extends BaseActivity implements b {
    /**
     * volatile is required for the double-checked locking in getComponent; otherwise a partly
     * built object could be seen.
     */
    private volatile a component;

    private final Object componentLock = new Object();

    private g componentManager;

    private boolean injected = false;

    Hilt_ProjectActivity() {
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
        // The whole view-model setup is skipped when the application is not a b, leaving
        // componentManager null.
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
            // The repeated null check under the lock stops two threads from both creating one.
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
            // The flag is set before the call, so if injection throws, a later callback does not
            // retry it.
            injected = true;
            ((ProjectActivityInjector) y()).injectProjectActivity((ProjectActivity) d.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.id0.a.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The creation extras are read only once the base onCreate has returned.
        initViewModelComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if the application is not a b or initViewModelComponent was never reached.
        if (componentManager != null) {
            componentManager.a();
        }
    }
}
