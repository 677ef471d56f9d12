/*
 * Supplies dependency injection to the AccountActivity subclass through one lazily built
 * ActivityComponentManager. The constructor registers a context-available listener, and its first
 * callback asks getComponent for the component and injects this activity. After super.onCreate,
 * the same component's SavedStateHandleHolder is prepared for view models, and onDestroy clears
 * it.
 */
package com.mobile.newArch.module.account.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import com.microsoft.clarity.account.AccountActivityInjector;
import com.mobile.newArch.base.BaseActivity;

public abstract class Hilt_AccountActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile so that a thread taking the unlocked path in getComponent sees a fully built
     * manager, never a partly constructed one.
     */
    private volatile ActivityComponentManager component;

    private final Object componentLock = new Object();

    private SavedStateHandleHolder componentManager;

    /**
     * Plain flag, set before the injector call, so a repeated context-available callback finds it
     * true and skips injection.
     */
    private boolean injected = false;

    Hilt_AccountActivity() {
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
        // Without a GeneratedComponentManager application there is no holder to prepare, so
        // componentManager stays null and onDestroy skips clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            componentManager = getComponent().getSavedStateHandleHolder();
            // An invalid holder has no creation extras yet; giving it the activity's default
            // extras lets view models receive a SavedStateHandle.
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
        // Double-checked locking: the outer check avoids the lock once the component exists, and
        // the inner check stops two racing threads from each creating one.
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
            ((AccountActivityInjector) generatedComponent()).injectAccountActivity(UnsafeCasts.<AccountActivity>unsafeCast(this));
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
        // Releases the holder taken in initViewModelComponent; it is null when that setup was
        // skipped.
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
