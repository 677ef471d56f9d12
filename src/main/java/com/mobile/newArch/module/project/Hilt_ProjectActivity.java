/*
 * Injects ProjectActivity through one ActivityComponentManager created on first demand and reused
 * afterwards. The constructor's context-available listener calls inject, which casts the component
 * to ProjectActivityInjector and injects the subclass. After super.onCreate the component's
 * SavedStateHandleHolder is prepared for view models, and onDestroy clears it.
 */
package com.mobile.newArch.module.project;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import com.microsoft.clarity.project.ProjectActivityInjector;
import com.mobile.newArch.base.BaseActivity;

public abstract class Hilt_ProjectActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile lets getComponent read this without locking and still see a fully built manager.
     */
    private volatile ActivityComponentManager component;

    private final Object componentLock = new Object();

    private SavedStateHandleHolder componentManager;

    /**
     * Set before the injector call, so a later context callback skips injection.
     */
    private boolean injected = false;

    Hilt_ProjectActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initViewModelComponent() {
        // With an application that is not a GeneratedComponentManager this setup is skipped and
        // componentManager stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            componentManager = getComponent().getSavedStateHandleHolder();
            // Only an invalid holder needs the activity's default creation extras before view
            // models can get a SavedStateHandle.
            if (componentManager.isInvalid()) {
                componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    public final ActivityComponentManager getComponent() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from creating two managers.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    protected ActivityComponentManager createComponent() {
        return new ActivityComponentManager(this);
    }

    // Runs the injection only once, as soon as a context is available.
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ProjectActivityInjector) generatedComponent()).injectProjectActivity(UnsafeCasts.<ProjectActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViewModelComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initViewModelComponent skipped setup, in which case there is no holder to
        // clear.
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
