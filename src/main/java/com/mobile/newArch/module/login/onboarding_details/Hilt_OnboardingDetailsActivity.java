/*
 * Builds and caches one ActivityComponentManager for OnboardingDetailsActivity and uses it both to
 * inject the activity and to back view-model creation. The context-available listener set up in
 * the constructor calls inject, which casts the component to OnboardingDetailsActivityInjector and
 * passes in the subclass. After super.onCreate the component's SavedStateHandleHolder gets default
 * creation extras when invalid, and onDestroy clears it so its saved-state data is released with
 * the activity.
 */
package com.mobile.newArch.module.login.onboarding_details;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import com.microsoft.clarity.onboarding.OnboardingDetailsActivityInjector;
import com.mobile.newArch.base.BaseActivity;

public abstract class Hilt_OnboardingDetailsActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile is what makes the unlocked fast path in getComponent read a completely constructed
     * manager.
     */
    private volatile ActivityComponentManager component;

    private final Object componentLock = new Object();

    private SavedStateHandleHolder componentManager;

    /**
     * Set to true before the injector call, so repeated context callbacks cannot inject a second
     * time.
     */
    private boolean injected = false;

    Hilt_OnboardingDetailsActivity() {
        // Adding the listener before any lifecycle callback makes injection happen inside
        // ComponentActivity's onCreate, so fields are set by the time super.onCreate returns.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initViewModelComponent() {
        // View-model setup only happens when the application implements GeneratedComponentManager; otherwise
        // componentManager stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            componentManager = getComponent().getSavedStateHandleHolder();
            // Extras are supplied only to an invalid holder; a valid one is left as it is.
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
        // Double-checked locking: the outer test avoids locking after creation, the inner test
        // ensures only one thread calls createComponent.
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
            ((OnboardingDetailsActivityInjector) generatedComponent()).injectOnboardingDetailsActivity((OnboardingDetailsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Combines Hilt's activity factory with the default from super: Hilt-provided view models
        // come from Hilt and all others fall through to the default.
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
        // Null if the application was not a GeneratedComponentManager or initViewModelComponent did not run.
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
