/*
 * Hilt base for AccountScreen. A context-available listener injects the fields once, the component
 * manager is created lazily under a lock, and the saved-state holder is set up in onCreate and
 * cleared in onDestroy. The default view model factory is wrapped by Hilt's activity factory, so
 * AccountScreen's ViewModelLazy gets Hilt-aware view models.
 */
package com.mobile.compose.ui.account;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.mobile.compose.base.ComposableActivity;

public abstract class Hilt_AccountScreen extends ComposableActivity implements dagger.hilt.internal.GeneratedComponentManager {
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManager;
    /**
     * Together with lock this gives double-checked creation: one ActivityComponentManager per
     * activity instance.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerCache;
    /**
     * Stops a second context-available event from injecting the fields again.
     */
    private boolean injected = false;
    private final Object lock = new Object();

    Hilt_AccountScreen() {
        // Registering in the constructor puts the listener in place before ComponentActivity
        // dispatches context availability during super.onCreate. Injection therefore finishes
        // before AccountScreen's onCreate body reads its fields.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectMembers();
            }
        });
    }

    private void injectIfNeeded() {
        // When the Application is not a component manager, componentManager stays null and
        // onDestroy skips the clear.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder manager = getComponentManager().getSavedStateHandleHolder();
            this.componentManager = manager;
            // An invalid holder is given the activity's default creation extras before any view
            // model asks for them.
            if (manager.isInvalid()) {
                this.componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.lock) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a manager.
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectMembers() {
        if (!this.injected) {
            // The flag is set before the injector runs, so a re-entrant call during injection
            // returns without injecting.
            this.injected = true;
            ((com.microsoft.clarity.ql.g) generatedComponent()).injectAccountScreen((AccountScreen) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = this.componentManager;
        if (holder != null) {
            // The holder is cleared only if injectIfNeeded assigned it.
            holder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
