/*
 * Injects HomeActivity through a single cached ActivityComponentManager. A context-available
 * listener added in the constructor triggers inject, which casts the component to
 * HomeActivityInjector and fills in the subclass. Once super.onCreate has run, the component's
 * SavedStateHandleHolder receives default creation extras if it lacks them, giving view models
 * access to saved state; onDestroy clears the holder again.
 */
package com.mobile.newArch.module.home.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.microsoft.clarity.home.HomeActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import com.mobile.newArch.base.BaseActivity;

public abstract class Hilt_HomeActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Written once under componentLock and read without it; volatile makes that unlocked read see
     * the finished object.
     */
    private volatile ActivityComponentManager component;

    private final Object componentLock = new Object();

    private SavedStateHandleHolder componentManager;

    /**
     * Guards against double injection and is set before the injector runs, so a later
     * context-available callback does nothing.
     */
    private boolean injected = false;

    /**
     * The listener must be added here, ahead of onCreate, so that injection happens during
     * ComponentActivity's onCreate and the fields are ready before code that runs after
     * super.onCreate.
     */
    Hilt_HomeActivity() {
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
        // Skipped entirely when the application is not a GeneratedComponentManager. componentManager then stays null for
        // onDestroy.
        if (getApplication() instanceof GeneratedComponentManager) {
            componentManager = getComponent().getSavedStateHandleHolder();
            // A holder that is already valid keeps the extras it has; only an invalid one is
            // handed this activity's defaults.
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
        // First check without the lock for speed, second check inside it, so concurrent callers
        // end up sharing one manager.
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
            ((HomeActivityInjector) generatedComponent()).injectHomeActivity(UnsafeCasts.<HomeActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory serves the view models Hilt knows about and sends any other
        // request to the default factory from super.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViewModelComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application is not a GeneratedComponentManager or onCreate did not reach initViewModelComponent.
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
