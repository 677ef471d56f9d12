/*
 * Supplies dependency injection for LmsCourseDetailsActivity through one ActivityComponentManager
 * that is built on first use and then cached. Construction only registers a context-available
 * listener; the first callback casts the component to LmsCourseDetailsActivityInjector and injects
 * this activity. onCreate then asks the same component for its SavedStateHandleHolder so view
 * models can be created with saved state, and onDestroy releases that holder.
 */
package com.mobile.newArch.module.course_details.lms_environment;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import com.microsoft.clarity.lmscourse.LmsCourseDetailsActivityInjector;
import com.mobile.newArch.base.BaseActivity;

public abstract class Hilt_LmsCourseDetailsActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile pairs with the lock in getComponent so an unlocked read never sees a half-built
     * manager.
     */
    private volatile ActivityComponentManager component;

    private final Object componentLock = new Object();

    private SavedStateHandleHolder componentManager;

    private boolean injected = false;

    /**
     * Registering in the constructor, before any lifecycle callback, means the fields are injected
     * during ComponentActivity's onCreate, before super.onCreate returns.
     */
    Hilt_LmsCourseDetailsActivity() {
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
        // When the application is not a GeneratedComponentManager, no view-model setup happens and componentManager
        // remains null.
        if (getApplication() instanceof GeneratedComponentManager) {
            componentManager = getComponent().getSavedStateHandleHolder();
            // Only an invalid holder gets the default creation extras; one that is already valid
            // keeps the extras it has.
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
        // Double-checked locking on componentLock: once set, the fast path skips the lock, and the
        // second check stops two threads from each creating a manager.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    /**
     * Whatever this returns is cached by getComponent and used for injection, for the view-model
     * holder and for generatedComponent.
     */
    protected ActivityComponentManager createComponent() {
        return new ActivityComponentManager(this);
    }

    // Runs the injection only once, as soon as a context is available.
    protected void inject() {
        if (!injected) {
            injected = true;
            ((LmsCourseDetailsActivityInjector) generatedComponent()).injectLmsCourseDetailsActivity(UnsafeCasts.<LmsCourseDetailsActivity>unsafeCast(this));
        }
    }

    /**
     * Wraps the platform default factory in Hilt's activity factory, which builds the view models
     * Hilt provides and passes every other request to the wrapped default.
     */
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
        // Null if the application was not a GeneratedComponentManager or initViewModelComponent never ran.
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
