package com.mobile.newArch.module.course_details.lms_environment;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.jd0.a;
import com.microsoft.clarity.jd0.g;
import com.microsoft.clarity.ld0.b;
import com.microsoft.clarity.ld0.d;
import com.microsoft.clarity.lmscourse.LmsCourseDetailsActivityInjector;
import com.mobile.newArch.base.BaseActivity;

/**
 * Abstract base for the concrete activity. The context listener set up in the constructor performs
 * injection exactly once.
 */
public abstract class Hilt_LmsCourseDetailsActivity extends BaseActivity implements b {
    /**
     * volatile makes the double-checked locking in getComponent correct; without it a half-built
     * object could be seen.
     */
    private volatile a component;

    private final Object componentLock = new Object();

    private g componentManager;

    private boolean injected = false;

    Hilt_LmsCourseDetailsActivity() {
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
        // When the application is not a b, no view-model setup happens and componentManager
        // remains null.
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
            // The check repeats inside the lock so two threads cannot both create one.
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
            // The flag is set before the injector call, so if that call fails it is not attempted
            // again.
            injected = true;
            ((LmsCourseDetailsActivityInjector) y()).injectLmsCourseDetailsActivity((LmsCourseDetailsActivity) d.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.microsoft.clarity.id0.a.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The base class finishes onCreate before the creation extras are read.
        super.onCreate(bundle);
        initViewModelComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if the application was not a b or initViewModelComponent never ran.
        if (componentManager != null) {
            componentManager.a();
        }
    }
}
