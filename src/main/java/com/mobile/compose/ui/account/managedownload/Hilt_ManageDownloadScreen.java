/*
 * Base activity that injects a ManageDownloadScreen through Hilt and hosts its component. The
 * constructor registers a context listener that injects fields once. The lazily built component
 * manager serves both injection and generatedComponent. onCreate hands view-model extras to the
 * saved-state holder, which onDestroy later clears.
 */
package com.mobile.compose.ui.account.managedownload;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.microsoft.clarity.managedownload.ManageDownloadScreenInjector;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_ManageDownloadScreen extends ComponentActivity implements GeneratedComponentManager<Object> {
    private SavedStateHandleHolder viewModelComponent;
    /**
     * Volatile so the double-checked init in getComponentManager publishes a fully built manager
     * to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    Hilt_ManageDownloadScreen() {
        // Registered before any lifecycle call, so injection runs inside
        // ComponentActivity.onCreate, ahead of the subclass's own onCreate body.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ManageDownloadScreen.this.injectIfNeeded();
            }
        });
    }

    // Hands the default creation extras to the saved-state holder while it is still invalid.
    private void attachViewModelExtras() {
        // The assignment inside the condition stores the holder whenever the application check
        // passes, even when no extras are set; otherwise the field stays null.
        if (getApplication() instanceof GeneratedComponentManager
                && (viewModelComponent = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    // Rechecked under the lock so threads racing past the first check never build
                    // two managers.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so a later context callback cannot inject the same fields
            // twice.
            injected = true;
            ((ManageDownloadScreenInjector) generatedComponent()).injectManageDownloadScreen(
                    (ManageDownloadScreen) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform factory so view models the activity component knows are built through
        // it, and all others by the super factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachViewModelExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.viewModelComponent;
        // Null when attachViewModelExtras never stored a holder because the application was not a
        // component manager.
        if (holder != null) {
            holder.clear();
        }
    }
}
